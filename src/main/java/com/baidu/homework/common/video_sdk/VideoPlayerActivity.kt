/*
 * Hosts a video player screen: it reads launch timings and extras, builds a standard video
 * controller, fills it with overlay components and attaches it to the video view. A launcher calls
 * createIntent, which keeps the JSON extras in a companion field instead of the intent. onCreate
 * moves them into launchExtras and clears the field before the base onCreate runs.
 * getVideoController creates the controller that initView later fills, so it must run before
 * initView, or no components are wired. Interactive videos get a fixed scale type, and their
 * requested orientation is locked while paused and restored on resume.
 */
package com.baidu.homework.common.video_sdk

import com.baidu.homework.R
import abtest.AbTestFacade
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dradenor.sdk.player.base.videoview.BaseVideoView
import com.dradenor.sdk.player.base.videoview.VideoView
import com.dradenor.sdk.player.base.videoview.VideoViewGlobalConfig
import com.dradenor.sdk.player.controller.BaseVideoController
import com.dradenor.sdk.player.ui.BaseVipActivity
import com.dradenor.sdk.player.ui.component.AiTagComponent
import com.dradenor.sdk.player.ui.component.BottomLeftWebView
import com.dradenor.sdk.player.ui.component.CompleteView
import com.dradenor.sdk.player.ui.component.DownloadComponent
import com.dradenor.sdk.player.ui.component.ErrorView
import com.dradenor.sdk.player.ui.component.FloatAdView
import com.dradenor.sdk.player.ui.component.FullScreenWebView
import com.dradenor.sdk.player.ui.component.GestureProgressInfoView
import com.dradenor.sdk.player.ui.component.GestureView
import com.dradenor.sdk.player.ui.component.HalfScreenWebView
import com.dradenor.sdk.player.ui.component.PlayerRecord
import com.dradenor.sdk.player.ui.component.PlayerUIViewModelComponent
import com.dradenor.sdk.player.ui.component.PlayerUpdateComponent
import com.dradenor.sdk.player.ui.component.PrepareView
import com.dradenor.sdk.player.ui.component.TitleReportGuideView
import com.dradenor.sdk.player.ui.component.TitleView
import com.dradenor.sdk.player.ui.component.bottom.BottomControlViewProxy
import com.dradenor.sdk.player.ui.component.bottom.speedview.SpeedView
import com.dradenor.sdk.player.ui.component.deviceinfo.DeviceInfoView
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy
import com.dradenor.sdk.player.ui.component.slice.SliceVideoView
import com.dradenor.sdk.player.ui.model.InteractiveDataConvertUtils
import com.dradenor.sdk.player.ui.model.MultipleVideoBean
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils
import org.json.JSONObject

open class VideoPlayerActivity : BaseVipActivity<VideoView>() {
    /**
     * Read from the intent in onCreate, defaulting to 0 when absent, and handed to the download
     * component as its performance timestamp.
     */
    private var startActivityTime: Long = 0L

    /**
     * Same source and default as startActivityTime; it becomes the download component's
     * action-invoke timestamp.
     */
    private var actionInvokeBeginTime: Long = 0L

    /**
     * Set only in getVideoController; while it is null, initView adds no components and attaches
     * no controller.
     */
    private var videoController: ExtendStandardVideoController? = null

    /**
     * Assigned in initView only when the player context holds a video bean, otherwise it stays
     * null.
     */
    var downloadComponent: DownloadComponent? = null

    /**
     * Taken from pendingLaunchExtras in onCreate; null when the launching intent was not built by
     * createIntent or the extras were already taken by an earlier onCreate.
     */
    var launchExtras: JSONObject? = null

    /**
     * Like downloadComponent, it is only set when a video bean exists.
     */
    var bottomLeftWebView: BottomLeftWebView? = null

    /**
     * Orientation requested just before onPause locked it; it stays null until an interactive
     * video is first paused, so onResume changes nothing before then.
     */
    private var savedOrientation: Int? = null

    companion object {

        /**
         * Builds the launch intent with the bean and both timestamps as extras. The JSON extras go
         * to the static field instead, so calling this again before the activity is created
         * replaces them.
         */
        @JvmStatic
        fun createIntent(
            context: Context?,
            bean: MultipleVideoBean?,
            extras: JSONObject?,
            startActivityTime: Long,
            actionInvokeBeginTime: Long,
        ): Intent {
            // Consumed once by the next onCreate of this class, which then clears it.
            pendingLaunchExtras = extras
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("VIDEO_BEAN", bean)
                putExtra("START_ACTIVITY_TIME", startActivityTime)
                putExtra("ACTION_INVOKE_BEGIN_TIME", actionInvokeBeginTime)
            }
        }

        // Handed over to the next created activity in onCreate, as it is not put into the intent
        private var pendingLaunchExtras: JSONObject? = null
    }

    override fun getLayoutResId(): Int {
        return R.layout.video_sdk_activity_normal_player
    }

    override fun getVideoController(): BaseVideoController? {
        val playerUIRouter: IPlayerUIRouter? = PlayerRouterUtils.getPlayerUIRouter()
        // This global flag is rewritten each time a controller is created: it is true only when
        // the router returns exactly "2", and a null router or value leaves it false.
        VideoViewGlobalConfig.isRenderOptOpen = TextUtils.equals("2", playerUIRouter?.getRenderOptAbTestValue())
        // Controls are created with a dismiss timeout of 5000.
        videoController = ExtendStandardVideoController(this).apply {
            setDismissTimeout(5000)
        }
        return videoController
    }

    override fun initView() {
        super.initView()
        // Replaces mVideoView with the layout's video_view; the cast throws if that view is not a
        // BaseVideoView.
        mVideoView = findViewById<View>(R.id.video_view) as BaseVideoView<*>
        // Scale type 8 is applied only to interactive videos; other videos keep whatever scale
        // type was set before.
        if (InteractiveDataConvertUtils.isInteractiveVideo(mPlayerContext.multipleVideoBean)) {
            mVideoView.setScreenScaleType(8)
        }
        videoController?.let { controller ->
            controller.setEnableInNormal(true)
            // Orientation switching needs HD mode, a non-null bean and a member type other than 1;
            // for example, member type 1 disables it even in HD mode.
            val enableOrientation = PlayerRouterUtils.isHDMode() && mPlayerContext.multipleVideoBean != null &&
                mPlayerContext.multipleVideoBean?.getMemberType() != 1
            controller.setEnableOrientation(enableOrientation)
            // PrepareView, ErrorView and both web views are added even without a bean; every other
            // component below requires one.
            controller.addControlComponent(PrepareView(this@VideoPlayerActivity))
            val errorView = ErrorView(this)
            controller.addControlComponent(errorView)
            val fullScreenWebView = FullScreenWebView(this)
            // Each web view is added to mWebViewWidgets, registered as an activity lifecycle
            // observer and added to the controller.
            mWebViewWidgets.add(fullScreenWebView)
            lifecycle.addObserver(fullScreenWebView)
            controller.addControlComponent(fullScreenWebView)
            val halfScreenWebView = HalfScreenWebView(this)
            mWebViewWidgets.add(halfScreenWebView)
            lifecycle.addObserver(halfScreenWebView)
            controller.addControlComponent(halfScreenWebView)
            mPlayerContext.multipleVideoBean?.let { bean ->
                bean.setLogPlayerType(if (bean.getMemberType() != 1) "1" else "2")
                bean.setLogPlayerApp("1")
                // The back component gets the full-screen web view before the title and complete
                // views receive the back component.
                mBackComponent.setFullScreenWebView(fullScreenWebView)
                errorView.setPlayerContext(mPlayerContext)
                val titleReportGuideView = TitleReportGuideView(this)
                titleReportGuideView.setPlayerContext(mPlayerContext)
                titleReportGuideView.setFullScreenWebView(fullScreenWebView)
                controller.addControlComponent(titleReportGuideView)
                val titleView = TitleView(this)
                mWebViewWidgets.add(titleView)
                titleView.addDeviceInfoView(DeviceInfoView(this))
                titleView.setPlayerContext(mPlayerContext)
                titleView.setFullScreenWebView(fullScreenWebView)
                titleView.setHalfScreenWebView(halfScreenWebView)
                titleView.setBackComponent(mBackComponent)
                titleView.updateUIData()
                controller.addControlComponent(titleView)
                val speedView = SpeedView(this)
                speedView.setPlayerContext(mPlayerContext)
                controller.addControlComponent(speedView)
                val bottomControlView = BottomControlViewProxy(this, mPlayerContext)
                mWebViewWidgets.add(bottomControlView)
                bottomControlView.setSpeedView(speedView)
                controller.addControlComponent(bottomControlView)
                val leftBottomWebView = BottomLeftWebView(this)
                bottomLeftWebView = leftBottomWebView
                mWebViewWidgets.add(leftBottomWebView)
                leftBottomWebView.setPlayerContext(mPlayerContext)
                leftBottomWebView.setBottomControlViewProxy(bottomControlView)
                controller.addControlComponent(leftBottomWebView)
                // The download component takes the video view at construction and then collects
                // the title view, timestamps, web view, mask, complete view and player record,
                // each set once that piece exists.
                val downloadComp = DownloadComponent(this, mPlayerContext, mVideoView)
                downloadComponent = downloadComp
                lifecycle.addObserver(downloadComp)
                errorView.setDownloadComponent(downloadComp)
                downloadComp.setTitleView(titleView)
                downloadComp.setPerformanceTimestamp(startActivityTime)
                downloadComp.setPerformanceActionInvokeTimestamp(actionInvokeBeginTime)
                downloadComp.setFullScreenWebView(fullScreenWebView)
                controller.addControlComponent(downloadComp)
                titleView.setDownloadComponent(downloadComp)
                // The mask needs the download component at construction, so it comes after it; it
                // is then shared with the back component, the bottom controls and the download
                // component.
                val maskView = MaskViewProxy(this, mPlayerContext, downloadComp)
                maskView.setBackComponent(mBackComponent)
                controller.addControlComponent(maskView)
                mBackComponent.setMaskViewProxy(maskView)
                bottomControlView.setMaskViewProxy(maskView)
                downloadComp.setMaskViewProxy(maskView)
                // The complete view is set up like the title view, with its own device info view,
                // plus the mask.
                val completeView = CompleteView(this)
                completeView.addDeviceInfoView(DeviceInfoView(this))
                completeView.setMaskViewProxy(maskView)
                completeView.setPlayerContext(mPlayerContext)
                completeView.setFullScreenWebView(fullScreenWebView)
                completeView.setBackComponent(mBackComponent)
                completeView.updateUIData()
                mWebViewWidgets.add(completeView)
                controller.addControlComponent(completeView)
                downloadComp.setCompleteView(completeView)
                // The player record is a lifecycle observer, a control component and the download
                // component's record.
                val playerRecord = PlayerRecord(mPlayerContext)
                lifecycle.addObserver(playerRecord)
                controller.addControlComponent(playerRecord)
                downloadComp.setPlayerRecord(playerRecord)
                // The view-model component receives references to the three web views and the
                // download component created above.
                val viewModel = PlayerUIViewModelComponent(this, mPlayerContext).apply {
                    setFullScreenWebView(fullScreenWebView)
                    setHalfScreenWebView(halfScreenWebView)
                    setBottomLeftWebView(leftBottomWebView)
                    setDownloadComponent(downloadComp)
                }
                controller.addControlComponent(viewModel)
                val gestureView = GestureView(this)
                gestureView.setPlayerContext(mPlayerContext)
                controller.addControlComponent(gestureView)
                val gestureProgressInfoView = GestureProgressInfoView(this)
                gestureProgressInfoView.setPlayerContext(mPlayerContext)
                gestureProgressInfoView.setBottomControlViewProxy(bottomControlView)
                controller.addControlComponent(gestureProgressInfoView)
                val floatAdView = FloatAdView(this)
                floatAdView.setPlayerContext(mPlayerContext)
                controller.addControlComponent(floatAdView)
                val updateComponent = PlayerUpdateComponent(this)
                controller.addControlComponent(updateComponent)

                // The AI tag component is added only when the bean's tag is non-null and
                // non-empty.
                val aiTag = bean.getAiTag()
                if (!aiTag.isNullOrEmpty()) {
                    val aiTagComponent = AiTagComponent(this)
                    aiTagComponent.setPlayerContext(mPlayerContext)
                    controller.addControlComponent(aiTagComponent)
                }
                // The slice view is enabled only when the AB item equals "2"; the default "0"
                // keeps it off when the item is missing.
                val supportSieveTapTogether = TextUtils.equals("2", AbTestFacade.helper.getItem("VIP_SVideoClip_250811", "0"))
                if (supportSieveTapTogether) {
                    val sliceVideoView = SliceVideoView(this)
                    sliceVideoView.setPlayerContext(mPlayerContext)
                    sliceVideoView.setBottomControlViewProxy(bottomControlView)
                    // The bottom control proxy and slice view reference each other, and the slice
                    // view also gets the mask.
                    bottomControlView.setSliceVideoView(sliceVideoView)
                    sliceVideoView.setMaskViewProxy(maskView)
                    controller.addControlComponent(sliceVideoView)
                }
                // The controller receives the player context only after all bean-dependent
                // components are added.
                controller.setPlayerContext(mPlayerContext)
            }
            // Attached even without a bean, in which case the controller carries only the four
            // components added before the bean check.
            mVideoView.setVideoController(controller)
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Timings and extras are read before super.onCreate, so any setup run from within it
        // already sees them.
        startActivityTime = intent?.getLongExtra("START_ACTIVITY_TIME", 0L) ?: 0L
        actionInvokeBeginTime = intent?.getLongExtra("ACTION_INVOKE_BEGIN_TIME", 0L) ?: 0L
        launchExtras = pendingLaunchExtras
        // Clearing it means an instance recreated later, for example after a configuration change,
        // gets null launchExtras instead of reusing the launch extras.
        pendingLaunchExtras = null
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        if (InteractiveDataConvertUtils.isInteractiveVideo(mPlayerContext.multipleVideoBean)) {
            // For interactive videos the current request is saved, then orientation is locked
            // while the activity is paused.
            savedOrientation = requestedOrientation
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }

    override fun onResume() {
        super.onResume()
        if (InteractiveDataConvertUtils.isInteractiveVideo(mPlayerContext.multipleVideoBean)) {
            savedOrientation?.let {
                // Restores the orientation saved in onPause; if none was saved, the current
                // request is left as it is.
                requestedOrientation = it
            }
        }
    }
}
