/*
 * Handles clicks on rows of the word search history list kept by the query-record fragment. Both
 * click paths first check that the position lies within the fragment's list and do nothing
 * otherwise. A click on the row container logs the word, returns the activity to its suggestion
 * fragment, puts the word in the search box with the cursor at its end, and opens the English word
 * result. A click on the delete icon removes that entry, hands the shorter list to the adapter,
 * and saves it as JSON under the history preference key.
 */
package com.baidu.homework.activity.word;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.gson.GsonUtils;

import java.util.List;

import app.stat2.StatisticsLogger;
import talmenia.WordHistoricalRecord;

public final class WordSearchHistoryClickHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchQueryRecordFragment fragment;

    public WordSearchHistoryClickHandler(WordSearchQueryRecordFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void onHistoryItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 14809, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<WordHistoricalRecord.WordItem> list = this.fragment.historyItems;
        // A null list or a stale position ends the click here, so list.get never goes out of
        // range; for example, position 3 on a list of size 3 returns.
        if (list == null || list.size() <= position) {
            return;
        }
        if (view.getId() == R.id.item_layout_container) {
            String wordName = list.get(position).getWordName();
            StatisticsLogger.logEvent("DICTIONARY_SEARCH_HISTORY_CLICK", "wordName", wordName);
            this.fragment.activity.popToSugFragment();
            WordSearchNewActivity searchActivity = this.fragment.activity;
            searchActivity.hasTextChanged = false;
            // Shows the search view unless a hot patch handles it
            if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, searchActivity, WordSearchNewActivity.changeQuickRedirect, false, 14776, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                searchActivity.searchView.setVisibility(View.VISIBLE);
            }
            this.fragment.activity.searchEdit.setText(wordName);
            // Puts the cursor after the last character, for example at index 5 for "apple".
            this.fragment.activity.searchEdit.setSelection(wordName.length());
            this.fragment.activity.openEnglishWordResult(wordName, "SOURCE_WORD_QUERY_RECORD");
        } else if (view.getId() == R.id.word_record_delete_icon) {
            String wordName = list.get(position).getWordName();
            WordSearchQueryRecordFragment recordFragment = this.fragment;
            // Removes the entry, refreshes the list and stores the remaining history
            if (!PatchProxy.proxy(new Object[]{list, wordName, new Integer(position)}, recordFragment, WordSearchQueryRecordFragment.changeQuickRedirect, false, 14805, new Class[]{List.class, String.class, Integer.TYPE}, Void.TYPE).isSupported
                    && !TextUtils.isEmpty(wordName) && list.size() > 0 && wordName.equals(list.get(position).getWordName())) {
                list.remove(position);
                WordHistoricalListAdapter adapter = recordFragment.adapter;
                if (adapter != null) {
                    // The adapter gets the same list object that was just shortened, and is then
                    // redrawn.
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
                // The whole remaining list is wrapped in a record and written as one JSON string
                // under WORD_HISTORICAL_RECORD.
                WordHistoricalRecord record = new WordHistoricalRecord();
                record.setWordList(list);
                String json = GsonUtils.toJson(record);
                PreferenceUtils2.putString(WordPreference.WORD_HISTORICAL_RECORD, json);
            }
        }
    }
}
