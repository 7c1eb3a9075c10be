/*
 * Holds the search page's state as read-only flows for history, billboard, explore and book lists,
 * each backed by a private or internal mutable flow. SearchResponseCallback holds this view model
 * weakly and passes each non-null response to applySearch, which writes only the sections the
 * response fills. Explore items are kept whole in exploreItems and served six at a time by
 * nextExplorePage, which wraps to the start. History is rebuilt from localHistoryQueries, with
 * entries also in recentFavoriteQueries placed first. The public load, save and clear calls pass
 * this view model to separate action objects.
 */
package com.baidu.homework.index.indexsearch

import androidx.lifecycle.ViewModel
import bookdata.SugItemBook
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.dradenor.parent.stat.log
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IndexSearchViewModel : ViewModel() {
    /**
     * Start index of the next explore page in exploreItems; set back to 0 once a page reaches the
     * end.
     */
    private var pageOffset = 0

    /**
     * Internal, so other code in the module can write it, while historyFlow exposes it read-only.
     */
    internal val _historyState = MutableStateFlow<List<SearchHistoryData>>(arrayListOf())
    val historyFlow: StateFlow<List<SearchHistoryData>> = _historyState

    private val billboardState =
        MutableStateFlow<List<Searchv2_browse_bigsearchindex.BillboardListItem>>(arrayListOf())
    val billboardFlow: StateFlow<List<Searchv2_browse_bigsearchindex.BillboardListItem>> = billboardState

    internal val _exploreState =
        MutableStateFlow<CopyOnWriteArrayList<Searchv2_browse_bigsearchindex.ExploreListNewItem>>(
            CopyOnWriteArrayList<Searchv2_browse_bigsearchindex.ExploreListNewItem>()
        )
    val exploreFlow: StateFlow<List<Searchv2_browse_bigsearchindex.ExploreListNewItem>> = _exploreState

    private val bookState = MutableStateFlow<List<SugItemBook>>(arrayListOf())
    val bookFlow: StateFlow<List<SugItemBook>> = bookState

    /**
     * Source of history entries; its order is kept within each group built by refreshHistoryItems.
     */
    internal val localHistoryQueries = ArrayList<String>()
    /**
     * Replaced by applySearch from the response's recentUserFavorite queries.
     */
    private val recentFavoriteQueries = ArrayList<String>()
    /**
     * The full explore list from the last response; pages are cut from it.
     */
    private val exploreItems = ArrayList<Searchv2_browse_bigsearchindex.ExploreListNewItem>()

    internal fun logExploreQuery(
        list: CopyOnWriteArrayList<Searchv2_browse_bigsearchindex.ExploreListNewItem>,
        isRefresh: Boolean
    ) {
        // An empty page logs nothing.
        if (list.isEmpty()) return
        // Any exception while building or logging is printed and not rethrown.
        runCatching {
            // Joins queries with "|" and no trailing bar, e.g. a, b, c gives "a|b|c".
            val queryJoined = buildString {
                list.forEachIndexed { index, item ->
                    append(if (index == list.lastIndex) item.query else "${item.query}|")
                }
            }
            log("DLF_024", "query", queryJoined, "isrefresh", if (isRefresh) "1" else "0")
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Entries found in recentFavoriteQueries become type 4 (isFrequent true) and go first; the
     * rest become type 6 (isFrequent false). Duplicates are kept.
     */
    internal fun refreshHistoryItems() {
        val frequentHistory = ArrayList<SearchHistoryData>()
        val recentOrder = ArrayList<SearchHistoryData>()
        // Recently favoured queries go first, the rest follow
        localHistoryQueries.forEach { query ->
            if (recentFavoriteQueries.contains(query)) {
                recentOrder.add(SearchHistoryData(query, type = 4))
            } else {
                frequentHistory.add(SearchHistoryData(query, type = 6))
            }
        }
        recentOrder.addAll(frequentHistory)
        _historyState.value = recentOrder
    }

    /**
     * With 14 items, pages are 0–6, 6–12, 12–14, then it wraps to 0. An empty list gives an empty
     * page.
     */
    internal fun nextExplorePage(): CopyOnWriteArrayList<Searchv2_browse_bigsearchindex.ExploreListNewItem> {
        val pageSize = 6
        // Covers an offset left past the end after exploreItems was replaced by a shorter list.
        if (pageOffset >= exploreItems.size) {
            pageOffset = 0
        }
        var nextOffset = pageOffset + pageSize
        if (nextOffset > exploreItems.size) {
            nextOffset = exploreItems.size
        }
        // Copies the subList so the page does not depend on exploreItems, which applySearch
        // clears.
        val pageItems = CopyOnWriteArrayList<Searchv2_browse_bigsearchindex.ExploreListNewItem>(
            exploreItems.subList(pageOffset, nextOffset)
        )
        pageOffset = if (nextOffset == exploreItems.size) 0 else nextOffset
        return pageItems
    }

    // The page's requests; each hands on to its action.
    fun loadHotSearch(gradeId: String) = BigSearchIndexLoader(gradeId, this).load()

    fun loadHistorySearch() = LoadSearchHistoryAction.loadSearchHistory(this)

    fun saveSearchText(searchText: String) = SaveSearchTextAction.saveSearchText(this, searchText)

    fun clearSearchHistory() = ClearSearchHistoryAction.clearSearchHistory(this)

    fun refreshHotSearch() = RefreshSearchHistoryAction.refreshSearchHistory(this)

    /**
     * The weak reference lets the view model be collected while a request is pending; a null
     * response or collected view model is ignored.
     */
    class SearchResponseCallback(
        private val viewModelRef: WeakReference<IndexSearchViewModel>
    ) : NetRequest.ResponseListener<Searchv2_browse_bigsearchindex>() {
        override fun onResponse(response: Searchv2_browse_bigsearchindex?) {
            val searchData = response ?: return
            val viewModel = viewModelRef.get() ?: return
            viewModel.applySearch(searchData)
        }
    }

    /**
     * A null or empty section leaves that flow's earlier value unchanged.
     */
    private fun applySearch(searchData: Searchv2_browse_bigsearchindex) {
        val recentQueries = recentFavoriteQueries
        val localExploreItems = exploreItems
        searchData.billboardList.takeIf { !it.isNullOrEmpty() }?.let { billboardState.value = it }
        val remoteExplores = searchData.exploreListNew
        if (!remoteExplores.isNullOrEmpty()) {
            // pageOffset carries over from the earlier list unless it is past the new end.
            localExploreItems.clear()
            localExploreItems.addAll(remoteExplores)
            val pageData = nextExplorePage()
            _exploreState.value = pageData
            logExploreQuery(pageData, false)
        }
        val remoteFavorites = searchData.recentUserFavorite
        if (!remoteFavorites.isNullOrEmpty()) {
            recentQueries.clear()
            // History is rebuilt right after so the new favourites take the front positions.
            remoteFavorites.forEach { recentQueries.add(it.query) }
            refreshHistoryItems()
        }
        val remoteBooks = searchData.bookList
        if (!remoteBooks.isNullOrEmpty()) {
            val books: ArrayList<SugItemBook> = ArrayList(
                remoteBooks.size
            )
            remoteBooks.forEach {
                // Books without an id get no detail page link
                val detailUrl = if (it.bookId.length > 0) String.format(
                    "zyb://xd-search/page/bookDetail?ZybHideTitle=1&ZybScreenFull=1&webviewFrameNotAdapterIphoneX=1&hideNativeTitleBar=1&ZybDisableSlipBack=1&bookId=%s&ZybNotScreenshots=1",
                    it.bookId
                ) else ""
                // Every real book gets dataType 16.
                books.add(SugItemBook(bookId = it.bookId, cover = it.coverPage, jumpUrl = detailUrl, isCollected = it.isCollected.toInt(), dataType = 16))
            }
            val uiBooks = books.toMutableList()
            // Six or more books get one extra type-15 entry with empty fields appended after them.
            if (uiBooks.size >= 6) {
                uiBooks.add(SugItemBook(isCollected = 0, dataType = 15))
            }
            bookState.value = uiBooks
        }
    }
}
