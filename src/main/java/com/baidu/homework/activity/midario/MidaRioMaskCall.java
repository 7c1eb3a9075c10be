/*
 * As a LoginCallback, refreshes the book detail activity's VIP mask when called: with LoginManager
 * status 1 it calls updateMask(true), otherwise it resets the mask view for the book's free book
 * id.
 */
package com.baidu.homework.activity.midario;

import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView;
import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2;

import stats.LoginManager;

public final class MidaRioMaskCall implements LoginCallback {
    public final MidaRioActivity activity;

    public MidaRioMaskCall(MidaRioActivity midaRioActivity) {
        this.activity = midaRioActivity;
    }

    @Override
    public final void call() {
        MidaRioActivity activity = this.activity;
        // A supported patch replaces the whole body.
        if (PatchProxy.proxy(new Object[]{activity}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9966, new Class[]{MidaRioActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (LoginManager.getInstance().getStatus() == 1) {
            activity.updateMask(true);
            return;
        }
        BookDetailVipMaskView maskView = activity.getVipMaskView();
        Toolcenterv2_searchbook_bookdetailv2.Decryptdata bookDetail = activity.bookDetail;
        String freeBookId;
        // Both a missing bookDetail and a null freeBookId collapse to an empty string, so
        // initMaskViewStatus never receives null.
        if (bookDetail == null || (freeBookId = bookDetail.freeBookId) == null) {
            freeBookId = "";
        }
        maskView.initMaskViewStatus(freeBookId);
    }
}
