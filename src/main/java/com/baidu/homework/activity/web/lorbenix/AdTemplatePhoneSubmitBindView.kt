/*
 * A ConstraintLayout panel that shows the logged-in user's phone number with its middle digits
 * masked, plus a change link and a submit button. Clicks are forwarded to callbacks set by the
 * host: the link runs changeListener, and the button runs submitListener with the unmasked number
 * read from LoginManager at click time. Until a callback is set, its click does nothing.
 */
package com.baidu.homework.activity.web.lorbenix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.R
import stats.LoginManager

/**
 * @ClassName: AdTemplatePhoneSubmitBindView
 */
class AdTemplatePhoneSubmitBindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var phoneNumberView: TextView? = null
    private var userChangeInput: View? = null
    private var btn: Button? = null

    /**
     * handleChangeClick ignores whatever this returns.
     */
    private var changeListener: (() -> Any?)? = null
    private var submitListener : ((phone:String) -> Unit)? = null
    init {
        val layoutResId = R.layout.layout_ad_template_phone_submit_bind_view
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        phoneNumberView = findViewById(R.id.phone_number_view)
        userChangeInput = findViewById(R.id.user_change_input)
        btn = findViewById(R.id.btn)
        // The number is read once, here; a later login or a number change does not refresh the
        // text. If there is no logged-in user or no number, the text keeps its layout default.
        setPhone()

        userChangeInput?.setOnClickListener { handleChangeClick(this, it) }
        btn?.setOnClickListener { handleSubmitClick(this, it) }
    }

    companion object {
        /** The "change number" link. */
        @JvmStatic
        fun handleChangeClick(view: AdTemplatePhoneSubmitBindView, v: View?) {
            view.changeListener?.invoke()
        }

        /** The submit button. */
        @JvmStatic
        fun handleSubmitClick(view: AdTemplatePhoneSubmitBindView, v: View?) {
            // The full stored number is passed, not the masked text shown on screen.
            val phone = LoginManager.getInstance().user.phone
            view.submitListener?.invoke(phone!!)
        }
    }

    private fun setPhone(){
        if(LoginManager.getInstance().isLoggedIn){
            if (!LoginManager.getInstance().user.phone.isNullOrEmpty()) {
                val phone = LoginManager.getInstance().user.phone
                // Masks the middle digits of the phone number
                phoneNumberView?.text = phone!!.replaceRange(3, 7, " **** ").toString()
            }
        }
    }


    fun setButton(text: String?){
        btn?.text = text
    }

    fun setChangeListener(listener: (() -> Any?)){
        changeListener = listener
    }
    fun setOnSubmitListener(function :(phone:String)->Unit) {
        this.submitListener = function
    }
}
