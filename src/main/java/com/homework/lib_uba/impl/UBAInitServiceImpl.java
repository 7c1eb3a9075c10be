/*
 * Serves UBA initialization by handing the config from setup straight to UBAInitHelper.init on the
 * caller's thread, while init(Context) does nothing.
 */
package com.homework.lib_uba.impl;

import android.content.Context;

import com.baidu.homework.uba.api.IUBAInitService;
import com.baidu.homework.uba.api.UbaConfig;
import com.homework.lib_uba.UBAInitHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 直接调用，暂不异步
 */
public class UBAInitServiceImpl implements IUBAInitService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept empty; initialization only happens through setup.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void setup(UbaConfig cm) {
        // A supported PatchProxy result skips the helper call.
        if (PatchProxy.proxy(new Object[]{cm}, this, changeQuickRedirect, false, 23279, new Class[]{UbaConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        UBAInitHelper.init(cm);
    }
}
