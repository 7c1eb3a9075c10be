package com.baidu.homework.index.indexsearch.widget

/**
 * @Description:  点击某一次为一个节点
 */
data class BookDot(
    val type:Int,// 类型
    val bookid:String// 点击的bookID
)
