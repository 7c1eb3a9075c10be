/*
 * Success handler for the mall coupon list request. It casts the response to MallCouponList,
 * refreshes the pull view, replaces the adapter's items with the new coupons and then updates the
 * fragment's empty state. The adapter's clear and add steps are inlined here but still go through
 * CouponListAdapter's own proxy checks, so a replacement installed on the adapter can take them
 * over.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.baidu.homework.activity.shopmall.model.MallCouponList;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Fills the mall coupon list with the loaded coupons.
 */
public final class CouponListResponseListener extends NetRequest.ResponseListener {

    public final MallCouponListFragment fragment;

    public CouponListResponseListener(MallCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9651, new Class[]{Object.class}, Void.TYPE).isSupported) {
            MallCouponList data = (MallCouponList) o;
            if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9650, new Class[]{MallCouponList.class}, Void.TYPE).isSupported) {
                // Empty means no response, no list or a list of size 0. For example, a response
                // with 3 coupons gives false; the old rows are cleared, the 3 are added and false
                // is passed to updateEmptyState.
                boolean showEmpty = data == null || data.couponList == null || data.couponList.isEmpty();
                fragment.listPullView.refresh(showEmpty, false, false);
                CouponListAdapter adapter = fragment.adapter;
                if (!PatchProxy.proxy(new Object[0], adapter, CouponListAdapter.changeQuickRedirect, false, 9618, new Class[0], Void.TYPE).isSupported) {
                    // Items are always cleared first, so each response replaces the list instead
                    // of appending, and an empty response removes coupons shown earlier.
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!showEmpty) {
                    CouponListAdapter listAdapter = fragment.adapter;
                    List<MallCouponList.CouponListItem> couponList = data.couponList;
                    if (!PatchProxy.proxy(new Object[]{couponList}, listAdapter, CouponListAdapter.changeQuickRedirect, false, 9617, new Class[]{List.class}, Void.TYPE).isSupported) {
                        listAdapter.items.addAll(couponList);
                        listAdapter.notifyDataSetChanged();
                    }
                }
                fragment.updateEmptyState(showEmpty);
            }
        }

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
