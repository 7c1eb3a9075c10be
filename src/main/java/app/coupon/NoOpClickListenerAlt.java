/*
 * Empty click handler like NoOpClickListener2; setting it on a view makes clicks do nothing.
 */
package app.coupon;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListenerAlt implements View.OnClickListener {
   @Override
   public void onClick(View v) {
   }

   public static ChangeQuickRedirect changeQuickRedirect;
}
