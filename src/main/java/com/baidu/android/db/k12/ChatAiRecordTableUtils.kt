/*
 * Stores and prunes K12 AI chat records addressed by chatId. saveSearchRecord writes a record on a
 * TaskExecutor task when at least 50 MB is free, then calls deleteK12Record, which keeps only the
 * newest COUNT rows by time. getRecordList pages backwards through the current user's records.
 * deleteContent and likeAndStomp edit one record found by its primary key. Deletes by chatId use
 * only the primary key, and only clearRecord and getRecordList filter by user id.
 */
package com.baidu.android.db.k12

import android.database.Cursor
import android.os.Environment
import android.os.StatFs
import com.baidu.android.db.core.DatabaseManager
import com.homework.router.AiChatBaseService
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.task.Task

object ChatAiRecordTableUtils {

    /**
     * Row cap for deleteK12Record: only the 200 newest rows by time are kept, counted across all
     * users.
     */
    private const val COUNT = 200

        /**
         * A null chatId returns false without touching the table.
         */
        fun deleteByPrimaryKey(chatId: Long?): Boolean {
            if(chatId==null) return  false
            return ChatAiRecordTable.deleteByPrimaryKey(chatId)
        }

        fun deleteByPrimaryKeySet(chatIds: List<Long?>): Boolean {
            return ChatAiRecordTable.deleteByChatAndQuestionIds(chatIds)
        }

        /**
         * Deletes all rows of the current user. It returns false when no user id is available, and
         * otherwise true whenever the delete result is zero or more.
         */
        fun clearRecord(): Boolean {
            var userId: String? = null
            val service: AiChatBaseService? = ARouter.getInstance()
                ?.navigation(AiChatBaseService::class.java) as AiChatBaseService?
            if (service != null) userId = service.getUserId()

            val sB = StringBuilder()
            val selectArgs = mutableListOf<String>()
            if (!userId.isNullOrEmpty()) {
                sB.append("uid = ?")
                selectArgs.add(userId)
            } else {
                return false
            }
            return ChatAiRecordTable.delete(sB.toString(), selectArgs.toTypedArray()) >= 0
        }

    /**
     * Type 1 clears the question, 2 clears the shown content and 3 deletes the row. A clear that
     * leaves both parts empty deletes the row by primary key instead of saving it. A null or zero
     * chatId, type 0 or a missing record returns false, and any other type saves the record back
     * unchanged.
     */
    fun deleteContent(chatId:Long?, type:Int): Boolean {
        if (chatId == null || chatId==0L|| type==0) return false

        val model = ChatAiRecordTable.getByPrimaryKey(chatId)
        if (model == null || model.chatId==0L) return false

        when(type){
            1->{   // clear the question; delete the record if nothing is left
                model.questionContent=""
                if(model?.showContent.isNullOrEmpty()){
                   return deleteByPrimaryKey(chatId )
                }
                return ChatAiRecordTable.replace(model)
            }
            2->{  // clear the shown content; delete the record if nothing is left
                model.showContent = ""
                if(!model?.questionContent.isNullOrEmpty()){
                    return  ChatAiRecordTable.replace(model)
                }
                return deleteByPrimaryKey(chatId )
            }
            3->{  // delete the whole record
                return deleteByPrimaryKey(chatId )
            }
        }
        return ChatAiRecordTable.replace(model)
    }

    /**
     * Writes type into tag1 of an existing record, which must have a nonzero chatId and time. A
     * fresh model carrying only chatId and tag1 is passed together with just those two column
     * names.
     */
    fun likeAndStomp(chatId:Long?, type:Int): Boolean {
        if (chatId == null || chatId==0L) return false
        val model = ChatAiRecordTable.getByPrimaryKey(chatId)
        if(model==null|| model.chatId==0L|| model.time==0L ) return false

        val updateModel= ChatAiRecordModel()
        val columns = mutableListOf<String>()

        columns.add("chatId")
        updateModel.chatId=chatId

        columns.add("tag1")
        updateModel.tag1=type

        return ChatAiRecordTable.replace(updateModel,columns.toTypedArray())
    }


    /**
     * Nothing is reported back: a null record or chatId 0 is dropped, and exceptions inside the
     * task are swallowed.
     */
    @JvmStatic
    fun saveSearchRecord(record: ChatAiRecordModel?) {
        if (record == null || record.chatId == 0L) return
        TaskExecutor.execute(object : Task() {
            public override fun work() {

                try {
                    // With less than 50 MB free, the record is silently not saved.
                    if (freeInternalStorageSpace()) {
                        ChatAiRecordTable.replace(record)
                        // The trim runs after every write attempt, keeping the table near COUNT
                        // rows.
                        deleteK12Record()
                    }
                }catch (e:Exception){}
            }
        })
    }

    /**
     * Returns false only when the data partition has fewer than 52,428,800 bytes available. A
     * StatFs failure is treated as enough space.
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
     * Returns up to rn of the current user's records, newest first. With a chatId and an fTime of
     * 0 or less, that record's time becomes the cutoff, so only strictly older rows are returned.
     * A non-numeric or unknown chatId leaves no cutoff, and a positive fTime is applied only when
     * chatId is non-empty.
     */
    fun getRecordList(chatId:String?, fTime: Long,rn:Int=10): List<ChatAiRecordModel>? {
        var userId: String? = null
        val service: AiChatBaseService? = ARouter.getInstance()
            ?.navigation(AiChatBaseService::class.java) as AiChatBaseService?
        if (service != null) userId = service.getUserId()

        val sB = StringBuilder()
        val selectArgs = mutableListOf<String?>()
        sB.append("uid = ?")
        selectArgs.add(userId)


        var time = fTime
        if (!chatId.isNullOrEmpty()) {
            if (time <= 0L) {
                try {
                    time = ChatAiRecordTable.getByPrimaryKey(chatId.toLong())?.let { it.time }
                        ?: 0L
                } catch (e: Exception) {
                    // do nothing
                }
            }
            if(time>0L){
                sB.append(" AND time < ? ")
                selectArgs.add(time.toString())
            }
        }

        return ChatAiRecordTable.query(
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
     * Synchronized on this object, so overlapping trims run one at a time. Returns false when the
     * database is missing or closed, or when the SQL throws.
     */
    @Synchronized
    public fun deleteK12Record(): Boolean {
        val database = DatabaseManager.getDatabase()
        if (database == null || !database.isOpen) {
            return false
        }
        val SELECT_MAX_MIN =(
                "select * from " + ChatAiRecordTable.TABLE_NAME + " order by time desc limit (select count(chatId) from " + ChatAiRecordTable.TABLE_NAME
                        + ")" + " offset " + COUNT
                )

        var cursor: Cursor? = null
        try {
            cursor = database.rawQuery(SELECT_MAX_MIN, null, null)
            if (cursor != null && cursor.count > 0) {
                val models: MutableList<ChatAiRecordModel> =
                    java.util.ArrayList<ChatAiRecordModel>()
                while (cursor.moveToNext()) {
                    val model = ChatAiRecordTable.getModelByCursor(cursor)
                    if (model != null) {
                        models.add(model)
                    }
                }
            }

            // Example: with 230 rows, limit 230 offset 200 picks the 30 oldest by time and deletes
            // them. At 200 rows or fewer, the count test fails and nothing is removed.
            database.execSQL(
                "delete from " + ChatAiRecordTable.TABLE_NAME + " where (select count(chatId) from "+ ChatAiRecordTable.TABLE_NAME + ")> "+ COUNT + " and chatId in (select " +
                            "chatId from " + ChatAiRecordTable.TABLE_NAME + " order by time desc limit " +
                            "(select count(chatId) from "+ ChatAiRecordTable.TABLE_NAME +")" + " offset " + COUNT + ")"
            )

        } catch (e: Exception) {
            e.printStackTrace()

            return false
        } finally {
            // The cursor is closed on every path, and errors from close are ignored.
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
