package com.baidu.homework.base;

import app.cronet.CronetConfig;
import app.cronet.CronetSupport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sets up the Cronet network stack at startup: its context, and whether requests may go through it
 * (only where the device supports it).
 */
public class CronetConfigurator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initCronet() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CronetConfig.application = BaseApplication.getApplication();
        CronetSupport.enabled = CronetSupport.isSupported();
        CronetSupport.initialized = true;
    }
}
