/*
 * Reports file sizes and whether a directory's usable space is below a byte threshold.
 * isDiskSpaceLow delegates to isDiskSpaceLowInternal, which reads usableSpaceDiskSpace and treats
 * its negative error codes as not low. A true result is cached in diskSpaceLow for the life of the
 * instance. Each method first returns PatchProxy's result when isSupported is true.
 */
package com.dradenor.nlog.utils

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.baidu.homework.common.utils.FileUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

open class StorageChecker {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This flag is set only by isDiskSpaceLow and is never cleared here, so once low is reported,
     * the instance keeps reporting it. Volatile makes the write visible to other threads.
     */
    @Volatile
    private var diskSpaceLow = false

    /**
     * 获取本地文件长度
     */
    fun getFileLength(filename: String): Long {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(filename), this, changeQuickRedirect, false, 46832, arrayOf<Class<*>>(String::class.java), Long::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Long
        }
        // A missing file gives 0, the same result as an empty one.
        val file = File(filename)
        return if (file.exists()) { file.length() } else 0L
    }

    /**
     * 检查磁盘空间是否有必要允许文件写入Amount of storage most files require to operate.
     *
     * @param dir               检查路径
     * @param minRequiredBytes  最小所需字节
     * @return boolean true, if available storage is low
     */
    @SuppressLint("UsableSpace")
    fun isDiskSpaceLow(dir: File?, minRequiredBytes: Long = 52428800L): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(dir, minRequiredBytes), this, changeQuickRedirect, false, 46833, arrayOf(File::class.java, Long::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // The default threshold of 52428800 bytes is 50 × 1024 × 1024. A cached true skips the
        // disk query. A null dir or any exception gives false and leaves the flag unchanged.
        if (diskSpaceLow) {
            return true
        }
        if (dir == null) {
            return false
        }
        return try {
            diskSpaceLow = isDiskSpaceLowInternal(dir, minRequiredBytes)
            diskSpaceLow
        } catch (e: Exception) {
            false
        }
    }

    /**
     * This method is open so that a test subclass can replace the disk check. For example,
     * 10,000,000 bytes free against 52428800 required gives true, while -999 or 0 gives false.
     */
    @SuppressLint("UsableSpace")
    @VisibleForTesting
    @Throws(Exception::class)
    open fun isDiskSpaceLowInternal(file: File, minRequiredBytes: Long): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(file, minRequiredBytes), this, changeQuickRedirect, false, 46835, arrayOf(File::class.java, Long::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        val free = usableSpaceDiskSpace(file)
        // values below 1 are error codes or unknown, not treated as low space
        if (free >= 1L && free < minRequiredBytes) {
            return true
        }
        return false
    }

    @SuppressLint("UsableSpace")
    fun usableSpaceDiskSpace(dir: File?): Long {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(dir), this, changeQuickRedirect, false, 46836, arrayOf<Class<*>>(File::class.java), Long::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Long
        }
        // negative error codes: -111 null dir, -222 not a directory, -999 missing
        if (dir == null) {
            return -111L
        }
        // A regular file is caught before the existence check, so only a missing path gives -999.
        if (dir.isFile) {
            return -222L
        }
        if (!dir.exists()) {
            return -999L
        }

        return FileUtils.getAvailableBytes(dir)
    }
}
