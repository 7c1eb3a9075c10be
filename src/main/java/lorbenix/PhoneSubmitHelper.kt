/*
 * Turns a phone number, an optional verify code and a landing URL into a single lead submission
 * request. The shared leadSubmitter reads campaign fields from the URL's query string and wraps
 * the phone data in a one-element lead list serialized to JSON. It then hands the built input to
 * NetRequest, with response and error listeners that both receive the dismiss callback.
 */
package lorbenix

import android.content.Context
import android.net.Uri
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Submit
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.gson.GsonUtils
import stats.LoginManager
import java.util.ArrayList

object PhoneSubmitHelper {
    /**
     * SendCodeCallback and SubmitCodeCallback both submit through this one instance.
     */
    val leadSubmitter = LeadSubmitter()

    class LeadSubmitter {
        // The defaults suit the send-code path, an empty code with lead type 2; the verify path
        // passes the code and 1.
        fun submitLead(context: Context, callback: DismissDialogCallback?, url: String, phone: String, verifyCode: String = "", leadType: Int = 2) {
            if (PatchProxy.proxy(arrayOf(context, callback, url, phone, verifyCode, leadType),
                    this,
                    changeQuickRedirect,
                    false,
                    14527,
                    arrayOf(Context::class.java, Function2::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            val uri = Uri.parse(url)
            val studentId = LoginManager.getInstance().getUid()
            val batchName = SchemeIntentUtils.getQueryParam(uri, "batchName", "")
            val cuid = SchemeIntentUtils.getQueryParam(uri, "cuid", "")
            val lastfrom = SchemeIntentUtils.getQueryParam(uri, "lastfrom", "")
            val flowPond = SchemeIntentUtils.getQueryParam(uri, "flowPond", "")
            // Missing query values fall back to empty strings, and actId to "0"; example:
            // "...?batchName=b1&actId=42" gives batchName "b1", flowId 42, and empty cuid,
            // lastfrom and flowPond.
            val flowId = NumberParseUtils.parseLong(SchemeIntentUtils.getQueryParam(uri, "actId", "0"))
            val leads = ArrayList<AdPhoneSubmitView.Lead>()
            // Exactly one lead is sent; only the phone, code and type vary, and the first two
            // constructor values are always 2.
            leads.add(AdPhoneSubmitView.Lead(2, 2, phone, verifyCode, leadType))
            val leadsStringify = GsonUtils.toJson(leads)
            val input = Submit.Input.buildInput(studentId, 3L, batchName, GradeHelper.getCurrentGrade().toLong(), cuid, lastfrom, flowPond, flowId, 1L, leadsStringify)
            NetRequest.request<Submit>(context, input, SubmitResponseListener(callback), ErrorResponseListener(callback))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
