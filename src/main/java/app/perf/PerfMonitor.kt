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

    @get:JvmName("registryValue")
    private val registry: StageRegistry by lazy { PerfStatsProvider().invoke() as StageRegistry }

    @JvmStatic
    fun getRegistry(): StageRegistry = registry

    fun getTraceManager(): StageRegistry = registry

    /** The trace of a search type: 1 the whole page, 2 a single question, 5 a correction. */
    private fun traceOf(type: Int): PipelineChain? = registry.find(
        when (type) {
            1 -> "perf_t_ps_whole"
            2 -> "perf_t_ps_single"
            5 -> "perf_t_ps_correct"
            else -> ""
        }
    )

    /** A search of the type starts: stage t1 of its trace starts. */
    @JvmStatic
    fun record(type: Int) {
        traceOf(type)?.start("t1")
    }

    fun markSearchStart(type: Int) = record(type)

    /** The search's picture is uploaded: stage t1 of the type's trace ends and t2 starts. */
    @JvmStatic
    fun markStage(type: Int) {
        traceOf(type)?.let {
            it.end("t1")
            it.start("t2")
        }
    }

    fun threadRecord(type: Int) = markStage(type)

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
