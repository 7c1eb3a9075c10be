/*
 * Adapts one target object to several callback interfaces, and each callback casts target to a
 * different type and forwards the call to it. One instance is meant for one callback, so target
 * must match the callback that is actually invoked, or the cast throws a ClassCastException. A
 * null target passes the nullable casts in the first three callbacks, but the close callback casts
 * to a non-null FeedbackView.
 */
package com.google.android.exoplayer2

import com.yanzhenjie.permission.Action
import com.meituan.robust.PatchProxy
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError
import com.dradenor.parent.utils.KtVarargCastExceptionFix
import ui.dialog.CloseListener
import app.utils.FeedbackView
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.util.ListenerSet
import printer.callback.DeviceInfoCallback

/**
 * Callback adapter.
 */
class c0_2(@JvmField val target: Any?) : ListenerSet.Event<Any?>, DeviceInfoCallback, Action<List<String>>,
    CloseListener {

    /**
     * Passes target, type and error unchanged to the static forwardModel helper, and target is
     * cast there as a nullable DeviceInfoCallback.
     */
    override fun onInfoError(type: Int, error: GetDeviceInfoError?) {
        BluetoothManager.DeviceInfoCallback.forwardModel(target as BluetoothManager.DeviceInfoCallback?, type, error)
    }

    /**
     * As a ListenerSet event, target carries the cue group and p1 is the listener that receives
     * it, so every listener in the set gets the same cues.
     */
    override fun invoke(p1: Any?) {
        val cues = target as CueGroup?
        (p1 as Player.Listener).onCues(cues)
    }

    override fun onAction(p0: List<String>?) {
        // Hands target and the granted list to notifyNegative, and p0 may be null.
        KtVarargCastExceptionFix.notifyNegative(target as KtVarargCastExceptionFix.FixCallBack<*>?, p0)
    }

    override fun onCloseClick() {
        val view = target as FeedbackView
        // If the patch proxy reports the call as supported, the close is treated as handled and
        // the sheet is not dismissed.
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                null,
                FeedbackView.changeQuickRedirect,
                true,
                33163,
                arrayOf<Class<*>>(FeedbackView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Reached only when the proxy did not take the call, and the dialog is closed through the
        // view's model.
        view.model.dismissDialog()
    }

}
