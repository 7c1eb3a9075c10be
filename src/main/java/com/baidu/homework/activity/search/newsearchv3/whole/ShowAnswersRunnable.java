/*
 * Fills one result page with search answers. It makes the decor container visible, then calls the
 * adapter's updateResult for position in one of two ways. If the answers are incomplete, it passes
 * the empty-page marker. Otherwise it passes the common page info with up to the first three
 * main-page entries joined as a bracketed list. The join is a patchable helper, so when the proxy
 * handles it, the helper's string is used instead.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2PagerAdapter;
import app.search.cache2.ImageShareHelper;
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class ShowAnswersRunnable implements Runnable {

    public final NewV2PicManySearchActivity activity;
    public final SearchSubmitSingle result;
    public final int position;

    public ShowAnswersRunnable(NewV2PicManySearchActivity activity, SearchSubmitSingle result, int position) {
        this.activity = activity;
        this.result = result;
        this.position = position;
    }

    @Override
    public void run() {
        NewV2PicManySearchActivity activity = this.activity;
        SearchSubmitSingle searchSubmit = this.result;
        int position = this.position;
        if (PatchProxy.proxy(new Object[]{activity, searchSubmit, new Integer(position)}, null, SubmitCropTask.SubmitCropListener.changeQuickRedirect,
                true, 8915, new Class[]{NewV2PicManySearchActivity.class, SearchSubmitSingle.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same rule as the empty-page runnable: the container is shown when it exists and is not
        // already visible.
        if (activity.imageDecorContainer == null || activity.imageDecorContainer.getVisibility() != View.VISIBLE) {
            if (activity.imageDecorContainer != null) {
                activity.imageDecorContainer.setVisibility(View.VISIBLE);
            }
        }
        // A missing answers object, commonPageInfo or mainPageInfo, or an empty mainPageInfo,
        // selects the empty marker. commonPageInfo is still passed whenever answers exists, so it
        // can be non-null here, as when only mainPageInfo is empty.
        if (searchSubmit.answers == null || searchSubmit.answers.commonPageInfo == null || searchSubmit.answers.mainPageInfo == null ||
                searchSubmit.answers.mainPageInfo.size() <= 0) {
            activity.pagerAdapter.updateResult(position, searchSubmit.answers == null ? null : searchSubmit.answers.commonPageInfo, "HTML_NET_EMPTY", true);
            return;
        }
        SearchResultV2PagerAdapter adapter = activity.pagerAdapter;
        String commonPageInfo = searchSubmit.answers.commonPageInfo;
        List<String> mainPageInfo = searchSubmit.answers.mainPageInfo;
        String comaString;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mainPageInfo}, null, ImageShareHelper.changeQuickRedirect,
                true, 9533, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            comaString = (String) proxyResult.result;
        } else if (mainPageInfo != null && mainPageInfo.size() > 0) {
            // Joins at most the first three entries into "[a,b,c]"
            StringBuilder builder = new StringBuilder("[");
            // The i <= 2 limit caps the join at three entries. For example, ["a","b","c","d"]
            // gives "[a,b,c]" and ["x"] gives "[x]". Entries are appended as they are, with no
            // quoting or escaping.
            for (int i = 0; i < mainPageInfo.size() && i <= 2; i++) {
                builder.append(mainPageInfo.get(i));
                builder.append(",");
            }
            // Cutting the last character drops the trailing comma the loop always leaves before
            // the closing bracket is added.
            comaString = builder.substring(0, builder.length() - 1) + "]";
        } else {
            comaString = "";
        }
        // Same final flag as in the empty case. Both paths go through updateResult.
        adapter.updateResult(position, commonPageInfo, comaString, true);
    }

}
