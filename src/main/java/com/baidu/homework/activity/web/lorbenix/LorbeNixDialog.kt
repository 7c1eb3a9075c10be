/*
 * Shows a bottom-sheet dialog that collects a phone lead. Its header is filled from LorbeNixInfo,
 * and a container holds one of two input views. Call setData before show, since show reads the url
 * and button text and bindHeader reads the rest. A logged-in user with a stored phone starts on
 * the phone-only view, which can swap itself for the verification-code view; everyone else starts
 * on the code view. Both views submit through AdSubmitter, and the dialog is dismissed only when
 * the result code is 1.
 */
package com.baidu.homework.activity.web.lorbenix

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syronix.design.dialog.DialogBuilder
import com.syronix.design.widget.RoundRecyclingImageView
import com.syronix.knowledge.R

// 领取广告弹框
@SuppressLint("InflateParams")
class LorbeNixDialog(val activity: Activity) {

    private var dialog: BottomSheetDialog? = null
    /**
     * Inflated once, when the object is built; the container and header below are looked up inside
     * it.
     */
    private var contentView: View? = LayoutInflater.from(activity)
        .inflate(R.layout.ad_template_phone_submit_dialog, null)

    // 手机号提交框和验证码提交框的统一容器
    private var container: FrameLayout? =
        contentView?.findViewById(R.id.ad_template_container)

    // 外部传入显示数据和跳转链接
    private var data: LorbeNixInfo? = null
    fun setData(data: LorbeNixInfo?) {
        this.data = data
    }

    fun show() {
        // With no data the url is empty, so AdSubmitter uses its default query values.
        val url = data?.url ?: ""
        val bindView = AdTemplatePhoneSubmitBindView(activity)
        val verifyCodeView = AdTemplatePhoneSubmitVerifyCodeView(activity)
        // Only null falls back to "提交". The empty default from LorbeNixInfo stays empty and gives
        // a blank button.
        val buttonText = data?.buttonText?: "提交"
        bindView.setButton(buttonText)
        verifyCodeView.setButton(buttonText)
        // Replaces the phone-only view with the code view inside the shared container.
        bindView.setChangeListener {
            container?.removeAllViews()
            container?.addView(verifyCodeView)
        }
        // On failure (code 0) the dialog stays open so the user can edit and resubmit.
        val resultCallback = fun(code: Int, message: String){
            if(code == 1) {
                dialog?.dismiss()
            }
        }
        // Without a code, AdSubmitter gets an empty verifyCode and source 2. The code view below
        // passes source 1.
        bindView.setOnSubmitListener{ phone ->
           AdSubmitter
               .submit(
                   activity,
                   resultCallback,
                   url,
                   phone
               )
            // Logged as soon as the request starts, whatever the result.
            StatsManager.logNoParamEvent("ASK_002")
        }
        verifyCodeView.setOnSubmitListener { phone, code ->
            AdSubmitter
                .submit(
                    activity,
                    resultCallback,
                    url,
                    phone,
                    code,
                    1
                )
            StatsManager.logNoParamEvent("ASK_002")
        }
        // Example: a logged-in user with an empty phone string still gets the code view.
        val initView = if (LoginManager.getInstance().isLoggedIn()&& LoginManager.getInstance().getUser().phone.length>0) bindView else verifyCodeView
        container?.addView(initView)

        // 绑定头部数据
        bindHeader()

        val dialogUtil = DialogBuilder()
        // The dialog returned by show() is kept so the callbacks and the header click can dismiss
        // it.
        dialog = dialogUtil.createBottomSheet(activity, R.style.BottomSheetEdit)
            .setPadding(0, 0, 0, 0)
            .setContentView(contentView)
            .setTitle("填写手机号报名")
            .setCanceledOnTouchOutside(true)
            .showCloseButton(true)
            .setOnCloseListener {
                dialogUtil.dismissDialog()
            }.show()
        // Set after show, so ASL_002 fires on every later dismissal: close button, outside touch,
        // success or header click.
        dialog?.setOnDismissListener {
            StatsManager.logNoParamEvent("ASL_002")
        }
        StatsManager.logNoParamEvent("ASK_004")
    }

    /**
     * If data is null, the header views keep their layout content and get no click listener.
     */
    private fun bindHeader() {
        val headerView = contentView?.findViewById<View>(R.id.ad_template_head)

        val avatarView = headerView?.findViewById<RoundRecyclingImageView>(R.id.ad_template_teacher_icon)
        val titleView = headerView?.findViewById<TextView >(R.id.ad_template_title)
        val giftView1 = headerView?.findViewById<TextView>(R.id.ad_template_gift_text_1)
        val giftView2 = headerView?.findViewById<TextView>(R.id.ad_template_gift_text_2)
        val giftView3 = headerView?.findViewById<TextView>(R.id.ad_template_gift_text_3)

        data?.run {
            avatarView?.bind(imageUrl)
            titleView?.text = title
            giftView1?.text = giftText1
            giftView2?.text = giftText2
            giftView3?.text = giftText3
            headerView?.setOnClickListener {
                // Opens the same url used for submission, then closes the dialog.
                SchemeIntentUtils.startSchemeActivity(activity, url)
                dialog?.dismiss()
                StatsManager.logNoParamEvent("ASK_003")
            }
        }
    }
}
