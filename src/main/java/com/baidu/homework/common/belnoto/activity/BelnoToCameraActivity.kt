/*
 * Runs a paper-upload camera screen: it hosts a CameraPreview, takes photos or picks them from the
 * gallery, and adds every collected image to the shared BelnoToManager before opening
 * PaperEditActivity. The ocr type from the launch intent is read once in onCreate. It is then
 * passed with every stats event, picture and editor launch, and it decides which guide is shown.
 * Camera callbacks drive the focus marker, the shutter cover and a shrink animation of each
 * captured photo toward the edit entry, which then shows the count of shots. The preview is
 * resumed in onStart and onResume and paused in onStop, and the manager is reset in onDestroy, so
 * its photo list lasts only as long as this screen.
 */
package com.baidu.homework.common.belnoto.activity

import app.display2.DisplayUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.callback.ResultCallback
import com.baidu.homework.activity.callback.helper.ConfirmDialogHelper
import com.baidu.homework.activity.callback.helper.DebugConfig
import com.baidu.homework.activity.callback.helper.NlogStats
import com.baidu.homework.activity.user.ugc.picker.FilePickerHelper
import com.baidu.homework.activity.user.ugc.picker.MultiFilePickerHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.camera.core.CameraCallbacks
import camera.preview.CameraOpener
import com.baidu.homework.common.camera.video.CameraVideoGuideManager
import com.baidu.homework.common.camera.view.CameraPreview
import com.baidu.homework.common.net.img.ImageLoader
import com.baidu.homework.common.belnoto.common.CameraGuideAction
import com.baidu.homework.common.belnoto.common.OtypeGuideAction
import com.baidu.homework.common.belnoto.common.BelnoToPreference
import com.baidu.homework.common.photo.core.PhotoCaptureUtils
import com.baidu.homework.common.photo.core.PhotoHelper
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.LogUtils2
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StringUtils
import com.homework.take.paper.PaperEditActivity
import com.homework.take.paper.task.BelnoToManager
import com.syronix.design.dialog.DialogBuilder
import com.syronix.design.widget.RoundRecyclingImageView
import com.syronix.knowledge.R
import com.dradenor.camera.entity.PhotoId
import com.dradenor.permission.PermissionCheck

import java.io.File

class BelnoToCameraActivity : BaseActivity(), CameraCallbacks.CameraStatusCallback, CameraCallbacks.FocusCallback, CameraCallbacks.PictureTakenCallback {
    private var container: ViewGroup? = null
    private var cameraPreview: CameraPreview? = null
    private var focusImage: ImageView? = null
    private var galleryImage: ImageView? = null
    private var goEditImage: RoundRecyclingImageView? = null
    private var goEditGroup: Group? = null
    private var goEditCornerText: TextView? = null
    private var previewLayout: ViewGroup? = null
    /**
     * Stays empty unless the launch intent carries a non-empty ocr type; "1" and "2" choose which
     * guide is shown.
     */
    private var ocrType = ""
    /**
     * Incremented after each shot so every capture is written to its own indexed file, starting at
     * index 0.
     */
    private var photoIndex = 0
    /**
     * Side length of the focus marker in px; half of it is subtracted from the touch point so the
     * marker is centred on it.
     */
    private val focusSize = DisplayUtils.dpToPx(100.0f)
    private val photoId = PhotoId.PAPER_UPLOAD
    private val cameraRequestCode = 101
    private val editRequestCode = 102
    /**
     * Paths captured since the last editor launch; its size is the count shown on the edit entry,
     * and openEditor clears it.
     */
    private val imagePaths = ArrayList<String>()
    /**
     * Read once when the activity is constructed, then passed to the gallery picker as its width
     * and byte-size limits.
     */
    private val photoWidth = PreferenceUtils2.getInt(CommonPreference.PHOTO_WIDTH_PAPER_UPLOAD)
    private val photoSize = PreferenceUtils2.getInt(CommonPreference.PHOTO_SIZE_PAPER_UPLOAD)
    private var focusAnimation: Animation? = null
    /**
     * Kept so that onActivityResult can forward results to the picker it opened.
     */
    private var imageSelector: FilePickerHelper? = null

    /**
     * Returns the INPUT_PARAM_OCR_TYPE extra, or "" when the intent, the extra or its value is
     * missing.
     */
    private fun getOcrType(): String {
        val intent = intent
        var type = ""
        if (intent != null && intent.hasExtra("INPUT_PARAM_OCR_TYPE")) {
            val stringExtra = getIntent().getStringExtra("INPUT_PARAM_OCR_TYPE")
            if (stringExtra != null) {
                type = stringExtra
            }
        }
        return type
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getWindow().setFlags(1024, 1024)
        getWindow().addFlags(128)
        setContentView(R.layout.paper_upload_activity_camera)
        // Must run before initViews, which reads ocrType to decide whether to show a guide.
        initOcrType()
        initViews()
    }

    private fun initOcrType() {
        val ocrType2 = getOcrType()
        if (!StringUtils.isEmpty(ocrType2)) {
            this.ocrType = ocrType2
        }
    }

    private fun initViews() {
        this.focusImage = findViewById(R.id.focus_image)
        this.focusAnimation = AnimationUtils.loadAnimation(this, R.anim.focusing)
        val animation = this.focusAnimation
        animation?.setFillAfter(true)
        this.galleryImage = findViewById(R.id.gallery)
        this.goEditImage = findViewById(R.id.go_edit_img)
        this.goEditGroup = findViewById(R.id.go_edit_group)
        this.goEditCornerText = findViewById(R.id.go_edit_corner_text)
        this.container = findViewById(R.id.camera_root_layout)
        // The preview is created in code and added to preview_layout; its photo path starts as the
        // base capture file and is replaced before each shot in takePhoto.
        this.cameraPreview = CameraPreview(this, this.photoId)
        val viewGroup = findViewById<View>(R.id.preview_layout) as ViewGroup
        this.previewLayout = viewGroup
        viewGroup.addView(this.cameraPreview)
        cameraPreview?.setFocusCallback(this)
        cameraPreview?.setPictreTakenCallback(this)
        cameraPreview?.setCameraStatusCallback(this)
        cameraPreview?.setPhotoPath(PhotoCaptureUtils.getCaptureFile(this.photoId).absolutePath)
        // The guide is shown automatically only the first time for each ocr type
        if ("1" == this.ocrType && !PreferenceUtils2.getBoolean(BelnoToPreference.HAS_SHOW_CAMERA_GUIDE)) {
            showCameraGuide()
            BelnoToPreference.HAS_SHOW_CAMERA_GUIDE.set(true)
        } else if ("2" == this.ocrType && !PreferenceUtils2.getBoolean(BelnoToPreference.HAS_SHOW_OTYPE_GUIDE)) {
            showCameraGuide()
            BelnoToPreference.HAS_SHOW_OTYPE_GUIDE.set(true)
        }
    }

    /**
     * Type "1" uses the camera guide action; any other type, including "", uses the otype guide
     * action.
     */
    private fun showCameraGuide() {
        if ("1" == this.ocrType) {
            CameraVideoGuideManager.getInstance().showBelnoToGuide(this, CameraGuideAction(), "")
        } else {
            CameraVideoGuideManager.getInstance().showBelnoToGuide(this, OtypeGuideAction(), "")
        }
    }

    fun clickButton(view: View) {
        when (view.id) {
            com.dradenor.camera.R.id.camera_type_container -> {
                // Caps the session at 20 photos counted in the shared manager, gallery picks
                // included; a tap at 20 only shows a toast and takes no photo.
                if (BelnoToManager.getInstance().getPhotos().size >= 20) {
                    DialogBuilder.showToast("")
                    return
                }
                NlogStats.logEvent("", this.ocrType)
                takePhoto()
            }
            com.meishu.sdk.R.id.close -> {
                ConfirmDialogHelper.showConfirmDialog(this, "您的图片还未保存，退出后将丢失所有图片。", object : ResultCallback<Any?>() {
                    override fun onResult(obj: Any?) {
                        this@BelnoToCameraActivity.finish()
                    }
                })
            }
            R.id.example -> {
                showCameraGuide()
                NlogStats.logEvent("", this.ocrType)
            }
            R.id.gallery -> {
                // Opens a multi-picker capped at 20 files, compressed to the stored size and width
                // limits; the chosen paths arrive in onImagesSelected.
                this.imageSelector = MultiFilePickerHelper().setActivity(this).setMaxCount(20).setCompress(true).setByteKSizeLimit(this.photoSize).setPicWidthLimit(this.photoWidth).open().setCallback { list ->
                    onImagesSelected(list)
                }
                NlogStats.logEvent("", this.ocrType)
            }
            R.id.go_edit_img -> openEditor(1)
            else -> {
            }
        }
    }

    /**
     * A null or empty selection is ignored; otherwise each path is added to the manager with the
     * flag false (captures pass true), and the editor opens in mode 2.
     */
    private fun onImagesSelected(list: List<String>?) {
        if (list == null || list.size == 0) {
            return
        }
        if (DebugConfig.debugEnabled) {
            for (path in list) {
                LogUtils2.logDebug("zhifou_selectImage", path)
            }
        }
        for (path in list) {
            BelnoToManager.getInstance().addPicture(this, this.ocrType, path, false)
        }
        openEditor(2)
    }

    /**
     * Back press only asks for confirmation; finish runs only from the dialog's callback.
     */
    override fun onBackPressed() {
        ConfirmDialogHelper.showConfirmDialog(this, "您的图片还未保存，退出后将丢失所有图片。", object : ResultCallback<Any?>() {
            override fun onResult(obj: Any?) {
                this@BelnoToCameraActivity.finish()
            }
        })
    }

    /**
     * Mode 1 comes from the edit entry and mode 2 from a gallery pick; the editor gets the
     * manager's full photo list, not just imagePaths.
     */
    private fun openEditor(i: Int) {
        // Clearing here makes the next count on the edit entry start from the shots taken after
        // this launch.
        this.imagePaths.clear()
        startActivityForResult(PaperEditActivity.createIntent(this, i, BelnoToManager.getInstance().getPhotos(), this.ocrType), this.editRequestCode)
        val group = this.goEditGroup
        // One second after the launch, the camera screen behind the editor is reset: count 0
        // because imagePaths was just cleared, edit entry hidden, gallery button shown again.
        group?.postDelayed({ onEditReturned() }, 1000L)
        NlogStats.logEventWithPhotoNum("", this.ocrType, BelnoToManager.getInstance().getPhotos().size.toString())
    }

    private fun onEditReturned() {
        val textView = this.goEditCornerText
        textView?.setText(this.imagePaths.size.toString())
        val group = this.goEditGroup
        group?.setVisibility(View.GONE)
        val imageView = this.galleryImage
        imageView?.setVisibility(View.VISIBLE)
    }

    private fun takePhoto() {
        val cameraPreview = this.cameraPreview
        // Post-increment, so the first shot uses index 0 and leaves photoIndex at 1.
        cameraPreview?.setPhotoPath(PhotoCaptureUtils.createIndexedCaptureFile(this.photoId, this.photoIndex++).absolutePath)
        val cameraPreview2 = this.cameraPreview
        cameraPreview2?.takePicture(true)
    }

    // Shrinks the captured photo towards the edit entry before the preview comes back
    private fun animateToPreview(str: String, function0: () -> Unit) {
        val decodeFile = BitmapUtils2.decodeFile(File(str), 2147483647L)
        if (decodeFile != null && !decodeFile.isRecycled) {
            val imageView = ImageView(this)
            imageView.setImageBitmap(decodeFile)
            val dpToPx = DisplayUtils.dpToPx(40.0f).toFloat()
            val dpToPx2 = DisplayUtils.dpToPx(132.0f).toFloat()
            // Height left above a 132dp bottom band; at density 3 with a 2000px container this is
            // 2000 - 396 = 1604px.
            val dpToPx3 = (container?.measuredHeight ?: 1) - dpToPx2
            if (dpToPx3 > 0.0f) {
                container?.addView(imageView, ViewGroup.LayoutParams(-1, dpToPx3.toInt()))
                val padding = dpToPx.toInt()
                imageView.setPadding(padding, 0, padding, 0)
                // Scales the copy to a 40dp box: in a 1080px wide container at density 3, scaleX =
                // 120/1080 ≈ 0.11 and scaleY = 120/1604 ≈ 0.075.
                val measuredWidth = dpToPx / (container?.measuredWidth ?: 1)
                val f = dpToPx / dpToPx3
                // Target sits left of centre and near the band; in the same example x = 540 - 180
                // = 360 and y = 802 + 198 - 30 = 970.
                val x = (container?.measuredWidth ?: 1) / 2.0f - DisplayUtils.dpToPx(60.0f)
                val y = dpToPx3 / 2.0f + dpToPx2 / 2.0f - DisplayUtils.dpToPx(10.0f)
                imageView.animate().scaleX(measuredWidth).scaleY(f).x(x).y(y).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        super.onAnimationEnd(animator)
                        // Removal of the copy is posted to the container's queue, while the
                        // continuation runs at once.
                        container?.post { container?.removeView(imageView) }
                        function0.invoke()
                    }
                })
            }
        } else {
            // If the file cannot be decoded, or the bitmap is recycled, the animation is skipped
            // and the continuation runs directly, so the preview is still reattached.
            function0.invoke()
        }
    }

    /**
     * Every result is first forwarded to the picker; result code -1 for the editor request also
     * closes this screen.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        val selector = this.imageSelector
        selector?.onActivityResult(i, i2, intent)
        if (i == this.editRequestCode && i2 == -1) {
            finish()
        }
    }

    /**
     * Shows the idle marker centred on the touch point and restarts the focusing animation from
     * the beginning.
     */
    override fun onFocusStart(z: Boolean, f: Float, f2: Float) {
        val imageView = this.focusImage
        imageView?.setImageResource(R.drawable.focus_idle)
        val imageView2 = this.focusImage
        val marginLayoutParams = imageView2?.layoutParams as ViewGroup.MarginLayoutParams
        // Centres the marker, e.g. a touch at x 500 with focusSize 300 gives leftMargin 350.
        marginLayoutParams.leftMargin = f.toInt() - this.focusSize / 2
        marginLayoutParams.topMargin = f2.toInt() - this.focusSize / 2
        val imageView3 = this.focusImage
        imageView3?.setVisibility(View.VISIBLE)
        val imageView4 = this.focusImage
        imageView4?.clearAnimation()
        val imageView5 = this.focusImage
        imageView5?.startAnimation(this.focusAnimation)
    }

    override fun onFocusHide() {
        val imageView = this.focusImage
        imageView?.clearAnimation()
        val imageView2 = this.focusImage
        imageView2?.setVisibility(View.GONE)
    }

    /**
     * Switches to the success or fail image at the reported point, then hides the marker 300 ms
     * later.
     */
    override fun onFocusResult(f: Float, f2: Float, z: Boolean) {
        val imageView = this.focusImage
        if (z) {
            imageView?.setImageResource(R.drawable.focus_success)
        } else {
            imageView?.setImageResource(R.drawable.focus_fail)
        }
        val imageView2 = this.focusImage
        val marginLayoutParams = imageView2?.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = f.toInt() - this.focusSize / 2
        marginLayoutParams.topMargin = f2.toInt() - this.focusSize / 2
        val imageView3 = this.focusImage
        imageView3?.setLayoutParams(marginLayoutParams)
        val imageView4 = this.focusImage
        imageView4?.setVisibility(View.VISIBLE)
        val imageView5 = this.focusImage
        imageView5?.postDelayed({ hideFocusView() }, 300L)
    }

    private fun hideFocusView() {
        val imageView = this.focusImage
        imageView?.clearAnimation()
        val imageView2 = this.focusImage
        imageView2?.setVisibility(View.GONE)
    }

    /**
     * Resumes the preview here only when CameraOpener reports the camera open; onStart resumes it
     * unconditionally.
     */
    override fun onResume() {
        super.onResume()
        if (CameraOpener.getInstance().cameraOpened) {
            val cameraPreview = this.cameraPreview
            cameraPreview?.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        val cameraPreview = this.cameraPreview
        cameraPreview?.onResume()
    }

    /**
     * Pauses the preview whenever the screen is no longer visible; onStart resumes it on return.
     */
    override fun onStop() {
        super.onStop()
        val cameraPreview = this.cameraPreview
        cameraPreview?.onPause()
    }

    /**
     * A null path is ignored, and a failure while adding the file to the gallery is only printed.
     * The manager receives the photo right away, while the edit entry is updated only after the
     * animation ends.
     */
    override fun onPictureTaken(str: String?) {
        if (str == null) {
            return
        }
        this.imagePaths.add(str)
        try {
            PhotoHelper.addToGallery(BaseApplication.getApplication(), str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val imageView = this.galleryImage
        imageView?.setVisibility(View.GONE)
        // After the shrink animation the preview is reattached, and the edit entry shows the shot
        // count and a thumbnail of this photo.
        animateToPreview(str) {
            val cameraPreview = this.cameraPreview
            cameraPreview?.reAttachWithCamera()
            val group = this.goEditGroup
            group?.setVisibility(View.VISIBLE)
            val textView = this.goEditCornerText
            textView?.setText(this.imagePaths.size.toString())
            ImageLoader.create().setUrl(str).load(this.goEditImage)
        }
        BelnoToManager.getInstance().addPicture(this, this.ocrType, str, true)
    }

    /**
     * Shows the shutter cover with a fade-out; when that ends, a fade-in is set on the cover, and
     * the cover is hidden when the fade-in ends.
     */
    override fun playShutterAnimation() {
        val findViewById = findViewById<View>(R.id.shutter_cover)
        val loadAnimation = AnimationUtils.loadAnimation(this, com.dradenor.camera.R.anim.camera_shutter_fade_out)
        loadAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                val loadAnimation2 = AnimationUtils.loadAnimation(this@BelnoToCameraActivity, com.dradenor.camera.R.anim.camera_shutter_fade_in)
                loadAnimation2.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation2: Animation) {
                        findViewById.setVisibility(View.GONE)
                    }

                    override fun onAnimationRepeat(animation2: Animation) {
                    }

                    override fun onAnimationStart(animation2: Animation) {
                    }
                })
                findViewById.clearAnimation()
                findViewById.setAnimation(loadAnimation2)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        findViewById.setVisibility(View.VISIBLE)
        findViewById.setAnimation(loadAnimation)
    }

    override fun onPreviewChanged(z: Boolean) {
    }

    override fun onSdCardError() {
        DialogBuilder.showToast("手机SD卡故障，暂时无法使用拍照功能")
    }

    /**
     * Toasts only when there is no preview or the device reports no autofocus support.
     */
    override fun onAutoFocusUnsupported() {
        val cameraPreview = this.cameraPreview
        if (cameraPreview == null || !cameraPreview.isDeviceSupportAutoFocus()) {
            DialogBuilder.showToast("您的设备不支持对焦\n请适当远离作业题，保证文字尽量清晰")
        }
    }

    override fun onFocusFailed() {
        DialogBuilder.showToast("对焦失败，请调整位置后重试")
    }

    /**
     * The permission dialog appears only when the message contains "Permission Denied" and the
     * strict CAMERA check fails; any other error, null included, just shows a toast.
     */
    override fun onCameraError(str: String?) {
        if (str == null || !str.contains("Permission Denied") || PermissionCheck.strictCheck(this, "android.permission.CAMERA")) {
            DialogBuilder.showToast("相机打开失败")
            return
        }
        val cameraPreview = this.cameraPreview
        cameraPreview?.showCameraPermissionFailedDialog()
    }

    /**
     * Resets the shared manager so photos do not carry over into a later session.
     */
    override fun onDestroy() {
        super.onDestroy()
        BelnoToManager.getInstance().reset()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, str: String): Intent {
            return Intent(context, BelnoToCameraActivity::class.java).putExtra("INPUT_PARAM_OCR_TYPE", str)
        }
    }
}
