package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a reference to the mall coupon list fragment.
 */
public final class CouponFragmentHolder {
    /**
     * Set once at construction; final, so it never points to another fragment.
     */
    public final MallCouponListFragment fragment;

    public CouponFragmentHolder(MallCouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
