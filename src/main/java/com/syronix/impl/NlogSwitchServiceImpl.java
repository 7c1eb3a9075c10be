/*
 * Registers a switch service with ARouter whose only method does nothing.
 */
package com.syronix.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.nlog.api.INlogSwitchService;

@Route(path = "/nlog/nlogSwitchService")
public class NlogSwitchServiceImpl implements INlogSwitchService {
    // Robust hotfix redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty body, so there is nothing to initialise and no call order to keep.
     */
    @Override
    public void init(Context context) {

    }
}
