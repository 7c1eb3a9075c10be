/*
 * Reads a landing page URL and a list of log URLs from the page's params, wraps them with the
 * activity in an AdPhoneSubmitSession, and shows a confirmation dialog with the user's masked
 * phone number. A result callback on the session turns outcomes into JSON carrying result and
 * message and sends it back through returnCallback. The steps run in a fixed order: redirect
 * checks, session and callback setup, then a login gate and a bound-phone gate that each hand the
 * session to another screen and stop. Only a logged-in user with a bound phone reaches the dialog
 * and the closing ping.
 */
package com.baidu.homework.activity.web.actions

import stats.LoginManager
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.newhomepage.widget.AdClickListener
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitClickListener
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitSession
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitWrapper
import com.baidu.homework.activity.newhomepage.widget.DispatchClickListener
import com.baidu.homework.activity.newhomepage.widget.PhoneSubmitLoginListener
import com.baidu.homework.activity.newhomepage.widget.SignUpCallback
import com.baidu.homework.activity.user.BindPhonePopupHelper
import com.baidu.homework.activity.user.login.LoginDialogHelper2
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.AdxSplashUtils
import org.json.JSONObject
import ui.AlertDialogBuilder
import anim.interpolator.applyFakeBold

/**
 * Shows the phone sign-up popup for an ad landing page and reports the result to the page.
 */
class AdPhoneSubmitAction : WebAction() {

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 13664,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // params must be non-null or this throws; without a landPageUrl key the action returns
        // without ever calling returnCallback.
        if (!params!!.has(URL)) return
        val url = params.optString(URL)
        val postUrlArray = params.optJSONArray(LOG_URL)
        val postUrls: ArrayList<String>
        // A missing or empty lpPostUrl array yields an empty list rather than null, so the session
        // always gets a list; each entry is read with optString.
        if (postUrlArray != null && postUrlArray.length() > 0) {
            postUrls = ArrayList(postUrlArray.length())
            for (i in 0 until postUrlArray.length()) {
                postUrls.add(postUrlArray.optString(i))
            }
        } else {
            postUrls = ArrayList()
        }
        // Throws if activity is null or not a ZybBaseActivity.
        val zybActivity = activity as ZybBaseActivity
        val wrapper = AdPhoneSubmitSession(postUrls, zybActivity, url)
        val callback = object : AdPhoneSubmitView.ResultCallback {
            override fun onError(msg: String) {
                val result = JSONObject()
                // Errors report result -1 and successes report 0, each with the message passed in;
                // nothing is sent when returnCallback is null.
                result.put(RESULT, -1)
                result.put(MESSAGE, msg)
                returnCallback?.call(result)
            }

            override fun onSuccess(msg: String) {
                val result = JSONObject()
                result.put(RESULT, 0)
                result.put(MESSAGE, msg)
                returnCallback?.call(result)
            }
        }
        // If this redirect is taken the callback is never attached and the method stops, so the
        // page gets no result from this call.
        if (PatchProxy.proxy(
                arrayOf<Any?>(callback), wrapper, AdPhoneSubmitView.changeQuickRedirect, false, 4929,
                arrayOf<Class<*>>(AdPhoneSubmitView.ResultCallback::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The callback is stored before either gate hands the session out, so the login and
        // bind-phone listeners receive a session that can already report back.
        wrapper.action = callback
        if (!LoginManager.getInstance().isLogin()) {
            // Not logged in: the login dialog receives the session through
            // PhoneSubmitLoginListener and this call ends here.
            LoginDialogHelper2.showSuyanLoginDialog(zybActivity, "10", PhoneSubmitLoginListener(wrapper))
            return
        }
        if (!LoginManager.getInstance().getUser().bindPhone) {
            // Logged in but without a bound phone: the bind popup receives the session through
            // SignUpCallback instead.
            BindPhonePopupHelper(zybActivity).show("8", SignUpCallback(wrapper))
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any?>(zybActivity), wrapper, AdPhoneSubmitView.changeQuickRedirect, false, 4930,
                arrayOf<Class<*>>(ZybBaseActivity::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val phone = LoginManager.getInstance().getUser().phone
        val view = LayoutInflater.from(zybActivity).inflate(2131493056, null)
        view.findViewById<View>(2131297108).setOnClickListener(DispatchClickListener(wrapper, 0))
        val phoneView = view.findViewById<TextView>(2131297357)
        phoneView.applyFakeBold()
        // Masks the middle digits of the phone number.
        phoneView.text = phone.replaceRange(3, 7, " **** ").toString()
        view.findViewById<TextView>(2131299416).setOnClickListener(AdClickListener(wrapper, 0, zybActivity))
        // Every listener gets the same session, so the close, ad and submit clicks all act on one
        // shared state; the submit listener also receives the unmasked phone.
        view.findViewById<TextView>(2131300629)
            .setOnClickListener(AdPhoneSubmitClickListener(wrapper, zybActivity, phone))
        // The dialog comes from the session's dialogHelper and is shown with the inflated view as
        // its custom content.
        val dialogBuilder: AlertDialogBuilder = wrapper.dialogHelper.viewDialog(zybActivity)
        dialogBuilder.customView = view
        dialogBuilder.show()
        val session = wrapper.tracker
        // The ping is sent only after the dialog is shown, only when the session has a tracker,
        // and only when this last redirect is not taken.
        if (session != null && !PatchProxy.proxy(
                arrayOf<Any?>(), session, AdPhoneSubmitWrapper.changeQuickRedirect, false, 4922,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            AdxSplashUtils.sendPing(session.delegate.pingUrl, "__EVENT_TYPE__", "11")
        }
    }

    companion object {
        /**
         * landPageUrl and lpPostUrl are read from params, while result and message are the keys
         * written into every reply.
         */
        const val LOG_URL = "lpPostUrl"
        const val MESSAGE = "message"
        const val RESULT = "result"
        const val URL = "landPageUrl"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
