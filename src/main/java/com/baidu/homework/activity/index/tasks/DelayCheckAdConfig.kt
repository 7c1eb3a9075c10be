/*
 * Scheduled as a DelayTask that asks AdsConfig to request its config with the application context.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.ads.AdsConfig
import com.baidu.homework.base.BaseApplication
import com.homework.launchmanager.task.DelayTask

class DelayCheckAdConfig(): DelayTask(100,"checkAdConfig") {
    override fun run() {
        AdsConfig.request(BaseApplication.getApplication())
    }
}
