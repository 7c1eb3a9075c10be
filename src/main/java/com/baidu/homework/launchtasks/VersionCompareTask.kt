/*
 * Detects a change of app version code at launch by comparing it with the stored version_code. On
 * a change it saves the previous code as last_version_code, appends the current version name to a
 * plus-joined history in version_name, and resets the force-update flag and update data.
 */
package com.baidu.homework.launchtasks

import android.text.TextUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.KeyValueStore
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.launchmanager.task.Task

/**
 * 比较版本号，保存版本号到preference
 */
class VersionCompareTask : Task("VersionCompareTask") {

    override fun run() {
        compareVersion()
    }

    private fun compareVersion() {
        // With nothing stored this reads 0, so a first launch counts as a change unless the
        // current version code is 0.
        val lastVersionCode = KeyValueStore.getInstance()
                .get("version_code", 0)
        if (lastVersionCode != BaseApplication.getVersionCode()) {
            KeyValueStore.getInstance().put("last_version_code", lastVersionCode)
            val lastVerNameStr: String = KeyValueStore.getInstance()
                    .get("version_name", "")
            // Example: a stored "1.0" and a current "1.1" give "1.0+1.1"; an empty history gives
            // just "1.1".
            val splitStr: String = if (!TextUtils.isEmpty(lastVerNameStr)) "+" else ""
            val newVerNameStr = lastVerNameStr + splitStr + BaseApplication.getVersionName()
            KeyValueStore.getInstance()
                    .put("version_name", newVerNameStr)
            PreferenceUtils2.set(CommonPreference.FORCE_UPDATE, false)
            PreferenceUtils2.set(CommonPreference.UPDATE_DATA, null)
        }
        // Written on every run so the next launch compares against the current code.
        KeyValueStore.getInstance().put("version_code", BaseApplication.getVersionCode())
    }

    override fun runInBackground() = true
}
