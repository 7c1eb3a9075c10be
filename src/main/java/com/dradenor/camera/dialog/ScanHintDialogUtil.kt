/*
 * Shows a full-layout scan guide dialog and reports its show and cancel to an optional listener.
 * showScanHintDialog inflates the layout and has createHintDialog build the dialog around it. It
 * then wires a tap on the scan_guide_background view to cancel the dialog, and wires the cancel
 * event to dispatchDismiss. The listener hears onDialogShow right after show is called, and hears
 * onDialogDismiss only through the cancel path wired here.
 */
package com.dradenor.camera.dialog

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View

import com.baidu.homework.common.ui.dialog.core.AlertDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.camera.util.DialogShowStatuListener

object ScanHintDialogUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun showScanHintDialog(activity: Activity, listener: DialogShowStatuListener?) {
        if (PatchProxy.proxy(arrayOf(activity, listener), null, changeQuickRedirect, true, 42808, arrayOf(Activity::class.java, DialogShowStatuListener::class.java), Void.TYPE).isSupported)
            return
        val dialogView: View = View.inflate(activity, com.dradenor.camera.R.layout.layout_scan_guide_dialog__camera, null)

        // The empty title makes createHintDialog skip setting a title, so only the inflated view
        // is shown.
        val dialog = createHintDialog(activity, "", dialogView)
        // Cancelling, not dismissing, is what fires the cancel listener set on the next line.
        dialogView.findViewById<View>(com.dradenor.camera.R.id.scan_guide_background).setOnClickListener { view -> cancelDialog(dialog, view) }
        dialog.setOnCancelListener { di -> dispatchDismiss(listener, di) }
        dialog.dismissListener = null
        dialog.show()
        listener?.onDialogShow()
    }

    private fun createHintDialog(context: Activity, title: String, view: View?): AlertDialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, title, view), this, changeQuickRedirect, false, 42809, arrayOf<Class<*>>(Activity::class.java, String::class.java, View::class.java), AlertDialog::class.java)
        if (result.isSupported) {
            return result.result as AlertDialog
        }
        val builder = AlertDialog.Builder(context)
        // TextUtils.isEmpty is true for "", so an empty title leaves params.title unset.
        val empty = TextUtils.isEmpty(title)
        val params = builder.params
        if (!empty) {
            params.title = title
        }
        params.view = view
        return builder.show()
    }

    @JvmStatic
    private fun cancelDialog(dialog: AlertDialog, view: View?) {
        if (PatchProxy.proxy(arrayOf(dialog, view), null, changeQuickRedirect, true, 42810, arrayOf(AlertDialog::class.java, View::class.java), Void.TYPE).isSupported)
            return
        dialog.cancel()
    }

    @JvmStatic
    private fun dispatchDismiss(listener: DialogShowStatuListener?, di: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(listener, di), null, changeQuickRedirect, true, 42811, arrayOf(DialogShowStatuListener::class.java, DialogInterface::class.java), Void.TYPE).isSupported)
            return
        // The listener may be null, in which case the cancel is not reported.
        listener?.onDialogDismiss()
    }
}
