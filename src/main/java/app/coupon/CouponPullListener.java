/*
 * Forwards pull gestures from the coupon list to VipCouponListFragment, handing the pull direction
 * straight to its coupon request.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.common.ui.list.ListPullView.ListPullUpdateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponPullListener implements ListPullUpdateListener {
    /**
     * Robust patch hook; when a patch sets it, PatchProxy can answer onUpdate and skip the body
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipCouponListFragment fragment;

    public CouponPullListener(VipCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpdate(boolean isPullUp) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPullUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9701, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is passed unchanged, so requestCoupons alone decides what each direction loads.
        this.fragment.requestCoupons(isPullUp);
    }
}
