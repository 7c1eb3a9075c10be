/*
 * Dialog with a message and two buttons, continue and close, whose clicks run callbacks supplied
 * after construction. The init block inflates the layout and wires both listeners to the stored
 * lambdas, so the setters work whether called before or after show. Neither handler dismisses the
 * dialog, so a callback that should close it must call dismiss itself.
 */
package com.dradenor.jump.views.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.jump.R

class JumpBackDialog constructor(context: Context) : Dialog(context, R.style.BackReasonDialog) {
    private val mTvClose: TextView
    private val mTvContinue: TextView
    private val mTvContent: TextView

    private var continueClick: (() -> Unit)? = null
    private var closeClick: (() -> Unit)? = null

    /**
     * The layout must contain tv_close, tv_continue and tv_reminder_content. A missing id yields
     * null, which fails the non-null property assignment during construction.
     */
    init {
        setContentView(R.layout.dialog_jump_back_reason)
        mTvClose = findViewById(R.id.tv_close)
        mTvContinue = findViewById(R.id.tv_continue)
        mTvContent = findViewById(R.id.tv_reminder_content)

        // Sets the pressed state so any pressed-state styling of the continue button shows from
        // the start.
        mTvContinue.isPressed = true
        mTvContinue.setOnClickListener { view ->
            if (PatchProxy.proxy(arrayOf(this@JumpBackDialog, view), null, changeQuickRedirect, true, 34142, arrayOf<Class<*>>(JumpBackDialog::class.java, View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            // Does nothing until setContinueClick has run.
            continueClick?.invoke()
        }
        mTvClose.setOnClickListener { view ->
            if (PatchProxy.proxy(arrayOf(this@JumpBackDialog, view), null, changeQuickRedirect, true, 34143, arrayOf<Class<*>>(JumpBackDialog::class.java, View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            closeClick?.invoke()
        }
    }

    /**
     * Replaces any earlier callback, so only the latest one runs.
     */
    fun setContinueClick(block: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(block), this, changeQuickRedirect, false, 34138, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        this.continueClick = block
    }

    fun setCloseClick(block: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(block), this, changeQuickRedirect, false, 34139, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        this.closeClick = block
    }

    fun setContinueTitle(title: String) {
        if (PatchProxy.proxy(arrayOf<Any>(title), this, changeQuickRedirect, false, 34140, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        mTvContinue.text = title
    }

    fun setContent(content: String) {
        if (PatchProxy.proxy(arrayOf<Any>(content), this, changeQuickRedirect, false, 34141, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        mTvContent.text = content
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
