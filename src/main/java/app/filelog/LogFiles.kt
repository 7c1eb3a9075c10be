package app.filelog

import com.meituan.robust.ChangeQuickRedirect
import java.io.File

/**
 * File helpers of the log store.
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
}
