/*
 * Bundles several unrelated deferred jobs into one Runnable. Both arguments are untyped and are
 * cast inside run to whatever the selected job needs. A type code paired with the wrong argument
 * types fails with ClassCastException only when run, not when constructed.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.app.Activity
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.common.net.NetRequest
import com.homework.ai_tab.net.api.StreamRequestRegistry
import com.homework.ai_tab.net.stream.ResultBean
import com.homework.handwriting.helper.ScanViewController
import com.brivolix.framework.view.touch.TouchImageView
import com.dradenor.camera.scan.CameraScanEnum
import com.dradenor.oaid.OaidCallack
import com.dradenor.oaid.impl.OaidProviderImpl
import com.dradenor.oaid.impl.RealOaidResult
import com.dradenor.parent.ext.invokeOnActivity
import com.dradenor.permission.CallBack

// type selects which deferred task runs
class MultiTaskRunnable(val type: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {
        when (type) {
            0       -> {
                // Type 0 needs a FuseResultV2 as the result, or the cast throws. Nothing happens
                // if decorController is null.
                val activity = arg1 as NewV2CorrectSearchActivity
                val result = arg2 as SearchResultV2
                activity.decorController?.handleExplainLabel(
                    result.sid, activity.explainLabelView, result as FuseResultV2
                )
            }
            1       -> {
                val activity1 = arg1 as Activity
                val iCallBack = arg2 as CallBack<CameraScanEnum>
                // The continue signal reaches only a live activity that still has window focus;
                // otherwise the job silently does nothing.
                if (activity1.isFinishing || activity1.isDestroyed || !activity1.hasWindowFocus()) return
                iCallBack.call(CameraScanEnum.CAMERA_SCAN_CONTINUE)
            }
            2       -> {
                // Type 2 answers the listener with an empty ResultBean, then removes requestId
                // from the registry; the removal happens even when the listener is null.
                val listener = arg1 as NetRequest.ResponseListener<ResultBean>?
                val requestId = arg2 as String
                listener?.onResponse(ResultBean())
                StreamRequestRegistry.removeRequest(requestId)
            }
            3->{
                val outLineScanController = arg1 as ScanViewController
                val templateImage = arg2 as TouchImageView

                // Type 3 aligns the scan view with the template image by giving it the same matrix
                // and a height of the current rect height plus the default Y offset. Each part is
                // truncated separately: a 600 px rect with offset 40.7 gives 640.
                outLineScanController.scanView?.setVisibility(View.VISIBLE)
                outLineScanController.scanView?.setImageMatrix(templateImage.curMatrix)
                val targetHeight = templateImage.currentRect.height().toInt()
                val layoutParams = outLineScanController.scanView?.layoutParams
                layoutParams?.height = targetHeight + templateImage.defaultTranslateY.toInt()
                // Assigning layoutParams back is what makes the new height take effect before the
                // animation starts.
                outLineScanController.scanView?.layoutParams = layoutParams
                outLineScanController.scanView?.startAnim()
            }
            4       -> {
                OaidProviderImpl.notifyResult(arg1 as OaidCallack, arg2 as RealOaidResult)
            }
            else -> {
                // Every other type code passes the stored function and the activity to
                // invokeOnActivity.
                invokeOnActivity(arg1 as (Activity) -> Unit, arg2 as Activity)
            }
        }
    }
}
