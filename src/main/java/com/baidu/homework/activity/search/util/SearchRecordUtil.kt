/*
 * Stores search-record images as files named by pid in a "SearchRecord" folder under the app's
 * files directory, next to rows in SearchRecordTable. Each save runs on a TaskExecutor worker. It
 * gives up when free space is below FREE_SIZE megabytes, writes the image, replaces the table row,
 * and then trims the table to the COUNT newest rows by time. Trimming deletes a trimmed row's
 * image only when no other row shares its pid. Lookups turn a pid or sid back into a file path or
 * a Uri.
 */
package com.baidu.homework.activity.search.util

import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import com.baidu.android.db.core.DatabaseManager
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.android.db.table.SearchRecordTable
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.task.Worker
import com.baidu.homework.common.utils.FileBytesUtils
import com.baidu.homework.common.utils.FileUriUtils
import java.io.File

object SearchRecordUtil {

    /**
     * Resolved on first use, so getApplication must return non-null by then; the trailing
     * separator lets callers append a pid directly.
     */
    private val RECORD_PATH: String by lazy {
        BaseApplication.getApplication()!!.filesDir.absolutePath + File.separator + "SearchRecord" + File.separator
    }
    /**
     * Number of newest rows, ordered by time, that deleteRecord keeps.
     */
    private const val COUNT = 50
    private const val UNIT_MB = 1024 * 1024 //1mb
    /**
     * Compared in whole megabytes after integer division by UNIT_MB, so 50.9 MB of free space
     * reads as 50 and allows saving, while 49.9 MB reads as 49 and blocks it.
     */
    private const val FREE_SIZE = 50 //50mb


    /**
     * @return 存储路径
     * */
    @JvmStatic
    fun getRecordPidPath(pid: String?): String {
        // The path is RECORD_PATH followed by the pid with no extension.
        if (pid == null || pid.isEmpty()) {
            return ""
        }
        return RECORD_PATH + pid
    }

    @JvmStatic
    fun getRecordFileUri(pid: String?): Uri? {
        if (pid == null || pid.isEmpty()) return null
        val file = File(getRecordPidPath(pid))
        // Yields null both when the file is missing and when the Uri helper throws
        // IllegalArgumentException.
        return try {
            if (file.exists()) {
                FileUriUtils.getFileUriFromAppContext(file)
            } else null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * @return true空间不够 false空间足够
     * */
    fun isRoomNotFree(): Boolean {
        // A null files directory counts as no room.
        val filesDir = AppContextHolder.getApplication().filesDir ?: return true
        return FileBytesUtils.getAvailableBytes(filesDir) / UNIT_MB < FREE_SIZE
    }

    /**
     * 保存图片
     * */
    @JvmStatic
    fun saveSearchRecord(model: SearchRecordModel?, imgData: ImgDataModel?) {
        // Models without a sid are dropped before any work is queued; the pid may still be null.
        if (model?.sid.isNullOrEmpty()) return
        TaskExecutor.execute(object : Worker() {
            override fun work() {
                try {
                    if (isRoomNotFree()) {
                        return
                    }
                    // The row is written whenever saveFile returns true, which for this overload
                    // includes having no image or no pid.
                    if (saveFile(imgData, RECORD_PATH, model?.pid)) {

                        //存储表记录
                        SearchRecordTable.replace(model)

                        //删除多余记录
                        deleteRecord()
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * 保存图片
     * */
    @JvmStatic
    fun saveSearchRecord(model: SearchRecordModel?, imgData: ByteArray?) {
        if (model?.sid.isNullOrEmpty()) return
        TaskExecutor.execute(object : Worker() {
            override fun work() {
                try {
                    if (isRoomNotFree()) {
                        return
                    }
                    // This overload's saveFile returns false without bytes or a pid, so no row is
                    // stored in that case.
                    if (saveFile(imgData, RECORD_PATH, model?.pid)) {
                        //存储表记录
                        SearchRecordTable.replace(model)

                        //删除多余记录
                        deleteRecord()
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * 保存图片
     * */
    private fun saveFile(imgData: ImgDataModel?, path: String, pid: String?): Boolean {
        // 无图片数据或无pid时不保存文件，但仍视为成功
        if (imgData == null || pid == null || pid.isEmpty()) {
            return true
        }
        var file = File(path)
        if (!file.exists()) {
            // mkdir creates only the last directory level.
            file.mkdir()
        }

        var result = false
        try {
            // In-memory bytes win; the file at imgFilePath is copied only when imgData.imgData is
            // null, and result stays false if neither is set or the write throws.
            imgData.imgData?.let {
                result = FileBytesUtils.writeBytes(path + pid, it)
            } ?: let {
                if (!imgData.imgFilePath.isNullOrEmpty()) {
                    result = FileBytesUtils.copyFile(File(imgData.imgFilePath), File(path + pid))
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 保存图片
     * */
    private fun saveFile(imgData: ByteArray?, path: String, pid: String?): Boolean {
        if (imgData == null || pid == null || pid.isEmpty()) {
            return false
        }
        var file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }

        val result: Boolean
        try {
            result = FileBytesUtils.writeBytes(path + pid, imgData)
        } catch (e: Exception) {
            return false
        }

        return result
    }

    /**
     * 查询超出数量的多余记录，删除对应图片并清理表
     * */
    @Synchronized
    fun deleteRecord(): Boolean {
        val startTime = SystemClock.elapsedRealtime()
        var success = false
        val db = DatabaseManager.getDatabase() ?: return false
        if (!db.isOpen) return false
        // LIMIT is the total row count and OFFSET skips the newest COUNT rows, so with 53 rows
        // this returns the 3 oldest.
        val deleteSQL =
            "select * from " + SearchRecordTable.TABLE_NAME +
                    " order by time desc limit " + "(select count(sid) from " + SearchRecordTable.TABLE_NAME + ") offset $COUNT"
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(deleteSQL, null, null)
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    val model = SearchRecordTable.getModelByCursor(cursor)
                    if (model != null) {
                        // The rows still exist at this point, so a pid held by this row and any
                        // other row counts above 1 and its file is kept.
                        deleteRecordFile(model.pid)
                    }
                }
            }
            // Deletes the same rows the select returned; the count guard makes it do nothing at
            // COUNT rows or fewer.
            val sql =
                "delete from " + SearchRecordTable.TABLE_NAME + " where (select count(sid) from " + SearchRecordTable.TABLE_NAME + ")> $COUNT and sid in (select sid from " +
                        SearchRecordTable.TABLE_NAME + " order by time desc limit (select count(sid) from " + SearchRecordTable.TABLE_NAME + ") offset $COUNT)"
            db.execSQL(sql)
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                cursor?.close()
            } catch (ex: Exception) {
            }
        }

        val endTime = SystemClock.elapsedRealtime()
        // Only reached once an open database was obtained; the early returns above skip this log.
        DatabaseManager.getPerformanceLogger().logDeleteSingle(SearchRecordTable.TABLE_NAME, endTime - startTime, success)
        return success
    }

    /**
     * 删除所有图片文件
     * */
    @JvmStatic
    fun deleteAllPicFile() {
        // Removes the whole folder; table rows are left as they are.
        FileBytesUtils.deleteFile(File(RECORD_PATH))
    }

    /**
     * 删除图片文件
     * */
    @JvmStatic
    fun deleteRecordFile(pid: String?) {
        // The file is kept while more than one row references the pid; a count of 0 or 1 allows
        // deletion.
        if (recordPidCount(pid) > 1) {
            return
        }
        if (!pid.isNullOrEmpty()) {
            FileBytesUtils.deleteFile(File(getRecordPidPath(pid)))
        }
    }

    /**
     * @return 图片存储pid数量
     * */
    private fun recordPidCount(pid: String?): Int {
        if (pid.isNullOrEmpty()) {
            return 0
        }
        val db = DatabaseManager.getDatabase()
        if (db == null || !db.isOpen) {
            return 0
        }
        var cursor: Cursor? = null
        try {
            cursor =
                db.query(SearchRecordTable.TABLE_NAME, null, "pid=?", arrayOf(pid), null, null, null)
            // Number of rows with this pid; a null or empty pid, a closed database or a failed
            // query all give 0.
            return cursor.count
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
            }
        }
        return 0
    }

    /**
     * @param sid 历史列表id
     * */
    fun getPathBySid(sid: String?): String? {
        if (sid.isNullOrEmpty()) return null
        // The returned path comes from the row's pid; whether a file exists there is not checked.
        SearchRecordTable.getByPrimaryKey(sid)?.let {
            if (!it.pid.isNullOrEmpty()) return getRecordPidPath(it.pid)
        }
        return null
    }
}
