package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.empty.UxcEmptyView;

/**
 * Forwards the empty view's action to the mall coupon list fragment.
 */
public final class EmptyRetryListener implements UxcEmptyView.OnEmptyClickListener {
    public final MallCouponListFragment fragment;

    public EmptyRetryListener(MallCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmptyClick() {
        // If changeQuickRedirect reports the call handled, goToMall is never reached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Static helper taking the fragment, so this listener keeps no state beyond that
        // reference.
        MallCouponListFragment.goToMall(fragment);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
