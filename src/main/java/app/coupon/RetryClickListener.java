/*
 * Click handler that reloads the mall coupons through the fragment's loadCoupons, unless an
 * installed ChangeQuickRedirect handles the click first.
 */
package app.coupon;

import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reloads the coupons on click.
 */
public final class RetryClickListener implements View.OnClickListener {
   public final MallCouponListFragment fragment;

   public RetryClickListener(MallCouponListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9649, new Class[]{View.class}, Void.TYPE).isSupported) {
         return;
      }
      // The clicked view is not used, so any view this listener is set on triggers the same
      // reload.
      fragment.loadCoupons();
   }

   public static ChangeQuickRedirect changeQuickRedirect;
}
