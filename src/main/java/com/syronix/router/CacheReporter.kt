/*
 * Measures how much disk the hybrid cache uses and records, at most once per calendar day, that a
 * report was made. computeCacheSize sums the loose files and each module directory under
 * CacheRecordManager.cacheDir. It appends a description of each non-empty directory to dirNames,
 * which getDirNames returns. The reported-today check consults an in-memory flag first, then a
 * date string that markReportedToday writes to shared preferences.
 */
package com.syronix.router

import com.baidu.homework.common.utils.FileUtils
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 混合容器缓存管控
 * 上报
 */
class CacheReporter {

    /**
     * Once true it stays true for this instance, so later checks skip the preferences read even
     * after midnight.
     */
    private var reported = false

    private val dateFormat by lazy {
        SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    }

    private val decimalFormat by lazy {
        DecimalFormat("#.##")
    }

    /**
     * Accumulates across computeCacheSize calls; nothing here clears it.
     */
    private val dirNames = StringBuilder()

    fun getDirNames(): String {
        return dirNames.toString()
    }

    /**
     * 计算总占用存储空间大小
     */
    fun computeCacheSize(): Long {
        var cacheSize: Long = 0
        // A missing, unreadable or empty cache directory yields 0 and leaves dirNames unchanged.
        val files = CacheRecordManager.cacheDir.listFiles()?.takeIf { it.isNotEmpty() } ?: return cacheSize
        var hasDir = false
        files.forEach a@{
            if (it == null) return@a
            if (it.isFile) {
                cacheSize += it.length()
            } else if (it.isDirectory) {
                val result = computeFileSize(it)
                cacheSize += result.size
                if (result.size > 0) {
                    // Directories are joined with "|", e.g. "m1,a.tar,1.5|m2,b.catalog,0.01".
                    if (hasDir) dirNames.append("|")
                    hasDir = true
                    dirNames.append(result.info)
                }
            }
        }
        return cacheSize
    }

    /**
     * 计算文件夹中文件占用空间大小
     *
     * @return 文件夹名称及内部各文件大小(MB)的描述, 文件夹占用空间大小
     */
    private fun computeFileSize(dir: File): HybridCacheKey {
        var tempSize: Long = 0
        // An unlistable directory reports its bare name and size 0, so the caller skips it.
        val dirFiles = dir.listFiles() ?: return HybridCacheKey(dir.name, tempSize)
        val sb = StringBuilder(dir.name).append(",")
        var firstTime = true
        dirFiles.forEach {
            if (it == null) return@forEach
            val fileSize = if (it.isDirectory) FileUtils.getDirSize(it) else it.length()
            tempSize += fileSize
            if (!firstTime) sb.append("|")
            // Size is in MB with up to two decimals, e.g. 1572864 bytes gives 1.5.
            sb.append(it.name).append(",").append(decimalFormat.format(fileSize * 1.0 / (1024 * 1024)))
            firstTime = false
        }
        return HybridCacheKey(sb.toString(), tempSize)
    }

    /**
     * 判断今天是否已经上报
     */
    fun isReportedToday(): Boolean {
        if (reported) return true
        val content = SpHelper.getPrefs().getString(HYBRID_CACHE_REPORT_DATE, "")
        // Compares yyyyMMdd strings; the empty default or an earlier stored day does not match.
        if (dateFormat.format(Date()) == content) {
            reported = true
            return true
        }
        return false
    }

    /**
     * 标记今天已上报
     */
    fun markReportedToday() {
        reported = true
        val content = dateFormat.format(Date())
        // apply persists asynchronously, while the in-memory flag takes effect at once.
        SpHelper.getPrefs().edit().putString(HYBRID_CACHE_REPORT_DATE, content).apply()
    }
}

private const val HYBRID_CACHE_REPORT_DATE = "hybrid_cache_report_date"
