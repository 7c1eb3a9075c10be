// Stand-in for the Alipay SDK (com.alipay, not served by any registry): the screen
// that takes the payment result; the stand-in never opens it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayResultActivity extends Activity {
}
