/*
 * Handles a successful theme-list response. A response is dropped if its request cid no longer
 * matches the selected class. Otherwise the returned items are appended to the activity's per-cid
 * cache, the whole accumulated list goes to the right adapter, and the pull view is refreshed with
 * its emptiness and the response's hasMore. For example, two pages of 10 items for cid 5 leave 20
 * items cached under key 5.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThemeListSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ZuoWenThemeSelectActivity activity;
    private final long requestCid;

    public ThemeListSuccessListener(ZuoWenThemeSelectActivity activity) {
        this.activity = activity;
        this.requestCid = activity.selectedClass.cid;
    }

    @Override
    public final void onResponse(Object obj) {
        // Two patch hooks run, one for the untyped argument and one for the cast response; either
        // can take over the call.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1630, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Getcompthemelist getcompthemelist = (Getcompthemelist) obj;
        if (PatchProxy.proxy(new Object[]{getcompthemelist}, this, changeQuickRedirect, false, 1629, new Class[]{Getcompthemelist.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activity.selectedClass.cid != this.requestCid) {
            return;
        }
        boolean hasMore = getcompthemelist.hasMore;
        // After each accepted page, the activity's isInitialLoad field holds the response's
        // hasMore value.
        this.activity.isInitialLoad = hasMore;
        HashMap<Long, List<Getcompthemelist.ListItem>> hashMap = this.activity.themeListCache;
        List<Getcompthemelist.ListItem> list = hashMap.get(Long.valueOf(this.activity.selectedClass.cid));
        if (list == null) {
            list = new ArrayList();
        }
        List<Getcompthemelist.ListItem> list2 = list;
        list2.addAll(getcompthemelist.list);
        // The put is needed when the list was just created; for an existing list it stores the
        // same object again.
        hashMap.put(Long.valueOf(this.activity.selectedClass.cid), list2);
        this.activity.rightAdapter.setItems(list2);
        this.activity.rightPullView.refresh(list2.isEmpty(), false, getcompthemelist.hasMore);
    }
}
