/*
 * Collects the book once login succeeds, passing true as the first collectBook argument and 0 as
 * the second.
 */
package com.baidu.homework.activity.midario;

import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Login callback that collects the book and then leaves the activity when call() runs, unless
 * PatchProxy reports isSupported.
 */
public final class MidaRioReloadCallback implements LoginCallback {
    public final MidaRioActivity activity;

    public MidaRioReloadCallback(MidaRioActivity midaRioActivity) {
        this.activity = midaRioActivity;
    }

    @Override
    public final void call() {
        MidaRioActivity midaRioActivity = this.activity;
        Object[] objArr = {midaRioActivity};
        ChangeQuickRedirect changeQuickRedirect = MidaRioActivity.changeQuickRedirect;
        Class[] clsArr = {MidaRioActivity.class};
        // No PatchProxy hook ran in its place, so the call goes on to collectBook.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 9942, clsArr, Void.TYPE).isSupported) {
            // No isCollected check and no stat event happen here, so each call() reaches
            // collectBook, even for a book already collected.
            midaRioActivity.collectBook(true, 0);
        }
    }
}
