/*
 * Room database over ReportEntity rows, accessed through ReportLogDao; the volatile companion
 * field stays null until a shared instance is stored in it.
 */
package com.homework.alrato.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import report.dao.ReportEntity
import report.dao.ReportLogDao

@Database(
        entities = [ReportEntity::class],
        version = 1,
        exportSchema = false
)
abstract class ReportDatabase : RoomDatabase() {
    companion object {
        @Volatile
        @JvmField
        var instance: ReportDatabase? = null
    }

    abstract fun getReportDao(): ReportLogDao
}
