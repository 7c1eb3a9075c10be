/*
 * Runs in the background at startup to re-apply a patch whose temp jar is still in the cache
 * directory. It then deletes every other file there ending in _temp.jar. The file name combines
 * the saved jar time with the APK hash that Robust reads. A jar saved under another time or build
 * therefore never matches and is removed.
 */
package com.baidu.homework.hotfix

import android.app.Application
import android.text.TextUtils
import com.meituan.robust.RobustApkHashUtils
import com.baidu.homework.common.task.Task
import java.io.File
import org.apache.commons.lang3.StringUtils

class HotFixCleanupTask(private val application: Application, private val jarTime: Int, private val manager: HotFixManager2): Task() {
    override fun work() {
        val robustApkHash = RobustApkHashUtils.readRobustApkHash(application)
        // With jarTime 5 and hash h, pathName is "5_h_", so the temp name becomes "5_h__temp.jar"
        // with two underscores.
        val pathName = "${jarTime}_${robustApkHash}_"
        val tempApatchFileName = "${pathName}_temp.jar"
        var cacheDir = HotFixManager2.loader.getCacheDir2()
        val file = cacheDir + tempApatchFileName

        HotFixManager.log("robustApkHash :$robustApkHash, pathName :$file")

        if (File(file).exists()) {

            HotFixManager.log("file.exists() ")

            val fileJarName = cacheDir + pathName
            if (!TextUtils.isEmpty(fileJarName)) {
                // Passes the name without the _temp.jar suffix, and HotFixPatchManipulator uses it
                // as both localPath and tempPath.
                HotFixManager2.loader.applyPatch(application, fileJarName)
            }
        }

        val hotfixFileDir = File(cacheDir)

        // Runs whether or not a patch was applied.
        deleteOldPatch(hotfixFileDir, tempApatchFileName);
    }

    private fun deleteOldPatch(hotfixFile:File, patchTempFileName:String?) {

        val files = hotfixFile.list()
        if (files != null) {
            for (fileName in files) {
                // Keeps only the jar for the current time and hash; patchTempFileName is never
                // null here because work always passes one.
                if (patchTempFileName == fileName) {
                    continue
                }
                // 删除旧的jar包时需校验名字
                if (StringUtils.endsWith(fileName, "_temp.jar")) {
                    File(hotfixFile, fileName).delete()
                }
            }
        }
    }
}
