/*
 * Holds the screenshot activity it closes; each click is first offered to the Robust patch proxy,
 * and the activity is finished only when no patch takes the call.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The cancel button under the screenshot share panel (see WebPageListener): closes the page.
 */
public final class ScreenShotActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WebScreenShotActivity activity;

    public ScreenShotActionClickListener(WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public void onClick(View view) {
        // isSupported is true when an installed patch ran in place of this method; only otherwise
        // does the original body run.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13581, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.activity.finish();
        }
    }
}
