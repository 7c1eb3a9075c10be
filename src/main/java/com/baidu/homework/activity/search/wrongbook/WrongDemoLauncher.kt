package com.baidu.homework.activity.search.wrongbook

import android.app.Activity
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.common.utils.BitmapUtils2
import com.homework.record.errors.PelriRiaLoadingActivity
import com.syronix.knowledge.R
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.util.CameraWrongDemoViewController

/**
 * 错题本拍照 Demo 弹窗启动工具，封装弹窗展示与错题录入页的跳转逻辑。
 */
object WrongDemoLauncher {
    /** Shows the demo dialog and forwards its go-demo click to [listener]. */
    fun showDemoDialog(activity: Activity, listener: CameraWrongDemoViewController.OnWrongDemoClickListener) {
        val dialog = WrongBookDemoDialog(activity)
        // Only the go-demo click reaches listener; other ways of closing the dialog do not.
        dialog.setOnGoDemoClickListener { listener.onGoDemoClick() }
        dialog.show()
    }

    /**
     * Starts the wrong-book record flow with the given image bytes and finishes [activity].
     */
    @JvmStatic
    fun startPelriRia(activity: Activity, bs: ByteArray?, transferEntity: TransferEntity) {
        launchPelriRia(activity, bs)
    }

    /**
     * Starts the wrong-book record flow with the preset demo image and finishes [activity].
     */
    @JvmStatic
    fun startPelriRiaWithDemo(activity: Activity, transferEntity: TransferEntity) {
        // The demo image is decoded and compressed on every call, so it reaches the record page as
        // bytes, just like a captured photo.
        val bitmap = BitmapUtils2.decodeResource(activity, R.drawable.ic_wrong_book_demo)
        val bs = BitmapUtils2.compressToBytes(bitmap, 100)
        launchPelriRia(activity, bs)
    }

    private fun launchPelriRia(activity: Activity, bs: ByteArray?) {
        // The grade is resolved at launch time, not cached.
        activity.startActivity(
            PelriRiaLoadingActivity.createIntent(
                activity,
                bs,
                "",
                2,
                GradeUtils.resolveGrade()
            )
        )
        // The caller is finished only after the record page is started, so it leaves the back
        // stack and Back from the record flow skips it.
        activity.finish()
    }
}
