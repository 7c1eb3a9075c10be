package app.support

/** The release-guarded error log (LogUtilKt's logError) under the name some callers use. */
object LogUtil {
    @JvmStatic
    fun logError(tag: String?, msg: String?) = app.support.logError(tag, msg)
}
