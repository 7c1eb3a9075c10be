package com.dradenor.oaid.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.homework.ads.advertise.AdResumeSplashActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.org.chromium.base.Callback;
import com.dradenor.org.chromium.base.supplier.ObservableSupplierImpl;

import ad.splash.AdConfig;
import app.display2.DisplayUtils;

/**
 * One Runnable serves three unrelated tasks keyed by taskType. The three objects are cast per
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
            // Every taskType other than 0 and 1 is treated as the splash image resize.
            default:
                AdConfig adConfig = (AdConfig) first;
                View imageView = (ImageView) second;
                AdResumeSplashActivity activity = (AdResumeSplashActivity) third;
                // When PatchProxy reports the call as handled, the resize below is skipped.
                if (PatchProxy.proxy(new Object[]{adConfig, imageView, activity}, (Object) null, AdResumeSplashActivity.changeQuickRedirect, true, 15352, new Class[]{AdConfig.class, ImageView.class, AdResumeSplashActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // adConfig.style is used as the image height in dp.
                int style = adConfig.style;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = DisplayUtils.dpToPx(activity, style);
                }
                // Setting the params again is what makes the view lay out with the new height.
                // Changing the field alone does not.
                imageView.setLayoutParams(layoutParams);
        }
    }
}
