/*
 * Serves UBA logging by passing each log call's c, level and m unchanged to the UBALogger
 * singleton; init(Context) does nothing, so logging does not depend on calling it first.
 */
package com.homework.lib_uba.impl;

import android.content.Context;

import com.baidu.homework.uba.api.IUBAService;
import com.homework.lib_uba.log.core.UBALogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志SDK对外接口实现类
 */
public class UBAServiceImpl implements IUBAService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public void log(String c, int level, String m) {
        // When PatchProxy reports support, the call returns and nothing reaches UBALogger.
        if (PatchProxy.proxy(new Object[]{c, new Integer(level), m}, this, changeQuickRedirect, false, 23280, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        UBALogger.getInstance().log(c, level, m);
    }
}
