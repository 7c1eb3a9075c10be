/*
 * Runs one of several posted actions chosen by opcode. Each action casts target to the type it
 * needs, so a target of the wrong type makes run throw ClassCastException. Any opcode outside 0 to
 * 5 falls to the last branch, which treats target as a DashMediaSource.
 */
package app.grade

import android.view.View
import com.homework.activity.AISearchMiddleActivity
import com.homework.ai_tab.widget.AiBottomView
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager
import com.syronix.camel.ZybCameraView
import com.google.android.exoplayer2.source.dash.DashMediaSource

/**
 * 按 opcode 分派执行的 Runnable。
 */
class ActivityRunnable(
    @JvmField val target: Any?,
    @JvmField val opcode: Int
) : Runnable {

    override fun run() {
        when (opcode) {
            // Marking the length as known makes ResultRunnable opcode 0 report the sheet as not
            // live, even when the duration equals the constant checked there.
            0 -> (target as AnswerSheet).lengthKnown = true
            1 -> {
                val activity = target as AISearchMiddleActivity
                activity.scrollView?.fullScroll(View.FOCUS_DOWN)
            }

            2 -> {
                AiBottomView.resetEditSendFlag(this.target as AiBottomView)
            }

            3 -> {
                BluetoothManager.handleDelayedTask(target as BluetoothManager)
            }

            // Kind 4 was the splash material report of another version's BaseSplashView; its code
            // stands inline in sensor.SplashAdTracker.postShowPing (and AdxSplashBase's
            // postMaterialReport); nothing builds kind 4 here.
            4 -> throw UnsupportedOperationException("kind 4 stands inline in SplashAdTracker.postShowPing")

            5 -> {
                val callback = target as ZybCameraView.DirectTakePictureCallback
                val z = callback.`this$0`
                // With no preview listener nothing happens; otherwise success is reported first
                // and the preview is restarted after.
                if (z.mPreviewListener != null) {
                    z.mPreviewListener.onPreviewFrameSuccess()
                    z.retryPreviewStart()
                }
            }

            else -> {
                (target as DashMediaSource).u(false)
            }
        }
    }

}
