// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdkbqt, not served by any registry): the base of its
// sign-in web screens, holding their web view (f0). The stand-in never opens one.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;
import android.webkit.WebView;

public class a_2 extends Activity {
    public WebView f0;
}
