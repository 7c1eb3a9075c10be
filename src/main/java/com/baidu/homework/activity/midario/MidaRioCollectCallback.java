package com.baidu.homework.activity.midario;

import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2;

public final class MidaRioCollectCallback implements LoginCallback {
    public final MidaRioActivity activity;

    public MidaRioCollectCallback(MidaRioActivity midaRioActivity) {
        this.activity = midaRioActivity;
    }

    @Override
    public final void call() {
        MidaRioActivity midaRioActivity = this.activity;
        Object[] objArr = {midaRioActivity};
        ChangeQuickRedirect changeQuickRedirect = MidaRioActivity.changeQuickRedirect;
        Class[] clsArr = {MidaRioActivity.class};
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 9946, clsArr, Void.TYPE).isSupported) {
            Toolcenterv2_searchbook_bookdetailv2.Decryptdata decryptdata = midaRioActivity.bookDetail;
            // A missing bookDetail counts as not collected. In that case the book is collected and
            // the stat records iscollected 1. When isCollected is 1, the collection is cancelled
            // and the stat records 0.
            if (decryptdata == null || decryptdata.isCollected != 1) {
                midaRioActivity.collectBook(false, 0);
                midaRioActivity.logStatEvent("KHV_016_2", "iscollected", "1");
                return;
            }
            midaRioActivity.cancelCollectBook();
            midaRioActivity.logStatEvent("KHV_016_2", "iscollected", "0");
        }
    }
}
