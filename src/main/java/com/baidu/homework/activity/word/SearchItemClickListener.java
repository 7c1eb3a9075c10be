/*
 * Opens the English details for a tapped Chinese-to-English search result. The tapped row's item
 * is read from the adapter, and rows that are null or not marked clickable are ignored. For any
 * other row, the search activity opens the result word and hides its search input container.
 */
package com.baidu.homework.activity.word;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.homework.common.net.model.v1.DictionarySearchcn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * * @Description: 単語クエリ項目クリックリスナーカテゴリ
 */
public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect; // changeQuickRedirect を使用して、update するかどうかを判断します。
    public final SearchCnResultAdapter adapter;
    public final WordSearchCn2EnDetailsFragment fragment;

    public SearchItemClickListener(WordSearchCn2EnDetailsFragment fragment, SearchCnResultAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // If a patch reports isSupported, it has handled the click and nothing below runs.
        if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this,
                changeQuickRedirect, false, 14718,
                new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchCnResultAdapter adapter1 = (SearchCnResultAdapter) adapter;
        DictionarySearchcn.ListItem item = (DictionarySearchcn.ListItem) adapter1.getItem(position);
        if (item == null) {
            return;
        }
        // Only a clickable value of exactly 1 opens details; 0 or any other value leaves the tap
        // without effect.
        if (item.clickable != 1) {
            return;
        }
        fragment.searchActivity.openEnglishWordDetails(item.resultWord);
        WordSearchNewActivity searchActivity = fragment.searchActivity;
        // 検索ヒントを非表示にする
        if (!PatchProxy.proxy(new Object[]{}, searchActivity, WordSearchNewActivity.changeQuickRedirect, false, 14784,
                new Class[]{}, Void.TYPE).isSupported) {
            searchActivity.searchInputContainer.setVisibility(View.INVISIBLE);
        }
    }
}
