/*
 * Holds one book item with defaulted fields, storing its collected flag as an Int.
 */
package com.baidu.homework.index.indexsearch.widget

/**
 * @Description:  热门书籍ITEM
 */
data class SugItemBook(
    val bookId: String = "",
    val cover: String = "",
    val jumpUrl: String = "",
    val isCollected: Int = 0,
    val dataType: Int = 1// 类型

){
    /**
     * Returns true only when the flag is exactly 1, so 0, 2 or -1 all count as not collected.
     */
    fun isCollected(): Boolean{
        return isCollected == 1
    }
}
