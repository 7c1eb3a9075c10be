/*
 * Error callback given to the compliance request. It forwards the failure to
 * AdComplianceManager.reportResult with a null status, which logs it and, below the retry limit,
 * schedules a delayed retry.
 */
package app.ad.compliance

import com.meituan.robust.PatchProxy

class ComplianceErrorHandler(
    val trigger: ComplianceTrigger,
    val retryTimes: Int,
    val startTime: Long
) : Function1<String, Unit> {
    override fun invoke(errorCode: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(trigger, retryTimes, startTime, errorCode), null, AdComplianceManager.changeQuickRedirect, true, 29275, arrayOf(ComplianceTrigger::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java), Unit::class.java).isSupported) {
            return
        }
        // Passing retryTimes through lets reportResult pick the next delay.
        AdComplianceManager.reportResult(trigger, retryTimes, startTime, null, errorCode)
    }
}
