/*
 * A background task reads the stored reading records and reports one number per requested book id
 * to a PluginListCallback. work() builds the list off the calling thread and post() delivers it.
 */
package com.baidu.homework.activity.midario.utils

import com.baidu.homework.activity.web.actions.plugin.PluginListCallback
import com.baidu.homework.common.task.TaskExecutor

class BookPositionListTask(
    private val bookIds: List<String>?,
    private val callback: PluginListCallback,
) : TaskExecutor.TaskCallback<Any?>() {

    // One entry per requested book: stored position + 1, or 0 when there is no record.
    override fun work(): Any? {
        // Records are keyed by bookId, so with duplicate ids the last record wins. A null model or
        // list gives a null map, and every entry then becomes 0.
        return BookProgressManager.loadBookRecord()?.mBookBrowseRecordList.let { list ->
            list?.associate {
                it.bookId to it
            }
        }.let { map ->
            mutableListOf<Int>().apply {
                bookIds?.forEach {
                    // A stored position of 4 becomes 5. A record with a null position also yields
                    // 0.
                    val position: Int? = map?.get(it)?.position?.plus(1)
                    add(position ?: 0)
                }
            }
        }
    }

    override fun post(value: Any?) {
        callback.callback(value as List<*>)
    }
}
