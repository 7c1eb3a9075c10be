/*
 * Wraps ARouter for service lookup. The static block initializes ARouter with the application held
 * in Config if one was set before this class loads. initialize applies a Config's debug and log
 * switches and then calls ARouter.init with that config's application, and getService checks its
 * argument and asks ARouter for an implementation by interface type.
 */
package com.dradenor.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterServiceFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Errors are printed instead of thrown, because an exception leaving a static initializer
        // would leave the class unusable.
        if (Config.getApplication() != null) {
            try {
                ARouter.init(Config.getApplication());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    public static <T> T getService(@NonNull Class<? extends T> interfaceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{interfaceClass}, null, changeQuickRedirect, true, 52040, new Class[]{Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // A null class gives IllegalArgumentException; the result itself may be null, as @Nullable
        // marks.
        Checker.assertNotNull(interfaceClass, "Null interfaceClass.");
        return (T) ARouter.getInstance().navigation(interfaceClass);
    }

    public static void initialize(@NonNull Config config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 52039, new Class[]{Config.class}, Void.TYPE).isSupported) {
            return;
        }
        // The debug switch is made while holding the ARouter class lock.
        if (config.mDebugMode) {
            synchronized (ARouter.class) {
                ARouter.openDebug();
            }
        }
        // Both switches are set before the ARouter.init call at the end.
        if (config.mEnableLog) {
            ARouter.openLog();
        }
        ARouter.init(config.mApplication);
    }
}
