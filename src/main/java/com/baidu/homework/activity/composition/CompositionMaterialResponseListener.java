/*
 * Handles one page of a followed-articles response for CompositionMaterialFragment. Each non-null
 * item becomes a CollectCompositionModel (type 1, hasFavor 1, owned by the current uid) appended
 * to the fragment's items. While the response says more pages remain, the handler advances the
 * fragment's offset and asks it to load again. After the last page it refreshes the adapter and
 * list, or shows the empty view when nothing was collected. The fragment's items, offset and
 * adapter are the shared state this listener changes.
 */
package com.baidu.homework.activity.composition;

import com.baidu.android.db.model.CollectCompositionModel;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Englishfollowlist;
import com.baidu.homework.common.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;

import java.util.ArrayList;
import java.util.List;

public final class CompositionMaterialResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionMaterialFragment fragment;

    public CompositionMaterialResponseListener(CompositionMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 888, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Englishfollowlist englishfollowlist = (Englishfollowlist) obj;
        CompositionMaterialFragment fragment = this.fragment;
        ArrayList dataList = fragment.items;
        // A second PatchProxy check guards the page-handling step; when it is supported, nothing
        // is added and no further page is requested.
        if (PatchProxy.proxy(new Object[]{englishfollowlist}, this, changeQuickRedirect, false, 887, new Class[]{Englishfollowlist.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Englishfollowlist.ListItem> list = englishfollowlist.list;
        // The page size is read before CollectionUtils.removeNulls runs, so the offset below
        // advances by the raw count the server returned.
        int pageSize = list.size();
        CollectionUtils.removeNulls(list);
        long uid = LoginManager.getInstance().getUid();
        for (int i = 0; i < list.size(); i++) {
            Englishfollowlist.ListItem item = list.get(i);
            // A null item is skipped here as well, so a null entry never becomes a model.
            if (item != null) {
                CollectCompositionModel model = new CollectCompositionModel();
                model.uid = uid;
                model.compositionType = 1;
                String content = item.content;
                // Content and summary are both taken from item.content, trimmed, or set to the
                // empty string when it is null.
                model.content = content != null ? content.trim() : "";
                // The long literal makes the product long, so large followTime values cannot
                // overflow int; for example, 3,000,000 × 1000 fits only in a long.
                model.time = item.followTime * 1000L;
                model.title = item.title;
                String summary = item.content;
                model.summary = summary != null ? summary.trim() : "";
                model.uri = item.url;
                model.qualityFlag = item.qualityFlag;
                model.articleId = item.id;
                model.hasFavor = 1;
                dataList.add(model);
            }
        }
        // Keep loading pages until every followed item has been collected
        if (englishfollowlist.hasMore) {
            // For example, offset 40 with a 20-entry page becomes 60 before the next load.
            fragment.offset = pageSize + fragment.offset;
            fragment.loadData(true);
            return;
        }
        // The adapter and list are refreshed only after the last page, so models from earlier
        // pages build up in items without being shown until then.
        if (dataList.size() > 0) {
            fragment.adapter.notifyDataSetChanged();
            fragment.listPullView.refresh(dataList.isEmpty(), false, false);
            return;
        }
        // When all pages together yielded no models, the empty view is shown instead of a list
        // refresh.
        fragment.showEmptyView();
    }
}
