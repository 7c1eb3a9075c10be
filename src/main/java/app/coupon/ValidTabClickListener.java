/*
 * Click handler for the first tab of MallInvalidCouponActivity. It returns the pager to page 0,
 * moves the indicator back and swaps the tab text colours.
 */
package app.coupon;

import android.graphics.Color;
import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.MallInvalidCouponActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Switches the invalid coupon page to its first tab.
 */
public final class ValidTabClickListener implements View.OnClickListener {
   public final MallInvalidCouponActivity activity;

   public ValidTabClickListener(MallInvalidCouponActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9660, new Class[]{View.class}, Void.TYPE).isSupported) {
         return;
      }
      // Nothing happens when page 0 is already shown. Otherwise the first tab turns the darker
      // #333333 and the second the lighter #999999, the reverse of ExpiredTabClickListener.
      if (activity.viewPager.getCurrentItem() != 0) {
         activity.viewPager.setCurrentItem(0);
         MallInvalidCouponActivity.moveIndicator(activity, 0);
         activity.firstTab.setTextColor(Color.parseColor("#333333"));
         activity.secondTab.setTextColor(Color.parseColor("#999999"));
      }
   }

   public static ChangeQuickRedirect changeQuickRedirect;
}
