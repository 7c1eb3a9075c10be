/*
 * Implements i.j and only keeps the WebViewActivity it was built with; it declares no methods of
 * its own.
 */
package oauth;

import com.baidu.oauth.sdkbqt.auth.i;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;

public final class WebViewActivityHolder implements i.j {
    public final WebViewActivity activity;

    public WebViewActivityHolder(WebViewActivity activity) {
        this.activity = activity;
    }
}
