package com.baidu.homework.activity.web;

import android.os.Bundle;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A web page shown as a dialog that slides in from the bottom (see OpenDialogWindowWebAction).
 * The page's common-data actions are answered with the dialog's own parameters
 * (ActionAliasHandler).
 */
public class DialogZybWebActivity extends ZybWebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13472,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        if (this.webView != null) {
            // The alias takes the page's actions in place of the page's own lookup and hands them, renamed, back to the view.
            this.webView.listeners.clear();
            this.webView.addActionListener(new ActionAliasHandler(this.webView));
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
