/*
 * Forwards two WebView page events to an AiWritingWebActivity. A received title may become the
 * screen title, and one specific console message hides the loading view. Each override first asks
 * PatchProxy whether a replacement is registered on changeQuickRedirect and, if so, skips its own
 * body. Otherwise it acts on the activity's pageController and then defers to the superclass.
 */
package app.correct.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebChromeClient2;
import com.syronix.common.web.WebConsoleMessage;
import com.syronix.common.web.WebView;
import com.syronix.lib_correct.activity.AiWritingWebActivity;
import com.syronix.page.activity.BaseCacheHybridActivity;

import hybrid.HybridPageController;

public final class AiWritingChromeClient extends WebChromeClient2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose pageController and title bar both callbacks use; it is set once in the
     * constructor.
     */
    public final AiWritingWebActivity activity;

    public AiWritingChromeClient(AiWritingWebActivity aiWritingWebActivity) {
        this.activity = aiWritingWebActivity;
    }

    @Override // com.syronix.common.web.WebChromeClient2
    public final void onReceivedTitle(WebView webView, String str) {
        // When PatchProxy reports isSupported, a replacement has already run, so nothing below
        // runs, not even the superclass call.
        if (PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 39591, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedTitle(webView, str);
        ChangeQuickRedirect changeQuickRedirect = AiWritingWebActivity.changeQuickRedirect;
        BaseCacheHybridActivity hybridActivity = this.activity;
        HybridPageController controller = hybridActivity.pageController;
        // The title is applied only when a controller exists and opts in through isUseWebTitle;
        // with a null controller the web title is ignored.
        if (controller != null && controller.isUseWebTitle()) {
            hybridActivity.setTitleText(str);
        }
    }

    @Override // com.syronix.common.web.WebChromeClient2
    public final boolean onConsoleMessage(WebConsoleMessage webConsoleMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webConsoleMessage}, this, changeQuickRedirect, false, 39592, new Class[]{WebConsoleMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            // The replacement's result is returned as it is, unboxed from Boolean.
            return (Boolean) result.result;
        }
        // The page reports through the console that loading has stopped.
        if (webConsoleMessage != null && "[@WEB_STOP_LOADING]".equals(webConsoleMessage.message())) {
            ChangeQuickRedirect changeQuickRedirect = AiWritingWebActivity.changeQuickRedirect;
            HybridPageController controller = this.activity.pageController;
            if (controller != null) {
                controller.getViewHolder().getLoadingView().hide();
            }
        }
        // The superclass result is returned even for the stop-loading marker, so this method does
        // not itself report that message as consumed.
        return super.onConsoleMessage(webConsoleMessage);
    }
}
