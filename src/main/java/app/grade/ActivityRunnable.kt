package app.grade

import android.view.View
import app.stat.NlogStat
import com.homework.activity.AISearchMiddleActivity
import com.homework.ai_tab.widget.AiBottomView
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager
import com.syronix.camel.ZybCameraView
import com.syronix.imp.splash.AdxSplashUtils
import com.syronix.imp.splash.view.BaseSplashView
import com.google.android.exoplayer2.source.dash.DashMediaSource

/**
 * 按 opcode 分派执行的 Runnable。
 */
class ActivityRunnable(
    @JvmField val target: Any?,
    @JvmField val opcode: Int
) : Runnable {

    /**
     * The opcode fixes the type of target. A mismatched target throws ClassCastException.
     */
    override fun run() {
        when (opcode) {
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

            4 -> {
                val splashView = target as BaseSplashView
                val config = splashView.splashConfig
                val activity = splashView.activity
                // Nothing is reported when there is no activity or it is finishing.
                if (activity != null && !activity.isFinishing) {
                    val adxItem = splashView.adxItem
                    // Reporting needs both an adxItem and reportEnabled.
                    if (adxItem != null && config.reportEnabled) {
                        val dspname: String = adxItem.dspname
                        // These !! reads assume adxItem has not been cleared since the null check
                        // above.
                        val psid: String = splashView.adxItem!!.psid
                        val img: String = splashView.adxItem!!.img
                        val isBackground = if (config.isBackground) "1" else "0"
                        val adurl: String = splashView.adxItem!!.adurl
                        NlogStat.logStatEvent(
                            "ADX_ITEM_SHOW_MATERIAL",
                            "from", dspname,
                            "psId", psid,
                            "img", img,
                            "isBackground", isBackground,
                            "adurl", adurl
                        )
                        val creativedisplayurl = splashView.adxItem!!.creativedisplayurl
                        // For example, requestTime 1000 and responseTime 1200 give "200".
                        val deliverTime = (config.responseTime - config.requestTime).toString()
                        // A null renderTime counts as 0, which makes this value negative.
                        val realDeliverTime = ((splashView.renderTime ?: 0L) - config.responseTime).toString()
                        val currentTimeMillis = System.currentTimeMillis()
                        // The CTDP value is the time elapsed since rendering. A null renderTime
                        // again counts as 0.
                        AdxSplashUtils.sendPing(
                            creativedisplayurl, "__DELIVER_TIME__", deliverTime,
                            "__REALDELIVER_TIME__", realDeliverTime, "__CTDP_TIME__",
                            (currentTimeMillis - (splashView.renderTime ?: 0L)).toString()
                        )
                    }
                }
            }

            5 -> {
                val callback = target as ZybCameraView.DirectTakePictureCallback
                val z = callback.`this$0`
                // Without a preview listener, the preview retry is skipped too.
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
