/*
 * Defers trimming of the history tags by posting an IndexSearchTaskRunnable of type 0 onto the
 * history tag layout, then returns Unit.
 */
package com.baidu.homework.index.indexsearch

class HistoryTagsCoroutine(
    private val activity: IndexSearchActivity,
    private val tempList: List<SearchHistoryData>
) {
    fun invokeSuspend(result: Any?): Any? {
        IndexSearchActivity.getHistoryTagLayout(activity).post(
            IndexSearchTaskRunnable(
                type = 0,
                data = activity,
                extra = tempList
            )
        )
        return Unit
    }
}
