/*
 * Runnable that defers one of two calls chosen by taskType. Type 0 passes the target, context and
 * extra to OaidProviderProxy.runInitAndExecute, and any other type hands them to
 * AsyncKt.invokeWithHost as a Function2, FragmentActivity and Fragment. The fields are cast only
 * inside run, so a mismatched combination fails there with ClassCastException.
 */
package com.dradenor.oaid.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradenor.parent.ext.AsyncKt;

import kotlin.jvm.functions.Function2;

public final class OaidTaskRunnable implements Runnable {
    public final Object target;
    public final int taskType;
    public final Object extra;
    public final Context context;

    public OaidTaskRunnable(Object target, Context context, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                OaidProviderProxy.runInitAndExecute((OaidProviderProxy) this.target, this.context, (String) this.extra);
                return;
            // Every taskType except 0 lands here, not just 1.
            default:
                AsyncKt.invokeWithHost((Function2) this.target, (FragmentActivity) this.context, (Fragment) this.extra);
                return;
        }
    }
}
