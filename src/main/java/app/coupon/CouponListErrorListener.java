/*
 * Routes the error response of a network request to VipCouponListFragment, which holds the waiting
 * dialog in its couponCache and owns the view refresh.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** On a failed coupon list request, dismisses the waiting dialog and updates the list view. */
public final class CouponListErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipCouponListFragment fragment;

    public CouponListErrorListener(VipCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9704, new Class[] { NetException.class }, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is closed before refreshView runs; the error itself goes only to the redirect
        // check and is not read here.
        this.fragment.couponCache.dismissWaitingDialog();
        this.fragment.refreshView(true, false);
    }
}
