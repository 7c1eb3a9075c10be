/*
 * Shows or hides the book section of IndexSearchActivity from a list of suggested books, wiring
 * each book tap and the extra entry to open a web page without a title bar and log a stat event;
 * views are fetched through the activity's static accessors on every call.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import com.baidu.homework.activity.web.ZybWebActivity
import bookdata.SugItemBook
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.parent.stat.log

class BookListUpdater constructor(private val activity: IndexSearchActivity) {
    fun runWithItems(items: List<SugItemBook>) {
        // Needs both the section flag and a non-empty list; otherwise title and list are hidden,
        // so an empty result leaves no stale books on screen.
        if (IndexSearchActivity.isBookSectionEnabled(activity) && items.isNotEmpty()) {
            IndexSearchActivity.bookTitleView(activity)?.visibility = View.VISIBLE
            IndexSearchActivity.bookListView(activity)?.visibility = View.VISIBLE
            IndexSearchActivity.bookListView(activity)?.setData(items, { item ->
                if (item.jumpUrl.isNotEmpty()) {
                    // Only a book with a non-empty jumpUrl opens a page and logs its book id.
                    activity.startActivity(ZybWebActivity.createNoTitleBarIntent(activity, item.jumpUrl))
                    log("DLF_027", "clickbookid", item.bookId)
                }
            }, {
                // "More" entry opens the full book ranking page
                activity.startActivity(ZybWebActivity.createNoTitleBarIntent(activity,
                    "zyb://search-vue/page/text-search?content=\u6559\u8f85\u699c&dasousource=myjiaofu&from=native&SupportKeyBoard=1&needEncode=0&hideNativeTitleBar=1&ZybScreenFull=1"))
                log("DLF_028")
            })
        } else {
            IndexSearchActivity.bookTitleView(activity)?.visibility = View.GONE
            IndexSearchActivity.bookListView(activity)?.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
