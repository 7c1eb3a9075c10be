/*
 * Keeps link navigation inside the rich web activity's WebView and shows each finished page's
 * title in the activity's title view.
 */
package app.guide;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.techain.RichWebActivity;

public final class RichWebViewClient extends WebViewClient {

    public final RichWebActivity activity;

    public RichWebViewClient(RichWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Only URLs starting with "http" are loaded, which includes every "https" one, and each is
        // added to j0 unless already present. Returning true for every URL keeps the WebView from
        // navigating itself, so other schemes are dropped.
        if (!TextUtils.isEmpty(url) && (url.startsWith("https") || url.startsWith("http"))) {
            view.loadUrl(url);
            if (!this.activity.j0.contains(url)) {
                this.activity.j0.push(url);
            }
        }
        return true;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        final String title = view.getTitle();
        // An empty title leaves the text view unchanged.
        if (!TextUtils.isEmpty(title)) {
            RichWebActivity activity = this.activity;
            final TextView s = activity.f0;
            if (s != null) {
                // The color is the second entry of the array returned by a().
                s.setTextColor(activity.a()[1]);
                this.activity.f0.setText(title);
            }
        }
    }
}
