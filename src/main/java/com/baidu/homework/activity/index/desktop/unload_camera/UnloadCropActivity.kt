/*
 * Shows a full-screen crop screen for one image passed by file path. `createIntent` packs the
 * path, camera type, source and an optional hint into extras. `onCreate` then sets up the window
 * and calls `initView` to wire the views and listeners, then `initData` to read the extras and
 * decode the bitmap on Dispatchers.IO. The crop button saves the crop to a new cache file on IO,
 * rotate turns the image a quarter turn, and the back controls finish. `bitmap`, `imageBytes` and
 * `cropRect` are @Volatile, as they are shared with work launched on IO threads through the
 * activity reference.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.common.camera.core.RotateAnimImageView
import com.baidu.homework.common.photo.core.TouchImageView
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StatusBarUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.knowledge.R
import com.brivolix.framework.view.CameraLoadingPagView
import com.brivolix.framework.view.SimplePhotoCropView
import com.brivolix.framework.view.ZybPagImageView
import app.display2.DisplayUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.stat2.StatisticsLogger

class UnloadCropActivity : CompatTitleActivity(), View.OnClickListener {

    @JvmField
    var inputImagePath: String? = null

    @Volatile
    @JvmField
    var bitmap: Bitmap? = null

    /**
     * Quarter turns applied so far, kept in the range 0 to 3 by `onClick`.
     */
    @JvmField
    var rotationIndex = 0

    @JvmField
    var touchImageView: TouchImageView? = null
    @JvmField
    var cropView: SimplePhotoCropView? = null
    @JvmField
    var cropButton: RotateAnimImageView? = null
    @JvmField
    var loadingPagView: ZybPagImageView? = null
    @JvmField
    var hintTextView: TextView? = null

    @Volatile
    @JvmField
    var imageBytes: ByteArray? = null

    @Volatile
    @JvmField
    var cropRect = RectF()

    @JvmField
    val minDistance = 70

    /**
     * Holds the default or passed hint; `initData` overwrites it from the intent.
     */
    @JvmField
    var hint: String? = ""
    @JvmField
    var cameraType: String? = ""

    init {
        lazy(UnloadCropValueSupplier(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 3649, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) return
        // The fullscreen flag is set before `super.onCreate` and before the layout is inflated.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentViewNoTitle(R.layout.activity_unload_crop)
        initView()
        initData()

    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3651, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        val titleBar = findViewById<View>(R.id.title_bar)
        val layoutParams = titleBar?.layoutParams as? ConstraintLayout.LayoutParams
        // Pushes the title bar down by the status bar height, so it sits below the status bar in
        // fullscreen.
        layoutParams?.topMargin = StatusBarUtil.getStatusBarHeight(this@UnloadCropActivity)
        setSwapBackEnabled(false)
        // This is a static field, so setting it here affects every other user of
        // CameraLoadingPagView.
        CameraLoadingPagView.CURRENT_METHOD = 1

        touchImageView = findViewById(R.id.touch_image)
        cropView = findViewById(R.id.crop_view)
        cropButton = findViewById<RotateAnimImageView>(R.id.crop_icon)?.apply {
            setOnClickListener(this@UnloadCropActivity)
        }
        loadingPagView = findViewById<ZybPagImageView>(R.id.loading_view)?.apply {
            setPAGName("zyb_pag_loading.pag")
            setRepeatCount(-1)
        }
        hintTextView = findViewById(R.id.hint)

        cropView?.setOnCropListener(CropListener(this))
        touchImageView?.apply {
            setDoubleClickDisable(false)
            // Zoom is off and the image is bound to the crop view, so the crop frame follows the
            // displayed image.
            setIsZoomDisabled(true)
            bindCropView(cropView)
        }
        
        findViewById<RotateAnimImageView>(R.id.rotate_icon)?.setOnClickListener(this)
        findViewById<RotateAnimImageView>(R.id.left_icon)?.setOnClickListener(this)
        findViewById<View>(R.id.footer_left)?.setOnClickListener(this)
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3650, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // A missing path becomes an empty string, not null.
        inputImagePath = intent.getStringExtra("INPUT_IMAGE_PATH") ?: ""
        intent.getStringExtra("from")
        // The default applies whenever `createIntent` got a null or empty hint, since those are
        // never put into the intent.
        hint = intent.getStringExtra("hint") ?: "帮帮将会以最快的速度处理哦～"
        cameraType = intent.getStringExtra("cameraType") ?: ""
        // The label shows this fixed text, not the `hint` read above.
        hintTextView?.text = "一次只能反馈一道题哦"

        // Decoding runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) { with(DecodeRotatedBitmap(this@UnloadCropActivity)) { decode() } }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 3656, arrayOf<Class<*>>(android.view.View::class.java), Void.TYPE).isSupported) return
        when (view?.id) {
            R.id.crop_icon -> {
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3658, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    // The name carries the current millis, such as "ai_1700000000000_crop", so
                    // each crop gets its own file in the cache directory.
                    val saveFile = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE), "ai_" + System.currentTimeMillis() + "_crop")
                    lifecycleScope.launch(Dispatchers.IO) { SaveCroppedImage(this@UnloadCropActivity, saveFile).save() }
                }
                // Logged even when the crop was redirected.
                StatisticsLogger.logEvent("K75_004_2")
            }
            R.id.rotate_icon -> {
                // A redirect here returns from the whole `onClick`.
                if (PatchProxy.proxy(arrayOf<Any?>(1), this, changeQuickRedirect, false, 3657, arrayOf(Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
                rotationIndex++
                rotationIndex = if (rotationIndex >= 0) rotationIndex % 4 else rotationIndex % 4 + 4
                // Before the bitmap is decoded, the index still advances but the view does not
                // turn.
                if (bitmap != null) touchImageView?.rotate(90)
            }
            R.id.left_icon, R.id.footer_left -> {
                finish()
            }
        }
    }

    /**
     * Holds the patch redirect, layout sizes and the intent builder that callers use to open this
     * screen.
     */
    companion object CropIntentFactory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val screenWidth: Int
        @JvmField
        val cropViewHeight: Int
        @JvmField
        val bottomPanelHeight: Int
        @JvmField
        val cornerRadius: Int

        /**
         * Sizes come from the screen metrics once, at class load, and are not recomputed later.
         */
        init {
            val heightPixels = DisplayUtils.getScreenMetrics().heightPixels
            screenWidth = DisplayUtils.getScreenMetrics().widthPixels
            // The crop area is the screen height minus 141 dp; if that is 423 px, a 2340 px tall
            // screen gives 1917.
            cropViewHeight = heightPixels - DisplayUtils.dpToPx(141f)
            bottomPanelHeight = DisplayUtils.dpToPx(182f)
            cornerRadius = DisplayUtils.dpToPx(4f)
        }

        fun createIntent(context: Context?, imagePath: String?, cameraType: String?, mark: String?, hint: String?): Intent {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, imagePath, cameraType, mark, hint), this, changeQuickRedirect, false, 3673, arrayOf<Class<*>>(android.content.Context::class.java, String::class.java, String::class.java, String::class.java, String::class.java), android.content.Intent::class.java)
            if (result.isSupported) return result.result as Intent
            return androidx.documentfile.provider.ExtraIntentBuilder.a(context, UnloadCropActivity::class.java, "INPUT_IMAGE_PATH", imagePath).apply {
                putExtra("cameraType", cameraType)
                putExtra("from", mark)
                // A null or empty hint is left out, so the receiving side falls back to its
                // default text.
                if (!hint.isNullOrEmpty()) putExtra("hint", hint)
            }
        }
    }
}
