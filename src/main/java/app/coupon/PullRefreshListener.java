/*
 * Pull listener for the mall coupon list that asks the fragment to load its coupons again.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reloads the coupons when the list is pulled.
 */
public final class PullRefreshListener implements ListPullView.ListPullUpdateListener {
   public final MallCouponListFragment fragment;

   public PullRefreshListener(MallCouponListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onUpdate(boolean isBottom) {
      // isBottom is boxed as a Byte only for the proxy call. loadCoupons runs the same way whether
      // the list was pulled at the top or the bottom.
      if (PatchProxy.proxy(new Object[]{Byte.valueOf(isBottom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9648, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      fragment.loadCoupons();
   }

   public static ChangeQuickRedirect changeQuickRedirect;
}
