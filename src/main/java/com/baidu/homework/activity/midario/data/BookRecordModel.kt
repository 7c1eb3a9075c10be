/*
 * Serializable browse record for a book, holding its position, share user, share time and a nested
 * list of further records of the same type.
 */
package com.baidu.homework.activity.midario.data

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

class BookRecordModel : Serializable, INoProguard {

    var position: Int = 0
    var shareUid: Long = 0L
    var bookId: String = ""
        set(value) {
            field = value
        }
    /**
     * Starts as an empty list, so it is never null.
     */
    var mBookBrowseRecordList: List<BookRecordModel> = mutableListOf()
        set(value) {
            field = value
        }
    var shareTime: String = ""
        set(value) {
            field = value
        }

}
