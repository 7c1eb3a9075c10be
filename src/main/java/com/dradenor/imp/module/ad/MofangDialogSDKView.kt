/*
 * Full-screen dialog body. It holds a frame that the ad view holder fills, plus three close
 * buttons at different positions. Only one button is shown at a time.
 */
package com.dradenor.imp.module.ad

import com.dradenor.imp.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible

class MofangDialogSDKView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in init; read by the dialog code to host the ad view.
     */
    var contentView: FrameLayout? = null
        private set
    private var closeBtn: View?
    private var closeBtnTL: View?
    private var closeBtnTR: View?

    init {
        View.inflate(context, R.layout.view_mofang_dialog_sdk, this)
        contentView = findViewById(R.id.fl_content)
        closeBtn = findViewById(R.id.btnClose)
        closeBtnTL = findViewById(R.id.btnCloseTL)
        closeBtnTR = findViewById(R.id.btnCloseTR)
    }

    /**
     * Hides all three buttons first, so repeated calls leave only the chosen one. "1" selects
     * top-left, "2" selects top-right, and anything else selects the default button.
     */
    fun setOnCloseClickListener(btnPos: String, action: () -> Unit) {
        closeBtn.gone()
        closeBtnTR.gone()
        closeBtnTL.gone()
        val targetBtn = when (btnPos) {
            "1" -> closeBtnTL
            "2" -> closeBtnTR
            "0" -> closeBtn
            else -> closeBtn
        }
        targetBtn.visible()
        targetBtn?.setOnClickListener {
            action()
        }
    }
}
