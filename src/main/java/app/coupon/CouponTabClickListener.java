/*
 * Maps a click on one of three coupon tab titles in MallCouponListActivity to a pager page.
 */
package app.coupon;

import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.shopmall.coupon.MallCouponListActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Switches the coupon list pager on tab click. */
public final class CouponTabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MallCouponListActivity activity;

    public CouponTabClickListener(MallCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A handled PatchProxy dispatch leaves the current page as it is.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9631, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        // Titles map to pages 0, 1 and 2 in order, each with a smooth scroll; any other view id
        // leaves the pager unchanged.
        if (v.getId() == R.id.sys_coupon_tv_title) {
            this.activity.viewPager.setCurrentItem(0, true);
        } else if (v.getId() == R.id.third_coupon_tv_title) {
            this.activity.viewPager.setCurrentItem(1, true);
        } else if (v.getId() == R.id.vip_coupon_tv_title) {
            this.activity.viewPager.setCurrentItem(2, true);
        }
    }
}
