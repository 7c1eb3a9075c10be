/*
 * Merges one page of a material list response into CompositionMaterialFragmentNew. Items from the
 * page are de-duplicated by articleId against the fragment's loaded items. The adapter then
 * receives a full copy of the merged list, and the pull view is refreshed with the server's
 * hasMore flag. isInitialLoad, fixed at construction, decides whether a load at offset 0 first
 * clears the old items. A missing or empty page keeps whatever the adapter already shows, or
 * switches to a custom empty state when nothing is shown.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Chinesesucailist;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.display2.ListStateView;

public final class MaterialListCallback extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionMaterialFragmentNew fragment;

    /**
     * When false and the fragment offset is 0, the existing items are dropped before the merge.
     */
    public final boolean isInitialLoad;

    public MaterialListCallback(CompositionMaterialFragmentNew compositionMaterialFragmentNew, boolean z) {
        this.fragment = compositionMaterialFragmentNew;
        this.isInitialLoad = z;
    }

    @Override
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 908, new Class[]{Object.class}, Void.TYPE).isSupported) {
            Chinesesucailist chinesesucailist = (Chinesesucailist) obj;
            if (PatchProxy.proxy(new Object[]{chinesesucailist}, this, changeQuickRedirect, false, 907, new Class[]{Chinesesucailist.class}, Void.TYPE).isSupported) {
                return;
            }
            CompositionMaterialFragmentNew compositionMaterialFragmentNew = this.fragment;
            ArrayList items = compositionMaterialFragmentNew.items;
            boolean initialLoad = this.isInitialLoad;
            // The fragment's own proxy hook can take over the merge, in which case nothing below
            // runs.
            if (PatchProxy.proxy(new Object[]{chinesesucailist, new Byte(initialLoad ? (byte) 1 : (byte) 0)}, compositionMaterialFragmentNew, CompositionMaterialFragmentNew.changeQuickRedirect, false, 900, new Class[]{Chinesesucailist.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Example: a load that is not initial at offset 0 replaces the list with this page,
            // while any load at a higher offset keeps the old items and appends to them.
            if (!initialLoad && compositionMaterialFragmentNew.offset == 0) {
                items.clear();
            }
            if (chinesesucailist != null && !chinesesucailist.list.isEmpty()) {
                // Merges the page into the loaded list; a known article is replaced when its favourite state changed
                for (Chinesesucailist.ListItem item : chinesesucailist.list) {
                    if (item == null) {
                        continue;
                    }
                    // size is read anew for each incoming item. Entries added earlier from the
                    // same page therefore count as existing, and duplicates within one page are
                    // dropped.
                    int size = items.size();
                    boolean exists = false;
                    int index = 0;
                    while (index < size) {
                        Chinesesucailist.ListItem existing = (Chinesesucailist.ListItem) items.get(index);
                        index++;
                        if (!item.articleId.equals(existing.articleId)) {
                            continue;
                        }
                        // A match with a different hasFavor is swapped in place through
                        // Collections.replaceAll, which keeps its position. A match with the same
                        // hasFavor keeps the old object, and the scan goes on.
                        if (item.hasFavor != existing.hasFavor) {
                            Collections.replaceAll(items, existing, item);
                            exists = true;
                            break;
                        }
                        exists = true;
                    }
                    if (!exists) {
                        items.add(item);
                    }
                }
                CompositionMaterialAdapter materialAdapter = compositionMaterialFragmentNew.adapter;
                ArrayList adapterItems = materialAdapter.items;
                // The adapter's own list is cleared and refilled from the merged items unless its
                // proxy hook takes over, so the adapter holds its own copy rather than sharing
                // items.
                if (!PatchProxy.proxy(new Object[]{items}, materialAdapter, CompositionMaterialAdapter.changeQuickRedirect, false, 853, new Class[]{List.class}, Void.TYPE).isSupported) {
                    adapterItems.clear();
                    adapterItems.addAll(items);
                }
                // Only this path passes the response's hasMore; the other refresh calls in this
                // file pass false.
                compositionMaterialFragmentNew.pullView.refresh(items.isEmpty(), false, chinesesucailist.hasMore);
                return;
            }
            CompositionMaterialAdapter currentAdapter = compositionMaterialFragmentNew.adapter;
            // With no new items but rows already in the adapter, the list stays visible and only
            // the refresh ends.
            if (currentAdapter != null && currentAdapter.getItemCount() > 0) {
                compositionMaterialFragmentNew.pullView.refresh(false, false, false);
                return;
            }
            // Otherwise a custom empty state is shown, unless the fragment's proxy hook handles
            // it.
            if (!PatchProxy.proxy(new Object[0], compositionMaterialFragmentNew, CompositionMaterialFragmentNew.changeQuickRedirect, false, 901, new Class[0], Void.TYPE).isSupported) {
                ListStateView.CustomState builder = compositionMaterialFragmentNew.pullView.getLayoutSwitchViewUtil().customStateView();
                builder.text = compositionMaterialFragmentNew.activity.getResources().getString(2131822510);
                // The text is set and apply() is called before showView, so the empty view appears
                // with its text already in place.
                builder.apply();
                compositionMaterialFragmentNew.pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
            }
        }
    }
}
