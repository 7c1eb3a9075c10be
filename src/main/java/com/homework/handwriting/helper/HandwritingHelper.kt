/*
 * Builds and shows a share dialog for a handwriting result, and saves the shared card to the
 * device gallery. A click on the photo or share button logs an event, captures the visible result
 * container as a bitmap, inflates the share layout around it and wires a listener per share
 * channel. That click sets `shareView` and `captureView`. Both `onPermissionsGranted` and
 * `fetchResultDialog` read these fields, so they act only after a share dialog has been built.
 * Saving renders `captureView` inside a `TaskExecutor` task, writes it to the image directory,
 * inserts it into `MediaStore`, triggers a media scan and reports the outcome with a toast.
 */
package com.homework.handwriting.helper

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.activity.init.ActionClickListener
import com.baidu.homework.activity.init.ActivityActionClickListener
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.camera.CameraClickListener
import com.baidu.homework.common.utils.DeviceUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUriUtils
import com.bumptech.glide.Glide
import com.homework.handwriting.ActivityRefListener
import com.homework.handwriting.R
import com.homework.handwriting.bubble.ImageDecorFuseContainer
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.router.HandwritingServiceRouter
import com.homework.handwriting.utils.BitmapUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.design.widget.RoundRecyclingImageView
import com.brivolix.framework.view.touch.TouchImageView
import app.stat2.StatisticsLogger
import com.baidu.homework.common.task.TaskExecutor
import ui.ToastUtil
import java.io.File

/**
 * `fetchResultDialog` casts `context` to `Activity`, so that call throws if the helper was built
 * with a non-Activity context.
 */
class HandwritingHelper(@JvmField val context: Context) : View.OnClickListener {
    var imageDecorContainer: ImageDecorFuseContainer? = null
    var imageContainer: FrameLayout? = null
    /**
     * Replaced with a newly inflated layout on every share click, and read by `fetchResultDialog`
     * as the view handed to the share callback.
     */
    @JvmField
    var shareView: View? = null
    var shareContentView: FrameLayout? = null
    /**
     * The `share_content` view inside the current `shareView`; it is the view rendered to a bitmap
     * when saving.
     */
    var captureView: View? = null
    /**
     * `imageBytes`, `sid`, `pid` and `hasSearchId` are only read here, as arguments to
     * `requestShareCheck`; they must be assigned from outside.
     */
    var imageBytes: ByteArray? = null
    var sid: String? = ""
    var pid: String? = ""
    var hasSearchId: Boolean = false
    var tipsTextView: TextView? = null
    var touchImageView: TouchImageView? = null
    var answerImageView: RoundRecyclingImageView? = null
    var callback: ActivityRefListener? = null
    var result: HandwritingResult? = null
    var topLayout: View? = null
    var actionButton: TextView? = null
    var floatLayout: FrameLayout? = null
    var bottomActionView: View? = null

    /**
     * Created on the first share and reused afterwards; each share replaces its content view with
     * the new layout.
     */
    val dialog: Dialog by lazy {
        Dialog(context, 2131886442)
    }
    val toolHelper: ToastUtil by lazy {
        ToastUtil()
    }
    /**
     * The storage pair is not checked in this class; `onPermissionsGranted` assumes the caller has
     * already obtained it.
     */
    @JvmField
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * A null level is logged as an empty value, while the platform is passed through unchanged.
     */
    fun reportShare(level: String?, platform: String?) {
        StatisticsLogger.logEvent(
            "",
            100,
            "level", level ?: "",
            "shareChannel", platform
        )
    }

    fun onPermissionsGranted() {
        if (captureView != null) {
            if (context is Activity) {
                // The waiting dialog appears only for an Activity context, yet `post` dismisses it
                // in every case.
                toolHelper.showWaitingDialog(context, "保存中，请稍后")
            }
            TaskExecutor.execute(object : TaskExecutor.TaskCallback<Any?>() {
                override fun post(result: Any?) {
                    // The cast holds because `work` always returns a Boolean.
                    val succeed = result as Boolean
                    try {
                        toolHelper.dismissWaitingDialog()
                        if (succeed) {
                            ToastUtil.showToast("")
                        } else {
                            ToastUtil.showToast("")
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }

                // Any exception thrown during rendering, writing or media insertion leaves
                // `succeed` false, so `post` shows the failure toast.
                override fun work(): Any {
                    var succeed = false
                    try {
                        val bitmap = BitmapUtil.createBitmapFromView(captureView)
                        val picDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE)
                        val fileName = "${DeviceUtil.createFileName()}"
                        val dst = File(picDir, fileName)
                        // A quality of 100 asks for the highest encoding quality.
                        val isSucceed = BitmapUtil.writeToFile(bitmap, dst, 100)
                        if (isSucceed) {
                            // Copies the written file into the media store and returns a content
                            // URI string for the new entry.
                            val url = MediaStore.Images.Media.insertImage(
                                AppContext.getApplication().contentResolver,
                                dst.path, dst.name, ""
                            )
                            val uriTarget = Uri.parse(url)
                            // Turns the content URI back into a filesystem path so the scan
                            // broadcast can target the real file.
                            val realPath = getPathFromUri(uriTarget, AppContext.getApplication())
                            val file = File(realPath)
                            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            val contentUri = FileUriUtils.getFileUriWithGrant(
                                AppContext.getApplication(),
                                file,
                                scanIntent
                            )
                            scanIntent.data = contentUri
                            AppContext.getApplication().sendBroadcast(scanIntent)
                            succeed = true
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    return succeed
                }
            })
        } else {
            ToastUtil.showToast("")
        }
    }

    /**
     * Does nothing until a share click has inflated `shareView`. The waiting dialog is shown
     * before the router request, and the result is passed to a `ShareResultCallback` that holds
     * this helper, the view and the channel.
     */
    fun fetchResultDialog(channel: Int) {
        val view = shareView
        if (view != null) {
            val activity = context as Activity
            toolHelper.showWaitingDialog(activity, "")
            ARouter.getInstance().navigation(HandwritingServiceRouter::class.java)
                .requestShareCheck(activity, hasSearchId, sid, pid, imageBytes, ShareResultCallback(this, view, channel))
        }
    }

    fun loadImage(view: ImageView?, resId: Int) {
        if (view != null) {
            view.visibility = View.VISIBLE
            Glide.with(context).load(resId).into(view)
        }
    }

    interface OnShareListener

    /**
     * Reads the `DATA` column of the first row returned for the URI. A null cursor yields an empty
     * string.
     */
    private fun getPathFromUri(uri: Uri, app: Application): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val actualImageCursor = app.contentResolver.query(uri, proj, null, null, null)
        var result = ""
        if (actualImageCursor != null) {
            val actualImageColumnIndex = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            actualImageCursor.moveToFirst()
            result = actualImageCursor.getString(actualImageColumnIndex)
            actualImageCursor.close()
        }
        return result
    }

    /**
     * Hides the decor circle and snaps the touch image to its minimum scale, with no pan and only
     * its default vertical offset, so the whole reviewed image is drawn. The translation subtracts
     * the current offsets and adds `defaultTranslateY`. Every exit, including the catch, destroys
     * the drawing cache and shows the circle again.
     */
    private fun captureShareBitmap(): Bitmap? {
        val container = shareContentView ?: return null
        val imageView = touchImageView ?: return null
        try {
            container.destroyDrawingCache()
            imageDecorContainer?.setShowCircle(false)
            imageView.resetMinSize()// 为了保证点评图的完整性缩放到最小态
            imageView.translate(
                -imageView.currentTransX,
                -imageView.currentTransY + imageView.defaultTranslateY
            )
            container.buildDrawingCache()
            val originCache = container.drawingCache

            // Example: an intrinsic height of 1000 at scale 0.8 gives a drawn height of 800.
            val realHeight = (imageView.drawable.intrinsicHeight * imageView.currentScale).toInt()
            // If the image fills or overflows the container, or the cache is unusable, the whole
            // cache is returned. A recycled cache yields null.
            if (realHeight >= container.height || originCache.isRecycled || realHeight > originCache.height) {
                val result = if (originCache.isRecycled) {
                    null
                } else {
                    Bitmap.createBitmap(originCache)
                }
                container.destroyDrawingCache()
                imageDecorContainer?.setShowCircle(true)
                return result
            }
            //有极端情况 imageview的高度 < 容器的高度
            val bitmap = Bitmap.createBitmap(originCache, 0, imageView.defaultTranslateY.toInt(), imageView.width, minOf(realHeight, originCache.height - imageView.defaultTranslateY.toInt()))
            container.destroyDrawingCache()
            imageDecorContainer?.setShowCircle(true)
            return bitmap
        } catch (e: Throwable) {
            container.destroyDrawingCache()
            imageDecorContainer?.setShowCircle(true)
            return null
        }
    }

    /**
     * Only the photo and share buttons are handled; any other id, including a null view, is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.photo_handwriting, R.id.share_button -> {
                val pid = result?.pid ?: ""
                val sid = result?.sid ?: ""
                val querytype = result?.queryType?.toString() ?: ""
                val level = result?.statisticsInfo?.scoreId?.toString() ?: ""
                StatisticsLogger.logEvent(
                    "",
                    100,
                    "", sid,
                    "pid", pid,
                    "querytype", querytype,
                    "level", level
                )
                // The local copy fixes the result that this dialog's listeners receive, even if
                // the field changes later.
                val result = this.result
                // If no bitmap can be captured, the dialog is not built and `shareView` keeps its
                // previous value.
                val resultBitmap = captureShareBitmap() ?: return
                shareView = LayoutInflater.from(context).inflate(R.layout.handwriting_result_share_dialog, null, false)
                answerImageView = shareView?.findViewById(R.id.answerImage)
                captureView = shareView?.findViewById(R.id.share_content)
                val shareImageView = shareView?.findViewById<RoundRecyclingImageView>(R.id.image)
                shareImageView?.setImageDrawable(BitmapDrawable(null, resultBitmap))
                val shareTitle = shareView?.findViewById<TextView>(R.id.title)
                val shareIcon = shareView?.findViewById<ImageView>(R.id.icon)
                // Only `scoreIdV2` values from 1 to 4 map to an icon; any other value, or null,
                // hides the icon.
                val defaultIconResId = when (result?.statisticsInfo?.scoreIdV2) {
                    "1" -> R.drawable.handwriting_result_icon_1_my
                    "2" -> R.drawable.handwriting_result_icon_2_my
                    "3" -> R.drawable.handwriting_result_icon_3_my
                    "4" -> R.drawable.handwriting_result_icon_4_my
                    else -> null
                }
                if (defaultIconResId != null) {
                    loadImage(shareIcon, defaultIconResId)
                } else {
                    shareIcon?.visibility = View.GONE
                }
                shareTitle?.text = result?.tips ?: ""
                shareView?.let {
                    dialog.setContentView(it)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    dialog.show()
                    // Pauses the result pager while the share dialog covers it.
                    callback?.activity?.resultPagerHelper?.onPause()
                    StatisticsLogger.logEvent("", 100, "level", result?.statisticsInfo?.scoreId?.toString() ?: "")
                }
                // Each channel view gets its own listener built with a channel number, this helper
                // and the result. Save and close use the action codes 2 and 3.
                shareView?.findViewById<View>(R.id.share_qq)
                    ?.setOnClickListener(ClickHandler(0, this, result))
                shareView?.findViewById<View>(R.id.share_qzone)
                    ?.setOnClickListener(HandwritingClickListener(0, this, result))
                shareView?.findViewById<View>(R.id.share_wechat_moments)
                    ?.setOnClickListener(CameraClickListener(1, this, result))
                shareView?.findViewById<View>(R.id.share_wechat)
                    ?.setOnClickListener(HandwritingToggleClickListener(0, this, result))
                shareView?.findViewById<View>(R.id.share_save)
                    ?.setOnClickListener(ActivityActionClickListener(this, 2))
                shareView?.findViewById<View>(R.id.share_close)
                    ?.setOnClickListener(ActionClickListener(this, 3))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
