/*
 * Full-screen activity that plays one video described by a VideoInfo carried in its launch intent.
 * The companion builds that intent, and onCreate reads it back and starts a VideoPlayerClient
 * inside the container view. The lifecycle callbacks then restart, stop and destroy that client in
 * step with the activity, and back presses go to the client first.
 */
package com.dradenor.lib_sport_player

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baidu.homework.activity.base.ZybBaseActivity
import com.dradenor.lib_sport_player.bean.VideoInfo
import com.dradenor.lib_sport_player.R
import com.dradenor.parent.ext.id

open class VideoPlayerActivity : ZybBaseActivity() {

    companion object {
        /**
         * Extra key under which createIntent stores the VideoInfo and onCreate reads it back.
         */
        private const val VIDEO_INFO = "VIDEO_INFO"
        @JvmOverloads
        fun start(
            context: Context,
            videoUrl: String,
            videoName: String = "",
            videoId: String = videoUrl
        ) {
            context.startActivity(createIntent(context, videoUrl, videoName, videoId))
        }

        @JvmOverloads
        fun createIntent(
            context: Context,
            videoUrl: String,
            videoName: String = "",
            videoId: String = videoUrl
        ): Intent {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            val videoInfo = VideoInfo().apply {
                this.videoName = videoName
                this.videoUrl = videoUrl
                this.videoId = videoId
            }
            // Stored as a Serializable extra, matching the getSerializableExtra read in onCreate.
            intent.putExtra(VIDEO_INFO, videoInfo)
            return intent
        }
    }

    private val mVideoContainer: ViewGroup by id(R.id.video_player_container)

    private var mVideoPlayerClient: VideoPlayerClient? = null

    private lateinit var mVideoInfo: VideoInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set before the layout is inflated.
        initWindow()
        try{
            setContentView(R.layout.sv_activity_video_player)
        }catch (e:Exception){
            // If the layout cannot be inflated, the activity closes and returns, so no client is
            // created.
            finish()
            return
        }
        setSwapBackEnabled(false)

        // A missing or wrong-typed extra finishes the activity before initPlayerClient, so the
        // lateinit mVideoInfo is never read unassigned.
        mVideoInfo = intent?.getSerializableExtra(VIDEO_INFO) as? VideoInfo ?: let {
            finish()
            return
        }
        initPlayerClient()
        hideSysBar()
    }

    /**
     * 隐藏底部导航栏
     */
    private fun hideSysBar() {
        window?.decorView?.apply {
            // Adds to the existing flags instead of replacing them; IMMERSIVE_STICKY is only
            // applied from KitKat on.
            val flags = systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            } else {
                flags
            }
        }
    }

    private fun initPlayerClient() {
        val config = ClientConfig.Builder(this)
            .setVideoUrl(mVideoInfo.videoUrl)
            .setVideoName(mVideoInfo.videoName)
            .setVideoId(mVideoInfo.videoId)
            .needControl(true)
            .needBackTitle(true)
            .recordProgress(true)
            .setLoopStatus(false)
            .isCheckMobileNetwork(true)
            .isEnableOrientation(true)
            .isEnableGesture(true)
            .build()
        mVideoPlayerClient = VideoPlayerClient(config)
        mVideoPlayerClient?.init(mVideoContainer)
        mVideoPlayerClient?.start()
    }

    override fun onResume() {
        super.onResume()
        // Null-safe calls make these lifecycle hooks do nothing when onCreate exited early.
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

    private fun initWindow(){
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onBackPressed() {
        // A true result means the client consumed the press, so the activity stays open.
        if(mVideoPlayerClient?.onBackPressed() == true){
            return
        }
        super.onBackPressed()
    }
}
