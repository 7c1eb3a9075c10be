/*
 * Stores and prunes AI dialog chat records for one user, scene and grade type. Reads and deletes
 * are scoped by the user id fetched through ARouter's AiChatBaseService. An empty id makes
 * clearRecord and the row-removing paths of deleteContent return false without touching the table.
 * saveSearchRecord writes on a TaskExecutor task, first checking free space with
 * freeInternalStorageSpace and then calling trimRecordToSize so that only the newest COUNT rows by
 * time remain. getRecordList pages backwards through records by time.
 */
package com.baidu.android.db.ai_dialog

import android.database.Cursor
import android.os.Environment
import android.os.StatFs
import com.baidu.android.db.core.DatabaseManager
import com.homework.router.AiChatBaseService
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.task.Task

object DialogChatAiRecordTableUtils {

    /**
     * Row cap for trimRecordToSize: rows beyond the newest 600 by time are deleted, across all
     * users, scenes and grade types.
     */
    private const val COUNT = 600

    /**
     * Deletes every record of the current user for the given scene and grade type. It returns
     * false when no user id is available, and otherwise true whenever the delete result is zero or
     * more, so matching no rows still counts as success.
     */
    fun clearRecord(scene:String,gradeType:String): Boolean {
        var userId: String? = null
        val service: AiChatBaseService? = ARouter.getInstance()
            ?.navigation(AiChatBaseService::class.java) as AiChatBaseService?
        if (service != null) userId = service.getUserId()
        val sB = StringBuilder()
        val selectArgs = mutableListOf<String>()
        if (!userId.isNullOrEmpty()) {
            // Placeholders are bound in order from selectArgs, so the order of these appends and
            // of the adds below must match.
            sB.append("uid = ? ")
                .append(" AND scene = ? ")
                .append(" AND gradeType = ? ")
            selectArgs.add(userId)
            selectArgs.add(scene)
            selectArgs.add(gradeType)
        } else {
            return false
        }
        return DialogChatAiRecordTable.delete(sB.toString(), selectArgs.toTypedArray()) >= 0
    }

    /**
     * Delegates straight to the table and returns its result, with no user, scene or grade check.
     */
    fun deleteByPrimaryKeySet(chatIds: List<Long?>): Boolean {
        return DialogChatAiRecordTable.deleteByChatAndQuestionIds(chatIds)
    }

    /**
     * Type 1 clears the question, 2 clears the shown content and 3 deletes the row. A null or zero
     * chatId, type 0 or a missing record returns false. When a clear leaves both parts empty, the
     * row is deleted instead of saved. That delete is also limited to the current user, scene and
     * grade type, and it returns true whenever the delete result is zero or more.
     */
    fun deleteContent(chatId:Long?, scene:String,  gradeType:String,type:Int): Boolean {
        if (chatId == null || chatId==0L|| type==0) return false

        val model = DialogChatAiRecordTable.getByPrimaryKey(chatId)
        if (model == null || model.chatId==0L) return false

        // Any type other than 1, 2 or 3 skips every branch, and the final replace saves the record
        // back unchanged.
        when(type){
            1->{   // clear the question; delete the record if nothing is left
                model.questionContent=""
                // Example: a record with question "a" and empty showContent has both parts empty
                // after this clear, so it is deleted rather than replaced.
                if(model?.showContent.isNullOrEmpty()){
                    var userId: String? = null
                    val service: AiChatBaseService? = ARouter.getInstance()
                        ?.navigation(AiChatBaseService::class.java) as AiChatBaseService?
                    if (service != null) userId = service.getUserId()

                    val sB = StringBuilder()
                    val selectArgs = mutableListOf<String>()
                    if (!userId.isNullOrEmpty()) {
                        sB.append("chatId = ? ")
                            .append(" AND uid = ? ")
                            .append(" AND scene = ? ")
                            .append(" AND gradeType = ? ")
                        selectArgs.add(chatId.toString())
                        selectArgs.add(userId)
                        selectArgs.add(scene)
                        selectArgs.add(gradeType)
                    } else {
                        return false
                    }

                    return DialogChatAiRecordTable.delete(sB.toString(), selectArgs.toTypedArray()) >= 0
                }

                return DialogChatAiRecordTable.replace(model)
            }
            2->{  // clear the shown content; delete the record if nothing is left
                model.showContent = ""
                // If a question remains, only the shown content is blanked and the row is kept.
                if(!model?.questionContent.isNullOrEmpty()){
                    return  DialogChatAiRecordTable.replace(model)
                }

                var userId: String? = null
                val service: AiChatBaseService? = ARouter.getInstance()
                    ?.navigation(AiChatBaseService::class.java) as AiChatBaseService?
                if (service != null) userId = service.getUserId()

                val sB = StringBuilder()
                val selectArgs = mutableListOf<String>()
                if (!userId.isNullOrEmpty()) {
                    sB.append("chatId = ? ")
                        .append(" AND uid = ? ")
                        .append(" AND scene = ? ")
                        .append(" AND gradeType = ? ")
                    selectArgs.add(chatId.toString())
                    selectArgs.add(userId)
                    selectArgs.add(scene)
                    selectArgs.add(gradeType)
                } else {
                    return false
                }

                return DialogChatAiRecordTable.delete(sB.toString(), selectArgs.toTypedArray()) >= 0
            }
            // This branch ignores the record's contents and deletes it outright, still only within
            // the current user, scene and grade type.
            3->{  // delete the whole record
                var userId: String? = null
                val service: AiChatBaseService? = ARouter.getInstance()
                    ?.navigation(AiChatBaseService::class.java) as AiChatBaseService?
                if (service != null) userId = service.getUserId()

                val sB = StringBuilder()
                val selectArgs = mutableListOf<String>()
                if (!userId.isNullOrEmpty()) {
                    sB.append("chatId = ? ")
                        .append(" AND uid = ? ")
                        .append(" AND scene = ? ")
                        .append(" AND gradeType = ? ")
                    selectArgs.add(chatId.toString())
                    selectArgs.add(userId)
                    selectArgs.add(scene)
                    selectArgs.add(gradeType)
                } else {
                    return false
                }

                return DialogChatAiRecordTable.delete(sB.toString(), selectArgs.toTypedArray()) >= 0
            }
        }
        return DialogChatAiRecordTable.replace(model)
    }


    /**
     * A null record or one with chatId 0 reports false at once on the caller's thread. Otherwise
     * the callback runs from inside the task's work().
     */
    @JvmStatic
    fun saveSearchRecord(record: DialogChatAiRecordModel?,callback: ((Boolean)->Unit)? = null) {
        if (record == null || record.chatId == 0L) {
            callback?.let { it(false) }
            return
        }

        TaskExecutor.execute(object : Task() {
            override fun work() {
                try {
                    if (freeInternalStorageSpace()) {
                        val saved = DialogChatAiRecordTable.replace(record)
                        // The callback gets the replace result before trimming, so the trim's own
                        // false result does not change what it reports.
                        callback?.let { it(saved) }
                        trimRecordToSize();
                    }else{
                        callback?.let { it(false) }
                    }
                }catch (e:Exception){
                    // An exception from the space check or from replace reports false.
                    callback?.let { it(false) }
                }
            }
        })
    }

    /**
     * Returns false only when the data partition reports fewer than 52,428,800 bytes (50 MB)
     * available. If reading StatFs throws, the check is skipped and true is returned.
     */
    fun freeInternalStorageSpace(): Boolean {
        val STORAGE_SIZE_LIMIT = (50 * 1024 * 1024).toLong() // 50 MB

        try {
            //get available number of bytes
            val sd = Environment.getDataDirectory()
            val dataSD = StatFs(sd.path)
            val availableSpace = dataSD.availableBytes

            if (availableSpace < STORAGE_SIZE_LIMIT) {
                return false
            }
        } catch (e: Exception) {
            // do nothing
        }

        return true
    }

    /**
     * Returns up to rn records of the current user, scene and grade type, newest first. With a
     * chatId and an fTime of 0 or less, the cutoff is taken from that record's time. A non-numeric
     * chatId or a missing record leaves it at 0. Example: chatId "42" whose record has time 1000,
     * with rn 10, returns the 10 newest rows with time below 1000.
     */
    fun getRecordList(chatId:String?,   scene:String,  gradeType:String, fTime: Long,rn:Int=10): List<DialogChatAiRecordModel>? {
        var userId: String? = null
        val service: AiChatBaseService? = ARouter.getInstance()
            ?.navigation(AiChatBaseService::class.java) as AiChatBaseService?
        if (service != null) userId = service.getUserId()

        val sB = StringBuilder()
        val selectArgs = mutableListOf<String?>()
        sB.append("uid = ? ")
            .append(" AND scene = ? ")
            .append(" AND gradeType = ? ")
        selectArgs.add(userId)
        selectArgs.add(scene)
        selectArgs.add(gradeType)

        var time = fTime
        if (!chatId.isNullOrEmpty()) {
            if (time <= 0L) {
                try {
                    time = DialogChatAiRecordTable.getByPrimaryKey(chatId.toLong())?.let { it.time }
                        ?: 0L
                } catch (e: Exception) {
                    // do nothing
                }
            }
            // A positive fTime is used only when a chatId is also given. Without one, the newest
            // page is returned whatever fTime is.
            if(time>0L){
                sB.append(" AND time < ? ")
                selectArgs.add(time.toString())
            }
        }

        return DialogChatAiRecordTable.query(
            false,
            null,
            sB.toString(),
            selectArgs.toTypedArray(),
            null,
            null,
            "time DESC",
            rn.toString()
        )
    }

    /**
     * Synchronized on this object, so trims started by concurrent saves run one at a time. Returns
     * false if the database is missing or closed, or if the SQL throws.
     */
    @Synchronized
    fun trimRecordToSize(): Boolean {
        val database = DatabaseManager.getDatabase()
        if (database == null || !database.isOpen) {
            return false
        }
        val SELECT_MAX_MIN =(
                "select * from " + DialogChatAiRecordTable.TABLE_NAME + " order by time desc limit (select count(chatId) from " + DialogChatAiRecordTable.TABLE_NAME
                        + ")" + " offset " + COUNT
                )

        var cursor: Cursor? = null
        try {
            cursor = database.rawQuery(SELECT_MAX_MIN, null, null)
            if (cursor != null && cursor.count > 0) {
                val models: MutableList<DialogChatAiRecordModel> =
                    java.util.ArrayList<DialogChatAiRecordModel>()
                while (cursor.moveToNext()) {
                    val model = DialogChatAiRecordTable.getModelByCursor(cursor)
                    if (model != null) {
                        models.add(model)
                    }
                }
            }

            // Example: with 650 rows, limit 650 offset 600 selects the 50 oldest by time and they
            // are removed. With 600 or fewer rows, the count test is false and nothing is deleted.
            database.execSQL(
                "delete from " + DialogChatAiRecordTable.TABLE_NAME + " where (select count(chatId) from "+ DialogChatAiRecordTable.TABLE_NAME + ")> "+ COUNT + " and chatId in (select " +
                        "chatId from " + DialogChatAiRecordTable.TABLE_NAME + " order by time desc limit " +
                        "(select count(chatId) from "+ DialogChatAiRecordTable.TABLE_NAME +")" + " offset " + COUNT + ")"
            )

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // The cursor is closed on every path, including after a failure, and errors from close
            // are ignored.
            if (null != cursor) {
                try {
                    cursor.close()
                } catch (ex: Exception) {
                    // ignored
                }
            }
        }

        return true
    }

}
