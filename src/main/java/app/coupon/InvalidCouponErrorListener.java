package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.MallInvalidCouponFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ToastUtils2;

public final class InvalidCouponErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MallInvalidCouponFragment fragment;

    public InvalidCouponErrorListener(MallInvalidCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9683, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        MallInvalidCouponFragment f = this.fragment;
        // Rows already shown are kept and a toast appears. A failed pull-up takes back the page
        // it raised and ends the list's loading, so the next pull-up asks for that page again.
        // With no rows, the fragment is refreshed with true, whereas every success path passes
        // false.
        if (!f.adapter.isEmpty()) {
            ToastUtils2.showToast("服务器开小差了~");
            if (f.pageIndex > 1) {
                f.pageIndex--;
                MallInvalidCouponFragment.refreshList(f, true);
            }
        } else {
            MallInvalidCouponFragment.refreshList(f, true);
        }
    }
}
