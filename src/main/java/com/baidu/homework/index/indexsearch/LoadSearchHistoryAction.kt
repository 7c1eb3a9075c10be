/*
 * Restores the search history from preferences into the view model. It parses the stored JSON into
 * a string list and then refreshes the displayed history items.
 */
package com.baidu.homework.index.indexsearch

import android.text.TextUtils

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.common.utils.PreferenceUtils2
import com.google.gson.reflect.TypeToken
import com.dradenor.gson.GsonUtils

/**
 * 加载搜索历史
 */
object LoadSearchHistoryAction {
    fun loadSearchHistory(viewModel: IndexSearchViewModel) {
        val json = PreferenceUtils2.getString(IndexPreference.KEY_INDEXSEARCH_TEXT)
        if (!TextUtils.isEmpty(json)) {
            // The cast is to a nullable list, so a null parse result is handled by the check
            // below.
            val list = GsonUtils.fromJsonSafe(json, object : TypeToken<MutableList<String>>() {}.type) as MutableList<String>?
            if (list.isNullOrEmpty().not()) {
                viewModel.localHistoryQueries.apply {
                    // Clearing first keeps a repeated load from appending duplicates.
                    clear()
                    addAll(list!!)
                }
                viewModel.refreshHistoryItems()
            }
        }
    }
}
