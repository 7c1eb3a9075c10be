/*
 * Handles a tap on a history tag in the search page. If the tapped item is flagged isDownData, it
 * clears canUpdateList, swaps in a tag adapter over historyList and refreshes the items. Otherwise
 * it logs the tag's text and opens a search for it with the source "history".
 */
package com.baidu.homework.index.indexsearch;

import android.view.View;

import com.baidu.homework.activity.search.scancode.widget.FlowLayout;
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import app.stat2.StatisticsLogger;
import com.baidu.homework.index.indexsearch.ListFlowCoroutine.UpdateTagsCoroutine;

public final class HistoryTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final IndexSearchActivity activity;
    /**
     * Passed unchanged to the new adapter and to updateItems when an isDownData item is tapped.
     */
    public final List historyList;

    public HistoryTagClickListener(IndexSearchActivity indexSearchActivity, List historyList) {
        this.activity = indexSearchActivity;
        this.historyList = historyList;
    }

    @Override // com.baidu.homework.activity.search.scancode.widget.TagFlowLayout.OnTagClickListener
    public final boolean onTagClick(View view, int i, FlowLayout tagFlowLayout) {
        IndexSearchActivity indexSearchActivity = this.activity;
        List historyList = this.historyList;
        // The patch check uses UpdateTagsCoroutine's changeQuickRedirect and passes the captured
        // activity and list ahead of the click arguments.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{indexSearchActivity, historyList, view, new Integer(i), tagFlowLayout}, null, UpdateTagsCoroutine.changeQuickRedirect, true, 24458, new Class[]{IndexSearchActivity.class, List.class, View.class, Integer.TYPE, FlowLayout.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Position i indexes the activity's historyTagItems, not historyList.
        if (((SearchHistoryData) indexSearchActivity.historyTagItems.get(i)).isDownData) {
            indexSearchActivity.canUpdateList = false;
            IndexSearchActivity.getHistoryTagLayout(indexSearchActivity).setAdapter(new IndexTagAdapter(indexSearchActivity, historyList));
            IndexSearchActivity.updateItems(indexSearchActivity, historyList);
            return false;
        }
        String[] params = new String[2];
        params[0] = "query";
        String str = params[1] = ((SearchHistoryData) indexSearchActivity.historyTagItems.get(i)).text;
        // Event parameters alternate key and value: "query" followed by the tapped tag's text.
        StatisticsLogger.logEvent("DLF_011", params);
        IndexSearchActivity.openSearch(indexSearchActivity, str, "history");
        return false;
    }
}
