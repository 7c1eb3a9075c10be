package app.ad.compliance

/**
 * Runs when no network listener could be registered: after the wait, the request is sent anyway
 * (a failure goes through the delayed retries).
 */
class TimeoutTask : Runnable {
    override fun run() {
        AdComplianceManager.requestCompliance(ComplianceTrigger.NETWORK_RECOVERED, 0)
    }
}
