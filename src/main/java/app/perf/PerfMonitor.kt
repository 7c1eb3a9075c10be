package app.perf

import app.stat2.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect

/**
 * The search performance traces (single, whole and correct search, stages t1 to t4), kept in one
 * registry; a finished trace is logged as its event with each stage's duration.
 */
object PerfMonitor {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val instance: PerfMonitor = this

    private val registry: StageRegistry by lazy { PerfStatsProvider().invoke() as StageRegistry }

    @JvmStatic
    fun getRegistry(): StageRegistry = registry

    /** Logs the chain as eventName with the duration of each stage in milliseconds. */
    @JvmStatic
    fun report(chain: PipelineChain, eventName: String) {
        val values = ArrayList<String>()
        for (stage in chain.stages) {
            values.add(stage.name)
            values.add(stage.duration().toString())
        }
        StatisticsLogger.logEvent(eventName, *values.toTypedArray())
    }
}
