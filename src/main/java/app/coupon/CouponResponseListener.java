/*
 * Reacts to a coupon-code use response through VipCouponListFragment's couponCache dialog, its
 * search field and a toast, without reading the response contents.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PtRandomClientCodeUse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/** On a successful coupon code use, clears the code input and shows a toast. */
public final class CouponResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipCouponListFragment fragment;

    public CouponResponseListener(VipCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object result) {
        // A generic redirect check comes first, then one typed to PtRandomClientCodeUse; the cast
        // there throws ClassCastException if the response is a non-null object of another type.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9706, new Class[] { Object.class }, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{(PtRandomClientCodeUse) result}, this, changeQuickRedirect, false, 9705, new Class[] { PtRandomClientCodeUse.class }, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.couponCache.dismissWaitingDialog();
        this.fragment.searchEditText.setText("");
        // Clearing focus after the text leaves the field empty and unfocused for the next code.
        this.fragment.searchEditText.clearFocus();
        ToastUtil.showToast(this.fragment.getActivity(), 0, this.fragment.getString(2131820722));
    }
}
