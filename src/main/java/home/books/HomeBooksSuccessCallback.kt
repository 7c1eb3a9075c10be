package home.books

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Recommendv2
import com.meituan.robust.ChangeQuickRedirect

/**
 * Hands a loaded books page (its tabs and books, empty when the reply lacks them) to the handler.
 */
class HomeBooksSuccessCallback(
    private val handler: (Result<HomeBooksController.HomeBooksPageData>) -> Unit
) : NetRequest.ResponseListener<Recommendv2>() {

    override fun onResponse(response: Recommendv2?) {
        val tabs: List<Recommendv2.TabItem> = response?.tab ?: emptyList()
        val books: List<Recommendv2.BookListItem> = response?.bookList ?: emptyList()
        handler(Result.success(HomeBooksController.HomeBooksPageData(tabs, books)))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
