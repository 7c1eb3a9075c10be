/*
 * Turns pull gestures into page loads for MallInvalidCouponFragment: a pull-up asks for the next
 * page, a pull-down asks for page 1.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.MallInvalidCouponFragment;
import com.baidu.homework.common.ui.list.ListPullView.ListPullUpdateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InvalidCouponPullListener implements ListPullUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MallInvalidCouponFragment fragment;

    public InvalidCouponPullListener(MallInvalidCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpdate(boolean isPullUp) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPullUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9680, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MallInvalidCouponFragment f = this.fragment;
        if (isPullUp) {
            // The pre-increment stores the new page first, so pageIndex 2 loads page 3;
            // InvalidCouponErrorListener can step it back if that load fails.
            f.loadData(++f.pageIndex);
        } else {
            f.loadData(1);
        }
    }
}
