/*
 * Asks the page in a hybrid web view for its share parameters by calling the script function
 * getFeShareParams. The caller's callback is wrapped in a SearchCallbackFunction so the reply
 * reaches it. The single shared instance holds no state of its own.
 */
package app.share;

import com.baidu.homework.activity.search.newsearchv3.whole.SearchCallbackFunction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeShareParamsBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final FeShareParamsBridge instance = new FeShareParamsBridge();

    public final void requestFeShareParams(@Nullable HybridWebView webView, @Nullable Function1 callback) {
        if (PatchProxy.proxy(new Object[]{webView, callback}, this, changeQuickRedirect, false, 22035, new Class[]{WebView.class, Function1.class}, Void.TYPE).isSupported) {
            return;
        }
        // The wrapper takes the callback and the constant 1, and webView goes to callJs unchecked,
        // null included.
        SearchCallbackFunction searchCallback = new SearchCallbackFunction(callback, 1);
        WebViewJsInvoker.instance.callJs(webView, "getFeShareParams", searchCallback);
    }
}
