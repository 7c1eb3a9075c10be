package com.dradenor.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import routing.RouterDebugUtil;
import routing.ServiceLocator2;

public class ARouterServiceFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (Config.getApplication() != null) {
            try {
                ServiceLocator2.init(Config.getApplication());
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
        // A null class throws IllegalArgumentException rather than reaching the locator.
        Checker.assertNotNull(interfaceClass, "Null interfaceClass.");
        ServiceLocator2.getInstance();
        return (T) ServiceLocator2.getService(interfaceClass);
    }

    public static void initialize(@NonNull Config config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 52039, new Class[]{Config.class}, Void.TYPE).isSupported) {
            return;
        }
        // The debug switch is made while holding the ServiceLocator2 class lock.
        if (config.mDebugMode) {
            synchronized (ServiceLocator2.class) {
                RouterDebugUtil.enableDebug();
            }
        }
        // Debug and logging switches are applied before init, which runs on every call.
        if (config.mEnableLog) {
            ServiceLocator2.enableLog();
        }
        ServiceLocator2.init(config.mApplication);
    }
}
