package app.ad.compliance

import com.homework.alrato.model.ComplianceFilter

/** A compliance answer: filter 1 means the ads may not be shown. */
class ComplianceSuccessCallback(
    val trigger: ComplianceTrigger,
    val retryTimes: Int,
    val startTime: Long
) : Function1<ComplianceFilter, Unit> {
    override fun invoke(response: ComplianceFilter) {
        val status = if (response.filter == 1) ComplianceStatus.NON_COMPLIANT else ComplianceStatus.COMPLIANT
        AdComplianceManager.reportResult(trigger, retryTimes, startTime, status, null)
    }
}
