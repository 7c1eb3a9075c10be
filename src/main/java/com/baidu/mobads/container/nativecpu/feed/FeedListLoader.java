/*
 * Keeps the ordered list of drama feed items built from paged load results and reports each
 * outcome to one PageListener. A caller marks the page it is fetching with setLoadingPage. The
 * onPageLoaded or onLoadFailed callback then accepts or rejects the answer and always clears that
 * mark. Page 1 replaces the list and later pages append to it. Before an ad item is stored, it is
 * tagged with whether its click downloads an app.
 */
package com.baidu.mobads.container.nativecpu.feed;

import android.content.Context;

import com.baidu.mobads.container.XAdInstanceInfoExt;
import com.baidu.mobads.container.log.ExceptionLogger;
import com.baidu.mobads.container.nativecpu.drama.feed.data.FeedItemList;
import com.baidu.mobads.container.nativecpu.drama.feed.model.DramaItem;
import com.baidu.mobads.container.util.ClickActionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Collects the drama feed items page by page.
 */
public class FeedListLoader implements DramaContext.LoadListener {

    /**
     * The listener for the list loading event.
     */
    public static interface PageListener {
        void onFailed(String message);

        void onLoaded(List<DramaItem> items);

        void onAppended(List<DramaItem> items, int start, int count);
    }

    /**
     * Last page accepted by onPageLoaded, 0 until one arrives; above 0, setListener replays the
     * loaded items.
     */
    private volatile int currentPage = 0;
    // Page currently being loaded, 0 when no load is pending
    private volatile int sLoadingPage;

    // All loaded data items
    private final ArrayList<DramaItem> items = new ArrayList<>();

    private FeedItemList lastResult;
    private PageListener listener;

    private final Context context;

    public FeedListLoader(Context context) {
        this.context = context;
    }

    public void reset() {
        currentPage = 0;
        sLoadingPage = 0;
        items.clear();
        this.listener = null;
    }

    /**
     * When a page is already held, the new listener gets the full list at once through onLoaded,
     * so it must not be null then.
     */
    public void setListener(PageListener listener) {
        this.listener = listener;
        if(currentPage > 0){
            this.listener.onLoaded(items);
        }
    }

    public void setLoadingPage(int index) {
        sLoadingPage = index;
    }

    public boolean isLoading() {
        return sLoadingPage > 0;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public FeedItemList getResult() {
        return lastResult;
    }

    public void clear() {
        currentPage = 0;
        sLoadingPage = 0;
        items.clear();
        listener = null;
    }

    // Accepts a loaded page only if it is the page being loaded
    @Override
    public void onPageLoaded(FeedItemList result, int pageIndex) {
        // Only an answer for the page marked by setLoadingPage, and above 0, is used; a late
        // answer for an earlier request, or one with nothing pending, gives "Wrong page index.".
        if (pageIndex == sLoadingPage && pageIndex > 0) {
            currentPage = pageIndex;
            lastResult = result;
            final List<DramaItem> items = result.getItems();
            if (items.size() > 0) {
                if (pageIndex == 1) { // First page loading
                    this.items.clear();
                    appendItems(this.items, items);
                    if (listener != null) {
                        listener.onLoaded(this.items);
                    }
                } else { // Later page, appended to the loaded items
                    // Example: with 10 items held and a page of 5 that has one null, start is 10
                    // and count is 4, so the new items sit at indexes 10 to 13.
                    final int start = this.items.size();
                    int count = appendItems(this.items, items);
                    if (listener != null) {
                        listener.onAppended(this.items, start, count);
                    }
                }
            } else {
                // The page number and result are already recorded here, even though the empty page
                // is reported as a failure.
                if (listener != null) {
                    listener.onFailed("Empty list.");
                }
            }
        } else {
            if (listener != null) {
                listener.onFailed("Wrong page index.");
            }
        }
        // Cleared on every path, so isLoading turns false and the next page can be requested.
        sLoadingPage = 0;
    }

    /**
     * Ends the pending load; items and currentPage keep their earlier values.
     */
    @Override
    public void onLoadFailed() {
        sLoadingPage = 0;
        if (listener != null) {
            listener.onFailed("Load failed.");
        }
    }

    /**
     * Copies the non-null items of src onto dst in order and returns how many were added, 0 when
     * either list is null. Ad items first get isDownloadApp set to "true" or "false" in their
     * extra params, from their resolved click action.
     */
    private int appendItems(List<DramaItem> dst, List<DramaItem> src) {
        int count = 0;

        if (dst != null && src != null) {
            int srcCount = src.size();

            for (int i = 0; i < srcCount; i++) {
                DramaItem dramaItem = src.get(i);
                if (dramaItem != null) {
                    DramaType dramaType = dramaItem.getType();
                    if (dramaType == DramaType.DRAMA_TYPE_AD) {
                        final XAdInstanceInfoExt instanceInfoExt = dramaItem.getAdInfo();
                        boolean isDownloadApp = ClickActionUtils.getActionType(context, instanceInfoExt) ==
                                ClickActionUtils.ActionType.APP_DOWNLOAD;
                        // 标记广告是否是直接下载的
                        putExtraParam(instanceInfoExt, "isDownloadApp",
                                String.valueOf(isDownloadApp));
                    }

                    dst.add(dramaItem);
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 向广告Instance扩展字段中插入K-V
     */
    private void putExtraParam(XAdInstanceInfoExt instanceInfoExt,
                               String key, String value) {
        // Creates and attaches a new JSON object when the ad has none; any error, such as a null
        // ad info, is logged and swallowed.
        try {
            JSONObject json = instanceInfoExt.getExtraParams();
            if (json == null) {
                json = new JSONObject();
                json.put(key, value);
                instanceInfoExt.setExtraParams(json);
            } else {
                json.put(key, value);
            }
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
    }

}
