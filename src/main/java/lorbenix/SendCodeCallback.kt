/*
 * Sends a lead for a phone number without a verify code, using the default lead type 2 and the
 * dismiss callback, then logs ASK_002.
 */
package lorbenix

import app.stat2.StatisticsLogger
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class SendCodeCallback(val presenter: FeedbackDialog, val callback: DismissDialogCallback, val url: String) : Function1<String, Unit> {
    override fun invoke(phone: String) {
        if(PatchProxy.proxy(arrayOf(presenter, callback, url, phone),
                null,
                FeedbackDialog.changeQuickRedirect,
                true,
                14542,
                arrayOf(FeedbackDialog::class.java, Function2::class.java, String::class.java, String::class.java), Unit::class.java).isSupported) {
            return
        }
        PhoneSubmitHelper.leadSubmitter.submitLead(presenter.activity, callback, url, phone)
        // The event is logged right after submitLead returns, even when a patch skipped its body,
        // so it counts attempts rather than successes.
        StatisticsLogger.logEvent("ASK_002")

    }
}
