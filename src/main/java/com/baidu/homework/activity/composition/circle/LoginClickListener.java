/*
 * Handles clicks on the attention feed's login prompt. It asks the hosting BaseActivity to check
 * login, passing a LoginCallback that reloads the list.
 */
package com.baidu.homework.activity.composition.circle;

import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleAttentionFragment fragment;

    public LoginClickListener(CompoCircleAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1240, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fragment with no activity ignores the click. The cast requires the host activity to be
        // a BaseActivity.
        if ((this.fragment.getActivity() != null ? 1 : 0) != 0) {
            ((BaseActivity) this.fragment.getActivity()).checkLogin(new LoginCallback(this));
        }
    }
}
