/*
 * Renders a Chinese-to-English search result in its fragment. The loading dialog is dismissed
 * first, and an empty or missing result list logs a no-result event and shows contentLayout.
 * Otherwise contentLayout is hidden and word-difference entries become a footer under the result
 * list. The results are bound through a new SearchCnResultAdapter, and the query is shown in
 * statusText. For the search screen and query record sources, the query and its translations are
 * also saved to history. Each stage is skipped when a patch handles its hook.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.R;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionarySearchcn;
import com.baidu.homework.common.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import talmenia.WordHistoricalRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * * @Description: 単語クエリCN2ENレスポンスリスナーカテゴリ
 */
public final class WordSearchCn2EnResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The searched text; it becomes the statusText content, the history word name and the argument
     * of the binding hook.
     */
    public final String query;
    public final WordSearchCn2EnDetailsFragment fragment;

    public WordSearchCn2EnResponseListener(WordSearchCn2EnDetailsFragment fragment, String query) {
        super();
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onResponse(Object dictionarySearchcn) {
        // Two hooks guard the method, one for the untyped and one for the typed response. If
        // either reports isSupported, all handling below is skipped, including dismissing the
        // dialog.
        if (PatchProxy.proxy(new Object[]{dictionarySearchcn}, this, changeQuickRedirect, false, 14716,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{(DictionarySearchcn) dictionarySearchcn}, this, changeQuickRedirect, false, 14715,
                new Class[]{DictionarySearchcn.class}, Void.TYPE).isSupported) {
            fragment.loadingDialog.dismissDialog();
            if (dictionarySearchcn != null) {
                // Both lists pass through CollectionUtils.removeNulls before anything reads them,
                // and only a non-null response is touched.
                CollectionUtils.removeNulls(((DictionarySearchcn) dictionarySearchcn).list);
                CollectionUtils.removeNulls(((DictionarySearchcn) dictionarySearchcn).wordDiffList);
            }
            // A null response, a null list or a list of size 0 all count as no result; a non-empty
            // wordDiffList alone never shows results.
            if (dictionarySearchcn == null || ((DictionarySearchcn) dictionarySearchcn).list == null || ((DictionarySearchcn) dictionarySearchcn).list.size() <= 0) {
                StatisticsLogger.logEvent("WORD_SEARCH_CHINESE_SEARCH_NO_RESLUT");
                fragment.contentLayout.setVisibility(View.VISIBLE);
                return;
            }
            fragment.contentLayout.setVisibility(View.GONE);
            List<DictionarySearchcn.WordDiffListItem> wordDiffList = ((DictionarySearchcn) dictionarySearchcn).wordDiffList;
            if (wordDiffList != null && wordDiffList.size() > 0) {
                // 類義語の違いをフッターとして追加
                if (!PatchProxy.proxy(new Object[]{wordDiffList}, fragment, WordSearchCn2EnDetailsFragment.changeQuickRedirect, false, 14714,
                        new Class[]{List.class}, Void.TYPE).isSupported) {
                    FragmentActivity activity = fragment.getActivity();
                    LinearLayout layout = new LinearLayout(activity);
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(layoutParams);
                    layout.setOrientation(LinearLayout.VERTICAL);

                    LayoutInflater inflater;
                    FrameLayout itemLayout;
                    TextView title;
                    TextView content;
                    // Builds one title-and-content row per non-null entry, with a 15 dp spacer in
                    // line_highlight colour between rows. Example: three entries give five
                    // children in the order row, spacer, row, spacer, row.
                    for (DictionarySearchcn.WordDiffListItem item : wordDiffList) {
                        if (item == null) {
                            continue;
                        }
                        inflater = LayoutInflater.from(fragment.getActivity());
                        itemLayout = (FrameLayout) inflater.inflate(R.layout.word_search_cn2en_diff_list_item, null);
                        title = itemLayout.findViewById(R.id.tv_search_diff_result_title);
                        content = itemLayout.findViewById(R.id.tv_search_diff_result_content);
                        title.setText(item.title);
                        content.setText(item.content);
                        layout.addView(itemLayout);
                        // The identity check against the last element leaves no spacer after the
                        // final row. If the final element were null, a spacer would still follow
                        // the row before it.
                        if (wordDiffList.get(wordDiffList.size() - 1) == item) {
                            continue;
                        }
                        activity = fragment.getActivity();
                        View view = new View(activity);
                        int height = DisplayUtils.dpToPx(15.0F);
                        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
                        view.setLayoutParams(params);
                        view.setBackgroundColor(fragment.getResources().getColor(R.color.line_highlight));
                        layout.addView(view);
                    }
                    // The footer is added before setAdapter further down; on older Android
                    // versions ListView accepts footers only before an adapter is set.
                    fragment.resultList.addFooterView(layout);
                }
            }

            // Stored on the fragment first, because the binding step reads fragment.results rather
            // than the response.
            fragment.results = ((DictionarySearchcn) dictionarySearchcn).list;

            if (!PatchProxy.proxy(new Object[]{query}, fragment, WordSearchCn2EnDetailsFragment.changeQuickRedirect, false, 14713,
                    new Class[]{String.class}, Void.TYPE).isSupported) {

                StatisticsLogger.logEvent("WORD_SEARCH_CHINESE_TO_ENGLISH");
                FragmentActivity activity = fragment.getActivity();
                List<DictionarySearchcn.ListItem> results = fragment.results;
                SearchCnResultAdapter adapter = new SearchCnResultAdapter();
                new ArrayList<>();
                adapter.activity = activity;
                adapter.items = results;
                fragment.resultList.setAdapter(adapter);
                fragment.statusText.setText(query);
                fragment.loadingContainer.setVisibility(View.VISIBLE);
                // The query text in statusText scrolls when it is longer than the view.
                fragment.statusText.setMovementMethod(ScrollingMovementMethod.getInstance());
                fragment.resultList.setOnItemClickListener(new SearchItemClickListener(fragment, adapter));
            }
            // History is saved only for these two sources; any other source, including a null one,
            // returns here.
            if (!"SOURCE_WORD_QUERY_RECORD".equals(fragment.source) &&
                    !"SOURCE_WORD_SEARCH".equals(fragment.source)) {
                return;
            }
            // When a patch handles history saving, the method returns without saving.
            if (PatchProxy.proxy(new Object[]{query, dictionarySearchcn}, fragment,
                    WordSearchCn2EnDetailsFragment.changeQuickRedirect, false, 14712,
                    new Class[]{String.class, DictionarySearchcn.class}, Void.TYPE).isSupported) {
                return;
            }
            // 検索語と訳語を検索記録に保存
            WordHistoricalRecord.WordItem wordItem = new WordHistoricalRecord.WordItem();
            wordItem.setWordName(query);
            List<DictionarySearchcn.ListItem> itemList = ((DictionarySearchcn) dictionarySearchcn).list;
            String interpretation = "";
            // The list is non-empty here, and translations are joined in order with no separator,
            // so results "apple" and "fruit" give "applefruit". A null resultWord adds the text
            // null.
            for (int i = 0; i < itemList.size(); i++) {
                interpretation = interpretation + itemList.get(i).resultWord;
            }
            wordItem.setWordInterpretation(interpretation);
            fragment.searchActivity.recordHistory(wordItem);
        }
    }

}
