/*
 * When invoked, it passes each chain to PerfMonitor under one fixed event name.
 */
package app.perf

/**
 * 以 perf_t_ps_correct 事件上报链路.
 */
class PerfCorrectReporter : (PipelineChain) -> Unit {
    override fun invoke(chain: PipelineChain) {
        PerfMonitor.report(chain, "perf_t_ps_correct")
    }
}
