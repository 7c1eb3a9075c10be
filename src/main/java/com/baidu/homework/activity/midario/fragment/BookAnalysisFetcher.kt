/*
 * Loads the analysis for one book position through the view model's repository and folds the
 * outcome into screen state: a success value goes to ActionInvokeFunction, a failure to
 * SearchActionHandler, each with 1, and the built reducer is applied to the current state in
 * model.setState.
 */
package com.baidu.homework.activity.midario.fragment

import com.baidu.homework.activity.search.newsearchv3.whole.SearchActionHandler
import com.baidu.homework.activity.search.newsearchv3.whole.ActionInvokeFunction
import com.meituan.robust.ChangeQuickRedirect

/**
 * 解析数据获取器
 */
class BookAnalysisFetcher(
    private val model: StudyBookDetailViewModel,
    private val bookId: String,
    private val position: Int,
) {

    suspend fun fetch() {
        model.repository.fetchAnalysis(bookId, position)
            .onSuccess { analysis ->
                analysis?.let {
                    val reduce = ActionInvokeFunction(it, 1)
                    model.setState { reduce(this) as BookDetailUiState }
                }
            }
            .onFailure { e ->
                val reduce = SearchActionHandler(e, 1)
                model.setState { reduce(this) as BookDetailUiState }
            }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
