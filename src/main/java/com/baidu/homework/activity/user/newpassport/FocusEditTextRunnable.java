/*
 * Runnable that gives the fragment's codeInput focus, then passes the activity and that input to
 * ViewPoster.postIfAlive.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.base.ViewPoster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FocusEditTextRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserVerifyCodeNewFragment fragment;

    public FocusEditTextRunnable(UserVerifyCodeNewFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both focusable flags are set before requestFocus, since Android refuses focus to a view
        // that is not focusable and, in touch mode, one that is not focusable in touch mode.
        this.fragment.codeInput.setFocusable(true);
        this.fragment.codeInput.setFocusableInTouchMode(true);
        this.fragment.codeInput.requestFocus();
        ViewPoster.postIfAlive(this.fragment.getActivity(), this.fragment.codeInput);
    }
}
