/*
 * Network error handler for the mall coupon list. When coupons are already shown it only posts a
 * toast. Otherwise it switches the fragment's hint view to an error layout, refreshes the pull
 * view and updates the empty state.
 */
package app.coupon;

import com.baidu.homework.activity.shopmall.coupon.MallCouponListFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ToastUtils2;

/**
 * Shows the error state of the mall coupon list when loading fails.
 */
public final class CouponListErrorListener2 extends NetRequest.ErrorListener {

   public final MallCouponListFragment fragment;

   public CouponListErrorListener2(MallCouponListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onErrorResponse(NetException netException) {
      if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 9652, new Class[]{NetException.class}, Void.TYPE).isSupported) {
         return;
      }
      // Coupons already shown: only a toast
      if (fragment.adapter.items.size() > 0) {
         ToastUtils2.showToast("服务器开小差了~");
         return;
      }
      // Error code -6 puts the exception's own message into the hint view as its main text and
      // refreshes with a fixed first argument of true. Other codes keep the hint's text and pass
      // the adapter's emptiness instead.
      if (netException.getErrorCode().code == -6) {
         fragment.unusualHintView.setViewType(1);
         fragment.unusualHintView.setMainText(netException.getErrorCode().message);
         fragment.listPullView.refresh(true, true, false);
      } else {
         fragment.unusualHintView.setViewType(1);
         fragment.listPullView.refresh(fragment.adapter.isEmpty(), true, false);
      }
      fragment.updateEmptyState(fragment.adapter.isEmpty());
   }

   public static ChangeQuickRedirect changeQuickRedirect;
}
