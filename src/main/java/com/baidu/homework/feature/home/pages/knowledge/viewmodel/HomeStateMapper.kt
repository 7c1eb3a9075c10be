/*
 * Packs several unrelated callbacks into one (Any) -> Any object chosen by kind, with value
 * holding the captured object. Kind 0 builds a KnowledgeUiState from a home index response, kind 2
 * passes a click motion to SplashAd.handleTouch, kind 3 toggles a teaching book's collection
 * state, and any other kind forwards an item to a book click callback. Every branch casts value
 * and p1 without checks, so a mismatched kind, value or argument fails with ClassCastException
 * when the object is invoked.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import bookdata.SugItemBook
import com.baidu.homework.activity.midario.utils.BookCollectionUtil
import com.baidu.homework.feature.home.pages.books.TeachingBookFragment
import com.baidu.homework.index.indexsearch.widget.HorizontalBookView
import com.alrato.api.splash.SplashAd
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import stats.LoginManager
import sensor.data.ClickMotionData
import home.teaching.TeachingBookItem

class HomeStateMapper(
    val value: Any,
    val kind: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> loadHomeIndexCoroutine(value as KsnapiHomeIndexV2)(p1 as KnowledgeUiState)
        // Kind 1 was the shake listener of FlowExpressTemplateV5, which keeps it inline (showShake).
        1 -> throw UnsupportedOperationException("kind 1 is kept inline in FlowExpressTemplateV5")
        2 -> SplashAd.handleTouch(value as SplashAd, p1 as ClickMotionData)
        3 -> collectUiLambda(value as TeachingBookFragment)(p1 as TeachingBookItem)
        else -> HorizontalBookView.invokeItemClick(value as (SugItemBook) -> Unit, p1 as SugItemBook)
    }

    companion object {
        private fun loadHomeIndexCoroutine(v2: KsnapiHomeIndexV2): (KnowledgeUiState) -> KnowledgeUiState {
            val data2 = v2
            return { state ->
                val result = PatchProxy.proxy(arrayOf<Any?>(data2, state), null, LoadHomeIndexCoroutine.changeQuickRedirect, true, 24114, arrayOf<Class<*>>(KsnapiHomeIndexV2::class.java, KnowledgeUiState::class.java), KnowledgeUiState::class.java)
                // Unless PatchProxy supplies a state, copy replaces only homeDataStatus and wraps
                // the response in HomeDataHolder.
                if (result.isSupported) result.result as KnowledgeUiState else state.copy(homeDataStatus = HomeDataHolder(data2))
            }
        }

        private fun collectUiLambda(fragment: TeachingBookFragment): (TeachingBookItem) -> Unit {
            return { data2 ->
                if (PatchProxy.proxy(arrayOf<Any?>(fragment, data2), null, TeachingBookFragment.changeQuickRedirect, true, 22864, arrayOf<Class<*>>(TeachingBookFragment::class.java, TeachingBookItem::class.java), Unit::class.java).isSupported) Unit else {
                    val bookId = data2.bookId
                    // A logged-out user is sent to login instead, and only while the fragment
                    // still has a context; otherwise the tap is dropped.
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        val context = fragment.context
                        if (context != null) {
                            LoginManager.getInstance().launchLogin(context)
                        }
                        Unit
                    } else {
                        // The row index handed to the callbacks comes from a bookId lookup. With
                        // items holding ids [a, b, c], tapping b gives 1, a duplicate id resolves
                        // to its first row, and a missing id gives -1 and does nothing.
                        val currentIndex = fragment.items.indexOfFirst { it.bookId == bookId }
                        if (currentIndex == -1) {
                            Unit
                        } else if (data2.isCollected) {
                            val uncollectCallback = TeachingBookFragment.UncollectCallback(fragment, currentIndex)
                            val defaultErrorHandler = false
                            val defaultEnableCache = false
                            BookCollectionUtil.removeFromCollection(bookId, uncollectCallback, defaultErrorHandler, defaultEnableCache)
                        } else {
                            val collectCallback = TeachingBookFragment.CollectCallback(fragment, currentIndex)
                            val sugItemBook = 0
                            BookCollectionUtil.addToCollection(bookId, sugItemBook, collectCallback)
                        }
                    }
                }
            }
        }
    }
}
