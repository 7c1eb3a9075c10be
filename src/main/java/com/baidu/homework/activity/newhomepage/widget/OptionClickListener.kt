/*
 * Serves two unrelated clicks through one listener type, with the constructor deciding which: the
 * option constructor sets action 1 and the phone-form constructor sets action 0. The fields item
 * and extra hold different types per action and are cast back in onClick, while textView is the
 * option label for action 1 and the code-send text view for action 0. Action 0 restarts an
 * auth-code send; any other action toggles an option's selection and reports it to the adapter's
 * callback.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.net.model.v1.Nps_v2_config
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.meituan.robust.PatchProxy

class OptionClickListener : View.OnClickListener {

    /**
     * Fixed per instance by the chosen constructor: 1 toggles an option, 0 sends an auth code.
     */
    private val action: Int

    private val textView: TextView

    /**
     * OptionsItem for action 1 and AdPhoneSubmitView for action 0.
     */
    private val item: Any

    /**
     * NpsOptionAdapter for action 1 and the phone EditText for action 0.
     */
    private val extra: Any

    constructor(
        textView: TextView,
        optionItem: Nps_v2_config.QuestionsItem.OptionsItem,
        optionAdapter: NPSReportNewUtil.NpsOptionAdapter
    ) {
        action = 1

        this.textView = textView
        item = optionItem
        extra = optionAdapter
    }

    constructor(submitView: AdPhoneSubmitView, textView: TextView, phoneEdit: EditText) {
        action = 0

        item = submitView
        this.textView = textView
        extra = phoneEdit
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val submitView = item as AdPhoneSubmitView
                val phoneEdit = extra as EditText
                if (!PatchProxy.proxy(arrayOf<Any?>(submitView, textView, phoneEdit, v), null,
                        AdPhoneSubmitView.ResendHandler.changeQuickRedirect, true, 4961,
                        arrayOf<Class<*>>(AdPhoneSubmitView::class.java, TextView::class.java, EditText::class.java,
                            View::class.java), Void.TYPE).isSupported) {
                    // The send record is cleared, so the new request starts a fresh countdown.
                    submitView.lastSendRecord = ""
                    // A disabled view receives no further clicks, so no second send can start from
                    // it until it is enabled again; this listener never re-enables it.
                    textView.isEnabled = false
                    textView.setTextColor(textView.resources.getColor(2131099798))
                    // activity must be set on submitView by now, or the !! throws
                    // NullPointerException.
                    val activity = submitView.activity!!
                    // Spaces are stripped so the formatted "xxx xxxx xxxx" text becomes the 11 raw
                    // digits.
                    val phone = phoneEdit.text.toString().replace(" ", "")
                    // A second proxy check guards the send itself; if that result is supported,
                    // the view stays disabled and no code is sent.
                    if (!PatchProxy.proxy(arrayOf<Any?>(submitView, activity, phoneEdit, textView, phone), null,
                            AdPhoneSubmitView.changeQuickRedirect, true, 4953,
                            arrayOf<Class<*>>(AdPhoneSubmitView::class.java, ZybBaseActivity::class.java,
                                EditText::class.java, TextView::class.java, String::class.java),
                            Void.TYPE).isSupported) {
                        submitView.sendAuthCode(activity, phoneEdit, textView, phone)
                    }
                }
            }
            else -> {
                val option = item as Nps_v2_config.QuestionsItem.OptionsItem
                val adapter = extra as NPSReportNewUtil.NpsOptionAdapter
                if (!PatchProxy.proxy(arrayOf<Any?>(textView, option, adapter, v), null,
                        NPSReportNewUtil.NpsOptionAdapter.changeQuickRedirect, true, 21621,
                        arrayOf<Class<*>>(TextView::class.java, Nps_v2_config.QuestionsItem.OptionsItem::class.java,
                            NPSReportNewUtil.NpsOptionAdapter::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // The view's selected state flips first, then the model and the callback copy
                    // it, so all three stay in step.
                    textView.isSelected = !textView.isSelected
                    option.isSelected = textView.isSelected
                    // onOptionClick is optional; when it is null, only the view and the option
                    // change.
                    adapter.onOptionClick?.invoke(option, textView.isSelected)
                }
            }
        }
    }
}
