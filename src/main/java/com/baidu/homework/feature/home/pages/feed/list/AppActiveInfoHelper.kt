/*
 * Defines the stored app-activity record, a day count plus a last timestamp, and wipes it by
 * writing an empty string on a background IO coroutine.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.common.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppActiveInfoHelper {

    data class AppActiveInfo(
        var day: Int = 0, // 第几天
        var timestamp: Long = 0 // 时间戳
    )


    /**
     * 在 IO 线程清空活跃信息
     */
    @JvmStatic
    fun clearAppActiveInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            // An empty value makes AppActiveInfoUpdater restart counting at day 1.
            PreferenceHelper.setString(HomeworkPreference.KEY_APP_ACTIVE_INFO, "")
        }
    }
}
