/*
 * Builds a phone sign-up form for a templated ad from the page's params. The image, title, landing
 * URL, three gift lines and button label are copied into FeedbackOptions stored on a
 * FeedbackDialog. Two form views are built, one for binding a known phone and one for entering a
 * verification code. They share the button label, a single dismiss callback and the landing URL,
 * and only one of them is added to the dialog's container. The header is then filled from the same
 * options, the content is wrapped in a bottom sheet whose dialog is stored back on the
 * FeedbackDialog, and an event is logged; returnCallback is never used.
 */
package com.baidu.homework.activity.web.actions

import stats.LoginManager
import lorbenix.DismissDialogCallback
import lorbenix.DismissLogger
import lorbenix.FeedbackDialog
import lorbenix.FeedbackOptions
import lorbenix.SendCodeCallback
import lorbenix.SubmitClickListener
import lorbenix.SubmitCodeCallback
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitBindView
import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitVerifyCodeView
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.ui.widget.HybridWebView
import com.alrato.baidu.half.flow.PhoneVerifyDispatchLambda
import com.google.android.exoplayer2.d0_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.widget.RoundRecyclingImageView
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import app.dialog2.BottomSheetBuilder
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger

@FeAction(name = "zyb_adFormPhoneSubmit")
class AdTemplatePhoneSubmitAction : WebAction() {
    /**
     * Each key feeds one options field: landPageUrl goes to text1, img2 to text2, adtitle3 to
     * text3, adtitle4 to adtitle6 to text4 to text6, and buttoncontent2 to text7.
     */
    private val PARAM_IMG = "img2"
    val PARAM_TITLE = "adtitle3"
    val PARAM_URL = "landPageUrl"
    val PARAM_GIFT1 = "adtitle4"
    val PARAM_GIFT2 = "adtitle5"
    val PARAM_GIFT3 = "adtitle6"
    val PARAM_BUTTON = "buttoncontent2"
    val PARAM_POST_URL = "lpPostUrl"

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 13668,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val title = params?.optString(PARAM_TITLE) ?: ""
        // A null params, or a missing or empty adtitle3, ends the action before anything is built
        // and before activity is checked.
        if (title.isEmpty()) return
        // Past the title check, activity must be non-null or this throws.
        val feedbackDialog = FeedbackDialog(activity!!)
        val options = FeedbackOptions().apply {
            text2 = params?.optString(PARAM_IMG) ?: ""
            text3 = params?.optString(PARAM_TITLE) ?: ""
            text1 = params?.optString(PARAM_URL) ?: ""
            text4 = params?.optString(PARAM_GIFT1) ?: ""
            text5 = params?.optString(PARAM_GIFT2) ?: ""
            text6 = params?.optString(PARAM_GIFT3) ?: ""
            text7 = params?.optString(PARAM_BUTTON) ?: ""
        }
        feedbackDialog.options = options
        // If this redirect is taken the options stay set, but no views, header or dialog are
        // built.
        if (PatchProxy.proxy(
                arrayOf<Any?>(), feedbackDialog, FeedbackDialog.changeQuickRedirect, false, 14538,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val urlOptions = feedbackDialog.options
        val url = urlOptions?.text1 ?: ""
        val bindView = AdTemplatePhoneSubmitBindView(activity)
        val verifyView = AdTemplatePhoneSubmitVerifyCodeView(activity)
        val buttonOptions = feedbackDialog.options
        // The options' label is used even when empty; the built-in fallback applies only when
        // options is null.
        val button = if (buttonOptions != null) buttonOptions.text7 else "\u63d0\u4ea4"
        bindView.setButton(button)
        verifyView.setButton(button)
        bindView.setChangeListener(PhoneVerifyDispatchLambda(1, feedbackDialog, verifyView))
        // One dismiss callback is shared by both submit handlers, and both receive the same
        // landing URL, so either form step works on the same dialog.
        val dismissCallback = DismissDialogCallback(feedbackDialog)
        bindView.setOnSubmitListener(SendCodeCallback(feedbackDialog, dismissCallback, url)::invoke)
        verifyView.setOnSubmitListener(SubmitCodeCallback(feedbackDialog, dismissCallback, url)::invoke)
        val isLogin = LoginManager.getInstance().isLogin()
        // A null container leaves the dialog with neither form view.
        val container: ViewGroup? = feedbackDialog.container
        // Users with a known phone number see the bind view, others the verify-code view.
        if (isLogin && LoginManager.getInstance().getUser().phone.length > 0) {
            container?.addView(bindView)
        } else {
            container?.addView(verifyView)
        }
        // This is computed before contentView is read; when taken, header filling is skipped, but
        // the same contentView still goes into the bottom sheet below.
        val isSupported = PatchProxy.proxy(
            arrayOf<Any?>(), feedbackDialog, FeedbackDialog.changeQuickRedirect, false, 14539,
            arrayOf<Class<*>>(), Void.TYPE
        ).isSupported
        val contentView: View? = feedbackDialog.view
        if (!isSupported) {
            val headerView = contentView?.findViewById<View>(2131296408)
            val imageView: RecyclingImageView? = headerView?.findViewById<RoundRecyclingImageView>(2131296412)
            val titleView = headerView?.findViewById<TextView>(2131296413)
            val gift1View = headerView?.findViewById<TextView>(2131296405)
            val gift2View = headerView?.findViewById<TextView>(2131296406)
            val gift3View = headerView?.findViewById<TextView>(2131296407)
            val headerOptions = feedbackDialog.options
            // Each header child is looked up null-safely, so a missing view just leaves that field
            // unset; the whole header also gets a click listener holding the options.
            if (headerOptions != null) {
                imageView?.bind(headerOptions.text2)
                titleView?.text = headerOptions.text3
                gift1View?.text = headerOptions.text4
                gift2View?.text = headerOptions.text5
                gift3View?.text = headerOptions.text6
                headerView?.setOnClickListener(SubmitClickListener(feedbackDialog, headerOptions))
            }
        }
        val dialogFactory = DialogFactory()
        // The sheet is built with a style resource id, gets zero margins and can be closed by back
        // or by touching outside.
        val builder: BottomSheetBuilder = dialogFactory.createDefaultEditBottomSheet(activity, 2131886372)
        builder.setMargins(0, 0, 0)
        builder.contentView = contentView
        builder.title = "\u586b\u5199\u624b\u673a\u53f7\u62a5\u540d"
        builder.cancelableOutside = true
        builder.cancelable = true
        // The close listener holds the same factory that created the builder.
        builder.closeListener = d0_2(dialogFactory)
        val dialog: BottomSheetDialog? = builder.build()
        // The built dialog, which may be null, is stored on feedbackDialog, the object every
        // callback above was built with.
        feedbackDialog.dialog = dialog
        dialog?.setOnDismissListener(DismissLogger())
        // The event is logged each time this point is reached, whether or not a dialog was built.
        StatisticsLogger.logEvent("ASK_004")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
