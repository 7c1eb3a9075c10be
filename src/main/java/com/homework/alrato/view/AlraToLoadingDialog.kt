/*
 * A loading dialog with a transparent theme that shows statusText in its loading text view.
 * statusText is read only in onCreate, so it must be set before the dialog is first shown, and
 * later changes do not reach the screen. Each override first asks PatchProxy whether a patch takes
 * over the call, and returns early if so.
 */
package com.homework.alrato.view

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.TextView
import com.homework.alrato.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AlraToLoadingDialog(context: Activity) : AlertDialog(context, R.style.transparentDialogTheme) {
    var statusText: String? = "拉取开始"

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30759, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        try {
            super.dismiss()
        } catch (e: Exception) {
            // Dismissing a dialog that is no longer attached is ignored
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 30757, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.homework_loading_dialog)
        this.findViewById<TextView>(R.id.loading_tv).text = this.statusText
    }

    init {
        this.setCanceledOnTouchOutside(false)
        // The back key can still cancel the dialog; only touches outside it are ignored.
        this.setCancelable(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
