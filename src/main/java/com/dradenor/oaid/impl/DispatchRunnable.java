package com.dradenor.oaid.impl;

import android.content.Context;

import com.dradenor.oaid.OaidCallack;
import com.dradenor.org.chromium.base.Callback;
import com.dradenor.org.chromium.base.supplier.ObservableSupplierImpl;

/**
 * One Runnable serves unrelated tasks keyed by taskType. The three objects are cast per
 * case, so a mismatched combination fails with ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;

    public final int taskType;

    public DispatchRunnable(int taskType, Object first, Object second, Object third) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    @Override
    public final void run() {
        int taskType = this.taskType;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (taskType) {
            case 0:
                OaidProviderProxy.runRequestOnUi((OaidProviderProxy) first, (Context) second, (OaidCallack) third);
                return;
            case 1:
                ObservableSupplierImpl.a((ObservableSupplierImpl) first, second, (Callback) third);
                return;
            // Every taskType other than 0 and 1 was the older resume splash's image resize; the
            // built com.dradenor.ad.AdResumeSplashActivity posts its logo resize inline.
            default:
                throw new UnsupportedOperationException("the splash image resize stands inline in com.dradenor.ad.AdResumeSplashActivity (the posted logo height)");
        }
    }
}
