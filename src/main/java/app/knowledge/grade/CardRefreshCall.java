/*
 * Login callback that opens the stored grade header view's home web page once invoked.
 */
package app.knowledge.grade;

import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.PatchProxy;

public final class CardRefreshCall implements LoginCallback {
    public CardRefreshCall(GradeHeaderView card) {
        this.card = card;
    }

    public final GradeHeaderView card;

    @Override
    public final void call() {
        GradeHeaderView card = this.card;
        // The patch check targets the card and GradeHeaderView's redirect, not this callback, so a
        // patch on the view can skip openHomeWeb.
        if (PatchProxy.proxy(new Object[0], card, GradeHeaderView.changeQuickRedirect, false, 23859, new Class[0], Void.TYPE).isSupported)
            return;
        card.openHomeWeb();
    }
}
