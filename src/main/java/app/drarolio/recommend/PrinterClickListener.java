/*
 * Sends a printer-button tap from the search page on to the printer flow. It reports the click
 * with the page's query type, sid, position, tid and source tag. When a search result is attached,
 * it stores that result in SearchConfigHolder and opens the printer with a small JSON string built
 * from the result and this listener's tid. SearchAnalyseLogger.subType becomes 5 once the tid
 * check passes.
 */
package app.drarolio.recommend;

import android.text.TextUtils;
import android.view.View;

import app.search3.PrinterButtonTracker;
import app.search3.SearchConfigHolder;

import com.baidu.homework.activity.printer.PrinterRouter;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Listener for printer click.
 */
public final class PrinterClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchActivity searchActivity;
    public final SearchResult result;
    /**
     * Written into the JSON under the sid key, while the tid key comes from the result's tags.
     */
    public final String tid;

    public PrinterClickListener(AbstractSearchActivity activity, SearchResult result, String tid) {
        this.searchActivity = activity;
        this.result = result;
        this.tid = tid;
    }

    /**
     * Without a current tid the click does nothing: no tracking, no routing, no subType.
     */
    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3096, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AbstractSearchActivity activity = searchActivity;
        if (TextUtils.isEmpty(activity.getCurrentTid())) {
            return;
        }
        // logExt is sent only when a result is attached, and null otherwise.
        PrinterButtonTracker.reportClickDetailed("fenvivo",
                activity.getQueryType(),
                activity.getSid(),
                activity.currentPosition + "",
                activity.getCurrentTid(),
                result != null ? result.logExt : null, activity.sourceTag);
        if (result != null) {
            // Stored on the shared holder before the printer is opened.
            SearchConfigHolder.INSTANCE.searchResult = result;
            StringBuilder sb = new StringBuilder();
            sb.append("{\"tid\":\"");
            // The tag is picked by currentPosition: tags ["a","b"], position 1 and tid "t" give
            // {"tid":"b","sid":"t"}.
            sb.append(result.tags.get(activity.currentPosition));
            sb.append("\",\"sid\":\"");
            sb.append(tid);
            sb.append("\"}");
            String tags = sb.toString();
            PrinterRouter.STATIC.openPrinterForUrl(activity, tags, "fenvivo");
        }
        // Set even when no result is attached and the printer is not opened.
        SearchAnalyseLogger.subType = 5;
    }
}
