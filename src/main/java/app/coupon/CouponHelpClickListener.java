/*
 * Click handler that opens a fixed coupon help page in ZybWebActivity, started from the fragment
 * it holds.
 */
package app.coupon;

import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Opens the coupon help page in the web activity.
 */
public final class CouponHelpClickListener implements View.OnClickListener {
    public final MallCouponListFragment fragment;

    public CouponHelpClickListener(MallCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9647, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The address goes through AppEnvironment.toH5Url before the intent is built.
        // getActivity() returns null once the fragment is detached, so this relies on the click
        // arriving while the fragment is attached.
        fragment.startActivity(ZybWebActivity.createIntent(fragment.getActivity(), AppEnvironment.toH5Url("https://www.coupon-help.example/static/mall/coupon.html")));
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
