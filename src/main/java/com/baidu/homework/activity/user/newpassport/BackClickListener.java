/*
 * Click handler that closes the host activity of a UserVerifyCodeNewFragment; when a Robust patch
 * reports isSupported, the patch handles the click instead.
 */
package com.baidu.homework.activity.user.newpassport;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserVerifyCodeNewFragment fragment;

    public BackClickListener(UserVerifyCodeNewFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12036, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // getActivity() must be non-null here, so the click is only expected while the fragment is
        // attached.
        this.fragment.getActivity().finish();
    }
}
