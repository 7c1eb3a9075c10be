/*
 * Counts how many distinct calendar days the app has been active, storing the record as JSON in
 * preferences under the key the helper clears.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.TimeUtils
import com.dradenor.gson.GsonUtils

object AppActiveInfoUpdater {

    /**
     * 更新第几天user活跃信息
     */
    fun update(){
        val key = HomeworkPreference.KEY_APP_ACTIVE_INFO
        val jsonStr = PreferenceHelper.getString(key)
        // No record yet, or one that was cleared, so counting starts at day 1 stamped with now.
        if(jsonStr.isNullOrEmpty()){
            val current = System.currentTimeMillis()
            PreferenceHelper.setString(key, GsonUtils.toJson(AppActiveInfoHelper.AppActiveInfo().apply {
                day = 1
                timestamp = current
            }))
        }else{
            // An unparsable record ends the update, so the count stays frozen until the record is
            // cleared.
            val info = GsonUtils.fromJsonSafe(jsonStr, AppActiveInfoHelper.AppActiveInfo::class.java) ?: return
            val current = System.currentTimeMillis()
            // Repeat calls on the same day change nothing; for example, day 3 stamped yesterday
            // becomes day 4 today.
            if(TimeUtils.isSameDay(current, info.timestamp)) return
            info.day++
            info.timestamp = current
            PreferenceHelper.setString(key, GsonUtils.toJson(info))
        }
    }
}
