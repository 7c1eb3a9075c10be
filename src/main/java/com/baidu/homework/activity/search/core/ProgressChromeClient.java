/*
 * Watches the loading progress of one result web view and injects its question data once per load.
 * The first time progress goes above 30, it sets the tag_web_view_load_over flag and passes the
 * page's data to the adapter's loadQuestion. The adapter resets the flag to false when it rebinds
 * a recycled page, so the new position gets its data too. A console message equal to
 * "domContentLoaded" ends the OCR render and total timers for page 0 and hides the spinner.
 */
package com.baidu.homework.activity.search.core;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebChromeClient2;
import com.syronix.common.web.WebConsoleMessage;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;
import com.dradenor.nlog.statistics.StatTracker;

public final class ProgressChromeClient extends WebChromeClient2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultPagerAdapter adapter;
    public final NestedHybridWebView webView;
    public final LoadingSpinView loadingView;

    public ProgressChromeClient(NestedHybridWebView wv, SearchResultPagerAdapter adapter, LoadingSpinView spin) {
        this.adapter = adapter;
        webView = wv;
        loadingView = spin;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // A supported patch replaces the whole body; otherwise the base class sees the progress
        // first.
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(i)}, this, changeQuickRedirect, false, 6430, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onProgressChanged(webView, i);
            // Unboxing needs tag_index to be set, which createPageView does before it attaches
            // this client.
            int intValue = ((Integer) this.webView.getTag(R.id.tag_index)).intValue();
            Object tag = this.webView.getTag(R.id.tag_web_view_load_over);
            // Inject question data once the page is more than 30% loaded
            if (i > 30 && (tag == null || !((Boolean) tag).booleanValue())) {
                // Setting the flag before injecting means only one callback per load injects:
                // progress 10 does nothing, 35 injects, and 100 is skipped.
                this.webView.setTag(R.id.tag_web_view_load_over, Boolean.valueOf(true));
                // The data is null when the index is past the adapter's list, and loadQuestion
                // then injects nothing.
                String questionData = adapter.getQuestionData(intValue);
                SearchResultPagerAdapter.LOGGER.debug(androidx.collection.LogLineBuilder.b(intValue, i, "onProgressChanged====>", "==newProgress==>", "====url===>").append(webView.getUrl()).append("---data--->").append(questionData).toString());
                adapter.loadQuestion(this.webView, questionData);
            }
        }
    }

    @Override
    public final boolean onConsoleMessage(WebConsoleMessage webConsoleMessage) {
        // A patch's result is unboxed and returned in place of the normal handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webConsoleMessage}, this, changeQuickRedirect, false, 6431, new Class[]{WebConsoleMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Any exception, such as a missing index tag, is printed and the message is still passed
        // to the base class.
        try {
            int intValue = ((Integer) this.webView.getTag(R.id.tag_index)).intValue();
            // Only an exact match counts; other console output only reaches the base class.
            if (webConsoleMessage != null && webConsoleMessage.getMessage().equals("domContentLoaded")) {
                if (intValue == 0) {
                    // The render timer is started in createPageView only when page 0 has data, and
                    // the total timer is sent along with the request log id.
                    StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("render");
                    StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("total").put("logId", String.valueOf(NewV2DraroLioActivity.requestLogId)).send();
                }
                if (this.loadingView != null) {
                    this.loadingView.dismissLoading();
                }
            }
            return super.onConsoleMessage(webConsoleMessage);
        } catch (Exception e) {
            e.printStackTrace();
            return super.onConsoleMessage(webConsoleMessage);
        }
    }
}
