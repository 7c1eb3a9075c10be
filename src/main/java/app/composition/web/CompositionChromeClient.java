/*
 * Watches load progress and console output for one page of the composition result pager at a fixed
 * position. When progress first passes 30, it looks up that position's entry in the adapter's
 * question list, logs it and asks the adapter to load page content into the web view; a tag on the
 * web view keeps this from repeating. A "domContentLoaded" console message hides the loading
 * spinner and, for the first page, closes the search timing trackers. Each override first lets a
 * hot patch take the call.
 */
package app.composition.web;

import androidx.collection.LogLineBuilder;

import com.homework.composition.R;
import com.homework.composition.adapter.CompositionResultPagerAdapter;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebConsoleMessage;
import com.syronix.common.web.WebChromeClient2;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;
import com.dradenor.nlog.statistics.StatTracker;

import java.util.ArrayList;

public final class CompositionChromeClient extends WebChromeClient2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionResultPagerAdapter adapter;
    public final LoadingSpinView loadingView;
    public final NestedHybridWebView webView;
    public final int position;

    public CompositionChromeClient(int position, CompositionResultPagerAdapter adapter, NestedHybridWebView webView, LoadingSpinView loadingView) {
        this.adapter = adapter;
        this.webView = webView;
        this.position = position;
        this.loadingView = loadingView;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 28178, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onProgressChanged(webView, newProgress);
            NestedHybridWebView nestedHybridWebView = this.webView;
            // The loaded tag is absent until the first trigger, so null counts as not loaded.
            Object tag = nestedHybridWebView.getTag(R.id.composition_tag_result_page_loaded);
            // Example: progress 25 does nothing; 35 sets the tag and loads; a later 60 sees the
            // tag as true and skips.
            if (newProgress > 30 && (tag == null || !((Boolean) tag).booleanValue())) {
                // The tag is set before loading so that later progress updates skip this block.
                nestedHybridWebView.setTag(R.id.composition_tag_result_page_loaded, true);
                // Looks up the data stored for this page, unless a hot patch supplies it
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this.adapter, CompositionResultPagerAdapter.changeQuickRedirect, false, 28147, new Class[]{Integer.TYPE}, String.class);
                String mUrlByQuestion;
                if (result.isSupported) {
                    mUrlByQuestion = (String) result.result;
                } else {
                    ArrayList urlDataList = this.adapter.getQuestions();
                    // With no list, or a position beyond its end, the data is null. Null data is
                    // still logged and passed to loadPageContent.
                    if (urlDataList != null && urlDataList.size() > position) {
                        mUrlByQuestion = (String) urlDataList.get(position);
                    } else {
                        mUrlByQuestion = null;
                    }
                }
                CompositionResultPagerAdapter.LOGGER.debug(LogLineBuilder.b(position, newProgress, "onProgressChanged====>", "==newProgress==>", "====url===>").append(webView.getUrl()).append("---data--->").append(mUrlByQuestion).toString());
                // This hook is static, so the receiver is null and the flag is true. If a patch
                // takes it, loadPageContent is not called here.
                if (!PatchProxy.proxy(new Object[]{this.adapter, nestedHybridWebView, mUrlByQuestion}, null, CompositionResultPagerAdapter.changeQuickRedirect, true, 28174, new Class[]{CompositionResultPagerAdapter.class, NestedHybridWebView.class, String.class}, Void.TYPE).isSupported) {
                    this.adapter.loadPageContent(nestedHybridWebView, mUrlByQuestion);
                }
            }
        }
    }

    @Override
    public boolean onConsoleMessage(WebConsoleMessage consoleMessage) {
        // A patch that takes the call supplies the boolean returned to the web view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 28179, new Class[]{WebConsoleMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // The page must write exactly this text to its console; equals is used, so case and
            // spacing must match.
            if (consoleMessage != null && consoleMessage.getMessage().equals("domContentLoaded")) {
                // Only the first page ends the "render" and "total" timers and sends the total
                // with logId "-1", so other pages report no timing.
                if (position == 0) {
                    StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("render");
                    StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("total").put("logId", "-1").send();
                }
                if (this.loadingView != null) {
                    this.loadingView.dismissLoading();
                }
            }
            // The message always goes on to the superclass, which supplies the return value.
            return super.onConsoleMessage(consoleMessage);
        } catch (Exception e) {
            // Any exception is printed and the message still goes to the superclass.
            e.printStackTrace();
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
