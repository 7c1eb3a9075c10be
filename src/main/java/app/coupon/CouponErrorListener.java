/*
 * Reports the failure of a coupon-code request back to VipCouponListFragment through its
 * couponCache and ToastUtil.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/** On a failed coupon code use, dismisses the waiting dialog and shows the error message. */
public final class CouponErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipCouponListFragment fragment;

    public CouponErrorListener(VipCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        // A handled PatchProxy dispatch skips both the dialog dismissal and the toast.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9707, new Class[] { NetException.class }, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.couponCache.dismissWaitingDialog();
        // The toast text is the message field of the error's code object, shown with the
        // fragment's activity as context.
        ToastUtil.showToast(this.fragment.getActivity(), 0, error.getErrorCode().message);
    }
}
