/*
 * Chrome client for one page of the handwriting result pager. The first time load progress passes
 * 30, it marks the view with a loaded tag, looks up the page's parameter JSON for its position and
 * passes it to the adapter's loadPageData. When the page logs domContentLoaded to the console, the
 * first page ends its render and total timers, and the spinner is dismissed.
 */
package app.handwriting.web;

import androidx.collection.LogLineBuilder;

import com.homework.handwriting.R;
import com.homework.handwriting.adapter.HandwritingResultPagerAdapter;
import com.homework.handwriting.model.PageInfoModel;
import com.homework.handwriting.widget.NestedHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebChromeClient2;
import com.syronix.common.web.WebConsoleMessage;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;
import com.dradenor.nlog.statistics.StatTracker;

import java.util.ArrayList;

public final class HandwritingWebChromeClient extends WebChromeClient2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HandwritingResultPagerAdapter adapter;
    public final NestedHybridWebView webView;
    public final LoadingSpinView loadingView;
    public final int position;

    public HandwritingWebChromeClient(int position, HandwritingResultPagerAdapter adapter, NestedHybridWebView webView, LoadingSpinView loadingView) {
        this.adapter = adapter;
        this.webView = webView;
        this.position = position;
        this.loadingView = loadingView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 30915, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onProgressChanged(view, newProgress);
            // The tag holds a Boolean, and null means data has not yet been loaded into this view;
            // for example, progress 10 is skipped, 35 sets the tag and loads, and a later 80 sees
            // true and skips.
            Object flag = webView.getTag(R.id.web_page_loaded_data);
            if (newProgress > 30 && (flag == null || !(Boolean) flag)) {
                // The tag is set before loading so that later progress callbacks for the same view
                // do not load again.
                webView.setTag(R.id.web_page_loaded_data, true);
                // Page data lookup for this position, including the adapter's hot-patch hook
                String data;
                PatchProxyResult dataResult = PatchProxy.proxy(new Object[]{new Integer(position)}, adapter, HandwritingResultPagerAdapter.changeQuickRedirect, false, 30886, new Class[]{Integer.TYPE}, String.class);
                if (dataResult.isSupported) {
                    data = (String) dataResult.result;
                } else {
                    ArrayList pages = adapter.pageInfoList;
                    // This guards the index: with 3 pages, positions 0 to 2 read a page's JSON and
                    // position 3 yields null data.
                    if (pages != null && pages.size() > position) {
                        data = ((PageInfoModel) adapter.pageInfoList.get(position)).getFeParameterJson();
                    } else {
                        data = null;
                    }
                }
                HandwritingResultPagerAdapter.LOG.debug(LogLineBuilder.b(position, newProgress, "onProgressChanged====>", "==newProgress==>", "====url===>").append(view.getUrl()).append("---data--->").append(data).toString());
                // This is the static patch hook for the adapter's loadPageData; a patch that
                // claims it replaces the direct call below.
                if (!PatchProxy.proxy(new Object[]{adapter, webView, data}, null, HandwritingResultPagerAdapter.changeQuickRedirect, true, 30911, new Class[]{HandwritingResultPagerAdapter.class, NestedHybridWebView.class, String.class}, Void.TYPE).isSupported) {
                    adapter.loadPageData(webView, data);
                }
            }
        }
    }

    @Override
    public boolean onConsoleMessage(WebConsoleMessage webConsoleMessage) {
        // When a patch claims this method, the patch decides the return value and the code below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webConsoleMessage}, this, changeQuickRedirect, false, 30916, new Class[]{WebConsoleMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            try {
                // Only the exact text domContentLoaded matches. A null message text throws inside
                // the try, is caught and printed, and the call still falls through to super.
                if (webConsoleMessage != null && webConsoleMessage.getMessage().equals("domContentLoaded")) {
                    if (position == 0) {
                        // Only the first page reports: render ends before total, and total is sent
                        // tagged with logId -1.
                        StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("render");
                        StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("total").put("logId", "-1").send();
                    }
                    if (loadingView != null) {
                        loadingView.dismissLoading();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return super.onConsoleMessage(webConsoleMessage);
        }
    }
}
