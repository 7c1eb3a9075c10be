/*
 * Maps an integer index to a fresh object on each call: 0 gives an ImpLoginForDialogAction, 1
 * gives the shared Room ReportDatabase, built on first request and kept in
 * ReportDatabase.instance, 2 gives a CommunityAlbumMediaCollection, and any other index gives the
 * "hive_kit" preferences from PreferenceUtils2.
 */
package com.baidu.homework.activity.web.actions.plugin

import androidx.room.Room
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.alrato.dao.ReportDatabase
import com.zhihu.matisse.internal.model.CommunityAlbumMediaCollection
import com.baidu.homework.base.AppContext

/**
 * @ClassName ServiceProvider
 */

class ServiceProvider(val index :Int) : () -> Any?{

    override fun invoke() : Any? {
        when(index){
            0-> return ImpLoginForDialogAction()
            1-> {
                // Lazily builds the shared report database
                val context = AppContext.context
                // A stored instance is returned as is, so only the first index-1 call pays for
                // building the database.
                var database = ReportDatabase.instance
                if (database == null) {
                    synchronized(ReportDatabase) {
                        database = Room.databaseBuilder(
                            context.applicationContext,
                            ReportDatabase::class.java,
                            "fast_ad_report_database"
                        ).build()
                    }
                    // Stored here so the next index-1 call finds a non-null instance and skips the
                    // builder.
                    ReportDatabase.instance = database
                }
                return database
            }
            2-> return CommunityAlbumMediaCollection()
            else -> return PreferenceUtils2.getPreferences("hive_kit")
        }
    }
}
