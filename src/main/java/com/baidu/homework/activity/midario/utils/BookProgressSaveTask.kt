/*
 * Runs on the task executor to update one book's stored position. It loads the saved record (or a
 * new one), updates or appends the entry for bookId, writes the whole record back, and passes 0 or
 * 1 to the callback in post.
 */
package com.baidu.homework.activity.midario.utils

import com.baidu.homework.activity.midario.data.BookRecordModel
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.parent.base.CommonPreference
import com.baidu.homework.common.task.TaskExecutor

/**
 * 异步保存阅读进度
 */
class BookProgressSaveTask(
    private val callback: ResultCallback<Int>?,
    private val position: Int,
    private val bookId: String,
) : TaskExecutor.TaskCallback<Int>() {

    override fun work(): Int {
        return try {
            val model = BookProgressManager.loadBookRecord() ?: BookRecordModel()
            val records = model.mBookBrowseRecordList

            var hit: BookRecordModel? = null
            // The loop does not stop early, so if bookId appears twice the last match is the one
            // updated.
            for (r in records) {
                if (r.bookId == bookId) {
                    hit = r
                }
            }
            if (hit == null) {
                val newItem = BookRecordModel()
                newItem.bookId = bookId
                newItem.position = position
                // Appends by building a new list and assigning it back to the model, leaving the
                // loaded list as it was.
                model.mBookBrowseRecordList = records + newItem
            } else {
                // The hit is an element of the model's own list, so this change is saved with the
                // model below.
                hit.position = position
            }

            PreferenceUtils2.setObject(
                CommonPreference.KEY_STUDY_AIDS_BOOK_PROGRESS,
                model,
            )
            0
        } catch (e: Throwable) {
            // Any throwable, including a failed load or write, turns into result 1 rather than
            // escaping the task.
            1
        }
    }

    override fun post(result: Int) {
        callback?.callback(result)
    }
}
