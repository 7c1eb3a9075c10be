/*
 * Bundles five callback interfaces into one object that forwards each callback to a handler on
 * target. Each handler casts target to the type that callback expects, so a mismatched target
 * fails with ClassCastException when the callback fires. kind only matters for call(): 0 routes a
 * selected HashSet to ImageDecorV2Container, and any other value runs the search-button handling
 * of IndexSearchActivity. That handling reads the search bar, logs a DLF_007 event and then starts
 * the search.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.web.actions.ChangeCollectionAction
import com.baidu.homework.common.ui.list.RecyclerPullView
import com.baidu.homework.index.indexsearch.IndexSearchActivity
import com.google.gson.Gson
import com.homework.record.errors.PelriRiaEditFrameActivity
import com.homework.take.paper.view.PelriRiaTouchImageView
import com.dradenor.parent.activity.practice.PracticeMathInitiationChapterFragment
import com.dradenor.permission.CallBack
import app.errorbook.ErrorBookStateHelper
import printer.callback.StatusListener
import app.stat2.StatisticsLogger

class SearchCallbackAdapter(
    private val target: Any,
    private val kind: Int
) : CallBack<Any?>, StatusListener, RecyclerPullView.PullRefreshListener,
    ChangeCollectionAction.OnWebCollectionResultListener, PelriRiaTouchImageView.DrawListener {

    override fun onRefresh(isLoadMore: Boolean) {
        PracticeMathInitiationChapterFragment.triggerChapterLoad(target as PracticeMathInitiationChapterFragment, isLoadMore)
    }

    /** Keeps the edit frame's crop box on the photo as it is drawn. */
    override fun onDrawn(imageView: ImageView) {
        val activity = target as PelriRiaEditFrameActivity
        // A drawable with no bounds passes null through ?., and the call is skipped when cropView
        // is null.
        activity.cropView?.setMaxRectFAndMatrix(imageView.drawable?.bounds, imageView.imageMatrix)
    }

    override fun onStatusChanged(status: Int) {
        // Belongs to the printer library's bluetooth manager, which is not in this build.
        throw UnsupportedOperationException("the printer library's status listener is not in this build")
    }

    override fun call(`object`: Any?) {
        when (kind) {
            0 -> ImageDecorV2Container.onSelectedSetCallback(target as ImageDecorV2Container, `object` as HashSet<*>)
            else -> {
                val activity = target as IndexSearchActivity
                val fromKeyboard = `object` as Boolean
                // Set before the empty-content check, so it stays true even when the click ends
                // without a search.
                activity.isSearchClicked = true
                var currentContent: String? = activity.searchBar.currentContent
                // An empty bar falls back to the hint unless the hint is empty or is the
                // placeholder text.
                if (TextUtils.isEmpty(currentContent)) {
                    val hint = activity.searchBar.hint
                    if (!TextUtils.isEmpty(hint) && "请输入搜索内容" != hint) {
                        currentContent = hint.toString()
                    }
                }
                if (currentContent.isNullOrEmpty()) {
                    return
                }
                activity.searchViewModel.saveSearchText(currentContent)
                // 上报的搜索词最长 200 个字符，is_cut 标记是否截断
                val query: String
                val isCut: Int
                // For example, a 250-character entry logs its first 200 characters with is_cut 1,
                // while the search below still uses all 250.
                if (currentContent.length > 200) {
                    query = currentContent.substring(0, 200)
                    isCut = 1
                } else {
                    query = currentContent
                    isCut = 0
                }
                val grade = androidx.constraintlayout.core.parser.StatTextHelper.b()
                // sugOrNot is 0 when the suggestion list is visible and 1 when it is not;
                // sugnumber is its item count either way.
                val sugOrNot = if (activity.sugListView.visibility == View.VISIBLE) "0" else "1"
                val sugNumber = activity.sugListView.itemSize.toString()
                val clickSource = if (fromKeyboard) "1" else "0"
                val itemsContent = activity.sugListView.itemsContent
                // Null or empty suggestion items give an empty suglist. Otherwise Gson writes the
                // sugId of each item, in list order, as a JSON array.
                val sugList = if (!itemsContent.isNullOrEmpty()) {
                    val sugIds = ArrayList<Any?>()
                    for (bean in itemsContent) {
                        sugIds.add(bean.sugId)
                    }
                    Gson().toJson(sugIds)
                } else {
                    ""
                }
                StatisticsLogger.logEvent(
                    "DLF_007",
                    "grade", grade,
                    "new_query", query,
                    "sugOrNot", sugOrNot,
                    "sugnumber", sugNumber,
                    "Clicksource", clickSource,
                    "suglist", sugList,
                    "is_cut", isCut.toString()
                )
                // Content equal to activity.hintWord is searched with source diwenci; anything
                // else uses text.
                if (TextUtils.equals(activity.hintWord, currentContent)) {
                    activity.doSearch(currentContent, activity.buildSearchFrom("diwenci"))
                } else {
                    activity.doSearch(currentContent, activity.buildSearchFrom("text"))
                }
            }
        }
    }

    override fun collectionResultListener(str: String?) {
        ErrorBookStateHelper.getInstance().updateErrorBookButtons(target as NewV2CorrectMultiSearchActivity, str)
    }
}
