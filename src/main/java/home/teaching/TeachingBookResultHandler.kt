/*
 * Applies a loaded home-books page to a TeachingBookFragment. It stores the tabs, updates the
 * adapter's header flag and titles, replaces the fragment's item list with TeachingBookItems
 * mapped from the books, and scrolls to the top. As a function object over Result, it can be
 * passed wherever a (Result) -> Unit callback is expected. On failure the list is untouched, and
 * in both cases the fragment's feedCallback is hidden last. Most steps sit behind PatchProxy
 * redirects, and a supported result skips the local step.
 */
package home.teaching

import android.content.Context
import app.usergrade.GradeCatalog
import com.baidu.homework.common.net.model.v1.Recommendv2
import com.baidu.homework.feature.home.pages.books.TeachingBookAdapter
import com.baidu.homework.feature.home.pages.books.TeachingBookFragment
import com.meituan.robust.PatchProxy
import collect.ListUtils2
import home.books.HomeBooksController

class TeachingBookResultHandler(
    val fragment: TeachingBookFragment,
    val context: Context
) : (Result<HomeBooksController.HomeBooksPageData>) -> Unit {
    override fun invoke(result: Result<HomeBooksController.HomeBooksPageData>) {
        // A supported static redirect replaces the whole body, including the final onHide.
        if (PatchProxy.proxy(
                arrayOf(fragment, context, result),
                null,
                TeachingBookFragment.changeQuickRedirect,
                true,
                22867,
                arrayOf(TeachingBookFragment::class.java, Context::class.java, Result::class.java),
                Unit::class.java
            ).isSupported
        ) {
            return
        }
        if (result.isSuccess) {
            val pageData = result.getOrNull() as HomeBooksController.HomeBooksPageData
            val tabs = pageData.tabs
            val books = pageData.books
            // Empty tabs keep the fragment's previous tabs, which the title lookups below then
            // read.
            if (tabs.isNotEmpty()) fragment.tabItems = tabs
            // The header is shown exactly when at least one book arrived.
            val hasHeader = books.isNotEmpty()
            val adapter = fragment.adapter
            val mItems = fragment.items
            if (adapter != null) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>((if (hasHeader) 1 else 0).toByte()),
                        adapter,
                        TeachingBookAdapter.changeQuickRedirect,
                        false,
                        22842,
                        arrayOf(java.lang.Boolean.TYPE),
                        Void.TYPE
                    ).isSupported
                ) {
                    // The whole adapter is refreshed only when the header flag actually flips.
                    if (adapter.hasHeader != hasHeader) {
                        adapter.hasHeader = hasHeader
                        adapter.notifyDataSetChanged()
                    }
                }
                if (hasHeader) {
                    // Uses the first tab's name, or keeps hotTabTitle when that tab is missing or
                    // its name is null or empty. Example: tabs named "Hot" and "" set hotTabTitle
                    // to "Hot" and leave newTermTitle unchanged.
                    val hotTitle =
                        (ListUtils2.getOrNull(0, fragment.tabItems) as Recommendv2.TabItem?)?.name?.takeIf { it.isNotEmpty() }
                            ?: adapter.hotTabTitle
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(hotTitle),
                            adapter,
                            TeachingBookAdapter.changeQuickRedirect,
                            false,
                            22843,
                            arrayOf(String::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        adapter.hotTabTitle = hotTitle
                    }
                    val newTitle =
                        (ListUtils2.getOrNull(1, fragment.tabItems) as Recommendv2.TabItem?)?.name?.takeIf { it.isNotEmpty() }
                            ?: adapter.newTermTitle
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(newTitle),
                            adapter,
                            TeachingBookAdapter.changeQuickRedirect,
                            false,
                            22844,
                            arrayOf(String::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        adapter.newTermTitle = newTitle
                    }
                    // Redraws the first row so the new titles show.
                    adapter.notifyItemChanged(0)
                }
            }
            // Cleared even when books is empty, so a successful empty page shows an empty list.
            mItems.clear()
            val itemList =
                books.map { book ->
                    val bookResult = PatchProxy.proxy(arrayOf(book, context), fragment, TeachingBookFragment.changeQuickRedirect, false, 22860, arrayOf(Recommendv2.BookListItem::class.java, Context::class.java), TeachingBookItem::class.java)
                    if (bookResult.isSupported) {
                        bookResult.result as TeachingBookItem
                    } else {
                        // The grade name comes from GradeCatalog for the numeric grade; when it
                        // returns null, the raw number is shown as text.
                        val grade = GradeCatalog.getGradeName(context, book.grade.toInt()) ?: book.grade.toString()
                        // Only an isCollected value of 1 counts as collected; any other value maps
                        // to false.
                        TeachingBookItem(book.bookId, book.title, grade, book.term, book.version, book.subject, book.coverPage, book.isCollected == 1L, book.strategy, book.label, book.vipLabel)
                    }
                }
            mItems.addAll(itemList)
            // Notifies again after addAll even if the header block already did; a null adapter
            // simply skips the refresh.
            adapter?.notifyDataSetChanged()
            fragment.recyclerView?.scrollToPosition(0)
        }
        // Runs on success and failure alike.
        fragment.feedCallback?.onHide()
    }

}
