/*
 * Handles events from the suggestion list on the search page. When scrolling stops, it hides the
 * soft keyboard. When a suggestion is tapped, it opens a search for that word and logs the tap.
 * The log records the current input text, the tapped position, the source tag and every shown
 * suggestion joined by commas.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.common.net.model.v1.Search_submit_sug.SugWordBean
import com.baidu.homework.common.utils.ActivityUtil
import com.baidu.homework.index.indexsearch.voicetext.SearchSugView
import com.dradenor.parent.stat.log

/**
 * Sug词点击事件处理类
 */
class SugItemClickHandler(@JvmField val activity: IndexSearchActivity) : SearchSugView.SearchSugListener {

    override fun onScrollIdle() {
        ActivityUtil.hideSoftInputFromWindow(activity)
    }

    override fun onItemClick(newQuery: SugWordBean, position: Int) {
        // The same source value is passed both to openSearch and to the log below, so the two
        // always agree.
        val source = activity.buildSearchFrom("sug")
        IndexSearchActivity.openSearch(activity, newQuery.sugWord, source)
        val oriSuggest = activity.getTopView().currentContent
        val sugView = activity.getSearchSugView()
        val itemsContent = sugView.itemsContent
        var sugContent = ""
        // For example, suggestions "a" and "b" build "a,b," and the trim gives "a,b". A null or
        // empty list logs an empty string.
        if (itemsContent != null && itemsContent.isNotEmpty()) {
            val list = StringBuilder()
            for (bean in itemsContent) {
                list.append(bean.sugWord).append(",")
            }
            // 去掉末尾的逗号
            sugContent = list.substring(0, list.length - 1)
        }
        // Keys and values alternate in pairs after the event name.
        log(
            "DLF_010",
            "input_word", oriSuggest,
            "sug_index", position.toString(),
            "click_sug_content", newQuery.sugWord,
            "searchfrom", source,
            "sug_content", sugContent,
            "sugid", newQuery.sugId
        )
    }
}
