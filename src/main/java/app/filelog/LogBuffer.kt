package app.filelog

import app.net.LogUploader
import com.meituan.robust.ChangeQuickRedirect
import java.io.File
import java.util.concurrent.ScheduledExecutorService

/** FileLogger's writer: batches of entries go into log files of the folder, which [uploader] sends. */
class LogBuffer(
    @JvmField val executor: ScheduledExecutorService,
    directory: File,
    @JvmField val uploader: LogUploader,
    @JvmField val config: WriterConfig
) : BaseLogBuffer(directory) {

    fun shouldCache(): Boolean = config.enabled

    override fun drainContent(): String = LogFiles.contentOf(buffer)

    override fun writeContent(content: String) {
        if (!directory.exists()) {
            directory.mkdirs()
        }
        LogFiles.newLogFile(directory, 1).writeText(content)
    }

    /** Writes the buffered entries straight into a log file. */
    fun flushToFile() {
        if (buffer.isEmpty()) {
            return
        }
        val content = drainContent()
        buffer.clear()
        writeContent(content)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
