package com.syronix.hybrid.stat

/**
 * Reports the outcome of unpacking the preloaded page modules.
 */
class UntarResourceChecker {
    companion object {
        @JvmStatic
        fun checkAndReport(state: Int, message: String) {
            HybridStat.hundredPercentStat("Hybrid_UntarResourceCheck")
                .put("state", state.toString())
                .put("msg", message)
                .send()
        }
    }
}
