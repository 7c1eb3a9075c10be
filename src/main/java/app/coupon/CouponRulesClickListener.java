/*
 * Opens the coupon rules page in ZybWebActivity when the bound view is clicked, with the
 * fragment's activity as the intent's context and the fragment starting it.
 */
package app.coupon;

import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponRulesClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipCouponListFragment fragment;

    public CouponRulesClickListener(VipCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // If an installed patch handles the click, the page is not opened here.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9698, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        VipCouponListFragment f = this.fragment;
        // The fixed rules address goes through AppEnvironment.toH5Url before the intent is built.
        f.startActivity(ZybWebActivity.createIntent(f.getActivity(), AppEnvironment.toH5Url("https://www.mall.example/activity/plat-activity/couponRules/couponrules.html")));
    }
}
