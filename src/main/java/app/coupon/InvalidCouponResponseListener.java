/*
 * Applies a page of coupons to MallInvalidCouponFragment: page 1 first empties the adapter, any
 * response with a coupon list is appended and sets the fragment's hasMore flag, and every response
 * that reaches the body ends with refreshList(f, false).
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.MallInvalidCouponFragment;
import com.baidu.homework.activity.shopmall.model.MallCouponInvalidList;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class InvalidCouponResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MallInvalidCouponFragment fragment;

    public InvalidCouponResponseListener(MallInvalidCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9682, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        MallCouponInvalidList result = (MallCouponInvalidList) response;

        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9681, new Class[]{MallCouponInvalidList.class}, Void.TYPE).isSupported) {
            return;
        }
        MallInvalidCouponFragment f = this.fragment;
        // The first page replaces whatever the list showed before
        if (f.pageIndex == 1) {
            InvalidCouponAdapter adapter = f.adapter;
            if (!PatchProxy.proxy(new Object[0], adapter, InvalidCouponAdapter.changeQuickRedirect, false, 9668, new Class[0], Void.TYPE).isSupported) {
                adapter.items.clear();
            }
        }
        if (result != null && result.couponList != null) {
            List<MallCouponInvalidList.CouponListItem> couponList = result.couponList;
            InvalidCouponAdapter adapter = f.adapter;
            if (!PatchProxy.proxy(new Object[]{couponList}, adapter, InvalidCouponAdapter.changeQuickRedirect, false, 9667, new Class[]{List.class}, Void.TYPE).isSupported) {
                adapter.items.addAll(couponList);
                adapter.notifyDataSetChanged();
            }
            // The server sends hasMore as a number; only 1 means more pages, so 0 or 2 both give
            // false.
            f.hasMore = result.hasMore == 1;
            MallInvalidCouponFragment.refreshList(f, false);
            return;
        }
        // With a null result or list, hasMore keeps its previous value and the list is only
        // refreshed.
        MallInvalidCouponFragment.refreshList(f, false);
    }
}
