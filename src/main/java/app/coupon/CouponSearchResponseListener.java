/*
 * Receives a page of coupon code search results for VipCouponListFragment and copies it into both
 * the fragment's results list and its CouponListAdapter2, then passes the server's hasMore flag to
 * refreshView. The refresh flag given at construction chooses between appending and replacing. The
 * offset advance and dialog dismissal happen before the result is checked for null.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PtCouponClientCodeSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class CouponSearchResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipCouponListFragment fragment;
    /**
     * Chosen by the caller when the request is made and fixed for this response.
     */
    public final boolean refresh;

    public CouponSearchResponseListener(VipCouponListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9703, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        PtCouponClientCodeSearch result = (PtCouponClientCodeSearch) response;

        // The first hook sees the raw response, the second the cast one; either lets a patch skip
        // all handling.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9702, new Class[]{PtCouponClientCodeSearch.class}, Void.TYPE).isSupported) {
            return;
        }
        VipCouponListFragment f = this.fragment;
        // Advanced once per response, whatever the result holds: from 20, any response leaves 30.
        f.offset += 10;
        f.couponCache.dismissWaitingDialog();

        if (result != null) {
            boolean isRefresh = this.refresh;
            if (PatchProxy.proxy(new Object[]{result, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, f, VipCouponListFragment.changeQuickRedirect, false, 9694, new Class[]{PtCouponClientCodeSearch.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // true appends the page to the shown items, false replaces them
            if (isRefresh) {
                // f.results and adapter.items are filled separately from the same page, so the two
                // lists stay in step.
                f.results.addAll(result.list);
                CouponListAdapter2 adapter = f.adapter;
                List items = result.list;
                if (!PatchProxy.proxy(new Object[]{items}, adapter, CouponListAdapter2.changeQuickRedirect, false, 9709, new Class[]{List.class}, Void.TYPE).isSupported) {
                    adapter.items.addAll(items);
                    adapter.notifyDataSetChanged();
                }
            } else {
                f.results.clear();
                f.results.addAll(result.list);
                CouponListAdapter2 adapter2 = f.adapter;
                List items2 = result.list;
                ArrayList currentItems = adapter2.items;
                if (!PatchProxy.proxy(new Object[]{items2}, adapter2, CouponListAdapter2.changeQuickRedirect, false, 9708, new Class[]{List.class}, Void.TYPE).isSupported) {
                    currentItems.clear();
                    currentItems.addAll(items2);
                    adapter2.notifyDataSetChanged();
                }
            }
            // Reached only with a non-null result; its hasMore value is handed on to the fragment.
            f.refreshView(false, result.hasMore);
        }
    }
}
