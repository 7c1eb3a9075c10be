/*
 * Runs a full-screen camera page that takes one photo or picks one album image, sends it to the
 * crop screen, and returns the crop result to the host activity. onViewCreated binds the views and
 * fixes the photo file. onResume either asks for camera permission or calls setupCamera, which
 * registers this fragment as every ZybCameraView listener and starts the preview. Captures arrive
 * through onPictureTaken or onDirectTakePicture; album picks are copied into the same cached photo
 * file before startCrop. previewOk, lowLight, captureState and the pause flags are shared across
 * the callbacks and the lifecycle methods.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.view.Gravity
import app.ad.ToggleClickListener
import app.display2.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import camel.CamelConfig
import com.baidu.homework.R
import com.baidu.homework.activity.index.desktop.unload_camera.utils.CameraCaptureHelper
import com.baidu.homework.activity.index.desktop.unload_camera.utils.PhotoProcessor
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.UrlUtils
import com.baidu.homework.common.camera.core.RotateAnimImageView
import com.baidu.homework.common.photo.core.ImageProcessor
import com.baidu.homework.common.utils.DirectoryManager
import com.syronix.camel.ZybCameraView
import com.syronix.camel.cameraview.PreviewData
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.util.AlbumUtil
import com.dradenor.camera.util.CameraUtil
import com.dradenor.camera.util.GalleryUtil
import com.dradenor.permission.PermissionCheck
import dialog.DialogUtil
import app.image3.ImageLoaderImpl
import app.provider.AuthorityInfo
import picker.MatisseUtil
import picker.MimeType
import picker.SelectionCreator

import java.io.File
import java.io.IOException

class UnloadCameraFragment : Fragment(), ZybCameraView.FocusListener, ZybCameraView.TakePictureListener,
    ZybCameraView.CameraListener, ZybCameraView.PermissionsListener, ZybCameraView.PreviewListener,
    ZybCameraView.DeviceMoveCallback, ZybCameraView.TouchMoveListener, ZybCameraView.StatisticsCallback,
    ZybCameraView.DirectTakePictureListener {
    private var photoPath: String? = null
    var cameraView: ZybCameraView? = null
    private var shutterOverlay: FrameLayout? = null
    private var rotateButton: RotateAnimImageView? = null
    var albumThumb: ImageView? = null

    @JvmField
    var permissionPending = false
    /**
     * Cleared in onPause so that the next setupCamera call resumes the preview again.
     */
    private var previewResumed = false // 是否已经调用过resume
    private var paused = false // Activity是否已经onPause

    private var lastEventTime: Long = 0

    private var surfaceBlack = false

    @LogicState
    private var mode = 0

    private var startTime: Long = 0

    private var loadingAnimation: AnimationDrawable? = null
    private var lowLight = false
    // Read and written by ToggleClickListener kind 1, the flash button's click limit and tip.
    var limitFlashToggle = false
    var flashClickCount = 0
    var lastFlashClickTime = 0L
    var flashTipEnabled = false
    /**
     * Chooses the default photo file and prefixes the fallback file name in getPhotoPath.
     */
    private val photoId = PhotoId.ASK
    private var previewOk = true // 相机打开或预览失败时置为false
    /**
     * previewOk is private and only ever set to false here, so once it drops this stays false for
     * the life of the fragment.
     */
    val isCameraReady: Boolean get() = previewOk
    /**
     * True between onPause and the next onResume, and for good once onDestroy sets state 7.
     */
    val isBusy: Boolean get() = paused || captureState == 7
    var lastCaptureTime = 0L

    /**
     * Shared by showPermissionDialog; onResume builds its own DialogUtil instead.
     */
    @JvmField
    val dialogBuilder = DialogUtil()

    var captureState = -1 // 页面状态：-1 初始；0 视图已创建；1 相机已配置；6 拍照出错；7 页面销毁
    /**
     * Used only by onDirectTakePicture.
     */
    private val photoProcessor = PhotoProcessor()
    val captureHelper = CameraCaptureHelper()
    /**
     * These start as empty strings but become null when the arguments lack the key; they are only
     * forwarded to the crop intent.
     */
    private var fromPage: String? = ""
    private var hintText: String? = ""
    private var cameraType: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_unload_camera, container, false)
    }

    /**
     * Any non-delayed report clears previewOk whatever its code, while delayed reports leave it
     * unchanged.
     */
    override fun onPreviewStarted(code: Int, delay: Boolean, message: String?) {
        if (!delay) {
            previewOk = false
        }
    }

    override fun onPreviewFrame(frame: PreviewData?) {
    }

    override fun onPreviewFrameSuccess() {
    }

    override fun onPreviewFrameTimeout() {
    }

    /**
     * A failed frame marks the camera as not ready for isCameraReady.
     */
    override fun onPreviewFrameFailed(code: Int, message: String?) {
        previewOk = false
    }

    /**
     * Sets the photo path on the view before setupCamera runs and moves captureState to 0, then
     * wires the flash toggle (kind 1), the album thumbnail (kind 0), the shutter button and the
     * close button.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        fromPage = arguments?.getString("from")
        hintText = arguments?.getString("hint")
        cameraType = arguments?.getString("cameraType")
        cameraView = view.findViewById(R.id.unload_camera_view)
        cameraView?.let {
            it.setPhotoPath(getPhotoPath())
        }
        captureState = 0
        rotateButton = view.findViewById(R.id.flash_control_btn)

        rotateButton?.setOnClickListener(ToggleClickListener(this, 1))
        shutterOverlay = view.findViewById(R.id.camera_shutter_overlay_id)
        albumThumb = view.findViewById(R.id.thumbnail_preview)
        albumThumb?.setOnClickListener(UnloadCameraClickListener(this, 0))

        // Fills the thumbnail with the first gallery image through CallbackAdapter.
        loadThumbnail()

        // 拍照
        val takePicLayout = view.findViewById<LinearLayout>(R.id.take_photo_btn)
        takePicLayout?.setOnClickListener {
            // The result comes back through the picture callbacks registered in setupCamera.
            cameraView?.takePicture()
        }
        val backBtn = view.findViewById<ImageView>(R.id.close_camera)
        backBtn?.setOnClickListener {
            activity?.finish()
        }
        // These two lookups are used without a null check, so the layout must contain both IDs.
        val tipText = view.findViewById<TextView>(R.id.tip_text)
        val commitText = view.findViewById<TextView>(R.id.commit_text)
        tipText.text = ""
        commitText.text = "拍下你不满意的题目\n学习助手来解决"
    }

    /**
     * Called from onResume only when camera permission is held. It registers every listener,
     * applies the resolution limits, and resumes the preview once per resume cycle. It ends at
     * captureState 1.
     */
    fun setupCamera() {
        //设置后置摄像头的朝向
        cameraView?.let {
            it.setFacing(0)
            it.forcePortraitCapture(true)
            it.setFocusListener(this)
            it.setTakePictureListener(this)
            it.setCameraListener(this)
            it.setPermissionsListener(this)
            it.setPreviewListener(this)
            it.setDeviceMoveCallback(this)
            it.setPhotoPath(getPhotoPath())
            it.setTouchMoveListener(this)
            it.setStatisticsCallback(this)
            it.setRadicalCaptureMode(true)
        }

        // 设置相机参数
        try {
            val context = context
            if (context != null) {
                val dm = DisplayUtils.getScreenMetrics(context.applicationContext)
                // Both screen sides are scaled up by 20% and rounded, e.g. a 1080x2340 screen
                // gives a long side of 2808 and a short side of 1296.
                val tolerance = 1.20f
                val maxSide = Math.round(Math.max(dm.widthPixels, dm.heightPixels) * tolerance)
                val minSide = Math.round(Math.min(dm.widthPixels, dm.heightPixels) * tolerance)

                // A zero result, such as from empty metrics, skips the config so the view keeps
                // its own defaults.
                if (maxSide > 0 && minSide > 0) {
                    cameraView?.let {
                        val camelConfig = CamelConfig.Builder()
                            .setGravity(Gravity.BOTTOM)
                            .setLongSide(maxSide) // 设置需要的最大分辨率的宽
                            .setShortSide(minSide) // 设置需要的最大分辨率的高
                            .build()
                        it.setCamelConfig(camelConfig)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // onPause clears this flag, so each onResume leads to one onResume call on the view.
        if (!previewResumed) {
            cameraView?.onResume()
            previewResumed = true
        }

        cameraView?.setDirectTakePictureListener(this)

        captureState = 1
    }

    /**
     * 统一获取当前的photoPath, 如果权限异常， 自定义路径
     */
    private fun getPhotoPath(): String? {
        if (!TextUtils.isEmpty(photoPath)) {
            return photoPath
        }
        val photoId: PhotoId = this.photoId
        photoPath = ImageProcessor.getPhotoFile(photoId).getAbsolutePath()
        val file = File(photoPath)
        try {
            if (!file.canRead() || !file.canWrite()) {
                val f: File = File(getContext()?.getFilesDir(), DirectoryManager.DirectoryType.IMAGE.toString())
                if (!f.exists()) {
                    f.mkdirs()
                }
                val imgFile = File(f, photoId.name + "_" + "capture_photo.jpg")
                if (!imgFile.exists()) {
                    try {
                        imgFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                photoPath = imgFile.getAbsolutePath()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        return photoPath
    }

    /**
     * State 7 is set before the view is torn down, so isBusy already reports true.
     */
    override fun onDestroy() {
        super.onDestroy()
        captureState = 7
        cameraView?.onDestroy()
    }

    /**
     * paused makes isBusy true until the next onResume.
     */
    override fun onPause() {
        super.onPause()
        cameraView?.onPause()
        previewResumed = false
        paused = true
    }

    /**
     * While permissionPending is set, neither the dialog nor the setup runs; the settings dialog's
     * right button clears it. paused is cleared on every resume, whichever branch runs.
     */
    override fun onResume() {
        super.onResume()
        if (!permissionPending && activity != null) {
            if (!PermissionCheck.hasPermissions(activity, Manifest.permission.CAMERA)) {
                val b = DialogUtil().messageDialog(activity)
                b.message2 = "为正常使用反馈功能，请允许学习助手使用相机"
                b.message = "取消"
                b.footer = "确认"
                b.title = "开启相机权限"
                b.setListener(CameraPermissionDialogListener(this)).build()
            } else {
                setupCamera()
            }
        }
        paused = false
    }

    /**
     * The cast throws if the context is not a FragmentActivity; a detached fragment (null context)
     * just skips loading.
     */
    private fun loadThumbnail() {
        val activity = context as FragmentActivity?
        if (activity != null) {
            GalleryUtil.getFirstImage(activity, CallbackAdapter(this))
        }
    }

    /**
     * A null path is replaced by the cached photo path in startCrop.
     */
    override fun onPictureTaken(data: ByteArray?, path: String?) {
        startCrop(path)
    }

    /**
     * Does nothing while detached; the crop result arrives in onActivityResult under
     * REQUEST_CODE_CROP.
     */
    fun startCrop(file: String?) {
        var file = file
        val context = context
        if (context != null) {
            if (file == null) {
                file = getPhotoPath()
            }
            startActivityForResult(
                UnloadCropActivity.createIntent(
                    context,
                    file,
                    cameraType,
                    fromPage,
                    hintText
                ), REQUEST_CODE_CROP
            )
        }
    }

    /**
     * Codes 1 to 4 each map to a toast, and other codes show nothing. Every code sets captureState
     * to 6.
     */
    override fun onPictureError(code: Int, message: String?) {
        var tip = ""
        when (code) {
            1 -> tip = "拍照失败！请尝试清理耗内存应用。或重启应用或设备，然后再重试"
            2 -> tip =
                "拍照失败！图片存储失败，请先检查手机存储空间是否足够，或者SD卡是否故障，然后再重试"

            3 -> tip =
                "拍照失败！图片存储失败，请检查应用是否拥有SD卡存储权限，然后再重试"

            4 -> tip = "拍照失败！请先退出拍照页，检查相机是否被其他应用占用，然后再重试"
        }

        if (tip.length > 0) {
            DialogUtil.showToast(tip)
        }
        captureState = 6
    }

    /**
     * Only non-delayed reports are handled. An open refused from the background is ignored. A
     * permission-denied open, when the strict check also fails, shows the settings dialog and
     * returns with previewOk untouched. Any other message, or a denial while the permission is
     * actually held, clears previewOk; with no context nothing changes.
     */
    override fun onCameraOpen(code: Int, delay: Boolean, message: String?) {
        if (!delay) {
            if (message != null && (message.contains("cannot open camera") && message.contains("from background"))) {
                // 锁屏时不显示没有权限
            } else if (context != null) {
                if (message != null && message.contains("Permission Denied")
                    && !PermissionCheck.strictCheck(context, Manifest.permission.CAMERA)
                ) {
                    if (cameraView != null) {
                        showPermissionDialog()
                    }
                    return
                }

                previewOk = false
            }
        }
    }

    override fun onCameraClose() {
    }

    override fun onCameraError(protocol: Int, code: Int, message: String?) {
    }

    override fun onStatisticsEvent(fname: String?, vararg param: String?) {
    }

    /**
     * Left button finishes the host activity; right button clears permissionPending and opens the
     * photo guide web page. The dialog is built only while the host activity is alive and not
     * finishing.
     */
    fun showPermissionDialog() {
        if (activity == null) {
            return
        }
        val b = dialogBuilder.messageDialog(activity)
        b.title = "温馨提示"
        b.message2 = "获取相机权限失败，\r\n请前往系统设置允许学习助手使用相机"
        b.message = "取消"
        b.footer = "去设置"
        b.setListener(object : DialogUtil.ButtonClickListener {
            override fun OnLeftButtonClick() {
                activity?.finish()
            }

            override fun OnRightButtonClick() {
                permissionPending = false
                if (context != null) {
                    startActivity(
                        ZybWebActivity.createIntent(
                            context, UrlUtils.getFullUrl("zyb://base-vue/page/photo-guide")
                        )
                    )
                }
            }
        })
        val hostActivity = activity
        if (hostActivity != null && !hostActivity.isFinishing) {
            b.build()
        }
    }

    override fun onFocusStart(pass: Boolean, x: Float, y: Float) {
    }

    override fun onFocusEnd(pass: Boolean, x: Float, y: Float) {
    }

    override fun onTouchMove(y: Float, initDegree: Float, panValues: Float) {
    }

    override fun onDeviceMoveState(state: Int) {
    }

    /**
     * State 1 means low light. Both branches end in the loading animation when lowLight is set,
     * because updateFlashIcon checks it first. With flash mode 0 and normal light the off icon is
     * shown. The !! needs cameraView to be bound.
     */
    override fun onLowLightState(state: Int) {
        val flashMode = cameraView!!.flashMode
        lowLight = state == 1
        if (flashMode == 0) {
            if (lowLight) {
                startLoadingAnimation()
            } else {
                updateFlashIcon()
            }
        } else {
            updateFlashIcon()
        }
    }

    /**
     * Shows the overlay with the shutter-in animation. When that ends the shutter-out animation is
     * attached, and when that ends the overlay is hidden. Skipped without an overlay or a context.
     */
    override fun onShutter() {
        val layout = shutterOverlay
        if (layout != null) {
            val context = context
            if (context != null) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.camel_shutter_in)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // do not process
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        // do not process
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        val animation1 = AnimationUtils.loadAnimation(context, R.anim.camel_shutter_out)
                        animation1.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                                // do not process
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                                // do not process
                            }

                            override fun onAnimationEnd(animation: Animation) {
                                layout.visibility = View.GONE
                            }
                        })
                        layout.clearAnimation()
                        layout.animation = animation1
                    }
                })

                layout.visibility = View.VISIBLE
                layout.animation = animation
            }
        }
    }

    /**
     * Passes the view's measured size as the screen size and the fragment lifecycle to the
     * processor. ImageSaveCallback gets the same path. Nothing happens without a bound view or a
     * path.
     */
    override fun onDirectTakePicture(method: Int, data: ByteArray?, path: String?, isMirror: Boolean, rotation: Int) {
        val cameraView = this.cameraView
        if (cameraView != null && path != null) {
            val screenWidth = cameraView.width
            val screenHeight = cameraView.height
            photoProcessor.processPicture(
                data, path, screenWidth, screenHeight, method, isMirror, rotation, this.lifecycle,
                ImageSaveCallback(this, path)
            )
        }
    }

    /**
     * Configures a single-image, images-only picker with no in-picker capture, limited to one
     * item. onActivityResult handles the pick under REQ_CODE_ALBUM.
     */
    fun openAlbum(activity: FragmentActivity) {
        val creator = SelectionCreator(MatisseUtil.from(activity), MimeType.ofImage())
        val spec = creator.spec
        spec.countable = true
        spec.capture = false
        spec.single = true
        spec.showSingleMediaType = true
        spec.captureStrategy = AuthorityInfo(true, "com.dradenor.parent.fileprovider")
        creator.limit(1)
        spec.applyBtnText = ""
        spec.gridExpectedSize = activity.resources.getDimensionPixelSize(2131165504)
        spec.orientation = 1
        spec.imageEngine = ImageLoaderImpl()
        spec.maxCountLimitTip = ""
        creator.forResult(REQ_CODE_ALBUM, false, false)
        // 相册页进入动画
        activity.overridePendingTransition(R.anim.no_anim, 0)
    }

    /**
     * Stops any running animation first, and low light then restarts it instead of showing an
     * icon. Otherwise mode 0 shows the off icon. Any other mode, including null when no view is
     * bound, shows the flash icon.
     */
    fun updateFlashIcon() {
        loadingAnimation?.stop()
        if (lowLight) {
            startLoadingAnimation()
            return
        }
        val flashMode = cameraView?.flashMode
        if (rotateButton != null) {
            val resId = if (flashMode == 0) R.drawable.camel_flash_off else R.drawable.camel_flash
            rotateButton?.setImageResource(resId)
        }
    }

    fun showFlashOffIcon() {
        rotateButton?.setImageResource(R.drawable.camel_flash_off)
    }

    /**
     * The animation drawable is loaded once and reused on later calls.
     */
    fun startLoadingAnimation() {
        if (loadingAnimation == null) {
            val mDrawable = resources.getDrawable(R.drawable.widget_flashlight_loading_animation)
            loadingAnimation = mDrawable as AnimationDrawable
        }
        rotateButton?.setImageDrawable(loadingAnimation)
        loadingAnimation?.start()
    }

    /**
     * 相机设备摄像头状态反馈
     */
    override fun onSurfaceBlack(isBlack: Boolean, reason: Int, value: String) {
        surfaceBlack = reason == 1
    }

    /**
     * A successful crop is handed to the host activity, which is then finished. For the album, the
     * picked URI is used only when exactly one comes back, otherwise null is passed to the copy.
     * The image is copied into the cached photo file, so startCrop(null) crops that same file. Any
     * failure while copying or starting the crop shows a toast and stops.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CROP -> if (resultCode == Activity.RESULT_OK && data != null) {
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }

            REQ_CODE_ALBUM -> if (resultCode == Activity.RESULT_OK && data != null) {
                val paths = AlbumUtil.getUrisForResult(data)

                // 拷贝到照片地址
                val out = File(getPhotoPath()!!)
                var albumPath: Uri? = null
                // The !! needs the picker result to carry a URI list.
                if (paths!!.size == 1) {
                    albumPath = paths[0]
                }
                try {
                    CameraUtil.copyGalleryImage(getContext(), albumPath, out)
                    startCrop(null)
                } catch (th: Throwable) {
                    // 可能图片损坏无法读取
                    DialogUtil.showToast("读取失败，请稍后重试！")
                    return
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The two request codes must differ, since onActivityResult dispatches on them.
         */
        private const val REQUEST_CODE_CROP = 100
        private const val REQ_CODE_ALBUM = 101

        @Retention(AnnotationRetention.SOURCE)
        annotation class LogicState
    }
}
