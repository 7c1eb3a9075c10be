/*
 * Counts the distinct days the app has been active, kept as JSON in preferences, and decides from
 * that count whether to show a scroll guide. recordAppActive and resetAppActiveInfo write the
 * record on an IO coroutine, while canShowGuide reads it on the caller's thread. The record starts
 * at day 1 and grows by one on the first recorded call of each new day.
 */
package com.baidu.homework.activity.newhomepage.d_home.utils

import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.common.utils.DateUtils
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.common.utils.PreferenceUtil
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.base.CommonPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * description:滚动引导工具类
 */
object DHomeScrollGuideHelper {

    private const val TAG = "DHomeScrollGuideHelper"

    /**
     * Set before the clear is launched, so later calls in this process do nothing even if the
     * write has not run yet.
     */
    private var isActiveInfoCleared = false

    /**
     * app激活天数加1操作
     * 缓存为空时记为第一天
     * 这里判断时间戳如果是同一天就不进行加1操作
     */
    @JvmStatic
    fun recordAppActive() {
        GlobalScope.launch(Dispatchers.IO) {
            val lastActiveInfoStr = PreferenceUtil.getString(HomeworkPreference.KEY_APP_ACTIVE_INFO)
            if (lastActiveInfoStr.isNullOrEmpty()) {
                PreferenceUtil.setString(
                    HomeworkPreference.KEY_APP_ACTIVE_INFO,
                    GsonUtils.toJson(AppActiveInfo(1, System.currentTimeMillis()))
                )
                return@launch
            }
            // A stored record that fails to parse is left as is, so the count does not advance.
            val lastActiveInfo =
                GsonUtils.fromJsonSafe(lastActiveInfoStr, AppActiveInfo::class.java)
                    ?: return@launch
            val currentTime = System.currentTimeMillis()
            val lastTime = lastActiveInfo.timestamp
            if (TimeUtils.isSameDay(currentTime, lastTime)) {
                return@launch
            }
            // Counts days of use, not calendar days: a last use on Monday followed by a use on
            // Thursday gives day 2, not 4.
            lastActiveInfo.day++
            lastActiveInfo.timestamp = currentTime
            val newJson = GsonUtils.toJson(lastActiveInfo)
            PreferenceUtil.setString(
                HomeworkPreference.KEY_APP_ACTIVE_INFO,
                newJson
            )
        }

    }

    /**
     * 未清空时在IO线程清空激活信息
     */
    @JvmStatic
    fun resetAppActiveInfo() {
        if (!isActiveInfoCleared) {
            isActiveInfoCleared = true
            GlobalScope.launch(Dispatchers.IO) {
                // Writing an empty string makes the next recordAppActive start over at day 1.
                PreferenceUtil.setString(HomeworkPreference.KEY_APP_ACTIVE_INFO, "")
            }
        }
    }


    /**
     * 根据激活天数和limitDay判断是否展示滚动引导
     */
    fun canShowGuide(): Boolean {
        val limitDay = PreferenceUtil.getInt(
            CommonPreference.KEY_APP_HOME_GUIDE_LIMIT_DAY
        )
        if (limitDay <= 0) {
            // 数据无效，不展示
            return false
        }

        val lastActiveInfoStr =
            PreferenceUtil.getString(HomeworkPreference.KEY_APP_ACTIVE_INFO)
        // With a limitDay of 3, the guide shows from day 4 of use onward.
        val lastActiveInfo =
            GsonUtils.fromJsonSafe(lastActiveInfoStr, AppActiveInfo::class.java)
                ?: return false

        // 当前激活天数大于limitDay时展示
        return lastActiveInfo.day > limitDay
    }

    data class AppActiveInfo(var day: Int, var timestamp: Long)


}
