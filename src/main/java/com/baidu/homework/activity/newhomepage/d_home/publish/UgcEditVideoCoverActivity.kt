/*
 * Lets the user choose a cover for a video, either by scrubbing the video's frames or by picking
 * an album picture, and returns the part shown inside the crop frame as a JPEG path. onCreate
 * binds the views and wires the listeners. It opens a MediaMetadataRetriever held by the view
 * model, asks the view model for thumbnails, and observes its UI state to fill the seek bar.
 * toggleRatio switches the crop frame between 4:3 and 3:4 and then re-centres the cover image once
 * layout has run. An album result makes coverImage visible and hides the video, and saveCover uses
 * that visibility to decide whether to crop the picture or the current video frame before
 * cropAndFinish returns the file.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope

import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.newhomepage.d_home.widget.VideoCoverTouchImageView
import com.baidu.homework.activity.newhomepage.d_home.widget.VideoSeekBar
import com.baidu.homework.activity.newhomepage.d_home.widget.VideoTextureView
import com.baidu.homework.activity.newhomepage.viewmodel.EditVideoCoverViewModel
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.utils.BitmapUtils
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StatusBarHelper
import com.syronix.imp.splash.widget.RoundOutlineProvider
import com.baidu.homework.mall.util.MatisseFileProvider
import com.zhihu.matisse.internal.entity.Item
import com.syronix.design.toast.ToastUtils
import com.dradenor.base.ui.ext.flowOnLifecycle

import gartatia.ClickTimer
import diagnostics.Logger2
import app.display2.DisplayUtils
import app.image3.ImageLoaderImpl
import picker.MatisseUtil
import picker.MimeType
import app.provider.AuthorityInfo
import app.provider.SelectionSpec
import uri.UriPathUtil
import app.stat2.StatisticsLogger

import java.io.File
import com.meituan.robust.ChangeQuickRedirect

class UgcEditVideoCoverActivity : BaseActivity(), View.OnClickListener {

    val logger = Logger2.forTag("UEVC")

    private val viewModel: EditVideoCoverViewModel by viewModels()

    @JvmField
    var videoReady = false
    @JvmField
    var videoView: VideoTextureView? = null

    // 比例切换：1=4:3（默认横向），2=3:4（竖向）
    @JvmField
    var ratioMode: Int = 1
    private var ratioIcon: ImageView? = null
    private var ratioText: TextView? = null
    /**
     * Its left/top/right/bottom, which are relative to its parent, become the crop rectangle in
     * saveCover, and postLayoutUpdate reads its measured size.
     */
    private var cropFrame: View? = null
    private var previewArea: View? = null
    @JvmField
    var cropContainer: LinearLayout? = null
    @JvmField
    var coverImage: VideoCoverTouchImageView? = null
    @JvmField
    var seekBar: VideoSeekBar? = null


    companion object Navigator {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The URI travels as a string under EDIT_VIDEO_URI, and onCreate parses it back. A null or
         * empty string makes onCreate skip loading the video, the thumbnails and the state
         * observation.
         */
        fun createIntent(context: Context, uri: Uri): Intent {
            return Intent(context, UgcEditVideoCoverActivity::class.java).apply {
                putExtra("EDIT_VIDEO_URI", uri.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ugc_edit_video_cover_activity)
        initEdgeToEdge()
        videoView = findViewById(R.id.videoView)
        ratioIcon = findViewById(R.id.iv_ratio)
        ratioText = findViewById(R.id.tv_ratio)
        cropFrame = findViewById(R.id.crop_frame)
        cropContainer = findViewById(R.id.crop_container)
        previewArea = findViewById(R.id.preview_area)
        coverImage = findViewById(R.id.iv_cover)
        coverImage?.setMaxScale(1.5f)
        seekBar = findViewById(R.id.seekBar)
        val btnAlbum = findViewById<View>(R.id.btn_album)
        val btnComplete = findViewById<View>(R.id.btn_complete)
        val btnCancel = findViewById<View>(R.id.btn_cancel)

        // 设置封面圆角（8dp）
        cropContainer?.apply {
            outlineProvider = RoundOutlineProvider(DisplayUtils.dpToPx(this@UgcEditVideoCoverActivity, 8f).toFloat())
            clipToOutline = true
        }

        btnCancel.setOnClickListener(this)
        btnComplete.setOnClickListener(this)
        btnAlbum.setOnClickListener(this)
        ratioIcon?.setOnClickListener(this)

        seekBar?.setOnSeekBarProgressListener(VoiceInputCompositionListener(this))
        seekBar?.setOnSlideListener(VideoCoverSeekListener(this))
        videoView?.setOnReadyListener(VideoCoverCallback(this))

        // Once laid out, the crop frame bounds where the picture and the video may be dragged.
        cropFrame?.let { it.post(UgcCoverFitRunnable(0, this, it)) }
        coverImage?.setOnZoomListener { }
        setSwapBackEnabled(false)

        // 传入参数 EDIT_VIDEO_URI
        val uriString = intent?.getStringExtra("EDIT_VIDEO_URI")
        if (!uriString.isNullOrEmpty()) {
            val uri: Uri? = Uri.parse(uriString)
            if (uri != null) {
                // 重新创建用于读取视频帧的 MediaMetadataRetriever
                val model = viewModel
                // A retriever left over from a previous onCreate, such as one kept by the view
                // model across a configuration change, is released before a new one replaces it.
                // The new one is stored before setDataSource, so it is still held and released
                // next time even if setDataSource throws. Any failure here is only printed, and
                // the video view still gets the URI.
                try {
                    model.retriever?.release()
                    model.retriever = null
                    val retriever = MediaMetadataRetriever()
                    model.retriever = retriever
                    retriever.setDataSource(this, uri)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                videoView?.setVideoUri(uri)
            }
            // 56dp is converted to pixels for the requested thumbnails, so on a 3x density screen
            // the value passed is 168.
            viewModel.handleEvent(EditVideoCoverViewModel.ViewEvent.LoadThumbs(DisplayUtils.dpToPx(this, 56f)))
            // 观察状态
            viewModel.uiStates.flowOnLifecycle(lifecycleScope, lifecycle) {
                // thumbs 就绪后初始化 SeekBar
                if (it.thumbs.isNotEmpty() && !it.isLoading && it.error == null ) {
                    // If a frame image already exists, the thumbnails are only refreshed. On the
                    // first load they are also followed by a seek to seekToSecond. Once coverImage
                    // holds an album bitmap, neither branch runs, so later states no longer touch
                    // the seek bar.
                    if (seekBar?.getFrameImg() != null && coverImage?.currentImgBitmap == null) {
                        seekBar?.freshThumbs(it.thumbs)
                    }else if (seekBar?.getFrameImg() == null && coverImage?.currentImgBitmap == null) {
                    // 首次加载 thumbs
                    seekBar?.freshThumbs(it.thumbs)
                    seekBar?.seekTo(it.seekToSecond, false)
                    }
                }
            }

        }

        StatisticsLogger.logEvent("F5D_056", 100, "grade", GradeHelper.getCurrentGrade().toString())
    }

    // 状态栏留出顶部间距并设为黑色
    private fun initEdgeToEdge() {
        // The status bar height is added to the view's existing top padding, so the padding grows
        // again each time this method runs.
        findViewById<View?>(2131297668)?.let { view ->
            view.setPadding(view.paddingLeft, StatusBarHelper.getStatusBarHeight(this) + view.paddingTop, view.paddingRight, view.paddingBottom)
        }
        StatusBarHelper.setStatusBarColor(this, Color.BLACK)
    }


    override fun onClick(v: View?) {
        if (ClickTimer.isDoubleClick()) return // 防抖
        when {
            v?.id == R.id.iv_ratio -> {
                toggleRatio()
                StatisticsLogger.logEvent("F5D_059", 100, "grade", GradeHelper.getCurrentGrade().toString())
            }

            v?.id == R.id.btn_cancel -> {
                // No result is set on this path, so the caller receives the default cancelled
                // result.
                onBackPressed()
                StatisticsLogger.logEvent("F5D_060", 100, "grade", GradeHelper.getCurrentGrade().toString())
            }

            v?.id == R.id.btn_complete -> {
                saveCover()
                StatisticsLogger.logEvent("F5D_061", 100, "grade", GradeHelper.getCurrentGrade().toString())
            }

            v?.id == R.id.btn_album -> {
                MatisseUtil.from(this)
                val mimeTypes = MimeType.ofImage()
                // 重置选择器配置
                val spec = SelectionSpec.InstanceHolder.INSTANCE
                spec.themeId = R.style.HWMatisseNoAnimTheme_Base
                spec.colorId = R.color.black
                spec.maxSelectable = 1
                spec.maxImageSelectable = 0
                spec.maxVideoSelectable = 0
                spec.filters = null
                spec.captureStrategy = null
                spec.spanCount = 3
                spec.gridExpectedSize = 0
                spec.thumbnailScale = 0.5f
                spec.imageEngine = ImageLoaderImpl()
                spec.edit = false
                spec.showPreview = true
                spec.applyBtnText = ""
                spec.applyBtnTextFormat = ""
                spec.maxCountLimitTip = ""
                spec.maxPictureLimitTips = ""
                spec.communityMode = false
                spec.defaultTopicId = ""
                spec.defaultTopicName = ""
                spec.mimeTypeSet = mimeTypes
                spec.mediaTypeExclusive = true
                spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                spec.countable = true
                spec.single = false
                spec.capture = true
                spec.showSingleMediaType = true
                spec.captureStrategy = AuthorityInfo(true, MatisseFileProvider.getMatisseAuthority(this))
                // 封面选图配置
                spec.maxSelectable = -1
                spec.maxImageSelectable = 1
                spec.maxVideoSelectable = 1
                spec.gridExpectedSize = resources.getDimensionPixelSize(R.dimen.sdk_picker_margin_6)
                spec.maxPictureLimitTips = "只能选择%1\$d张图片哦~"
                spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                spec.imageEngine = ImageLoaderImpl()
                spec.communityMode = true
                spec.defaultTopicId = ""
                spec.defaultTopicName = ""
                spec.defaultTitle = null
                spec.defaultContent = null
                spec.defaultItem = null
                spec.themeId = R.style.MatisseThemeForBottom
                val albumIntent = Intent(this, VideoCoverAlbumActivity::class.java)
                albumIntent.putExtra("extra_only_show_photo_tab", true)
                albumIntent.putExtra("extra_from", 3)
                albumIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Request code 1201 must match the check at the top of onActivityResult, or the
                // selection is ignored.
                startActivityForResult(albumIntent, 1201)
                StatisticsLogger.logEvent("F5D_057", 100, "grade", GradeHelper.getCurrentGrade().toString())
            }

            else -> {}

        }
    }

    // 截取裁剪框内的封面，失败时提示
    private fun saveCover() {
        try {
            // A visible coverImage means an album picture replaced the video, so the picture is
            // cropped instead of the current video frame.
            if (coverImage?.visibility == View.VISIBLE) {
                val frame = cropFrame
                if (frame != null) {
                    val cropRect = Rect(frame.left, frame.top, frame.right, frame.bottom)
                    val image = coverImage
                    if (image != null) {
                        // The crop frame's parent-relative bounds are applied unchanged as pixel
                        // offsets into the drawn bitmap. RGB_565 stores 2 bytes per pixel and no
                        // alpha.
                        cropAndFinish(image.drawToBitmap(Bitmap.Config.RGB_565), cropRect)
                        return
                    }
                }
            } else {
                val crop = cropFrame
                val video = videoView
                if (crop != null && video != null) {
                    val videoBitmap = video.getCurrentFrame()
                    if (videoBitmap != null) {
                        val m = video.getTextureMatrix()
                        val mv = FloatArray(9).also { m.mapPoints(it) }
                        // The values at indices 2 and 5 of mv are used as X and Y offsets and
                        // subtracted from the crop frame's edges. For example, a frame left of 100
                        // with tx 40 gives a crop left of 60. toInt truncates toward zero.
                        val tx = mv[2]; val ty = mv[5]
                        val cropRect = Rect(
                            (crop.left - tx).toInt(),
                            (crop.top - ty).toInt(),
                            (crop.right - tx).toInt(),
                            (crop.bottom - ty).toInt()
                        )
                        cropAndFinish(videoBitmap, cropRect)
                    }
                    return
                }
            }
        } catch (e: Throwable) {
            // Any exception, including Bitmap.createBitmap rejecting a rectangle outside the
            // source bounds, falls through to the failure toast. The early returns above skip that
            // toast.
            e.printStackTrace()
        }
        ToastUtils.showToast("截取封面失败")
    }

    // 画幅切换
    fun toggleRatio() {
        // Mode 1 switches to 3:4 and becomes mode 2. Any other value switches back to 4:3 and mode
        // 1. The icon is set to the ratio the next tap would select.
        when (ratioMode) {
            1 -> {
                ratioText?.text = "封面比例：3:4"
                (cropFrame?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.dimensionRatio = "3:4"
                    // Reassigning layoutParams requests a new layout, so the changed
                    // dimensionRatio resizes the frame.
                    cropFrame?.layoutParams = it
                }
                ratioIcon?.setImageResource(R.drawable.ugc_ratio_4_3)
                ratioMode = 2
            }
            else -> {
                ratioText?.text = "封面比例：4:3"
                (cropFrame?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.dimensionRatio = "4:3"
                    cropFrame?.layoutParams = it
                }
                ratioIcon?.setImageResource(R.drawable.ugc_ratio_3_4)
                ratioMode = 1
            }
        }
        // The frame's size is read only after the posted layout pass, so the cover region matches
        // the new ratio.
        postLayoutUpdate()
    }

    // -------- 裁切完成 --------

    private fun cropAndFinish(bitmap: android.graphics.Bitmap, cropRect: Rect) {
        // This throws if cropRect reaches past the bitmap's edges; saveCover catches that and
        // shows the failure toast.
        val cropped = Bitmap.createBitmap(
            bitmap,
            cropRect.left, cropRect.top,
            cropRect.width(), cropRect.height()
        )
        // The file name is fixed, so each save overwrites the previous cover in the TMP directory.
        val file = File(
            DirectoryManager.getDirectory(DirectoryManager.BaseDirectory.TMP),
            "ugc_temp_video_cover.jpg"
        )
        BitmapUtils.saveBitmap(cropped, file, 100)
        setResult(RESULT_OK, Intent().apply {
            putExtra("VIDEO_COVER_RESULT", file.absolutePath)
        })
        // The result is set before leaving, so the caller reads the path from VIDEO_COVER_RESULT.
        onBackPressed()
    }

    // -------- 相册选图 onActivityResult --------

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 相册 code
        if (requestCode != 1201) return
        // A cancelled picker or missing data leaves the current cover and video untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        try {
            val list = data.getParcelableArrayListExtra<Item>("extra_result_selection")
            // Only the first selected item is used. An empty or missing list returns quietly.
            val item = list?.getOrNull(0) ?: return
            val realPath = UriPathUtil.getPath(this, item.f0)
            // If the path cannot be resolved or the file does not exist, nothing on screen
            // changes, but the path is still logged below.
            if (!realPath.isNullOrEmpty() && File(realPath).exists()) {
                val pa = previewArea
                if (pa != null) {
                    // The picture is decoded at most at the preview area's size, and its centering
                    // region is the whole preview area, starting at 0,0.
                    coverImage?.setCenterRegion(RectF(0f, 0f, pa.width.toFloat(), pa.height.toFloat()))
                    val bitmap = BitmapUtils.decodeScaledBitmap(File(realPath), pa.width, pa.height)
                    coverImage?.visibility = View.VISIBLE
                    coverImage?.showBitmapFitCenter(bitmap)
                    // 隐藏帧图
                    seekBar?.setThumbVisible(false)
                    videoView?.visibility = View.GONE
                }
            }

            logger.info("imgPath: $realPath")
        } catch (e: Throwable) {
            e.printStackTrace()
            ToastUtils.showToast("选取图片失败")
        }
    }

    /**
     * Posting defers the read until after the pending layout pass. For example, once a frame 900
     * pixels wide switches to 3:4, the region becomes 900 by 1200.
     */
    fun postLayoutUpdate() {
        cropFrame?.post {
            val frame = cropFrame ?: return@post

            // 裁剪框宽高
            val f_w = frame.width.toFloat()
            val f_h = frame.height.toFloat()

            // 初始定位区域（画幅确定后重置，填满裁剪框）
            coverImage?.setCenterRegion(RectF(0f, 0f, f_w, f_h))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the video view after the base class's teardown frees its playback resources
        // when the activity goes away.
        videoView?.release()
    }

    override fun translucentFull(): Boolean  = true
}
