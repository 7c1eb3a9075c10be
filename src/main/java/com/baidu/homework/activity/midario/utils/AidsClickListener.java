package com.baidu.homework.activity.midario.utils;

import android.view.View;

import com.baidu.homework.common.net.model.v1.KsnapiArticleList;
import com.baidu.homework.feature.home.pages.education.ScienceContentAdapter;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;

/**
 * Serves two unrelated click handlers chosen by kind: kind 0 closes a share dialog, and any other
 * kind reports a click with an article item's location through ScienceContentAdapter. first and
 * second hold the objects each handler needs, so their types must match the kind given at
 * construction.
 */
public final class AidsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public AidsClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0: {
                // Kind 0 expects first to be a DialogFactory and second a ShareResultListener; a
                // mismatch throws ClassCastException on click.
                DialogFactory dialogFactory = (DialogFactory) obj2;
                ShareResultListener shareResultListener = (ShareResultListener) obj;
                if (!PatchProxy.proxy(new Object[]{dialogFactory, shareResultListener, view}, null, BookDetailShareUtil.changeQuickRedirect, true, 10390,
                        new Class[]{DialogFactory.class, ShareResultListener.class, View.class}, void.class).isSupported) {
                    // Without a patch, the click only dismisses the dialog.
                    dialogFactory.dismissDialog();
                }
                return;
            }
            default: {
                // Any other kind expects a ScienceContentAdapter and a KsnapiArticleList.ListItem,
                // whose location goes to reportAdxClick.
                ScienceContentAdapter adapter = (ScienceContentAdapter) obj2;
                KsnapiArticleList.ListItem item = (KsnapiArticleList.ListItem) obj;
                if (!PatchProxy.proxy(new Object[]{adapter, item, view}, null,
                        ScienceContentAdapter.changeQuickRedirect, true, 22888,
                        new Class[]{ScienceContentAdapter.class, KsnapiArticleList.ListItem.class, View.class},
                        void.class).isSupported) {
                    ScienceContentAdapter.reportAdxClick(adapter, item.location);
                }
                return;
            }
        }
    }
}
