/*
 * Used as a function value, it reports each chain it receives under one fixed event name.
 */
package app.perf

/**
 * 以 perf_t_ps_single 事件上报链路.
 */
class PerfSingleReporter : (PipelineChain) -> Unit {
    override fun invoke(chain: PipelineChain) {
        PerfMonitor.report(chain, "perf_t_ps_single")
    }
}
