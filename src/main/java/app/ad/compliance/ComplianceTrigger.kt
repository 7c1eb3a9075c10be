package app.ad.compliance

/** What started a compliance request: the cold start, or the network coming back. */
enum class ComplianceTrigger {
    COLD_START,
    NETWORK_RECOVERED
}
