/*
 * Reports the youngster dialog exposure stat at most once per stored preference state. execute
 * queues a YongsterStatWorker on AsyncRunner. The worker reads two preference flags, logs the
 * event if the dialog was shown but not yet reported, then marks it reported.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.async.AsyncRunner
import com.baidu.homework.common.async.Task
import com.baidu.homework.common.stat.StatsManager
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 青少年弹窗曝光统计，只上报一次
 */
class StatYongsterTask : LaunchTask(3000, "statYongster") {
    override fun execute() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4174, arrayOf(), Void.TYPE).isSupported) return
        AsyncRunner.execute(YongsterStatWorker())
    }

    /**
     * Carries out the preference reads and the stat logging as an AsyncRunner task rather than
     * directly in execute.
     */
    class YongsterStatWorker : Task() {
        public override fun work() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4175, arrayOf(), Void.TYPE).isSupported) return
            val show = CommonPreference.KEY_YONGSTER_DIALOG_SHOW.get() as Boolean
            // For example, shown=true and reported=false logs the event. Shown=true with
            // reported=true, or shown=false, does nothing.
            if (show && !(CommonPreference.KEY_YONGSTER_DIALOG_SHOW_STATIS.get() as Boolean)) {
                StatsManager.logNoParamEvent("JC_N53_2_2")
                // Setting the flag after logging makes later launches skip the event, which keeps
                // it to a single report.
                CommonPreference.KEY_YONGSTER_DIALOG_SHOW_STATIS.set(true)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
