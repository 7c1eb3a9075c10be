/*
 * Advances the view model to its next explore page, publishes that page as state, and logs it as a
 * refresh.
 */
package com.baidu.homework.index.indexsearch

/**
 * 刷新探索词列表
 */
object RefreshSearchHistoryAction {

    fun refreshSearchHistory(viewModel: IndexSearchViewModel) {
        val result = viewModel.nextExplorePage()
        viewModel._exploreState.value = result
        viewModel.logExploreQuery(result, isRefresh = true)
    }
}
