package abtest

import com.dradenor.nlog.statistics.Statistics

/**
 * AB-test events of the stat log; a message, when given, goes with the event as "info".
 */
object AbTestStats {
    @JvmField
    val instance: AbTestStats = this

    fun report(event: String) {
        Statistics.onNlogStatEvent(event)
    }

    fun report(event: String, info: String) {
        Statistics.onNlogStatEvent(event, "info", info)
    }
}
