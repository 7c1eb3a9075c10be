/*
 * Click handler for the second tab of MallInvalidCouponActivity. It moves the pager to page 1,
 * slides the indicator and swaps the tab text colours.
 */
package app.coupon;

import android.graphics.Color;
import android.view.View;

import com.baidu.homework.activity.shopmall.coupon.MallInvalidCouponActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Switches the invalid coupon page to its second tab.
 */
public final class ExpiredTabClickListener implements View.OnClickListener {
   public final MallInvalidCouponActivity activity;

   public ExpiredTabClickListener(MallInvalidCouponActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9661, new Class[]{View.class}, Void.TYPE).isSupported) {
         return;
      }
      // Clicking the tab already shown does nothing. Otherwise the second tab gets the darker
      // #333333 and the first the lighter #999999, the mirror of ValidTabClickListener.
      if (activity.viewPager.getCurrentItem() != 1) {
         activity.viewPager.setCurrentItem(1);
         MallInvalidCouponActivity.moveIndicator(activity, 1);
         activity.firstTab.setTextColor(Color.parseColor("#999999"));
         activity.secondTab.setTextColor(Color.parseColor("#333333"));
      }
   }

   public static ChangeQuickRedirect changeQuickRedirect;
}
