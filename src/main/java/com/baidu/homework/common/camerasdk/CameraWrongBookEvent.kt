/*
 * Carries out the IWrongBookEvent callbacks that the camera flow uses to leave the camera screen
 * for wrong-book and paper-correction pages. Each override either starts an activity or shows a
 * dialog from the Activity it is given. The demo paths first map TransferEntity.demoType to a
 * bundled drawable, then turn it into bytes or a temp file before passing it on. The paper paths
 * share PhotoUploadManager.INSTANCE, whose photos list is what PaperEditActivity receives. The
 * class keeps no state of its own.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.belnoto.PhotoUploadManager
import app.ui.ForwardingListener
import pelriria.GuideDialogModifier
import app.ui.PelriRiaLauncher
import pelriria.WrongDemoGuideDialog
import imaging.BitmapFileUtils
import ui.DialogUtil
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.TextViewUtils2
import com.baidu.homework.widget.SecurePAGImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.homework.welnerix.activity.WelneRixRecordListActivity
import com.homework.glidadapter.pag.asPAGFile
import com.homework.glidadapter.pag.into
import com.homework.glidadapter.pag.report
import com.homework.take.paper.PaperEditActivity
import com.syronix.knowledge.R
import com.dradenor.camera.enter.event.IWrongBookEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.camera.util.CameraWrongDemoViewController
import org.libpag.PAGFile
import java.io.File

class CameraWrongBookEvent : IWrongBookEvent{

    /**
     *  跳转到录题批改主页
     */
    override fun jumpToWrongBookMainPage(activity: Activity, transferEntity: TransferEntity) {
        // Only when searchModes holds the value 21 is the record list opened and the current
        // activity finished; for any other modes the call does nothing.
        if(transferEntity.searchModes.contains(21)){
            activity.startActivity(WelneRixRecordListActivity.createIntent(activity))
            activity.finish()
        }
    }

    /**
     * 跳转录题界面
     */
    override fun jumpToWrongResultActivity(activity: Activity, bitmap: ByteArray?, transferEntity: TransferEntity) {
        // The captured bytes, which may be null, are passed on unchanged.
        PelriRiaLauncher.instance.startPelriRiaAndFinish(activity, bitmap)
    }

    /**
     * 录题批改demo 界面
     */
    override fun jumpToWrongDemoResultActivity(activity: Activity, transferEntity: TransferEntity) {
        // demoType 0 gives icon_tp_demo, 1 gives icon_yp_demo and 2 gives icon_text_image_demo;
        // any other value, such as 5 or -1, falls back to icon_tp_demo.
        // jumpToPaperRetrainingDemoActivity repeats this mapping, so the two must be changed
        // together.
        val wrongDemoImage = when (transferEntity.demoType) {
            0 -> {
                R.drawable.icon_tp_demo
            }
            1 -> {
                R.drawable.icon_yp_demo
            }
            2 -> {
                R.drawable.icon_text_image_demo
            }
            else -> {
                R.drawable.icon_tp_demo
            }
        }
        // Decoding and compressing at quality 100 run on the calling thread, unlike the paper demo
        // path, which decodes on Dispatchers.IO.
        val bitmap = BitmapUtils2.decodeFile(activity, wrongDemoImage)
        val imageBytes = BitmapUtils2.compressToBytes(bitmap, 100)
        PelriRiaLauncher.instance.startPelriRiaAndFinish(activity, imageBytes)
    }

    /**
     * 录题批改demo 弹窗
     */
    override fun showWrongDemoDialog(activity: Activity, listener: CameraWrongDemoViewController.OnWrongDemoClickListener) {
        // guideDialog handles clicks for both buttons and also holds dialogUtil and pagView, so
        // those fields are set before the buttons are wired and before show().
        val guideDialog = WrongDemoGuideDialog()
        val dialogUtil = DialogUtil()
        guideDialog.dialogUtil = dialogUtil
        val dialogBuilder = dialogUtil.alertDialog(activity)

        // 弹窗内容：PAG 动画容器、两个按钮和标题
        val contentView = View.inflate(activity, 2131494622, null)
        val container = contentView.findViewById<FrameLayout>(2131296555)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val pagView = SecurePAGImageView(activity)
        guideDialog.pagView = pagView
        container.addView(pagView, params)
        val firstButton = contentView.findViewById<TextView>(2131301882)
        val secondButton = contentView.findViewById<TextView>(2131301989)
        TextViewUtils2.applyTextStyle(secondButton)
        TextViewUtils2.applyTextStyle(contentView.findViewById<TextView>(R.id.tv_title))
        firstButton.setOnClickListener(guideDialog)
        secondButton.setOnClickListener(guideDialog)
        dialogBuilder.modifier = GuideDialogModifier()
        dialogBuilder.contentView = contentView
        // Neither back press nor an outside touch dismisses the dialog, so leaving it depends on
        // the button clicks routed to guideDialog.
        dialogBuilder.cancelable = false
        dialogBuilder.canceledOnTouchOutside = false

        // The caller's listener is wrapped and attached before show(), so it is in place before
        // any button can be pressed.
        guideDialog.clickListener = ForwardingListener(listener)

        dialogBuilder?.show()
        // The PAG animation is requested through Glide only after the dialog is shown and is
        // loaded into the view created above.
        guideDialog.pagView?.let { view ->
            val builder: RequestBuilder<PAGFile> = Glide.with(activity)
                .asPAGFile(BaseApplication.getApplication())
                .load("https://cdn.example/app/wrong_book_operation_guide.pag")
            builder.report()
            builder.into(view, 0)
        }
    }

    /**
     * 跳转录题改错重新录题
     */
    override fun jumpToPaperRetrainingActivity(activity: Activity, type: Int) {
        // type 0 opens the editor with mode 1 and any other type with mode 2; the photos currently
        // held by PhotoUploadManager are passed along.
        activity.startActivity(
            PaperEditActivity.createIntent(
                activity,
                if (type == 0) 1 else 2,
                PhotoUploadManager.INSTANCE.photos, "1"
            )
        )
    }

    /**
     * 跳转到纸质批改
     */
    override fun jumpToPaperRetrainingDemoActivity(activity: Activity, strategy: BaseCameraStrategy, transferEntity: TransferEntity) {
        val wrongDemoImage = when (transferEntity.demoType) {
            0 -> {
                R.drawable.icon_tp_demo
            }
            1 -> {
                R.drawable.icon_yp_demo
            }
            2 -> {
                R.drawable.icon_text_image_demo
            }
            else -> {
                R.drawable.icon_tp_demo
            }
        }
        (activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {//launch开启线程
            val bitmap = BitmapUtils2.decodeResource(
                activity,
                wrongDemoImage,
                876,
                1380
            )
            // If decoding returns null, the method ends without navigating anywhere.
            if (bitmap != null) {
                // The file name is demoType followed by paper_img; for example, demoType 1 gives
                // 1paper_img in the TMP directory, so each demo type uses one fixed path.
                val tempFile = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),
                    transferEntity.demoType.toString() + "paper_img")
                BitmapFileUtils.saveBitmapToFile(bitmap, tempFile, 85, "")
                // The upload and the navigation run on the main thread. uploadPhoto is called
                // first because the intent reads PhotoUploadManager.INSTANCE.photos right after
                // it.
                withContext(Dispatchers.Main) {//launch回调
                    PhotoUploadManager.INSTANCE.uploadPhoto(activity,tempFile.absolutePath)
                    activity.startActivity(
                        PaperEditActivity.createIntent(
                            activity,
                            1,
                            PhotoUploadManager.INSTANCE.photos, "1"
                        )
                    )
                }
            }
        }
    }
}
