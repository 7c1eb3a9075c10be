package com.dradenor.oaid.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.homework.base.AppContext;
import com.bun.miitmdid.core.InfoCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.log.SLog;
import com.dradenor.oaid.OaidCallack;

import com.syronix.threadpool.TaskExecutor;

/**
 * One lookup through the identifier SDK. Whatever the SDK answers, the callback is told once, on
 * the UI executor: the ids it found, or an empty unsupported result when it refuses or fails.
 */
public class OaidProviderImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "OaidProviderImpl";
    private final TaskExecutor mUiTaskExecutor;

    public OaidProviderImpl(TaskExecutor uiTaskExecutor) {
        this.mUiTaskExecutor = uiTaskExecutor;
    }

    public void request(Context context, @NonNull OaidCallack callback) {
        if (OaidInitializerImpl.sDisabled) {
            mUiTaskExecutor.execute(() -> notifyFailed(callback));
            return;
        }
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, AppContext.isDebug(), supplier -> handleSupplier(this, callback, supplier));
        } catch (Throwable th) {
            CrashUtil.crash(th);
            mUiTaskExecutor.execute(() -> onNotifyCallback(callback));
            return;
        }
        // Only OK and DELAY lead to the listener; any other code is the SDK's refusal.
        if (code != InfoCode.INIT_INFO_RESULT_OK && code != InfoCode.INIT_INFO_RESULT_DELAY) {
            SLog.d(TAG, "InitSdk refused: " + code);
            mUiTaskExecutor.execute(() -> notifyFailed(callback));
        }
    }

    /** The SDK's listener: turns what it found into a result for the UI executor. */
    public static void handleSupplier(OaidProviderImpl provider, OaidCallack callback, IdSupplier supplier) {
        if (supplier == null) {
            provider.mUiTaskExecutor.execute(() -> onNotifyCallback(callback));
            return;
        }
        RealOaidResult result = new RealOaidResult(supplier.isSupported(), supplier.isLimited(), supplier.isSupportRequestOAIDPermission(),
                supplier.getAAID(), supplier.getOAID(), supplier.getVAID());
        provider.mUiTaskExecutor.execute(() -> notifyResult(callback, result));
    }

    public static void notifyResult(OaidCallack callback, RealOaidResult result) {
        callback.onComplete(result);
    }

    /** The SDK refused the lookup. */
    public static void notifyFailed(OaidCallack callback) {
        callback.onComplete(new RealOaidResult());
    }

    /** The SDK gave no answer: it failed or found nothing. */
    public static void onNotifyCallback(OaidCallack callback) {
        callback.onComplete(new RealOaidResult());
    }
}
