/*
 * Buffers log lines in memory and hands them in batches to a LogBuffer that writes under a
 * directory derived from the settings. The constructor builds the LogBuffer. If a patch takes over
 * that step, writer stays null, and appendLog and flush then do nothing. appendLog adds each
 * non-empty line to the writer's buffer and drains the buffer once it holds ten. It also arms a
 * one-off FlushTask after 30 seconds and a ReportTask after 60 seconds on the shared executor.
 * flush pushes pending content either straight to the file or through the cache, depending on
 * shouldCache. Every method first asks PatchProxy whether a patch handles the call and returns
 * early if it does.
 */
package app.filelog

import android.text.TextUtils
import com.baidu.homework.base.AppContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util4.AppLogger
import app.net.LogUploader
import java.io.File
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import rlog.LogConfig2

class FileLogger(
    @JvmField val executor: ScheduledExecutorService,
    @JvmField val settings: LogConfig2,
    listener: FileLogger.LogSink,
    uploader: LogUploader
) {

    @JvmField val listener: LogSink = listener
    @JvmField var writer: LogBuffer? = null
    /**
     * Set once a FlushTask is scheduled; while it is true, appendLog schedules no further flush.
     */
    @JvmField var flushScheduled = false
    /**
     * Set once a ReportTask is scheduled; while it is true, appendLog schedules no further report.
     */
    @JvmField var reportScheduled = false

    init {
        val result = PatchProxy.proxy(arrayOf<Any?>(settings), null, LogFiles.changeQuickRedirect, true, 40966, arrayOf<Class<*>>(LogConfig2::class.java), String::class.java)
        // Uses the path a patch supplies if there is one, otherwise the directory LogFiles derives
        // from the settings.
        val dirPath = if (result.isSupported) result.result as String else LogFiles.getLogDir(settings).absolutePath
        val directory = File(dirPath)
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40955, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            val config = WriterConfig()
            config.enabled = true
            // The config is enabled before the writer is built, and the writer gets the same
            // scheduler that this logger uses for its own timers.
            writer = LogBuffer(executor, directory, uploader, config)
        }
    }

    fun appendLog(s: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 40956, arrayOf<Class<*>>(String::class.java), String::class.java).isSupported) {
            return
        }
        AppLogger.logDebug("############### appendLog before ###############")
        // Empty input is dropped without touching the buffer or arming any timer.
        if (!TextUtils.isEmpty(s)) {
            val currentWriter = writer
            if (currentWriter != null) {
                // Read before the patch check so that the same list is logged, appended to and
                // cleared below.
                val buffer = currentWriter.buffer
                if (!PatchProxy.proxy(arrayOf<Any?>(s), currentWriter, BaseLogBuffer.changeQuickRedirect, false, 40939, arrayOf<Class<*>>(String::class.java), String::class.java).isSupported) {
                    if (AppContext.isDebug()) {
                        AppLogger.logDebug("contentStr = %s", LogFiles.contentOf(buffer))
                        AppLogger.logDebug("content length = %d content = %s", s.length, s)
                    }
                    buffer.add(s)
                    if (AppContext.isDebug()) {
                        AppLogger.logDebug("after appened contentStr = %s", LogFiles.contentOf(buffer))
                    }
                    // Hand the batch on once ten entries are buffered
                    if (buffer.size >= 10) {
                        AppLogger.logDebug("FileWriter appendLog send delay number size = " + buffer.size)
                        // Example: nine entries sit in the buffer and the tenth brings the size to
                        // 10. All ten are joined into one string here, and the list is cleared
                        // before that string is written or cached.
                        val contentStr = currentWriter.drainContent()
                        AppLogger.logDebug("after appened size = %d contentStr = %s", buffer.size, contentStr)
                        buffer.clear()
                        if (!PatchProxy.proxy(arrayOf<Any?>(contentStr), currentWriter, LogBuffer.changeQuickRedirect, false, 40948, arrayOf<Class<*>>(String::class.java), String::class.java).isSupported) {
                            // When shouldCache is false, the batch goes straight to writeContent.
                            // Otherwise it is stored with cacheContent, followed by
                            // readCache(false).
                            if (!currentWriter.shouldCache()) {
                                currentWriter.writeContent(contentStr)
                            } else if (!PatchProxy.proxy(arrayOf<Any?>(contentStr), currentWriter, BaseLogBuffer.changeQuickRedirect, false, 40941, arrayOf<Class<*>>(String::class.java), String::class.java).isSupported) {
                                currentWriter.cacheContent(contentStr)
                                currentWriter.readCache(false)
                            }
                        }
                    }
                }
                // Reached after every non-empty append, not only when a batch was drained, so the
                // timers are armed even while fewer than ten entries are buffered.
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40961, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40959, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        if (!flushScheduled) {
                            flushScheduled = true
                            // The flag is not cleared here, so repeated appends do not stack
                            // further flush tasks.
                            executor.schedule(FlushTask(this), 30, TimeUnit.SECONDS)
                        }
                    }
                    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40960, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        if (!reportScheduled) {
                            reportScheduled = true
                            executor.schedule(ReportTask(this), 60, TimeUnit.SECONDS)
                        }
                    }
                }
            }
        }
        AppLogger.logDebug("############### appendLog end ###############")
    }

    fun flush() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40958, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Returns quietly when writer creation was taken over by a patch in the constructor.
        val currentWriter = writer ?: return
        if (PatchProxy.proxy(arrayOf<Any?>(), currentWriter, LogBuffer.changeQuickRedirect, false, 40952, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Without caching, flushToFile runs even when the buffer is empty. With caching,
        // flushBuffer(false) runs only when at least one entry is pending.
        if (!currentWriter.shouldCache()) {
            currentWriter.flushToFile()
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), currentWriter, BaseLogBuffer.changeQuickRedirect, false, 40946, arrayOf<Class<*>>(), Void.TYPE).isSupported && currentWriter.buffer.size > 0) {
            currentWriter.flushBuffer(false)
        }
    }

    /**
     * Has no members; the constructor takes an instance and keeps it in listener.
     */
    interface LogSink

    companion object {
        /**
         * Redirect slot handed to PatchProxy by this class's methods; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
