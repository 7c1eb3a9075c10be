package app.filelog

/** The flush that FileLogger schedules once entries arrive. */
class FlushTask(private val logger: FileLogger) : Runnable {
    override fun run() {
        logger.flushScheduled = false
        logger.flush()
    }
}
