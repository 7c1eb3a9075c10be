/*
 * Retry handler given to the link screen's ListStateSwitcher. A click reloads the activity's web
 * view, and when that load finishes, PageStatusListener picks the state view again.
 */
package com.baidu.homework.activity.applink;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReloadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApplinkActivity activity;

    public ReloadClickListener(ApplinkActivity applinkActivity) {
        this.activity = applinkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.activity.mWebView.reload();
        }
    }
}
