/*
 * Handles one page of the followed-article list. Each non-null entry becomes a
 * CollectCompositionModel owned by the logged-in user and is appended to the fragment's items.
 * While the server reports more, the fragment's offset grows and loadData(true) is called again,
 * so every page collects in the same list before the adapter is refreshed once. A final result
 * with no items shows the empty view.
 */
package com.baidu.homework.activity.composition;

import com.baidu.android.db.model.CollectCompositionModel;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Comparticlefollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import stats.LoginManager;

public final class MaterialFollowCallback extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All pages are written into this fragment's items list and offset, so its state spans several
     * responses.
     */
    public final CompositionMaterialFragment fragment;

    public MaterialFollowCallback(CompositionMaterialFragment compositionMaterialFragment) {
        this.fragment = compositionMaterialFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 891, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Comparticlefollowlist comparticlefollowlist = (Comparticlefollowlist) obj;
        CompositionMaterialFragment compositionMaterialFragment = this.fragment;
        ArrayList dataList = compositionMaterialFragment.items;
        // A second proxy check, keyed on the typed response, can also end the call before any item
        // is converted.
        if (PatchProxy.proxy(new Object[]{comparticlefollowlist}, this, changeQuickRedirect, false, 890, new Class[]{Comparticlefollowlist.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Comparticlefollowlist.ListItem> list = comparticlefollowlist.list;
        // The uid is read once per page, so every model built from this page gets the same owner.
        long uid = LoginManager.getInstance().getUid();
        // Converts every followed article into a favourite model of the current user
        for (int i = 0; i < list.size(); i++) {
            Comparticlefollowlist.ListItem item = list.get(i);
            if (item != null) {
                CollectCompositionModel model = new CollectCompositionModel();
                model.uid = uid;
                model.compositionType = 0;
                // content and summary both get the trimmed article text, or an empty string when
                // it is null.
                model.content = item.content != null ? item.content.trim() : "";
                // followTime is scaled by 1000 in long arithmetic, e.g. 1500 becomes 1500000.
                model.time = item.followTime * 1000L;
                model.title = item.title;
                model.summary = item.content != null ? item.content.trim() : "";
                model.uri = item.url;
                model.qualityFlag = item.qualityFlag;
                model.articleId = item.id;
                // hasFavor is set to 1 because every entry here comes from the follow list.
                model.hasFavor = 1;
                dataList.add(model);
            }
        }
        if (comparticlefollowlist.hasMore) {
            // The offset advances by the size of this page, e.g. offset 20 and a 10-item page give
            // 30, before the next page is requested.
            compositionMaterialFragment.offset = list.size() + compositionMaterialFragment.offset;
            compositionMaterialFragment.loadData(true);
        } else if (dataList.size() > 0) {
            compositionMaterialFragment.adapter.notifyDataSetChanged();
            compositionMaterialFragment.listPullView.refresh(dataList.isEmpty(), false, false);
        } else {
            compositionMaterialFragment.showEmptyView();
        }
    }
}
