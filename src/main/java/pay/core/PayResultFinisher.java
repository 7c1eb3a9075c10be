/*
 * Runnable that calls finish on the payment result activity given at construction each time it
 * runs.
 */
package pay.core;

import com.alipay.sdk.app.PayResultActivity;

public final class PayResultFinisher implements Runnable {
   public final PayResultActivity activity;

   public PayResultFinisher(PayResultActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      this.activity.finish();
   }
}
