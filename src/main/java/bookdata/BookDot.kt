package bookdata

/**
 * 参数：type - 类型，bookid - 书籍 ID
 */
data class BookDot(
    val type: Int,
    val bookid: String,
)
