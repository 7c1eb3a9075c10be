/*
 * Takes a brand-user-list response for PopularRecommendationListActivity and appends its entries
 * to the activity's accumulated dataList. It then refreshes the pull view and the empty state,
 * rebuilds the adapter's items from dataList and notifies the adapter. Each nested
 * PatchProxy.proxy guard can take over the rest of the work; when a guard reports isSupported, the
 * code below it is skipped.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BrandUserList;
import com.baidu.homework.common.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class PopularListResponseListener extends NetRequest.ResponseListener
{

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopularRecommendationListActivity activity;

    public PopularListResponseListener(PopularRecommendationListActivity popularrecommendationlistactivity)
    {
        activity = popularrecommendationlistactivity;
    }

    @Override
    public final void onResponse(Object obj)
    {
        if (!PatchProxy.proxy(new Object[] {
    obj
}, this, changeQuickRedirect, false, 10734, new Class[] {
    Object.class
}, Void.TYPE).isSupported)
        {
            BrandUserList branduserlist = (BrandUserList)obj;
            if (!PatchProxy.proxy(new Object[] {
    branduserlist
}, this, changeQuickRedirect, false, 10733, new Class[] {
    BrandUserList.class
}, Void.TYPE).isSupported)
            {
                CollectionUtils.removeNulls(branduserlist.list);
                ArrayList dataList = activity.dataList;
                if (!PatchProxy.proxy(new Object[] {
    branduserlist
}, activity, PopularRecommendationListActivity.changeQuickRedirect, false, 10730, new Class[] {
    BrandUserList.class
}, Void.TYPE).isSupported)
                {
                    // Appends rather than replaces, so dataList grows by one page per response.
                    // The emptiness passed to refresh on the next line is measured after this
                    // append.
                    dataList.addAll(branduserlist.list);
                    activity.pullView.refresh(dataList.isEmpty(), false, false);
                    activity.showEmptyState();
                    PopularRecommendtionListAdapter adapter = activity.adapter;
                    ArrayList adapterData = adapter.items;
                    // hand a copy of the activity's list to the adapter
                    if (!PatchProxy.proxy(new Object[] {
    dataList
}, adapter, PopularRecommendtionListAdapter.changeQuickRedirect, false, 10736, new Class[] {
    List.class
}, Void.TYPE).isSupported)
                    {
                        // Clearing first matters because dataList already holds every earlier
                        // page. Adding without the clear would repeat those rows in the adapter.
                        adapterData.clear();
                        adapterData.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
