/*
 * Startup task that, on a background AsyncRunner task, maintains the preferences behind the
 * evaluation prompt: a start counter, a show-first flag and the last version for which they were
 * reset. Each run increments the counter. A reset happens only for an even version code that
 * differs from the one last recorded.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.common.StartUpPrefs
import com.baidu.homework.common.task.AsyncRunner
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 评价弹窗参数设置
 */
class SetEvaluationParamTask : LaunchTask(3000, "setEvaluationParam") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4147, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AsyncRunner.post(object : Task() {
            override fun work() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4150, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                updateEvaluationState()
            }
        })
    }

    private fun updateEvaluationState() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4148, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val lastShowVersion = PreferenceUtils2.getInt(IndexPreference.KEY_EVALUATE_LASTSHOW_VERSION)
        val currentVersion: Int = StartUpPrefs.INSTANCE.getInt("version_code", 0)
        // With 10 last recorded and 12 current, the counter is reset to 0, the flag is set and 12
        // is recorded, then the counter is incremented to 1. With 13 current, nothing is reset or
        // recorded, so this check repeats on every launch.
        if (currentVersion != lastShowVersion) {
            if (currentVersion % 2 == 0) {
                PreferenceUtils2.setInt(IndexPreference.KEY_CURRENT_START_COUNT, 0)
                PreferenceUtils2.setBoolean(IndexPreference.KEY_IS_SHOW_EVALUATE_FIRST, true)
                PreferenceUtils2.setInt(IndexPreference.KEY_EVALUATE_LASTSHOW_VERSION, currentVersion)
            }
        }
        // This runs after any reset, so a new even version starts counting at 1.
        val currentStartCount = PreferenceUtils2.getInt(IndexPreference.KEY_CURRENT_START_COUNT) + 1
        PreferenceUtils2.setInt(IndexPreference.KEY_CURRENT_START_COUNT, currentStartCount)
    }
}
