// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdkbqt, not served by any registry): its sign-in web
// screen; i0 records that sign-in succeeded. The stand-in never opens it.
package com.baidu.oauth.sdkbqt.view;

public class WebViewActivity extends a_2 {
    public boolean i0;
}
