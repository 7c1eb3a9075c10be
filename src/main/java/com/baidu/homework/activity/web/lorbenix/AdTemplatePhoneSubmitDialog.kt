/*
 * Shows a bottom sheet where the user signs up for an ad by submitting a phone number, either
 * alone or with a verification code. show() builds both entry views and wires their submits to
 * AdSignUpPhoneUtils.submitPhone with the ad's landing page URL. It then places one view in the
 * container, fills the header from the ad data and opens the sheet. setData should come before
 * show(), since show() reads the ad data when it runs.
 */
package com.baidu.homework.activity.web.lorbenix

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.UriUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syronix.design.widget.RoundRecyclingImageView
import design.dialog.sheet.builder.DialogBuilder
import design.dialog.sheet.builder.DialogController

class AdTemplatePhoneSubmitDialog(private val activity: Activity) {
    private var adData: LorbeNixTransformData? = null
    /**
     * Null until show() opens the sheet, so the submit callback and header click only close it
     * once it is showing.
     */
    private var sheetDialog: BottomSheetDialog? = null
    private var rootView: View? = null
    private var container: FrameLayout? = null

    init {
        // Inflated once per instance with no parent. The container inside it is where the
        // phone-only and verification views are swapped.
        rootView = LayoutInflater.from(activity).inflate(R.layout.ad_submit_dialog_root, null)
        container = rootView?.findViewById(R.id.container)
    }

    fun getActivity(): Activity = activity

    fun setData(data: LorbeNixTransformData?) {
        this.adData = data
    }

    fun show() {
        val landPageUrl = adData?.landPageUrl ?: ""
        val bindView = AdTemplatePhoneSubmitBindView(activity)
        val verifyCodeView = AdTemplatePhoneSubmitVerifyCodeView(activity)
        val button = adData?.button ?: "提交"
        bindView.setButton(button)
        verifyCodeView.setButton(button)
        bindView.setChangeListener {
            // Clearing first keeps a single entry view in the container when the user switches
            // from the phone-only form to the verification form.
            container?.removeAllViews()
            container?.addView(verifyCodeView)
        }
        // type 1 means the submission succeeded, so the sheet can close
        val callback = { type: Int, _: String ->
            if (type == 1) {
                sheetDialog?.dismiss()
            }
        }
        bindView.setOnSubmitListener { phone ->
            AdSignUpPhoneUtils.submitPhone(getActivity(), callback, landPageUrl, phone)
            StatisticsLogger.logEvent("ASK_002")
        }
        verifyCodeView.setOnSubmitListener { phone, verifyCode ->
            AdSignUpPhoneUtils.submitPhone(getActivity(), callback, landPageUrl, phone, verifyCode, 1)
            StatisticsLogger.logEvent("ASK_002")
        }
        // A logged-in user with a known phone number skips the verification code
        if (LoginManager.getInstance().isLogin() && LoginManager.getInstance().user.phone.isNotEmpty()) {
            container?.addView(bindView)
        } else {
            container?.addView(verifyCodeView)
        }
        initHeadView()
        val dialogController = DialogController()
        // apply makes createBottomSheetBuilder and dismissDialog resolve against this controller.
        dialogController.apply {
            val dialogBuilder: DialogBuilder = createBottomSheetBuilder(activity, R.style.color)
            dialogBuilder.setPadding(0, 0, 0, 0)
            dialogBuilder.setContentView(rootView)
            dialogBuilder.setTitle("填写手机号报名")
            dialogBuilder.setCancelable(true)
            dialogBuilder.setCanceledOnTouchOutside(true)
            dialogBuilder.setOnCloseListener {
                dismissDialog()
            }
            // Assigned only after the builder shows the sheet, so the dismiss listener below logs
            // every close, including closes from the submit callback or the header click.
            sheetDialog = dialogBuilder.show()
            sheetDialog?.setOnDismissListener { StatisticsLogger.logEvent("ASL_002") }
        }
        StatisticsLogger.logEvent("ASK_004")
    }

    private fun initHeadView() {
        val contentView = rootView?.findViewById<View>(R.id.headView)
        val cover = contentView?.findViewById<RoundRecyclingImageView>(R.id.author_avatar)
        val title = contentView?.findViewById<TextView>(R.id.course_title)
        val label1 = contentView?.findViewById<TextView>(R.id.label1)
        val label2 = contentView?.findViewById<TextView>(R.id.label2)
        val label3 = contentView?.findViewById<TextView>(R.id.label3)
        // With no ad data, the header keeps whatever the layout shows and gets no click handler.
        adData?.apply {
            cover?.bind(img)
            title?.text = this.title
            label1?.text = gift1
            label2?.text = gift2
            label3?.text = gift3
            // Opening the landing page also closes the sheet, which fires the dismiss event as
            // well as this click event.
            contentView?.setOnClickListener {
                UriUtils.openUrl(activity, landPageUrl)
                sheetDialog?.dismiss()
                StatisticsLogger.logEvent("ASK_003")
            }
        }
    }


}
