/*
 * Scrolls the search result pager to the activity's stored page index and then centers the topic
 * number indicator on that same page. All state is read through the response listener's outer
 * activity, so the pageIndex value must be set before this runnable runs.
 */
package com.baidu.homework.activity.search;

import com.baidu.homework.activity.search.newsearchv3.widget.TopicV2NumberIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchResultScrollRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultActivity.SearchResponseListener owner;

    public SearchResultScrollRunnable(SearchResultActivity.SearchResponseListener searchResponseListener) {
        this.owner = searchResponseListener;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6136, new Class[0], Void.TYPE).isSupported) {
            SearchResultActivity.SearchResponseListener searchResponseListener = this.owner;
            SearchResultActivity searchResultActivity = searchResponseListener.outer;
            // With a single result the pager jumps to the page without animation; otherwise the
            // one-argument call leaves the scroll style to the pager's default.
            if (searchResultActivity.singleResult) {
                searchResultActivity.resultPager.setCurrentItem(searchResultActivity.pageIndex, false);
            } else {
                searchResultActivity.resultPager.setCurrentItem(searchResultActivity.pageIndex);
            }
            SearchResultActivity searchResultActivity2 = searchResponseListener.outer;
            TopicV2NumberIndicator topicNumberIndicator = searchResultActivity2.topicIndicator;
            // The indicator may be absent, and in that case only the pager moves.
            if (topicNumberIndicator != null) {
                topicNumberIndicator.scrollToMiddle(searchResultActivity2.pageIndex, 0.0f);
            }
        }
    }
}
