package reward.motivate

import android.util.Log
import diagnostics.Logger2

/**
 * 激励视频日志工具类
 *
 * 使用 Logger2.forTag() 创建日志对象，统一管理激励视频模块的所有日志输出。
 * Tag: MotivateEntry
 */
object MotivateLogger {
    /** Logger 对象 */
    private val logger: Logger2 = Logger2.forTag("MotivateEntry")

    /**
     * 输出错误日志
     *
     * @param message 错误信息
     * @param e 可选异常对象
     */
    @JvmStatic
    fun logError(message: String, e: Exception? = null) {
        // The exception, when given, goes along as the cause; otherwise a plain error is logged.
        if (e != null) logger.errorWithCause(e, message) else logger.error(message)
    }

    /**
     * 输出信息日志
     *
     * @param message 信息内容
     */
    @JvmStatic
    fun logInfo(message: String) {
        logger.info(message)
    }

    /**
     * 输出警告日志
     *
     * @param message 警告信息
     */
    @JvmStatic
    fun logWarning(message: String) {
        // Warnings go through logAt at Log.WARN under the same MotivateEntry tag.
        logger.logAt(Log.WARN, message)
    }
}
