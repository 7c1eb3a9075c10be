package app.perf

import android.os.SystemClock

/**
 * One traced pipeline: its stages in order. A stage is timed from start to end; once every stage
 * has ended, the chain is handed to its config (the reporter) and its stages begin afresh.
 */
class PipelineChain(val name: String, stageNames: List<String>, private val config: (PipelineChain) -> Unit) {
    val stages: List<Stage> = stageNames.map { Stage(it) }

    fun start(stageName: String) {
        val stage = stages.firstOrNull { it.name == stageName } ?: return
        stage.startTime = SystemClock.elapsedRealtime()
        stage.endTime = 0
        stage.completed = false
    }

    fun end(stageName: String) {
        val stage = stages.firstOrNull { it.name == stageName } ?: return
        // A stage that never started has nothing to time.
        if (stage.startTime == 0L) return
        stage.endTime = SystemClock.elapsedRealtime()
        stage.completed = true
        if (stages.all { it.completed }) {
            config(this)
            stages.forEach {
                it.startTime = 0
                it.endTime = 0
                it.completed = false
            }
        }
    }

    /** Ends the chain's last stage (the time on the result page, which leaving it ends). */
    fun end() = end(stages.last().name)
}
