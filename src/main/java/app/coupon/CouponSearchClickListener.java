/*
 * Handles the coupon code search button on VipCouponListFragment: it reads the typed code, rejects
 * an empty one with a toast, hides the soft keyboard and sends a client code request built from
 * that code alone.
 */
package app.coupon;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PtRandomClientCodeUse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class CouponSearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipCouponListFragment fragment;

    public CouponSearchClickListener(VipCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9700, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        VipCouponListFragment f = this.fragment;
        String searchKey = f.searchEditText.getText().toString();
        // TextUtils.isEmpty treats only the zero-length text as empty, so a code made of spaces is
        // sent as typed.
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtil.showToast(f.getActivity(), 0, f.getString(R.string.mall_coupon_code_empty));
            return;
        }
        // A patch on the fragment can take over the search here, after the empty check, so the
        // toast for an empty code still shows.
        if (PatchProxy.proxy(new Object[]{searchKey}, f, VipCouponListFragment.changeQuickRedirect, false, 9691, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (f.inputMethodManager.isActive()) {
            // Hiding uses the search field's window token, so the keyboard closes before the
            // waiting dialog appears.
            f.inputMethodManager.hideSoftInputFromWindow(f.searchEditText.getWindowToken(), 0);
        }
        // The loading indicator is shown before the request is sent. CouponResponseListener
        // and CouponErrorListener receive the outcome.
        f.couponCache.showWaitingDialog(f.getActivity(), f.getString(R.string.loading_mall_search), false);
        NetRequest.request(f.getActivity(), PtRandomClientCodeUse.Input.buildInput(searchKey), new CouponResponseListener(f), new CouponErrorListener(f));
    }
}
