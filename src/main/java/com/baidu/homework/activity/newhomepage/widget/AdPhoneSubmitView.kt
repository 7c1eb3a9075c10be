/*
 * Holds the state and network calls behind the phone sign-up dialog: sending a verification code
 * under a 60-second resend countdown, checking phone numbers, and submitting the lead.
 * sendAuthCode starts or resumes the countdown, stores the phone and time in lastSendRecord, then
 * fires the code request after cancelling any earlier one. ResendHandler drives the get-code text
 * while counting and rebinds it when done. submitLead takes its parameters from the query string
 * of the url given at construction.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.Keep
import com.android.volley.Request
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AuthCode
import com.baidu.homework.common.net.model.v1.Submit
import com.baidu.homework.common.utils.NumberParseUtils
import com.dradenor.gson.GsonUtils
import com.meituan.robust.ChangeQuickRedirect
import app.dialog2.DialogFactory
import stats.LoginManager
import java.util.ArrayList
import java.util.regex.Pattern

open class AdPhoneSubmitView(val activity: ZybBaseActivity, private val url: String) {

    /**
     * Lazy, so one DialogFactory is created on first use and shared by every dialog this view
     * dismisses or builds.
     */
    val dialogHelper by lazy {
        DialogFactory()
    }
    internal var submitted = false
    @JvmField var action: ResultCallback? = null
    private var countDownTimer: CountDownTimer? = null
    internal var attemptCount: Int = 0
    /**
     * Only the latest code request is kept, because each sendAuthCode call cancels the previous
     * one first.
     */
    private var pendingRequest: Request<*>? = null
    internal var lastSendRecord: String? = null

    @JvmField var tracker: AdPhoneSubmitWrapper? = null

    /**
     * Ticks once per second for the given millis, keeping the get-code text disabled until
     * onFinish re-enables it.
     */
    class ResendHandler(millis: Long, private val textView: TextView, private val submitView: AdPhoneSubmitView, private val editText: EditText): CountDownTimer(millis, 1000L) {
        override fun onFinish() {
            with(textView) {
                isEnabled = true
                text = "重新获取"
                setTextColor(resources.getColor(R.color.white2))
                // A fresh OptionClickListener is attached each time a countdown ends, tied to this
                // view and the same code field.
                setOnClickListener(OptionClickListener(submitView, this, editText))
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            with(textView) {
                text = String.format(resources.getString(R.string.fs_time_seconds), millisUntilFinished / 1000L)
                isEnabled = false
                setTextColor(resources.getColor(R.color.white1))
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    private fun startCountDown(editText: EditText, textView: TextView, time: Long) {
        countDownTimer?.cancel()
        countDownTimer = ResendHandler(time, textView, this, editText).start()
    }

    fun isValidPhone(phone: String): Boolean {
        // Matches exactly 11 digits: a leading 1, a second and third digit from the listed pairs,
        // then 8 more. For example 13812345678 passes while 12812345678 fails.
        val p = Pattern.compile("[1]"
            + "(([3][0-9])|([4][014-9])|([5][0-35-9])|([6][2567])|([7][0-8])|([8][0-9])|([9][0-35-9]))[0-9]{8}")
        val m = p.matcher(phone)
        return m.matches()
    }

    interface ResultCallback {
        fun onSuccess(result: String)
        fun onError(error: String)
    }

    interface SubmitListener

    /** What AdPhoneSubmitWrapper is to the view: the tracker that pings the session's post urls. */
    interface AdPhoneSubmitCallback

    private fun getQueryParam(uri: Uri, key: String, defaultValue: String): String {
        return uri.getQueryParameter(key) ?: defaultValue
    }

    internal fun sendAuthCode(activity: ZybBaseActivity, editText: EditText, textView: TextView, phone: String) {
        run countDown@{
            pendingRequest?.cancel()
            // Record is "phone:timestamp"; a request for the same phone within a minute resumes the running countdown
            if (!TextUtils.isEmpty(lastSendRecord)) {
                // Splitting on ':' gives the phone and timestamp as the first two parts; a shorter
                // record is ignored and a full countdown starts.
                val parts = lastSendRecord!!.split(":".toRegex()).toTypedArray()
                if (parts.size >= 2) {
                    val recordPhone = parts[0]
                    val recordTimestamp: Long = try {
                        parts[1].toLong()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        // A bad timestamp becomes 0, so the elapsed time equals the whole current
                        // epoch time, far above a minute, and a fresh countdown starts.
                        0
                    }

                    if (recordPhone.equals(phone, ignoreCase = true)) {
                        val duration = System.currentTimeMillis() - recordTimestamp
                        // Example: recorded at 1000 and now 31000 gives 30000 ms elapsed, so the
                        // countdown resumes with 30000 ms left. A negative elapsed time from a
                        // clock change falls through to a full restart.
                        if (0L <= duration && duration < 60 * 1000L) {
                            startCountDown(editText, textView, 60 * 1000L - duration)
                            // Leaves only the countdown block, so the record keeps its original
                            // timestamp while the code request below is still sent.
                            return@countDown
                        }
                    }
                }
            }
            startCountDown(editText, textView, 60 * 1000L)
            // Written after the countdown starts, so the next call for the same phone within 60
            // seconds resumes from this time.
            lastSendRecord = phone + ":" + System.currentTimeMillis()
        }

        pendingRequest = NetRequest.request(activity, AuthCode.Input.buildInput(phone), AuthCodeResponseListener(), ResponseErrorListener())
    }

    /**
     * batchName, cuid, lastfrom and flowPond fall back to empty strings and actId to 0 when the
     * url lacks them.
     */
    fun submitLead(activity: ZybBaseActivity, content: String, checkNum: String, checkType: Int = 2) {
        val uri = Uri.parse(url)
        val uid = LoginManager.getInstance().uid
        val batchName = getQueryParam(uri, "batchName", "")
        val cuid = getQueryParam(uri, "cuid", "")
        val lastfrom = getQueryParam(uri, "lastfrom", "")
        val flowPond = getQueryParam(uri, "flowPond", "")
        val actId = NumberParseUtils.parseLong(getQueryParam(uri, "actId", "0"))
        val contentType = 2
        val isRepeat = 2
        // The lead goes out as a JSON array holding a single Lead.
        val leads = ArrayList<Lead>()
        leads.add(Lead(contentType, isRepeat, content, checkNum, checkType))
        val data = GsonUtils.toJson(leads)

        NetRequest.request(activity, Submit.Input.buildInput(uid, 3L, batchName, GradeHelper.getCurrentGrade().toLong(), cuid,
            lastfrom, flowPond, actId, 1L, data), SubmitResponseListener(this), SubmitErrorListener(this))
    }

    @Keep data class Lead(val contentType: Int, val isRepeat: Int, val content: String, val checkNum: String, val checkType: Int)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
