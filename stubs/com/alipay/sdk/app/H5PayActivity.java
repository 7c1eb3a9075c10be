// Stand-in for the Alipay SDK (com.alipay, not served by any registry): the web
// checkout screen; the stand-in never opens it.
package com.alipay.sdk.app;

import android.app.Activity;

public class H5PayActivity extends Activity {
    public static int m0;
}
