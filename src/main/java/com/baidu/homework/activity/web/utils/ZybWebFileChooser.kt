/*
 * Answers a web page's file-input request from a HybridWebView. It turns the page's accept list
 * into MIME types and a bit set of the kinds they cover, then shows a bottom sheet whose rows
 * match those kinds. Each row dismisses the sheet, runs a permission check and starts a picker
 * activity under HybridWebView.REQUEST_CODE_OPENFILECHOOSER. Once the sheet is shown, cancelling
 * it, a denied permission or a missing document app all report RESULT_CANCELED to the web view, so
 * the page's pending request is answered.
 */
package com.baidu.homework.activity.web.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.base.permission.CameraPermissionChecker
import com.baidu.homework.base.permission.StoragePermissionChecker
import com.baidu.homework.common.camera.SystemCameraActivity
import diagnostics.Logger2
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.DialogModifier
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.utils.ActivityUtils
import com.dradenor.camera.entity.PhotoId
import com.baidu.homework.common.ui.dialog.DialogUtils
import java.util.Arrays

object ZybWebFileChooser {

    private val log = Logger2.forTag("ZybWebFileChooser")

    private const val IMAGE_MIME_TYPE = "image/*"

    /**
     * 第一个标识位,有image/video/其他
     */
    private const val WEB_CHOOSE_NONE_TYPE = 0                            //未选择
    /**
     * Each kind has its own bit, so OR-ing them records every kind that appears in the accept
     * list; for example, image plus other gives 1 or 4 = 5.
     */
    private const val WEB_CHOOSE_IMAGE_TYPE = 1 shl 0                     //图片
    private const val WEB_CHOOSE_VIDEO_TYPE = 1 shl 1                     //视频
    private const val WEB_CHOOSE_OTHER_TYPE = 1 shl 2                     //其他格式文件

    private const val WEB_CHOOSE_ALL_TYPE = 15
    @JvmStatic
    fun choose(webView: HybridWebView?, acceptTypes: Array<out String>?) {
        log.info("acceptTypes: ${Arrays.toString(acceptTypes)}")
        // A null web view or a context that is not an Activity returns without any callback to the
        // web view.
        val activity = (webView?.context ?: return) as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val typeResult = getSupportType(acceptTypes)
        showDialog(activity, webView, typeResult.first, typeResult.second)
    }

    private fun getSupportType(acceptTypes: Array<out String>?): Pair<Int, List<String>> {
        // This filtered list is only used for the emptiness test; the loop below walks the raw
        // array and skips empty entries itself.
        val acceptTypeList = acceptTypes?.filter { it.isNotEmpty() }
        try {
            if (acceptTypeList == null || acceptTypeList.isEmpty()) {
                return Pair(1, listOf(IMAGE_MIME_TYPE))
            }
            val mimeTypes = mutableListOf<String>()
            acceptTypes?.forEach {
                if (TextUtils.isEmpty(it)) {
                    return@forEach
                }
                // Entries such as ".png" are file extensions and are mapped through MimeTypeMap,
                // for example to "image/png"; an extension with no known MIME type is dropped.
                if (it.startsWith(".")) {
                    //先转化为mimeType
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.substring(1))
                        ?.also { mimeType ->
                            mimeTypes.add(mimeType)
                        }
                } else {
                    mimeTypes.add(it)
                }
            }

            var supportType = WEB_CHOOSE_NONE_TYPE
            //筛选是否都是image或video
            for (it in mimeTypes) {
                supportType = when {
                    it.startsWith("image/") -> {
                        supportType or WEB_CHOOSE_IMAGE_TYPE
                    }
                    it.startsWith("video/") -> {
                        supportType or WEB_CHOOSE_VIDEO_TYPE
                    }
                    //如果是*/*类型
                    it == "*/*" -> {
                        WEB_CHOOSE_ALL_TYPE
                    }
                    else -> {
                        supportType or WEB_CHOOSE_OTHER_TYPE
                    }
                }
                //已经包含所有类型，直接退出
                if (supportType == WEB_CHOOSE_ALL_TYPE) {
                    break
                }
            }
            // If every extension was unknown, the list is empty and the mask stays 0; no dialog
            // branch matches 0, so all rows show, and the document row then cancels because its
            // list is empty.
            return Pair(supportType, mimeTypes)
        } catch (e: Exception) {
            return Pair(1, listOf(IMAGE_MIME_TYPE))
        }
    }

    private fun showDialog(
        activity: Activity,
        webView: HybridWebView,
        supportType: Int,
        mimeTypes: List<String>
    ) {
        if (ActivityUtils.isInvalid(activity)) return
        // The same controller builds the dialog below and is dismissed from each row's click
        // listener.
        val controller = DialogUtils()
        val layout = View.inflate(activity, R.layout.layout_web_file_chooser_dialog, null)
        val cameraChoose = layout.findViewById<TextView>(R.id.file_chooser_camera)
        val videoChoose = layout.findViewById<TextView>(R.id.file_chooser_video)
        val galleryChoose = layout.findViewById<TextView>(R.id.file_chooser_gallery)
        val documentChoose = layout.findViewById<TextView>(R.id.file_chooser_document)
        val cameraDivider = layout.findViewById<View>(R.id.file_chooser_camera_divider)
        val videoDivider = layout.findViewById<View>(R.id.file_chooser_video_divider)
        val galleryDivider = layout.findViewById<View>(R.id.file_chooser_gallery_divider)
        val cancel = layout.findViewById<TextView>(R.id.file_chooser_cancel)
        //根据不同情况来自定义显示的item
        when (supportType) {
            //如果完全是image，配置如下
            WEB_CHOOSE_IMAGE_TYPE -> {
                videoChoose.visibility = View.GONE
                videoDivider.visibility = View.GONE
                documentChoose.visibility = View.GONE
                galleryDivider.visibility = View.GONE
            }
            //完全是视频类型
            WEB_CHOOSE_VIDEO_TYPE -> {
                cameraChoose.visibility = View.GONE
                cameraDivider.visibility = View.GONE
                galleryChoose.visibility = View.GONE
                galleryDivider.visibility = View.GONE
            }
            //完全是其他类型，只显示文档选择
            WEB_CHOOSE_OTHER_TYPE -> {
                cameraChoose.visibility = View.GONE
                cameraDivider.visibility = View.GONE
                videoChoose.visibility = View.GONE
                videoDivider.visibility = View.GONE
                galleryChoose.visibility = View.GONE
                galleryDivider.visibility = View.GONE
            }
            //图片和其他类型，隐藏视频
            WEB_CHOOSE_IMAGE_TYPE or WEB_CHOOSE_OTHER_TYPE -> {
                videoChoose.visibility = View.GONE
                videoDivider.visibility = View.GONE
            }
        }
        // Each row dismisses the sheet before its permission check, so the sheet is gone whether
        // the picker starts or the request is cancelled.
        cameraChoose.setOnClickListener {
            controller.dismissDialog()
            selectCamera(activity, webView)
        }
        videoChoose.setOnClickListener {
            controller.dismissDialog()
            selectVideo(activity, webView)
        }
        galleryChoose.setOnClickListener {
            controller.dismissDialog()
            selectGallery(activity, webView)
        }
        documentChoose.setOnClickListener {
            controller.dismissDialog()
            // Only the document picker receives the page's MIME list; the camera, video and
            // gallery paths ignore it.
            selectDocument(activity, webView, mimeTypes)
        }
        cancel.setOnClickListener {
            controller.dismissDialog()
            callbackNone(webView)
        }
        controller
            .viewDialog(activity)
            .view(layout)
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .setOnCancelListener {
                callbackNone(webView)
            }
            .modifier(object : DialogModifier() {
                override fun customModify(
                    alertController: AlertController,
                    contentView: View
                ) {
                    super.customModify(alertController, contentView)
                    // The cast needs the dialog to place the content view in a FrameLayout.
                    val layoutParamsAbstract = contentView.layoutParams as FrameLayout.LayoutParams
                    //弹窗左右占满，背景透明
                    layoutParamsAbstract.leftMargin = 0
                    layoutParamsAbstract.rightMargin = 0
                    contentView.layoutParams = layoutParamsAbstract
                    contentView.setBackgroundColor(Color.TRANSPARENT)
                    val backgroundView = contentView.findViewById<View>(R.id.file_chooser_background)
                    backgroundView?.setPadding(0, 0, 0, 0)
                    // Full width with wrap-content height lets the sheet span the screen and size
                    // to its visible rows.
                    val lp = contentView.findViewById<View>(R.id.file_chooser_container).layoutParams
                    if (lp != null) {
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }.setAnimFromBottom(true))
            .fullScreen(true)
            .show()
    }

    /**
     * When the check reports true, the system camera starts for a photo; when it reports false,
     * the request is answered as cancelled.
     */
    private fun selectCamera(activity: Activity, webView: HybridWebView) {
        CameraPermissionChecker(activity).check { benefit ->
            if (benefit) {
                val intent = SystemCameraActivity.startCameraIntent(activity, PhotoId.WEBVIEW)
                activity.startActivityForResult(intent, HybridWebView.REQUEST_CODE_OPENFILECHOOSER)
            } else {
                callbackNone(webView)
            }
        }
    }

    /**
     * Same flow as the camera row but starts a video capture intent.
     */
    private fun selectVideo(activity: Activity, webView: HybridWebView) {
        CameraPermissionChecker(activity).check { benefit ->
            if (benefit) {
                val intent = SystemCameraActivity.startVideoIntent(activity, PhotoId.WEBVIEW)
                activity.startActivityForResult(intent, HybridWebView.REQUEST_CODE_OPENFILECHOOSER)
            } else {
                callbackNone(webView)
            }
        }
    }

    /**
     * Uses the storage permission check rather than the camera one before opening the gallery.
     */
    private fun selectGallery(activity: Activity, webView: HybridWebView) {
        StoragePermissionChecker(activity).check { benefit ->
            if (benefit) {
                val intent = SystemCameraActivity.startGalleryIntent(activity, PhotoId.WEBVIEW)
                activity.startActivityForResult(intent, HybridWebView.REQUEST_CODE_OPENFILECHOOSER)
            } else {
                callbackNone(webView)
            }
        }
    }

    /**
     * With no MIME types there is nothing to filter the document picker by, so the request is
     * cancelled instead.
     */
    private fun selectDocument(activity: Activity, webView: HybridWebView, docTypes: List<String>?) {
        if (docTypes == null || docTypes.isEmpty()) {
            callbackNone(webView)
            return
        }
        openDocument(activity, webView, docTypes)
    }

    /**
     * Answers the chooser request with RESULT_CANCELED and no data, the same request code the
     * pickers start with.
     */
    private fun callbackNone(webView: HybridWebView) {
        webView.handleOnActivityResult(HybridWebView.REQUEST_CODE_OPENFILECHOOSER, Activity.RESULT_CANCELED, null)
    }

    private fun openDocument(activity: Activity, webView: HybridWebView, docTypes: List<String>) {
        StoragePermissionChecker(activity).check { benefit ->
            if (benefit) {
                try {
                    val mimeTypes = docTypes.toTypedArray()
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.type = "*/*"
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    activity.startActivityForResult(intent, HybridWebView.REQUEST_CODE_OPENFILECHOOSER)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    callbackNone(webView)
                }
            } else {
                callbackNone(webView)
            }
        }
    }
}
