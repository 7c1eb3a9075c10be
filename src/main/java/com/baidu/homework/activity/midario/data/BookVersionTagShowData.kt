/*
 * Pairs a book id with a list of entries of the same type, so tag data can nest, and is
 * Serializable so the whole tree can be passed along.
 */
package com.baidu.homework.activity.midario.data

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

class BookVersionTagShowData : Serializable, INoProguard {
    var bookId: String = ""
        set(value) {
            field = value
        }
    var tagShowData: List<BookVersionTagShowData> = ArrayList()
        set(value) {
            field = value
        }
}
