/*
 * Click listener that forwards a click to the given CompChMidColUnitActivity's onBackPressed, so
 * it acts like the system back key.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 标题后退点击模块
 */

public final class BackClickListener implements View.OnClickListener {

    public final CompChMidColUnitActivity activity;

    public BackClickListener(CompChMidColUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When PatchProxy reports the call handled, the click ends here and onBackPressed is not
        // reached.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 590, new Class[]{View.class}, Void.TYPE).isSupported) return;
        activity.onBackPressed();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
