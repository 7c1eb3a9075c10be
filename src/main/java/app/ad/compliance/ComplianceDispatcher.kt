package app.ad.compliance

import com.meituan.robust.ChangeQuickRedirect

/** Hands the compliance request's success and error callbacks on to the patch hook. */
class ComplianceDispatcher private constructor() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = ComplianceDispatcher()
    }
}
