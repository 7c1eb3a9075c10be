package app.ad.compliance

/** The delayed retry of a failed compliance request. */
class ReportRetryRunnable(val trigger: ComplianceTrigger, val retryTimes: Int) : Runnable {
    override fun run() {
        AdComplianceManager.requestCompliance(trigger, retryTimes + 1)
    }
}
