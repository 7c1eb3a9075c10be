/*
 * Click listener with an empty body, so a click on its view has no effect.
 */
package app.coupon;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener2 implements View.OnClickListener {
   @Override
   public void onClick(View v) {
   }

   public static ChangeQuickRedirect changeQuickRedirect;
}
