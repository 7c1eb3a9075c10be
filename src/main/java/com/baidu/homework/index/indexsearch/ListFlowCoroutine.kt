/*
 * Collects the view model's history flow only while the activity lifecycle is at least STARTED,
 * and redraws the history section from each emitted list. An empty list hides the content and tag
 * layouts. A non-empty list shows both layouts, installs a new IndexTagAdapter, wires tag clicks
 * to a HistoryTagClickListener, and passes the list to updateItems.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

class ListFlowCoroutine(private val activity: IndexSearchActivity) {
    suspend fun invokeSuspend(result: Any?): Any? {
        val action = UpdateTagsCoroutine(activity)
        activity.getViewModel()
            .historyFlow
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .collectLatest { action.invokeSuspend(it) }
        return Unit
    }

    class UpdateTagsCoroutine(private val activity: IndexSearchActivity) {
        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }

        fun invokeSuspend(list: List<SearchHistoryData>): Any? {
            if (list.isEmpty()) {
                IndexSearchActivity.getContentLayout(activity).visibility = View.GONE
                IndexSearchActivity.getHistoryTagLayout(activity).visibility = View.GONE
            } else {
                IndexSearchActivity.getContentLayout(activity).visibility = View.VISIBLE
                IndexSearchActivity.getHistoryTagLayout(activity).visibility = View.VISIBLE
                // toMutableList makes a copy, so the adapter's list is separate from the list
                // emitted by the flow.
                IndexSearchActivity.getHistoryTagLayout(activity).adapter = IndexTagAdapter(activity, list.toMutableList())
                IndexSearchActivity.getHistoryTagLayout(activity).setOnTagClickListener(
                    HistoryTagClickListener(activity, list)
                )
                IndexSearchActivity.updateItems(activity, list)
            }

            return Unit
        }
    }
}
