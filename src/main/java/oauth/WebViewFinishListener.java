/*
 * Implements i.f_2 and only keeps the WebViewActivity it was built with; it declares no methods of
 * its own.
 */
package oauth;

import com.baidu.oauth.sdkbqt.auth.i;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;

public final class WebViewFinishListener implements i.f_2 {
    public final WebViewActivity activity;

    public WebViewFinishListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
