/*
 * Click handler that sends the user from the mall coupon list to the invalid coupon page by
 * passing its fragment to MallCouponListFragment.startInvalidCouponActivity.
 */
package app.coupon;

import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Opens the invalid coupons page from the mall coupon list.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final MallCouponListFragment fragment;

    public ActionClickListener(MallCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When an installed ChangeQuickRedirect reports it handled the click, the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9643, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        MallCouponListFragment.startInvalidCouponActivity(fragment);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
