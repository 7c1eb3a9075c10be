/*
 * Builds and shows the phone sign-up dialog when a view is clicked in mode 0. The click pings the
 * session tracker and dismisses the session's current dialog. It then inflates the form and wires
 * each input and button to its own watcher or listener, all sharing the same session, activity and
 * edit fields. Finally it shows the dialog, pings again and attaches a dismiss listener bound to
 * the session. Any other mode throws.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.imp.splash.AdxSplashUtils

internal class AdClickListener(val target: Any, val mode: Int, val hostActivity: Activity): View.OnClickListener {
    override fun onClick(view: View) {
        when(mode) {
            // Mode 0 opens the phone sign-up dialog; any other mode forwards to the interstitial template
            0 -> {
                // Both casts throw ClassCastException unless mode 0 is paired with an
                // AdPhoneSubmitSession target and a ZybBaseActivity host.
                val session = target as AdPhoneSubmitSession
                val activity = hostActivity as ZybBaseActivity
                // The tracker is nullable in the base view, so the ping is skipped when none is
                // set; sessions always set one in their init.
                session.tracker?.let {
                    AdxSplashUtils.sendPing(it.delegate.pingUrl, "__EVENT_TYPE__", "12")
                }
                // The same lazily created DialogFactory builds the new dialog below, so the
                // dismissal runs before it.
                session.dialogHelper.dismissDialog()

                val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_ad_phone_submit, null)
                val phoneEdit = contentView.findViewById<EditText>(R.id.phone_edit)
                val codeEdit = contentView.findViewById<EditText>(R.id.code_edit)
                val phoneClear = contentView.findViewById<ImageView>(R.id.phone_clear)
                val codeClear = contentView.findViewById<ImageView>(R.id.code_clear)
                val getCodeView = contentView.findViewById<TextView>(R.id.get_code)
                val submitButton = contentView.findViewById<Button>(R.id.submit_button)
                // The watchers and listeners below all receive these same EditText instances, so
                // each one's checks see what was typed in the other field.
                codeEdit.addTextChangedListener(PhoneInputWatcher2(submitButton, phoneEdit, codeEdit, codeClear))
                phoneClear.setOnClickListener(ActionClickListener(phoneEdit, 0))
                codeClear.setOnClickListener(MultiActionClickListener(codeEdit, 0))
                getCodeView.setOnClickListener(PhoneSubmitClickListener(phoneEdit, session, activity, getCodeView, codeEdit))
                submitButton.setOnClickListener(MultiActionClickListener2(session, phoneEdit, activity, codeEdit))
                phoneEdit.addTextChangedListener(PhoneInputWatcher(phoneClear, phoneEdit, getCodeView, submitButton, codeEdit, session))

                val builder = session.dialogHelper.viewDialog(activity)
                builder.style = R.style.common_dialog
                builder.padding(0, 0, 0, 0)
                builder.title = "提交手机号报名"
                builder.customView = contentView
                builder.canceledOnTouchOutside = true
                builder.cancelable = true
                builder.setListener(DialogButtonListener(session))
                val dialog = builder.show()
                session.tracker?.let {
                    AdxSplashUtils.sendPing(it.delegate.pingUrl, "__EVENT_TYPE__", "14")
                }
                // Set on the dialog that show() returned. Touch-outside and cancel are both
                // enabled above, so closing it those ways also reaches the session's dismiss
                // listener.
                dialog.setOnDismissListener(AdPhoneDismissListener(session))
            }
            else -> {
                throw UnsupportedOperationException("other modes stand inline in BaseInterstitialTemplate.setClickView")
            }
        }
    }
}
