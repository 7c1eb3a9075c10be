package app.filelog

/** The upload of the written log files that FileLogger schedules once entries arrive. */
class ReportTask(private val logger: FileLogger) : Runnable {
    override fun run() {
        logger.reportScheduled = false
        logger.writer?.uploader?.flush()
    }
}
