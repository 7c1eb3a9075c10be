/*
 * Clears the saved search history by writing an empty preference string, resetting the view
 * model's history state, and emptying its in-memory query list.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.common.utils.PreferenceUtils2

/**
 * 清空历史纪录
 */
object ClearSearchHistoryAction {
    fun clearSearchHistory(viewModel: IndexSearchViewModel) {
        // LoadSearchHistoryAction skips parsing when this string is empty.
        PreferenceUtils2.setString(IndexPreference.KEY_INDEXSEARCH_TEXT, "")
        viewModel._historyState.value = arrayListOf()
        viewModel.localHistoryQueries.clear()
    }
}
