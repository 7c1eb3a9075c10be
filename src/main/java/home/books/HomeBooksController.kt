/*
 * Holds a context and defines the tabs-and-books pair for the home books page.
 */
package home.books

import android.content.Context
import com.baidu.homework.common.net.model.v1.Recommendv2

class HomeBooksController(val context: Context) {

    data class HomeBooksPageData(
        val tabs: List<Recommendv2.TabItem>,
        val books: List<Recommendv2.BookListItem>
    )
}
