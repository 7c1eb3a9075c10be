/*
 * Handles the go-to-shop button of one coupon row, built by CouponListAdapter with the row's item,
 * view and position captured at bind time. It reads the adapter's owner fragment and chooses the
 * mall page or a goods list by the coupon's group id. It runs several PatchProxy redirect checks
 * on the way, and any of them can end the click early.
 */
package app.coupon;

import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.baidu.homework.activity.shopmall.model.MallCouponList;
import com.baidu.homework.activity.shopmall.widget.MallCouponView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.mall.MallNavigator;

/** Handles the go-to-shop click on a coupon: opens the mall page, or the shop of the coupon's group. */
public final class CouponItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CouponListAdapter adapter;
    public final MallCouponList.CouponListItem item;
    public final MallCouponView couponView;
    public final int position;

    public CouponItemClickListener(CouponListAdapter adapter, MallCouponList.CouponListItem item, MallCouponView couponView, int position) {
        this.adapter = adapter;
        this.item = item;
        this.couponView = couponView;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9623, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        CouponFragmentHolder ownerVal = this.adapter.owner;
        // Until an owner is assigned to the adapter, clicks do nothing.
        if (ownerVal != null) {
            MallCouponListFragment fragmentVal = ownerVal.fragment;
            // Group id 0 takes the mall branch; any other id, for example 42, opens the goods list
            // for that id.
            if (this.item.groupId == 0) {
                // The view and position reach only these redirect checks; the navigation itself
                // ignores them.
                if (PatchProxy.proxy(new Object[]{this.couponView, new Integer(this.position)}, ownerVal, CouponFragmentHolder.changeQuickRedirect, false, 9645, new Class[] { View.class, Integer.TYPE }, Void.TYPE).isSupported) {
                    return;
                }
                MallCouponListFragment.goToMall(fragmentVal);
                return;
            }
            if (PatchProxy.proxy(new Object[]{new Long(this.item.groupId), new Integer(this.position)}, ownerVal, CouponFragmentHolder.changeQuickRedirect, false, 9646, new Class[] { long.class, Integer.TYPE }, Void.TYPE).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{new Long(this.item.groupId)}, fragmentVal, MallCouponListFragment.changeQuickRedirect, false, 9637, new Class[] { long.class }, Void.TYPE).isSupported) {
                return;
            }
            // The goods list is opened with source "coupon" and an empty final argument.
            MallNavigator.openGoodsList(fragmentVal.getContext(), this.item.groupId, "coupon", "");
        }
    }
}
