/*
 * Counts search records from the last 150 days whose type is not 2 or 1, and stores the result in
 * the activity's currentIndex. If the database is missing or closed, or the query fails,
 * currentIndex is set to 0.
 */
package com.baidu.homework.activity.user.searchhistory.update

import android.text.TextUtils
import com.baidu.android.db.core.DatabaseManager
import com.baidu.android.db.table.SearchRecordTable
import com.baidu.homework.common.utils.TimeUtils

fun UserNewAskRecordActivity.countRecentSearchRecords() {
    var count = 0
    val database = DatabaseManager.getDatabase()
    if (database != null && database.isOpen) {
        val searchRecordTable = SearchRecordTable.TABLE_NAME
        // The trailing space keeps the IN list apart from the time clause that is appended below.
        val baseSql = "SELECT COUNT(*) FROM $searchRecordTable WHERE type NOT IN (2, 1) "
        // only records of the last 150 days are counted
        val valueOf = (TimeUtils.getCurrentTime() - 150 * 86400000L).toString()
        val sql = if (TextUtils.isEmpty(baseSql)) {
            "time >= $valueOf"
        } else {
            "${baseSql}And time >= $valueOf"
        }
        // use closes the cursor after reading, even when the read throws.
        database.rawQuery(sql, null).use { cursor ->
            try {
                cursor.moveToFirst()
                count = cursor.getInt(0)
            } catch (e: Exception) {
                // an empty or failed query leaves the count at 0
            }
        }
    }
    this.currentIndex = count
}
