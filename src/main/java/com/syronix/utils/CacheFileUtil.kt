package com.syronix.utils

import android.net.Uri
import android.os.SystemClock
import com.syronix.hybrid.cache.CatalogGenerator
import com.syronix.router.CacheRecordManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.RandomAccessFile

/**
 * The hybrid modules' files on disk. Each module has a folder under CacheRecordManager.cacheDir
 * with HASH.tar, its catalog, downloaded diffs and, when unpacked, the HASH folder. A resource
 * url ends in "MODULE.REST": REST, the part after the first dot, is the local file name, HASH.tar
 * for a package and NEWHASH.OLDHASH.diff for a diff.
 */
object CacheFileUtil {
    /** When old resources were last cleared; the untar failure stats carry it. */
    @JvmField
    var lastClearOldResourceTime: Long = 0

    /** The outcome of unTar; isSoUnTar tells a native unpacking, which this one never is. */
    data class UnTarState(val isSuccess: Boolean, val msg: String, val isSoUnTar: Boolean, val unTarTime: Long)

    @JvmStatic
    fun getModuleDir(moduleName: String?): File {
        val dir = File(CacheRecordManager.cacheDir, moduleName ?: "")
        dir.mkdirs()
        return dir
    }

    @JvmStatic
    fun getTarFile(moduleName: String, hash: String): File = File(getModuleDir(moduleName), "$hash.tar")

    /** The local file name of a resource url; "" when the url has none. */
    @JvmStatic
    fun parseFileName(url: String?): String {
        val segment = getStateTarName(url)
        val dot = segment.indexOf('.')
        return if (dot < 0) "" else segment.substring(dot + 1)
    }

    /** The url's file name as served, for the stats. */
    @JvmStatic
    fun getStateTarName(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        return Uri.parse(url).lastPathSegment ?: ""
    }

    /** The old hash of a diff, the middle part of NEWHASH.OLDHASH.diff; "" for any other name. */
    @JvmStatic
    fun getFilterName(diffPath: String?): String {
        if (diffPath.isNullOrEmpty()) {
            return ""
        }
        val parts = File(diffPath).name.split(".")
        return if (parts.size == 3) parts[1] else ""
    }

    /** Copies the stream into file and closes it; a failed copy leaves no file. */
    @JvmStatic
    fun writeStreamToFile(file: File, input: InputStream): Boolean {
        return try {
            file.parentFile?.mkdirs()
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            true
        } catch (e: Exception) {
            file.delete()
            false
        }
    }

    /** Unpacks the regular files of the tar into destDir, keeping their paths. */
    @JvmStatic
    fun unTar(tarFile: File, destDir: File): UnTarState {
        val start = SystemClock.elapsedRealtime()
        val catalog = CatalogGenerator.create("", "", tarFile.absolutePath)
            .parseCatalogFromTarWithJava(tarFile.absolutePath)
        if (!catalog.isSuccess) {
            return UnTarState(false, catalog.errorMsg ?: "", false, SystemClock.elapsedRealtime() - start)
        }
        try {
            RandomAccessFile(tarFile, "r").use { tar ->
                val buffer = ByteArray(8192)
                for (entry in catalog.entries) {
                    val out = File(destDir, entry.name)
                    if (!out.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                        throw java.io.IOException("entry outside destination: " + entry.name)
                    }
                    out.parentFile?.mkdirs()
                    tar.seek(entry.dataOffset)
                    FileOutputStream(out).use { sink ->
                        var left = entry.size
                        while (left > 0) {
                            val n = tar.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                            if (n < 0) {
                                throw java.io.IOException("truncated tar")
                            }
                            sink.write(buffer, 0, n)
                            left -= n
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return UnTarState(false, e.toString(), false, SystemClock.elapsedRealtime() - start)
        }
        return UnTarState(true, "", false, SystemClock.elapsedRealtime() - start)
    }
}
