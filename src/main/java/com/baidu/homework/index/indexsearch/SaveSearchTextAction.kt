/*
 * Records a search query at the front of the history and persists the whole list as JSON. The list
 * is capped at twenty entries.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.gson.GsonUtils

/**
 * 保存搜索关键词
 */
object SaveSearchTextAction {

    fun saveSearchText(viewModel: IndexSearchViewModel, searchText:String) {
        // Blank or whitespace-only text is ignored entirely.
        if (searchText.isNotEmpty() && searchText.trim().isNotEmpty()) {
            // An existing equal entry is removed so the query moves to the front instead of
            // appearing twice.
            if (viewModel.localHistoryQueries.contains(searchText)) {
                viewModel.localHistoryQueries.remove(searchText)
            }
            // With 20 entries, the oldest at the end is dropped to 19, and the insert below brings
            // the list back to 20.
            if (viewModel.localHistoryQueries.size >= 20) {
                viewModel.localHistoryQueries.removeAt(viewModel.localHistoryQueries.size - 1)
            }
            viewModel.localHistoryQueries.add(0, searchText)
            PreferenceUtils2.setString(
                IndexPreference.KEY_INDEXSEARCH_TEXT,
                GsonUtils.toJson(viewModel.localHistoryQueries)
            )
            viewModel.refreshHistoryItems()
        }

    }
}
