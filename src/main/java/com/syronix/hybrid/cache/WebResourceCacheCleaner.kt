/*
 * Walks every entry of CacheRecordManager.cacheDir and, for each module, either deletes it
 * outright or trims it to one version. The version to keep comes from PageRouter's module hash
 * when its tar file exists, otherwise from the newest ".tar" file in the module directory. clean
 * records each kept hash through CacheRecordManager.updateModuleHash and collects the ModuleRecord
 * that clearResource returns. Every method first calls PatchProxy.proxy with the shared
 * changeQuickRedirect; when that reports isSupported, its result is returned and the local body is
 * skipped.
 */
package com.syronix.hybrid.cache

import android.os.Looper
import android.text.TextUtils
import com.baidu.homework.common.utils.FileUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.router.HybridLog
import com.syronix.router.PageRouter
import com.syronix.router.ModuleRecord
import com.syronix.router.CacheRecordManager
import com.syronix.router.RouterErrorReporter
import com.dradenor.infra.commoncore.InitApplication
import app.ui4.ModuleFileLocator
import java.io.File

/**
 * webpage离线资源清理
 */
class WebResourceCacheCleaner {
    /**
     * 清理本地所有模块的离线包，返回当前正使用的版本
     */
    fun clean(): MutableList<ModuleRecord> {
        // Proxy id 38417 with no arguments; the cast below only runs when the proxy supplies a
        // result.
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ), this, changeQuickRedirect, false, 38417, arrayOfNulls<Class<*>>(0),
            List::class.java
        )
        if (result.isSupported) {
            return result.result as MutableList<ModuleRecord>
        } else {
            val start = System.currentTimeMillis()
            HybridLog.logDebug("冷启动 deleteOldResource start")
            // Only in QA or debug builds, calling this on the main thread reports an error, but
            // the cleanup still runs; release builds skip the check.
            if (InitApplication.isQaOrDebug() && Looper.myLooper() == Looper.getMainLooper()) {
                RouterErrorReporter.report(RuntimeException("IO 操作，不要在主线程"))
            }
            val modules = mutableListOf<ModuleRecord>()
            var cacheRecord: ModuleRecord?
            val dir = CacheRecordManager.cacheDir
            if (dir.exists()) {
                val dirFiles = dir.listFiles()
                // A missing directory or a null or empty listing returns an empty list and skips
                // the finish log.
                if (dirFiles != null && dirFiles.isNotEmpty()) {
                    for (moduleFile in dirFiles) {
                        val moduleName = moduleFile.name
                        //获取小包hash
                        val hash = PageRouter.instance().getModuleHash(moduleName)
                        //如果获取不到hash就认为是异常情况，删掉该模块资源
                        if (hash.isNullOrEmpty()) {
                            // The whole module entry is deleted and no record is added for it.
                            FileUtils.deleteFile(moduleFile)
                        } else {
                            // clearResource runs before the hash is stored, and the hash is stored
                            // even when clearResource returns null.
                            cacheRecord = clearResource(moduleName, hash)
                            CacheRecordManager.updateModuleHash(moduleName, hash)
                            cacheRecord?.let { modules.add(it) }
                        }
                    }
                    HybridLog.logDebug("冷启动 deleteOldResource finish cost : %s", System.currentTimeMillis() - start)
                }
            }
            // Holds one record per module whose clearResource returned non-null, in listing order.
            return modules
        }
    }
    /**
     * 清理本地磁盘中一个模块中所有无效的离线资源包
     * @param moduleName String
     * @param verson String
     * @return ModuleRecord?
     */
    private fun clearResource(moduleName: String, verson: String): ModuleRecord? {
        // Proxy id 38418, passing the module name and hash.
        val result = PatchProxy.proxy(
            arrayOf<Any>(moduleName, verson),
            this,
            changeQuickRedirect,
            false,
            38418,
            arrayOf<Class<*>>(
                String::class.java,
                String::class.java
            ),
            ModuleRecord::class.java
        )
        if (result.isSupported) {
            return result.result as ModuleRecord?
        } else {
            // The shared access time is set before the module directory is listed.
            ModuleFileLocator.lastAccessTime = System.currentTimeMillis()
            // This listing is the set of deletion candidates; a null or empty listing returns null
            // without deleting anything.
            val needClearFiles = ModuleFileLocator.moduleDir(moduleName)
                .listFiles()
            if (needClearFiles != null && needClearFiles.isNotEmpty()) {

                var latestModel: ModuleRecord? = null
                var latestTarFile: File? = ModuleFileLocator.tarFile(moduleName, verson)
                var latestExtractFile: File?
                if (latestTarFile!!.exists()) {
                    latestModel = ModuleRecord()
                    latestModel.moduleName = moduleName
                    latestModel.hash = verson
                    latestExtractFile = ModuleFileLocator.extractDir(moduleName, verson)
                } else {
                    // 查找模块目录中最近修改的 tar 包
                    val latestResult = PatchProxy.proxy(
                        arrayOf<Any>(moduleName),
                        null,
                        ModuleFileLocator.changeQuickRedirect,
                        true,
                        41460,
                        arrayOf<Class<*>>(
                            String::class.java
                        ),
                        File::class.java
                    )
                    // A static proxy on ModuleFileLocator (null receiver, id 41460) may supply the
                    // tar file instead of the local scan.
                    if (latestResult.isSupported) {
                        latestTarFile = latestResult.result as File?
                    } else {
                        latestTarFile = try {
                            val tarCandidates = ModuleFileLocator.moduleDir(moduleName).listFiles()
                            if (tarCandidates != null && tarCandidates.isNotEmpty()) {
                                // Starting at Long.MIN_VALUE lets any file win the first
                                // comparison; strict ">" keeps the first of equally dated files in
                                // listing order.
                                var latestModified = Long.MIN_VALUE
                                var latestCandidate: File? = null
                                for (candidate in tarCandidates) {
                                    // Only regular files ending in ".tar" compete; directories,
                                    // such as extract directories, are ignored.
                                    if (candidate.isFile && candidate.name.endsWith(".tar")) {
                                        val lastModified = candidate.lastModified()
                                        if (lastModified > latestModified) {
                                            latestCandidate = candidate
                                            latestModified = lastModified
                                        }
                                    }
                                }
                                latestCandidate
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            // A failed scan yields null, so no version is kept and every entry is
                            // deleted below.
                            e.printStackTrace()
                            null
                        }
                    }
                    if (latestTarFile != null) {
                        val latestHash = latestTarFile.name
                        val dotIndex = latestHash.indexOf(".")
                        // The hash is the name up to the first dot: "abc.tar" gives "abc", and
                        // "abc.v2.tar" also gives "abc".
                        val realHash = if (dotIndex != -1) latestHash.substring(0, dotIndex) else latestHash
                        latestExtractFile = ModuleFileLocator.extractDir(moduleName, realHash)
                        latestModel = ModuleRecord()
                        latestModel.moduleName = moduleName
                        latestModel.hash = realHash
                    } else {
                        // With no tar found, latestModel stays null and nothing is protected from
                        // deletion.
                        latestExtractFile = null
                    }

                }


                //清理
                for (moduleFile in needClearFiles) {
                    // True unless this entry has the same name as the kept tar file and that file
                    // exists.
                    val shouldBeKey =
                        latestTarFile == null || !latestTarFile.exists() || !TextUtils.equals(
                            moduleFile.name,
                            latestTarFile.name
                        )
                    // True unless this entry has the same name as the kept extract directory and
                    // that directory exists.
                    val shouldBeVal =
                        latestExtractFile == null || !latestExtractFile.exists() || !TextUtils.equals(
                            moduleFile.name,
                            latestExtractFile.name
                        )
                    // An entry is deleted only when it matches neither kept item; for entries
                    // "abc.tar" and "old.tar" with "abc.tar" kept, only "old.tar" goes.
                    if (shouldBeKey && shouldBeVal) {
                        HybridLog.logDebug(" clearOldResource  %s ", moduleFile.path)
                        FileUtils.deleteFile(moduleFile)
                    }
                }

                // May be non-null even when the extract directory is missing, since only the tar
                // is checked.
                return latestModel
            } else {
                return null
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
