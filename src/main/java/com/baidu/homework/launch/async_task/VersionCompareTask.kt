/*
 * Detects an app version change by comparing the stored version_code with the running one. On a
 * change it saves the previous code, appends the new version name to a history and clears the
 * stored force-update state. It then always stores the current code.
 */
package com.baidu.homework.launch.async_task

import android.text.TextUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.CommonPrefs
import com.baidu.homework.common.utils.PreferenceUtil
import com.homework.launchmanager.task.Task

/**
应用版本号比较任务 异步
 */
class VersionCompareTask : Task("VersionCompareTask") {

    override fun needWait(): Boolean {
        return true
    }

    override fun run() {
        versionCodeCompare()
    }

    private fun versionCodeCompare() {
        // The default 0 differs from any nonzero version code, so a first launch also takes this
        // branch and saves last_version_code as 0.
        val recordCode = CommonPrefs.instance().getInt("version_code", 0)
        if (recordCode != BaseApplication.getVersionCode()) {
            CommonPrefs.instance().setInt("last_version_code", recordCode)
            var lastVersionName =
                CommonPrefs.instance().getString("version_name", "")
            // version_name grows as a "+"-joined history. An empty value becomes "1.0", and the
            // next upgrade makes it "1.0+1.1".
            val separator = if (!TextUtils.isEmpty(lastVersionName)) "+" else ""
            lastVersionName += separator + BaseApplication.getVersionName()
            CommonPrefs.instance().setString("version_name", lastVersionName)
            PreferenceUtil.putBoolean(CommonPreference.FORCE_UPDATE, false)
            PreferenceUtil.putString(CommonPreference.UPDATE_DATA, null)
        }
        CommonPrefs.instance().setInt(
            "version_code",
            BaseApplication.getVersionCode()
        )
    }
}
