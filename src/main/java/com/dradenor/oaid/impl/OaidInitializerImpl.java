package com.dradenor.oaid.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.log.SLog;
import com.dradenor.oaid.OaidInitializer;
import com.dradenor.tp.ThreadUtils;

import com.syronix.threadpool.BaseExecutor;

/**
 * Prepares the identifier SDK: loads its native library and hands it the certificate. The state is
 * static, so every initializer and every request share it.
 */
public class OaidInitializerImpl implements OaidInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "OaidInitializerImpl";
    private static final String SDK_LIBRARY = "msaoaidsec";

    /** Set by loadSoOnUIThread: the library is loaded and the SDK set up on the UI thread. */
    public static volatile boolean sLoadSoOnUI;
    static volatile boolean sDisabled;
    private static volatile boolean sSoLoaded;
    private static volatile boolean sMsaInit;

    private final BaseExecutor mTaskExecutor;

    public OaidInitializerImpl(BaseExecutor taskExecutor) {
        this.mTaskExecutor = taskExecutor;
    }

    @Override // com.dradenor.oaid.OaidInitializer
    public void disable(boolean disable) {
        sDisabled = disable;
    }

    @Override // com.dradenor.oaid.OaidInitializer
    public void loadSoOnUIThread() {
        sLoadSoOnUI = true;
        Application application = AppContext.getApplication();
        ThreadUtils.runOnUiThread(() -> initialize(application));
    }

    /** Loads the SDK's native library once; a device without it is logged and left unloaded. */
    public static synchronized void initialize(Application application) {
        if (sSoLoaded || sDisabled) {
            return;
        }
        try {
            System.loadLibrary(SDK_LIBRARY);
            sSoLoaded = true;
        } catch (Throwable th) {
            SLog.w(TAG, "load " + SDK_LIBRARY + " failed: " + th);
        }
    }

    /** Loads the library if needed and hands the SDK the certificate; an empty one is not passed. */
    public static synchronized void initImpl(Context context, String cert) {
        if (sDisabled || sMsaInit) {
            return;
        }
        initialize((Application) context.getApplicationContext());
        if (TextUtils.isEmpty(cert)) {
            SLog.d(TAG, "no msa cert");
            return;
        }
        sMsaInit = MdidSdkHelper.InitCert(context, cert);
    }

    /** Whether the SDK took a certificate. */
    public static boolean isMSAInit() {
        return sMsaInit;
    }
}
