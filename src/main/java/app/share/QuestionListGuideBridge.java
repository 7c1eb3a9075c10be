/*
 * Asks the page in a hybrid web view for its question-list guide data through the script function
 * getQuestionListDataGuide. The reply reaches the caller's callback through a DispatchFunction1
 * wrapper. With no web view it answers at once with null instead of calling script.
 */
package app.share;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.alrato.baidu.DispatchFunction1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuestionListGuideBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final QuestionListGuideBridge instance = new QuestionListGuideBridge();

    public final void requestQuestionListGuide(@Nullable HybridWebView webView, @Nullable Function1 callback) {
        if (PatchProxy.proxy(new Object[]{webView, callback}, this, changeQuickRedirect, false, 22031, new Class[]{WebView.class, Function1.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without a page there is nothing to ask, so the callback gets null right away; callback
        // must then be non-null or invoke throws NullPointerException.
        if (webView == null) {
            callback.invoke(null);
            return;
        }

        DispatchFunction1 dispatchFunction = new DispatchFunction1(callback, 2);
        WebViewJsInvoker.instance.callJs(webView, "getQuestionListDataGuide", dispatchFunction);
    }
}
