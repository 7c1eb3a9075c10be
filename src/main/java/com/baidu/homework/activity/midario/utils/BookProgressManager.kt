/*
 * Reads the stored reading-progress record from preferences and starts a background save that
 * reports back through a callback.
 */
package com.baidu.homework.activity.midario.utils

import com.baidu.homework.activity.midario.data.BookRecordModel
import com.baidu.homework.activity.web.actions.plugin.PluginIntCallback
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.parent.base.CommonPreference
import com.baidu.homework.common.task.TaskExecutor
import com.meituan.robust.ChangeQuickRedirect

object BookProgressManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun loadBookRecord(): BookRecordModel? {
        // Any exception while reading or parsing yields null, so callers start from an empty
        // record instead of failing.
        return try {
            PreferenceUtils2.getObject(
                CommonPreference.KEY_STUDY_AIDS_BOOK_PROGRESS,
                BookRecordModel::class.java,
            )
        } catch (ignored: Exception) {
            null
        }
    }

    fun saveProgress(bookId: String, position: Int, callType: PluginIntCallback?) {
        // The cast callback is passed to the task, which reports 0 on success or 1 on failure.
        @Suppress("UNCHECKED_CAST")
        TaskExecutor.execute(BookProgressSaveTask(callType as ResultCallback<Int>?, position, bookId))
    }
}
