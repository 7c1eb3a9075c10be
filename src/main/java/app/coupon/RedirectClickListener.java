/*
 * Click handler for a VIP coupon's use button. It opens the item's redirect URL from the adapter's
 * fragment, either as an in-app scheme intent or as a web page in ZybWebActivity. The item is
 * fixed when CouponListAdapter2 binds the row, while the fragment is read from the adapter at
 * click time.
 */
package app.coupon;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.PtCouponClientCodeSearch;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Opens the redirect target of a coupon item from the VIP coupon list.
 */
public final class RedirectClickListener implements View.OnClickListener {


    public final CouponListAdapter2 adapter;
    public final PtCouponClientCodeSearch.ListItem item;

    public RedirectClickListener(CouponListAdapter2 adapter, PtCouponClientCodeSearch.ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View view)
    {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9720, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = adapter.fragment;
        // With no fragment on the adapter, no activity is started. The second proxy check uses
        // VipCouponListFragment's redirect, so a replacement installed for the fragment can take
        // over the launch. An empty URL also stops here.
        if (fragment != null) {
            String redirectUrl = item.redirectUrl;
            if (!PatchProxy.proxy(new Object[]{redirectUrl}, fragment, VipCouponListFragment.changeQuickRedirect, false,
                    9696, new Class[]{String.class}, Void.TYPE).isSupported && !StringUtils.isEmpty(redirectUrl)) {
                // App scheme links open natively, everything else in the web activity
                if (redirectUrl.startsWith("app")) {
                    // Both launches use request code 1001, so the result comes back to this
                    // fragment's onActivityResult.
                    fragment.startActivityForResult(SchemeIntentUtils.buildIntent(fragment.getActivity(), redirectUrl), 1001);
                    return;
                }
                fragment.startActivityForResult(ZybWebActivity.createIntent(fragment.getActivity(),
                        AppEnvironment.toH5Url(redirectUrl)), 1001);
            }
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
