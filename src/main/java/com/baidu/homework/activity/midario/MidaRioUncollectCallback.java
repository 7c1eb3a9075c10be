/*
 * Toggles the book's collected state once login succeeds: call() reads the activity's bookDetail
 * and then either collects with source 1 or cancels the collection.
 */
package com.baidu.homework.activity.midario;

import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2;

public final class MidaRioUncollectCallback implements LoginCallback {
    /**
     * bookDetail is read from this activity inside call(), not when the callback is built, so the
     * toggle follows the state at login time.
     */
    public final MidaRioActivity activity;

    public MidaRioUncollectCallback(MidaRioActivity midaRioActivity) {
        this.activity = midaRioActivity;
    }

    @Override
    public final void call() {
        MidaRioActivity midaRioActivity = this.activity;
        Object[] objArr = {midaRioActivity};
        ChangeQuickRedirect changeQuickRedirect = MidaRioActivity.changeQuickRedirect;
        Class[] clsArr = {MidaRioActivity.class};
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 9945, clsArr, Void.TYPE).isSupported) {
            Toolcenterv2_searchbook_bookdetailv2.Decryptdata decryptdata = midaRioActivity.bookDetail;
            // Same test as the collect callback, but collectBook gets source 1 and no stat is
            // logged. A null bookDetail takes the collect path.
            if (decryptdata == null || decryptdata.isCollected != 1) {
                // Any isCollected value other than 1, such as 0, takes this branch.
                midaRioActivity.collectBook(false, 1);
            } else {
                // This branch runs only when bookDetail is non-null and isCollected is exactly 1.
                midaRioActivity.cancelCollectBook();
            }
        }
    }
}
