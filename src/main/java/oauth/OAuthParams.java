/*
 * Holds a WebViewActivity and three strings. The constructor takes the strings in key, value,
 * extra order, which differs from the order the fields are declared in.
 */
package oauth;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

public final class OAuthParams {
    public final WebViewActivity activity;
    public final String extra;
    public final String key;
    public final String value;

    public OAuthParams(WebViewActivity webViewActivity, String key, String value, String extra) {
        this.activity = webViewActivity;
        this.key = key;
        this.value = value;
        this.extra = extra;
    }
}
