/*
 * Runs a share flow for a handwriting grading result. bindViews stores the host screen's views and
 * input data, and setResult stores the result ids and reveals the bottom share button. Clicking
 * that button goes through onClick to show2, which captures the host image area and inflates a
 * bottom-sheet dialog with that image, a score icon and tip text. A channel button asks the router
 * service for pre-share approval, captures the dialog root, writes it to a file in an async task
 * and hands the file to the router; the save button instead writes the capture into the gallery
 * after a storage permission check. bindViews must run before setResult or show2, because both
 * read the views it stores.
 */
package com.homework.handwriting.helper

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.task.AsyncRunner
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUriUtils
import com.baidu.homework.common.utils.TimeUtils
import com.bumptech.glide.Glide
import com.homework.handwriting.R
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.overlay.OverlayView
import com.homework.handwriting.bubble.ImageDecorFuseContainer
import com.homework.handwriting.router.HandwritingServiceRouter
import com.homework.handwriting.screen.BitmapUtils2
import com.syronix.design.dialog.DialogBuilder
import com.syronix.design.widget.RoundRecyclingImageView
import com.brivolix.framework.view.touch.TouchImageView
import com.dradenor.permission.PermissionCheck

import java.io.File

/**
 * 分享弹窗辅助类
 * 负责分享弹窗的创建、展示和分享逻辑
 */
class ShareDialogHelper(val context: Context) : View.OnClickListener {

    /**
     * Implemented by the host; show2 calls it right after the dialog is shown.
     */
    interface ShareCallback {
        fun onShow() // 分享弹窗展示
    }

    /**
     * Created on first use and reused by every show2 call; each call replaces its content view
     * with a freshly inflated layout.
     */
    val dialog: Dialog by lazy {
        Dialog(context, R.style.Handwriting_BottomSheetEdit)
    }
    /**
     * Its waiting dialog covers gallery saves and pre-share requests; their completion paths
     * dismiss it.
     */
    val commonDialog: DialogBuilder by lazy { DialogBuilder() }

    /**
     * Stays null until show2 inflates it; while it is null, shareToChannel does nothing.
     */
    private var shareLayout: View? = null          // 分享弹窗布局
    private var shareRootView: View? = null        // 弹窗根布局
    /**
     * Its corner radius is set to 0 before the dialog root is captured for sharing.
     */
    private var shareBgImage: RoundRecyclingImageView? = null // 弹窗背景图
    /**
     * bindViews hides it; onClick handles its id the same way as the bottom share button.
     */
    private var shareFrame: FrameLayout? = null

    private var shareRoot: FrameLayout? = null           // 分享根视图
    private var bottomShareView: TextView? = null  // 底部分享按钮
    /**
     * captureShareImage hides its circle while capturing and turns it back on afterwards on every
     * path.
     */
    private var fuseContainer: ImageDecorFuseContainer? = null // 裁分图片分享父布局
    private var shareConfig: OverlayView? = null

    private var callback: ShareCallback? = null
    private var result: HandwritingResult? = null       // 裁分结果

    /**
     * withCircle and imageBytes are passed unchanged to submitPreShare.
     */
    private var withCircle = false
    private var imageBytes: ByteArray? = null
    /**
     * captureShareImage rescales and moves this view before taking a capture.
     */
    private var touchImage: TouchImageView? = null

    /**
     * Both permissions are checked and requested together.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * These start as empty strings, but setResult can set them to null; both go to submitPreShare
     * as they are.
     */
    private var sid: String? = ""
    private var pid: String? = ""

    // 绑定所需的视图和参数
    fun bindViews(
        rootView: View?,
        touchImageView: TouchImageView?,
        fuseLayout: ImageDecorFuseContainer?,
        hasCircle: Boolean,
        imgArr: ByteArray?,
        drawingView: OverlayView?,
        shareCallback: ShareCallback?
    ) {
        // With a null rootView every looked-up view stays null, so later calls that use those
        // views do nothing.
        withCircle = hasCircle
        imageBytes = imgArr
        touchImage = touchImageView
        fuseContainer = fuseLayout
        callback = shareCallback
        shareConfig = drawingView
        // 查找可能为空的视图并进行空安全处理
        shareRoot = rootView?.findViewById<FrameLayout>(R.id.share_root)
        bottomShareView = rootView?.findViewById(R.id.bottomShare)
        // 设置文本视图的可见性时使用空安全调用
        bottomShareView?.visibility = View.GONE
        // 设置点击事件时使用空安全调用
        bottomShareView?.setOnClickListener(this)

        // Hidden here; nothing in this class makes it visible again.
        shareFrame = rootView?.findViewById(R.id.shareFl)
        shareFrame?.visibility = View.GONE
    }

    // 设置裁分结果
    fun setResult(handResult: HandwritingResult?, isNLP: Boolean) {
        // The share button becomes visible only when isNLP is false; when isNLP is true, its
        // visibility is left unchanged.
        result = handResult
        sid = handResult?.sid
        pid = handResult?.pid
        if (!isNLP) {
            // 显示分享按钮
            bottomShareView?.visibility = View.VISIBLE
        }
    }

    // 显示分享弹窗
    fun show2(handResult: HandwritingResult?) {
        // 截取分享图片bitmap
        val shareBitmap = captureShareImage() ?: return

        // When capture returns null, show2 returns above without inflating, so no dialog appears.
        shareLayout =
            LayoutInflater.from(context).inflate(R.layout.handwriting_share_dialog_layout, null, false)
        // 背景图
        shareBgImage = shareLayout?.findViewById<RoundRecyclingImageView?>(R.id.shareBg)
        shareRootView = shareLayout?.findViewById<View?>(R.id.correct_share_dialog_root)
        // 设置裁分图片
        shareLayout?.findViewById<RoundRecyclingImageView?>(R.id.shareIv)
            ?.setImageDrawable(BitmapDrawable(null, shareBitmap))

        val shareComments = shareLayout?.findViewById<TextView?>(R.id.shareComments)
        // 设置评分图标
        val shareScoreIv = shareLayout?.findViewById<ImageView?>(R.id.shareIvScore)

        // Maps the v2 score id to an icon. For example, "3" loads the a_minus drawable, while null
        // or any other value hides the icon view.
        when (handResult?.statisticsInfo?.scoreIdV2) {
            "1" -> {
                shareScoreIv?.let { loadScoreIcon(it, R.drawable.icon_hand_writing_a_plus) }
            }
            "2" -> {
                shareScoreIv?.let { loadScoreIcon(it, R.drawable.icon_hand_writing_a) }
            }
            "3" -> {
                shareScoreIv?.let { loadScoreIcon(it, R.drawable.icon_hand_writing_a_minus) }
            }
            "4" -> {
                shareScoreIv?.let { loadScoreIcon(it, R.drawable.icon_hand_writing_b) }
            }
            else -> {
                shareScoreIv?.visibility = View.GONE
            }
        }

        // 评论文字
        shareComments?.text = if (handResult != null && handResult.tips != null) {
            // A null result or null tips gives empty comment text.
            handResult.tips ?: ""
        } else {
            ""
        }

        // 显示弹窗
        shareLayout?.run {
            // This block runs only when inflation succeeded. The window is stretched to match the
            // parent in both dimensions, and the level event logs scoreId, not scoreIdV2.
            dialog.setContentView(shareLayout!!)
            dialog.setCanceledOnTouchOutside(true)
            val window = dialog.window
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.show()
            callback?.onShow()

            StatsManager.logPerformanceParamsEvent(
                "", 100, "level", handResult?.statisticsInfo?.scoreId ?: ""
            )
        }

        // QQ分享
        shareLayout?.findViewById<View?>(R.id.common_share_ll_qq_friend)?.setOnClickListener { v ->
            logShare(handResult?.statisticsInfo?.scoreId, "3")
            // The logged channel string and the int passed on differ. Here "3" is logged and
            // channel 0 is passed; the four buttons pass 0 to 3 in their layout order.
            shareToChannel(0)
        }
        shareLayout?.findViewById<View?>(R.id.common_share_ll_qq_zone)?.setOnClickListener { v ->
            logShare(handResult?.statisticsInfo?.scoreId, "4")
            shareToChannel(1)
        }

        // 微信分享
        shareLayout?.findViewById<View?>(R.id.common_share_ll_wechat_friends)?.setOnClickListener { v ->
            logShare(handResult?.statisticsInfo?.scoreId, "1")
            shareToChannel(2)
        }
        shareLayout?.findViewById<View?>(R.id.common_share_ll_wechat_circle)?.setOnClickListener { v ->
            logShare(handResult?.statisticsInfo?.scoreId, "2")
            shareToChannel(3)
        }


        // 保存到相册
        shareLayout?.findViewById<View?>(R.id.common_share_ll_save_image)?.setOnClickListener {
            // Saves the current dialog root view, not the bitmap captured when show2 ran.
            checkPermissionAndSave()
        }
        // 取消按钮
        shareLayout?.findViewById<View?>(R.id.common_share_cancel_button)?.setOnClickListener {
            // Only dismisses the dialog; the stored views remain until the next show2 replaces
            // them.
            dialog.dismiss()
        }
    }

    // 检查权限并保存图片
    private fun checkPermissionAndSave() {
        // Saves at once when access is already granted. Otherwise it requests access, saves when
        // access is granted and shows a toast when it is refused.
        if (PermissionCheck.hasPermissions(context, storagePermissions)) {
            saveImage()
        } else {
            PermissionCheck.checkPermission(
                context,
                { saveImage() },
                { DialogBuilder.showToast("存储权限开启失败") },
                *storagePermissions
            )
        }
    }

    // 保存图片到相册
    private fun saveImage() {
        // shareRootView is null until show2 has inflated the layout. The waiting dialog appears
        // only when the context is an Activity.
        if (shareRootView != null) {
            (context as? Activity)?.let {
                commonDialog.showWaitingDialog(it, "保存中，请稍后")
            }
            // The Boolean returned by work() reaches post() typed as Any and is cast back there.
            AsyncRunner.execute(object : AsyncRunner.AsyncTaskCallback() {
                override fun work(): Any {
                    return saveBitmapToGallery()
                }

                override fun post(result: Any?) {
                    onSaveResult(result as Boolean)
                }

                private fun saveBitmapToGallery(): Boolean {
                    try {
                        // The capture is written at quality 100 to the image directory, named by
                        // the current time with no extension.
                        val bitmap = BitmapUtils2.instance.captureView(getRootView())
                        // 保存到相册
                        val dir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE)
                        val fileName = "${TimeUtils.now()}"
                        val file = File(dir, fileName)
                        if (BitmapUtils2.instance.compressToFile(bitmap, file, quality = 100)) {
                            // insertImage adds the file to the media store and returns a content
                            // Uri string. That Uri is resolved to a file path, and the path is
                            // broadcast for a media scan.
                            val insertImage = MediaStore.Images.Media.insertImage(
                                AppContextHolder.getApplication().contentResolver,
                                file.path, file.name, ""
                            )
                            // 通过 Uri 获取真实路径
                            val filePath = queryFilePath(Uri.parse(insertImage), AppContextHolder.getApplication())
                            // 刷新相册
                            val newFile = File(filePath)
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            val uri = FileUriUtils.getUriForFile(AppContextHolder.getApplication(), newFile, intent)
                            intent.data = uri
                            AppContextHolder.getApplication().sendBroadcast(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reached when compression reports failure or when any exception was caught
                    // above.
                    return false
                }

                private fun onSaveResult(success: Boolean) {
                    try {
                        // The try block keeps an exception in the dismissal or the toast from
                        // escaping post().
                        commonDialog.dismissWaitingDialog()
                        if (success) {
                            DialogBuilder.showToast("")
                        } else {
                            DialogBuilder.showToast("")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            DialogBuilder.showToast("")
        }
    }

    // 通过Uri查询文件路径
    private fun queryFilePath(uri: Uri, context: Context): String {
        // Reads the DATA column from the first row only. A null cursor gives an empty string, and
        // the cursor is closed on the path that returns a value.
        val columns = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? = context.contentResolver.query(uri, columns, null, null, null)
        cursor?.let {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            it.moveToFirst()
            val filePath = it.getString(columnIndex)
            it.close()
            return filePath
        }
        return ""
    }

    // 加载评分图标
    private fun loadScoreIcon(imageView: ImageView, drawableResId: Int) {
        // imageView is non-null, so this block always runs. The view is made visible before the
        // drawable loads through Glide.
        imageView?.let {
            it.visibility = View.VISIBLE
            Glide.with(context)
                .load(drawableResId)
                .into(it)
        }
    }

    // 记录分享日志
    fun logShare(scoreId: String?, shareChannel: String?) {
        // Logs key-value pairs; a null score or channel becomes an empty string.
        StatsManager.logPerformanceParamsEvent(
            "", 100, "level", scoreId ?: "", "shareChannel", shareChannel ?: ""
        )
    }

    // 分享到指定渠道
    private fun shareToChannel(channel: Int) {
        // The context must be an Activity, or the cast throws. When status is 1, the corner radius
        // is cleared and the capture is posted to the layout's queue so that it runs after that
        // change. The dialog is dismissed right after posting. Any other non-null model shows its
        // toast, while a null model only closes the waiting dialog.
        shareLayout?.let {
            commonDialog.showWaitingDialog(context as Activity, "")
            ARouter.getInstance()
                .navigation(HandwritingServiceRouter::class.java)
                .submitPreShare(
                    context as Activity,
                    withCircle,
                    sid,
                    pid,
                    imageBytes
                ) { model ->
                    commonDialog.dismissWaitingDialog()
                    if (model?.status == 1) {
                        shareBgImage?.setCornerRadius(0)
                        it.post {
                            shareBitmap(BitmapUtils2.instance.captureView(shareRootView), channel)
                        }
                        dialog.dismiss()

                    } else if (model != null) DialogBuilder.showToast(model.toast)
                }
        }
    }

    // 分享Bitmap
    private fun shareBitmap(bitmap: Bitmap?, channel: Int) {
        // A null capture shows a toast; otherwise SaveImageTask writes the bitmap and passes the
        // file on with the channel.
        if (bitmap == null) {
            DialogBuilder.showToast("")
            return
        }
        AsyncRunner.execute(SaveImageTask(bitmap, this, channel))
    }

    // 截取分享图片
    private fun captureShareImage(): Bitmap? {
        // Returns null unless bindViews supplied both the share root and the touch image view.
        val rootLayout = shareRoot ?: return null
        val touchImg = touchImage ?: return null

        try {
            // Hides the circle, resets the image to its minimum scale and translates it so the x
            // offset is 0 and the y offset equals the default Y translation. Only then is the
            // drawing cache built.
            rootLayout.destroyDrawingCache()
            fuseContainer?.setShowCircle(false)
            touchImg.resetMinSize()
            touchImg.translate(
                -touchImg.getCurrentTransX(), -touchImg.getCurrentTransY() + touchImg.getDefaultTranslateY()
            )

            rootLayout.buildDrawingCache()
            val sourceBitmap = rootLayout.getDrawingCache()

            // Rendered image height, for example an intrinsic height of 2000 × a scale of 0.5 =
            // 1000.
            val displayHeight = (touchImg.drawable.intrinsicHeight * touchImg.getCurrentScale()).toInt()

            // A full copy is taken when the image is at least as tall as the root or taller than
            // the cache. Otherwise the image band is cropped. For example, with a root 1600 high,
            // a default Y of 120 and a display height of 1000, rows 120 to 1119 are kept; if 120 +
            // 1000 exceeded the cache height, createBitmap would throw and the catch below would
            // return null.
            return if (displayHeight >= rootLayout.height || sourceBitmap == null || sourceBitmap.isRecycled || displayHeight > sourceBitmap.height) {
                if (sourceBitmap == null || sourceBitmap.isRecycled) {
                    rootLayout.destroyDrawingCache()
                    fuseContainer?.setShowCircle(true)
                    null
                } else {
                    // Copied because the cache is destroyed on the next line.
                    val copiedBitmap = Bitmap.createBitmap(sourceBitmap)
                    rootLayout.destroyDrawingCache()
                    fuseContainer?.setShowCircle(true)
                    copiedBitmap
                }
            } else {
                val cropBitmap = Bitmap.createBitmap(
                    sourceBitmap,
                    0,
                    touchImg.getDefaultTranslateY().toInt(),
                    touchImg.width,
                    displayHeight
                )
                rootLayout.destroyDrawingCache()
                fuseContainer?.setShowCircle(true)
                cropBitmap
            }
        } catch (e: Throwable) {
            // On any throwable the state is restored, and control falls through to return null.
            rootLayout.destroyDrawingCache()
            fuseContainer?.setShowCircle(true)
        }
        return null
    }

    /**
     * A null view is ignored. A click on either share id logs sid, pid, query type and level, then
     * opens the dialog with the stored result.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id ?: return
        if (viewId == R.id.bottomShare || viewId == R.id.shareFl) {
            StatsManager.logPerformanceParamsEvent(
                "", 100,
                "", result?.sid ?: "", "pid", result?.pid ?: "",
                "querytype", result?.queryType?.toString() ?: "",
                "level", result?.statisticsInfo?.scoreId ?: ""
            )
            show2(result)
        }
    }

    // 保存Bitmap到文件
    private class SaveImageTask(
        private val bitmap: Bitmap,
        private val helper: ShareDialogHelper,
        private val channel: Int
    ) : AsyncRunner.AsyncTaskCallback() {
        /**
         * Returns the written File or null; post() receives it and casts it back.
         */
        override fun work(): Any? {
            return compressBitmap()
        }

        override fun post(result: Any?) {
            shareFile(result as File?)
        }

        /**
         * A recycled bitmap yields null, which leads to the failure toast.
         */
        private fun compressBitmap(): File? = if (!bitmap.isRecycled) {
            BitmapUtils2.instance.saveBitmapToFile(bitmap)
        } else {
            null
        }

        private fun shareFile(file: File?) {
            // Dismisses the waiting dialog again, then uploads only a file that exists and is not
            // empty. The context is cast to Activity.
            helper.commonDialog.dismissWaitingDialog()
            if (file != null && file.length() > 0) {
                ARouter.getInstance()
                    .navigation(HandwritingServiceRouter::class.java)
                    .uploadImageFile(helper.context as Activity, file, channel)
            } else {
                DialogBuilder.showToast("")
            }
        }
    }

    /**
     * Null before show2 has run; the gallery save captures this view.
     */
    fun getRootView() = shareRootView
}
