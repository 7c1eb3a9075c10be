/*
 * Plays a looping, full-screen intro video for one rope type and remembers that the guide was
 * seen. createIntent picks this landscape screen or the portrait screen from the rope type and
 * packs the type and a VideoInfo into the extras. onCreate reads those extras and closes at once
 * if the layout fails to inflate, the video info is missing or the type shows no guide. Otherwise
 * initListener builds the player, and onResume, onPause and onDestroy restart, stop and release
 * it. Leaving by back or by the close button records the guide as shown.
 */
package com.dradenor.jump

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.dradenor.jump.utils.isLandScapeMode
import com.dradenor.jump.utils.isShowGuideIcon
import com.dradenor.jump.utils.log
import com.dradenor.jump.utils.SPUtil
import com.dradenor.jump.views.JumpVideoBtn
import com.dradenor.lib_sport_player.ClientConfig
import com.dradenor.lib_sport_player.VideoPlayerClient
import com.dradenor.lib_sport_player.bean.VideoInfo

open class JumpIntroduceActivity : ZybBaseActivity() {
    /**
     * Stays -1 when the extra is absent. onBackPressed uses it as the key to record the shown
     * guide and in its log event.
     */
    private var mRopeType = -1

    /**
     * 视频播放控件
     */
    private lateinit var mVideoView: FrameLayout

    /**
     * 视频封面
     */
    private lateinit var mCover: ImageView

    /**
     * 控件-关闭
     */
    private var mClBtnClose: JumpVideoBtn? = null

    /**
     * 视频播放器客户端
     */
    private var mVideoPlayerClient: VideoPlayerClient? = null

    /**
     * Set only on the valid path in onCreate, before initListener reads its url, name and id; any
     * other order fails on an uninitialised lateinit.
     */
    private lateinit var mVideoInfo: VideoInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set before setContentView so the content is laid out full screen from
        // its first pass.
        initWindow()
        try {
            setContentView(R.layout.activity_class_function_introduce)
        } catch (e: Exception) {
            // If the layout cannot be inflated, the screen closes at once and no player is ever
            // created.
            finish()
            return
        }
        mRopeType = intent?.getIntExtra(INPUT_INTRODUCE_TYPE, -1) ?: -1
        mVideoView = findViewById(R.id.acfi_video_view)
        mCover = findViewById(R.id.acfi_cover)
        mClBtnClose = findViewById(R.id.cl_btn_close)
        val videoInfo = (this.intent?.getSerializableExtra(JUMP_VIDEO_INFO) as? VideoInfo)
        // Both a VideoInfo extra and a type that shows a guide are required; if either fails,
        // finish() returns early and mVideoPlayerClient stays null.
        if (videoInfo != null && mRopeType.isShowGuideIcon()) {
            mVideoInfo = videoInfo
            "EUE_038".log("type", mRopeType.toString())
        } else {
            finish()
            return
        }
        initListener()
    }

    private fun initListener() {
        // The close button goes through onBackPressed so that it records and logs the same way as
        // the system back key.
        mClBtnClose?.setBtnClick {
            onBackPressed()
        }

        // 播放视频
        val config = ClientConfig.Builder(this@JumpIntroduceActivity)
            .setVideoUrl(mVideoInfo.videoUrl)
            .setVideoName(mVideoInfo.videoName)
            .setVideoId(mVideoInfo.videoId)
            .needControl(false)
            .needBackTitle(false)
            .isEnableGesture(false)
            .recordProgress(false)
            .setLoopStatus(true) //开启循环播放
            .isCheckMobileNetwork(true)
            .isEnableOrientation(false)
            .build()
        // The player is configured to loop silently in the background: no controls, title,
        // gestures, progress saving or rotation, with a mobile-network check.
        mVideoPlayerClient = VideoPlayerClient(config)
        mVideoPlayerClient?.init(mVideoView)
        mVideoPlayerClient?.start()
    }

    override fun onResume() {
        super.onResume()
        // The safe call makes these lifecycle calls no-ops when onCreate finished early and no
        // client was built.
        mVideoPlayerClient?.restart()
    }

    override fun onPause() {
        super.onPause()
        mVideoPlayerClient?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoPlayerClient?.destroy()
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the exit transition on every finish, including
        // the early exits in onCreate.
        overridePendingTransition(0, 0)
    }

    private fun initWindow() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //flag.FLAG_LAYOUT_IN_SCREEN 全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.setFormat(PixelFormat.TRANSLUCENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // These flags hide both the status bar and the navigation bar and let the layout
            // extend under them.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun onBackPressed() {
        // 标记已看过
        SPUtil.recordShowGuide(this@JumpIntroduceActivity, mRopeType)
        "EUE_039".log("type", mRopeType.toString())
        // Recording happens before super because the default back handling finishes the activity.
        super.onBackPressed()
    }

    companion object {
        private const val INPUT_INTRODUCE_TYPE = "INPUT_INTRODUCE_TYPE"
        private const val JUMP_VIDEO_INFO = "JUMP_VIDEO_INFO"

        @JvmStatic
        fun createIntent(
            ropeType: Int, context: Context, videoUrl: String, videoName: String = "", videoId: String = videoUrl
        ): Intent {
            val intent: Intent
            // Landscape types open this class; all others open JumpIntroducePortraitActivity with
            // the same two extras.
            intent = if (ropeType.isLandScapeMode()) {
                Intent(context, JumpIntroduceActivity::class.java)
            } else {
                Intent(context, JumpIntroducePortraitActivity::class.java)
            }
            val videoInfo = VideoInfo()
            videoInfo.videoName = videoName
            videoInfo.setVideoUrl(videoUrl)
            videoInfo.videoId = videoId
            intent.putExtra(INPUT_INTRODUCE_TYPE, ropeType)
            intent.putExtra(JUMP_VIDEO_INFO, videoInfo)
            return intent
        }
    }
}
