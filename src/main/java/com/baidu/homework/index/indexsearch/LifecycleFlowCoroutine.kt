/*
 * Collects the view model's startEvent flow through flowOnSingleLifecycle, bound to the activity
 * lifecycle and STARTED, and hides the title and book views whenever an event arrives.
 * collectLatest cancels a handler that is still running when a newer event comes in. The handler
 * never reads the contents of the emitted list.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import androidx.lifecycle.Lifecycle
import com.dradenor.parent.activity.practice.flowOnSingleLifecycle
import kotlinx.coroutines.flow.collectLatest

class LifecycleFlowCoroutine(
    private val activity: IndexSearchActivity
) {
    suspend fun invokeSuspend(result: Any?): Any? {
        val action = HideViewsCoroutine(activity)
        IndexSearchActivity.getViewModelFor(activity)
            .startEvent
            .flowOnSingleLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .collectLatest { action.invokeSuspend(it) }
        return Unit
    }

    class HideViewsCoroutine(
        private val activity: IndexSearchActivity
    ) {
        fun invokeSuspend(list: List<*>): Any? {
            activity.apply {
                titleView?.visibility = View.GONE
                bookView?.visibility = View.GONE
            }
            return Unit
        }


    }
}
