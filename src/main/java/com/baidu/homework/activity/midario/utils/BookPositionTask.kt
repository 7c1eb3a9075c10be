package com.baidu.homework.activity.midario.utils

import com.baidu.homework.activity.midario.ActivityCallback
import com.baidu.homework.activity.midario.data.BookRecordModel
import com.baidu.homework.common.task.TaskExecutor

/**
 *  Function: 加载单本位置
 */
class BookPositionTask(private val bookId: String, private val callback: ActivityCallback<Int>) :
    TaskExecutor.TaskCallback<Any?>() {

    override fun work(): Any? {
        val model: BookRecordModel? = BookProgressManager.loadBookRecord()
        // The first record with a matching bookId wins.
        model?.mBookBrowseRecordList?.forEach {
            if (it.bookId == bookId) {
                return it.position
            }
        }
        // Falls back to the first page when there are no records or no match.
        return 0
    }

    override fun post(value: Any?) {
        callback.callback((value as Int))
    }
}
