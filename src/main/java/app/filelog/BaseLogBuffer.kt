package app.filelog

import com.meituan.robust.ChangeQuickRedirect
import java.io.File

/**
 * The entries not yet written, and the cache file that holds written-out batches until they go to
 * a log file together.
 */
abstract class BaseLogBuffer(@JvmField val directory: File) {
    @JvmField
    val buffer: MutableList<String> = ArrayList()

    @JvmField
    val cacheFile = File(directory, "cache")

    abstract fun drainContent(): String

    abstract fun writeContent(content: String)

    /** Adds a batch to the cache file, one batch a line. */
    fun cacheContent(content: String) {
        if (!directory.exists()) {
            directory.mkdirs()
        }
        cacheFile.appendText(content + "\n")
    }

    /** Writes the cached batches out as one log file once there are enough of them, or at once when [all]. */
    fun readCache(all: Boolean) {
        if (!cacheFile.exists()) {
            return
        }
        val batches = cacheFile.readLines().filter { it.isNotEmpty() }
        if (batches.isEmpty() || (!all && batches.size < MAX_CACHED)) {
            return
        }
        writeContent(batches.joinToString("\n"))
        cacheFile.delete()
    }

    /** Moves the buffered entries into the cache and writes the cache out when [all]. */
    fun flushBuffer(all: Boolean) {
        val content = drainContent()
        buffer.clear()
        cacheContent(content)
        readCache(all)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Cached batches that make one log file. */
        const val MAX_CACHED = 5
    }
}
