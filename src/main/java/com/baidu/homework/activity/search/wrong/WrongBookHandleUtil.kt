/*
 * Sends the camera flow into the error-record loading screen. The demo path turns a bundled image
 * into bytes, and a real photo passes its bytes as they are. Both paths open the screen through
 * jumpToErrorRecordPage, which also closes the calling activity. The demo dialog only forwards its
 * click to the caller's listener.
 */
package com.baidu.homework.activity.search.wrong

import android.app.Activity

import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.wrongbook.WrongBookDemoDialog
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.homework.record.errors.PelriRiaLoadingActivity
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.util.CameraWrongDemoViewController

object WrongBookHandleUtil {

    /**
     * Passes the image bytes, an empty string, 2 and the current grade. It then finishes the
     * caller, so going back does not return to it.
     */
    private fun jumpToErrorRecordPage(activity: Activity, imageData: ByteArray?) {
        activity.startActivity(PelriRiaLoadingActivity.createIntent(activity, imageData,
                "", 2,
                GradeHelper.getCurrentGrade()))
        activity.finish()
    }

    /**
     * 体验错题案例
     */
    @JvmStatic
    fun jumpToWrongDemoResultActivity(activity: Activity, transferEntity: TransferEntity) {
        // built-in demo image resource
        val bs = BitmapDecodeUtil.compressToBytes(BitmapDecodeUtil.decodeResource(activity, 2131231974), 100)
        jumpToErrorRecordPage(activity, bs)
    }

    /**
     * 真正拍照后的跳转
     */
    @JvmStatic
    fun jumpToWrongResultActivity(activity: Activity, imageData: ByteArray?, transferEntity: TransferEntity) {
        jumpToErrorRecordPage(activity, imageData)
    }

    /**
     * 展示案例demo图弹窗
     */
    fun showWrongDemoDialog(activity: Activity, listener: CameraWrongDemoViewController.OnWrongDemoClickListener) {
        // The dialog forwards its go-demo click to the listener, and the caller decides what
        // happens next.
        val dialogBuilder = WrongBookDemoDialog(activity)
        dialogBuilder.setOnGoDemoClickListener {
            listener.onGoDemoClick()
        }
        dialogBuilder.show()
    }
}
