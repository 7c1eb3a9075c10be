package app.filelog

import com.meituan.robust.ChangeQuickRedirect
import rlog.LogConfig2
import java.io.File

/**
 * File helpers of the log store. A log file is named "<type>_<time>.log": type 1 the batches that
 * FileLogger writes, type 2 crash logs.
 */
object LogFiles {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The file's bytes, or null when it can't be read. */
    @JvmStatic
    fun readBytes(path: String): ByteArray? = try {
        File(path).readBytes()
    } catch (e: Exception) {
        null
    }

    /** Deletes the file; true when it is gone. */
    @JvmStatic
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return !file.exists() || file.delete()
    }

    /** How long a log file is kept before deleteExpired removes it. */
    private const val KEEP_MS = 7L * 24 * 3600 * 1000

    /** The log folder of the config's app under its files folder. */
    @JvmStatic
    fun getLogDir(config: LogConfig2?): File = File(File(config!!.getContext().filesDir, "rlog"), config.name ?: "default")

    /** The log files of one type in the folder, oldest first. */
    @JvmStatic
    fun listLogFiles(dir: File, type: Int): List<File> =
        dir.listFiles { f -> f.isFile && f.name.startsWith(type.toString() + "_") }?.sortedBy { it.lastModified() } ?: emptyList()

    /** Deletes the files older than the keeping time and returns the others. */
    @JvmStatic
    fun deleteExpired(type: Int, files: List<File>): List<File> {
        val oldest = System.currentTimeMillis() - KEEP_MS
        return files.filter { f -> if (f.lastModified() < oldest) !deleteFile(f.absolutePath) else true }
    }

    /** The buffered entries as one batch, a JSON array of the entries. */
    @JvmStatic
    fun contentOf(buffer: List<String>): String = buffer.joinToString(",", "[", "]")

    /** A new log file of the type in the folder. */
    @JvmStatic
    fun newLogFile(dir: File, type: Int): File = File(dir, type.toString() + "_" + System.currentTimeMillis() + ".log")
}
