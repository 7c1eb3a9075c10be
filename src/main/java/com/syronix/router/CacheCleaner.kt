/*
 * Deletes stale files from the hybrid container's module cache and registers tar packages that are
 * ready for reading. The two folder cleaners work on one module directory: they list it through a
 * FileFilter and delete each match, reporting any thrown error and moving on to the next file.
 * clearOldCatalog and preWarm walk every module directory under CacheRecordManager.cacheDir and
 * compare its files with the hash that PageRouter returns for the directory name. A separate
 * free-space check decides whether a tar download should start.
 */
package com.syronix.router

import android.content.Context
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.FileUtils
import com.dradenor.base.ExceptionReporter
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.hybrid.cache.TarModule
import com.syronix.hybrid.cache.TarModuleManager
import java.io.File

/**
 * 混合容器缓存管控
 * 缓存清理
 */
object CacheCleaner {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 清理模块目录下的diff文件
     */
    @JvmStatic
    fun deleteDiffInFolder(moduleDir: File) {
        // listFiles gives null when the folder is missing or unreadable, so nothing happens; a
        // false return from delete is not checked, and only thrown errors are reported.
        moduleDir.listFiles(DiffFileFilter())?.let { needDeleteList ->
            for (file in needDeleteList) {
                try {
                    file.delete()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ExceptionReporter.report(e)
                }
            }
        }
    }

    /**
     * 清理模块目录下的diff文件及tar文件
     *
     * @param exclusions 要排除的tar包
     */
    @JvmStatic
    fun deleteTarInFolder(moduleDir: File, vararg exclusions: String) {
        // With no exclusions every .tar goes; with exclusions "abc.tar", that file stays while all
        // .diff files are still removed.
        moduleDir.listFiles(TarExclusionFilter(exclusions))?.let { needDeleteList ->
            for (file in needDeleteList) {
                try {
                    file.delete()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ExceptionReporter.report(e)
                }
            }
        }
    }

    /**
     * 清理各模块中非当前版本的 catalog 文件
     */
    @JvmStatic
    fun clearOldCatalog() {
        CacheRecordManager.cacheDir.listFiles()?.forEach { moduleDir ->
            val currentCatalog = "${PageRouter.getInstance().getModuleHash(moduleDir.name)}.catalog"
            // Only the catalog named after the current hash survives, e.g. hash abc keeps
            // abc.catalog and deletes old.catalog; other file types are untouched.
            moduleDir.listFiles()?.filter { it.name.endsWith(".catalog") && it.name != currentCatalog }?.forEach { it.delete() }
        }
    }

    /**
     * 登记各模块当前版本已有 catalog 的 tar 包，页面可直接从 tar 读取资源
     */
    @JvmStatic
    fun preWarm() {
        CacheRecordManager.cacheDir.listFiles()?.forEach { moduleDir ->
            val hash = PageRouter.getInstance().getModuleHash(moduleDir.name) ?: return@forEach
            val tar = File(moduleDir, "$hash.tar")
            val catalog = File(moduleDir, "$hash.catalog")
            // Both files must exist for the current hash; a tar without its catalog is not
            // registered.
            if (tar.exists() && catalog.exists()) {
                TarModuleManager.put(moduleDir.name, hash, TarModule(moduleDir.name, hash, tar.absolutePath, catalog.absolutePath))
            }
        }
    }

    /**
     * 判断剩余存储空间是否满足下载模块包
     */
    @JvmStatic
    fun isFreeSpaceEnoughForDownloadTar(): Boolean {
        // Threshold in megabytes, compared against space left in the app's files directory.
        val minStorageSpaceLeft = 400L
        return shardStorageVolume(AppContext.ctx, minStorageSpaceLeft)
    }

    private fun shardStorageVolume(context: Context, volumMb: Long): Boolean {
        // Integer division drops the fraction and the test is strict, so 400.9 MB available counts
        // as 400 and is not enough.
        return FileUtils.getAvailableBytes(context.filesDir) / (1024 * 1024) > volumMb
    }

}
