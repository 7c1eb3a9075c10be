/*
 * Second click handler that, like ActionClickListener, calls
 * MallCouponListFragment.startInvalidCouponActivity with its fragment. The two differ only in
 * their proxy method number, 9644 here.
 */
package app.coupon;

import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Opens the invalid coupons page from a second entry of the mall coupon list.
 */
public final class SecondaryActionClickListener implements View.OnClickListener {
    public final MallCouponListFragment fragment;

    public SecondaryActionClickListener(MallCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9644, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // This static call uses the fragment given at construction, and the clicked view is
        // ignored.
        MallCouponListFragment.startInvalidCouponActivity(fragment);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
