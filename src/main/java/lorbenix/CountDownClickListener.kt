/*
 * Handles a tap on the verify-code send button. Unless a patch takes over, it clears the view's
 * countdown tag, disables and greys out the button, and asks the view to send a code to the typed
 * phone number.
 */
package lorbenix

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitVerifyCodeView
import com.meituan.robust.PatchProxy

class CountDownClickListener(
    val view: AdTemplatePhoneSubmitVerifyCodeView,
    private val sendButton: TextView,
    private val phoneInput: EditText
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The proxy is keyed on the countdown timer's redirect, slot 14563, with this listener's
        // three fields plus the tapped view as arguments; a supported patch replaces the whole
        // click.
        if (PatchProxy.proxy(
                arrayOf(view,sendButton,phoneInput,v),
                null,
                AdTemplatePhoneSubmitVerifyCodeView.VerifyCodeCountDownTimer.changeQuickRedirect,
                true,
                14563,
                arrayOf(
                    AdTemplatePhoneSubmitVerifyCodeView::class.java,
                    TextView::class.java,
                    EditText::class.java,
                    View::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        view.phoneCountDownTag = ""
        // The button is disabled before the send call so a second tap cannot send again until
        // something re-enables it.
        sendButton.isEnabled = false
        sendButton.setTextColor(sendButton.resources.getColor(R.color.horizontal_text_secondary))
        // Example for the number below: "138 0013 8000" is sent as "13800138000"; only plain
        // spaces are removed, not other whitespace.
        val context: Context = view.getContext()
        // 去掉手机号中的空格后发送验证码
        view.sendVerifyCode(
            context,
            phoneInput,
            sendButton,
            phoneInput.getText().toString().replace(
                " ",
                "",
                false
            )
        )
    }
}
