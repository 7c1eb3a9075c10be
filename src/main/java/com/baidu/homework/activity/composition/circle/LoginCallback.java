/*
 * Holds the LoginClickListener that created it, so it can reach the attention fragment after
 * checkLogin completes.
 */
package com.baidu.homework.activity.composition.circle;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Run by checkLogin: makes the pull view visible and reloads the list from
 * offset 0.
 */
public final class LoginCallback implements com.baidu.homework.base.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginClickListener clickListener;

    public LoginCallback(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void call() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pull view is made visible before the reload, so the new list has somewhere to show.
        this.clickListener.fragment.pullView.setVisibility(View.VISIBLE);
        this.clickListener.fragment.loadAttentionList(false);
    }
}
