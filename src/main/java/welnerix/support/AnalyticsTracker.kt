package welnerix.support

import app.stat2.StatisticsLogger

/**
 * Statistics of the diagnose pages. Every event carries the course id of the result on show,
 * which the result loaders record and the page clears when it opens and closes.
 */
object AnalyticsTracker {
    /** The same tracker, for callers that hold it as a value. */
    @JvmField
    val instance: AnalyticsTracker = this

    @JvmField
    var courseId: String = ""

    @JvmStatic
    fun recordCourseId(id: String) {
        courseId = id
    }

    @JvmStatic
    fun track(event: String) {
        logEvent(event)
    }

    @JvmStatic
    fun logEvent(event: String) {
        StatisticsLogger.logEvent(event, "courseId", courseId)
    }

    /** The main-title event also tells where the diagnosis was started from. */
    @JvmStatic
    fun logMainTitleEvent(event: String, originate: String?) {
        StatisticsLogger.logEvent(event, "courseId", courseId, "originate", originate ?: "")
    }
}
