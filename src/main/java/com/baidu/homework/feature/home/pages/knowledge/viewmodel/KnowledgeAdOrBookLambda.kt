/*
 * Bundles two unrelated callbacks in one Function1, selected by branch. Branch 0 reads captured as
 * an ADX ad and p1 as KnowledgeUiState and returns a new state; any other value reads captured as
 * a TeachingBookFragment and p1 as a TeachingBookItem and opens that book's detail page. Each
 * branch returns a supported PatchProxy result in place of its own work. The casts are not checked
 * against branch, so callers must pair branch with matching types or a ClassCastException follows.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.baidu.homework.activity.midario.utils.BookDetailUrlHandler
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.books.TeachingBookFragment
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem
import home.teaching.TeachingBookItem

/**
 * branch 为 0 时把广告放入面板状态，否则打开教辅详情页。
 */
internal class KnowledgeAdOrBookLambda(private val captured: Any, private val branch: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                val adItem = captured as ADXAdItem
                val uiState = p1 as KnowledgeUiState
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(adItem, uiState), null, LoadKnowledgeAdCoroutine.changeQuickRedirect, true, 24119, arrayOf(AdItem::class.java, KnowledgeUiState::class.java), KnowledgeUiState::class.java)
                if (result.isSupported) {
                    result.result as KnowledgeUiState
                } else {
                    // The ad goes in the first Panel slot as an AdKnowledgeItem with 2 last,
                    // whereas KnowledgeAdExpressLambda uses the second slot and 1.
                    uiState.copy(
                        homeAdImpState = PanelState.Panel(KnowledgeItem.AdKnowledgeItem(adItem), null, 2)
                    )
                }
            }
            else -> {
                val fragment = captured as TeachingBookFragment
                val item = p1 as TeachingBookItem
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(fragment, item), null, TeachingBookFragment.changeQuickRedirect, true, 22866, arrayOf(TeachingBookFragment::class.java, TeachingBookItem::class.java), Unit::class.java)
                if (result.isSupported) {
                    result.result as Unit
                } else {
                    val bookId = item.bookId
                    val strategy = item.strategy
                    // The id and strategy are inserted as they are; for bookId 42 and strategy 0
                    // the URL ends in bookId=42&pageFrom=home_books&strategy=0.
                    val bookDetailUrl = "zyb://learn-vue/page/book-detail?bookId=${bookId}&pageFrom=home_books&strategy=${strategy}"
                    // requireContext throws if the fragment is not attached; a null intent means
                    // nothing is launched.
                    val intent = BookDetailUrlHandler.buildIntent(fragment.requireContext(), bookDetailUrl, "home_books")
                    if (intent != null) fragment.startActivityForResult(intent, 1001)
                    // Unit is returned explicitly so both when branches yield a value.
                    Unit
                }
            }
        }
    }
}
