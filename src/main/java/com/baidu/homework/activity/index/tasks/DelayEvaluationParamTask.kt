/*
 * Through TaskExecutor, updates the stored state for the rating prompt and counts app starts.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.common.StartUpPrefs
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.utils.PreferenceUtil
import com.homework.launchmanager.task.DelayTask

/**
 * 打分配置
 */
class DelayEvaluationParamTask : DelayTask(3000, "setEvaluationParam"){
    override fun run() {
        TaskExecutor.execute(object : Task2() {
            override fun work() {
                setEvaluationParam()
            }
        })
    }
    private fun setEvaluationParam() {
        // 这个版本更新才展示打分
        val lastVersion = PreferenceUtil.getInt(IndexPreference.KEY_EVALUATE_LASTSHOW_VERSION)
        val currentVersion = StartUpPrefs.INSTANCE.getInt("version_code", 0)
        // A new, even version code starts a fresh round. For example, last 10 and current 12
        // resets the count to 0, sets the first-show flag and stores 12, while current 13 changes
        // nothing here.
        if (currentVersion != lastVersion && currentVersion % 2 == 0) {
            PreferenceUtil.putInt(IndexPreference.KEY_CURRENT_START_COUNT, 0)
            PreferenceUtil.putBoolean(IndexPreference.KEY_IS_SHOW_EVALUATE_FIRST, true)
            PreferenceUtil.putInt(IndexPreference.KEY_EVALUATE_LASTSHOW_VERSION, currentVersion)
        }
        // This runs on every call, so right after a reset the count reads 1.
        PreferenceUtil.putInt(IndexPreference.KEY_CURRENT_START_COUNT,
            PreferenceUtil.getInt(IndexPreference.KEY_CURRENT_START_COUNT) + 1)
    }
}
