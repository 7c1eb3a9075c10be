/*
 * Book item fields, each defaulted, so no-argument construction works.
 */
package bookdata

data class SugItemBook(
    val bookId: String = "",
    val cover: String = "",
    val jumpUrl: String = "",
    val isCollected: Int = 0,
    val dataType: Int = 1,
)
