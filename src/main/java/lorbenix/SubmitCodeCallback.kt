/*
 * Submits a phone number with its verify code as lead type 1 through the shared submitter. It
 * passes the dismiss callback so a success code closes the dialog, then logs the same ASK_002
 * event as the send path.
 */
package lorbenix

import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function2
import app.stat2.StatisticsLogger

class SubmitCodeCallback(val presenter: FeedbackDialog, val callback: DismissDialogCallback, val url: String) : Function2<String, String, Unit> {
    override fun invoke(phone: String, code: String) {
        // Slot 14543 on FeedbackDialog's redirect; the Function2 entry in the type list stands for
        // the DismissDialogCallback argument.
        if(PatchProxy.proxy(arrayOf(presenter, callback, url, phone, code),
                null,
                FeedbackDialog.changeQuickRedirect,
                true,
                14543,
                arrayOf(FeedbackDialog::class.java, Function2::class.java, String::class.java, String::class.java, String::class.java), Unit::class.java).isSupported) {
            return
        }
        PhoneSubmitHelper.leadSubmitter.submitLead(presenter.activity, callback, url, phone, code, 1)
        StatisticsLogger.logEvent("ASK_002")

    }
}
