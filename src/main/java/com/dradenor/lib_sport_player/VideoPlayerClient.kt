/*
 * Wraps an ExoVideoPlayerHelper in a start/stop lifecycle for a single video. init builds the
 * player, adds its view to the container and starts URL retrieval through MPlayInfoRetriever.
 * Playback begins only after both start() and the retrieval callback have happened, in either
 * order, tracked by isExecutedStart and isLoadVideoEnd. stop and restart pause and resume
 * playback, store the position per videoId in MPlayTimeHelper, and mute or restore volume through
 * SoundStatusHelper. Player states reported by the helper are cached in currentState and forwarded
 * to the optional external listener.
 */
package com.dradenor.lib_sport_player

import android.view.ViewGroup
import com.dradenor.lib_sport_player.helper.MPlayTimeHelper
import com.dradenor.lib_sport_player.helper.SoundStatusHelper

class VideoPlayerClient(private val config: ClientConfig) {

    private var mViewContainer: ViewGroup? = null
    private var mVideoPlayerHelper: ExoVideoPlayerHelper? = null
    private var mInfoRetriever: MPlayInfoRetriever? = null
    private var mSoundHelper: SoundStatusHelper? = null
    private var mLastPos: Long = 0L
    private var hasPlayUrl = false

    //待调用start()方法时请求资源是否已结束
    private var isLoadVideoEnd = false

    //是否执行了start()方法
    private var isExecutedStart = false

    /**
     * True when stop found the player playing, so restart resumes only in that case; state 5
     * clears it.
     */
    private var mIsPlayWhenPause = true
    private var currentState = -1
    private var mStateListener: MediaCallBackListener? = null
    /**
     * True while restart's delayed volume restore is still queued; stop reads it so the muted
     * level is not recorded as the one to restore.
     */
    private var mRestorePending = false
    private val mCancelMuteTask = Runnable {
        mRestorePending = false
        cancelMute()
    }

    fun init(viewContainer: ViewGroup) {
        // Returns early once a helper exists, so repeated calls build only one player.
        if (mVideoPlayerHelper != null) {
            return
        }
        isExecutedStart = false
        isLoadVideoEnd = false
        mViewContainer = viewContainer
        //exo player
        mVideoPlayerHelper = ExoVideoPlayerHelper(config.context,
                config.isLoop,
                config.needControlView,
                config.needBackTitle,
                !config.checkMobileNetwork,
                config.enableOrientation,
                config.enableGesture,
                object : MediaCallBackListener {
                    override fun onPlayStateChanged(state: Int) {
                        currentState = state
                        when (state) {
                            5 -> {
                                // Saving 0 makes the next doVideoStart call startPlay from the
                                // beginning instead of the old position.
                                saveVideoPosition(0)
                                mIsPlayWhenPause = false
                            }
                            -1 -> hasPlayUrl = false
                        }
                        mStateListener?.onPlayStateChanged(state)
                    }

                },
                object : ComponentRetryCallback {
                    override fun retry() {
                        // Resetting the flag makes start() wait again until this new retrieval
                        // reports back through mRetrieveListener.
                        isLoadVideoEnd = false
                        onStartLoad()
                    }

                }).apply {
            initMedia(config.videoName, config.errorLayoutId)
        }
        if (config.controlVolume) {
            mSoundHelper = SoundStatusHelper(config.context)
        }

        //mpl
        mInfoRetriever = MPlayInfoRetriever(config.context, videoUrl, config.encryptKey, isEncryption = config.encryptKey.isNotEmpty())
        addViewToContainer()
        // Retrieval starts at once, so its result may arrive before or after start().
        onStartLoad()
    }

    private fun addViewToContainer() {
        val videoView = mVideoPlayerHelper?.getMediaView() ?: return
        mViewContainer?.addView(videoView)
    }

    /**
     * 做任何操作前请先确保初始化方法已调用
     */
    fun start() {
        isExecutedStart = true
        // If retrieval is still running, mRetrieveListener starts playback later because
        // isExecutedStart is now true.
        if (isLoadVideoEnd) {
            doVideoStart()
        }
    }

    //无view的界面恢复播放
    fun restart() {
        if (mIsPlayWhenPause && currentState == 4) {
            doVideoStart()
        }
        // postDelayed returns true only when the task was queued, so the flag stays false when
        // there is no media view; volume is restored 500 later.
        mRestorePending = mVideoPlayerHelper?.getMediaView()?.postDelayed(mCancelMuteTask, 500) == true
    }

    fun stop() {
        if (mVideoPlayerHelper?.getIsPlaying() == true) {
            mIsPlayWhenPause = true
            videoPause()
        } else {
            mIsPlayWhenPause = false
        }
        val duration = mVideoPlayerHelper?.getDuration() ?: 0L
        val position = mVideoPlayerHelper?.getCurrentPosition() ?: 0L
        // Skips saving when there is no duration or position yet, and in state 5, where 0 was
        // already saved.
        if (duration > 0 && position > 0 && currentState != 5) {
            saveVideoPosition(position)
        }
        if (mRestorePending) {
            // A restore was still pending, so the level recorded earlier is kept.
            mRestorePending = false
            mVideoPlayerHelper?.getMediaView()?.removeCallbacks(mCancelMuteTask)
            mSoundHelper?.muteVolume()
        } else {
            // Records the current level before muting, so restoreVolume later brings back this
            // level.
            mute()
        }
    }

    fun setOnPlayStateChangedListener(listener: MediaCallBackListener?) {
        mStateListener = listener
    }

    fun mute() {
        mSoundHelper?.recordVolume()
        mSoundHelper?.muteVolume()
    }

    fun cancelMute() {
        mSoundHelper?.restoreVolume()
    }

    fun destroy() {
        isExecutedStart = false
        isLoadVideoEnd = false
        mVideoPlayerHelper?.release()
        mSoundHelper?.restoreVolume()
        mSoundHelper = null
    }

    /**
     * Returns false when there is no helper.
     */
    fun onBackPressed() = mVideoPlayerHelper?.onBackPressed() ?: false

    private fun onStartLoad() {
        mInfoRetriever?.doRetrieve("", mRetrieveListener)
    }

    private fun videoPause() {
        val helper = mVideoPlayerHelper ?: return
        if (helper.getIsPlaying()) {
            helper.doPlayPause()
        }
    }

    private fun doVideoStart() {
        // Posted to the view's queue, so it runs on the UI thread; nothing happens when there is
        // no media view.
        mVideoPlayerHelper?.getMediaView()?.post {
            if (!hasPlayUrl) {
                mLastPos = getVideoPosition()
                // For example, a saved position of 12000 with recordProgress on calls
                // startPlayPosition(url, 12000); 0 or recordProgress off calls startPlay.
                if (mLastPos > 0 && config.recordProgress) {
                    mVideoPlayerHelper?.startPlayPosition(videoUrl, mLastPos)
                } else {
                    mVideoPlayerHelper?.startPlay(videoUrl)
                }
                hasPlayUrl = true
            } else if (currentState == 4) {//之前播放过，暂停状态，继续播
                mVideoPlayerHelper?.doPlayResume()
            }
        }
    }

    private val videoUrl: String
        get() {
            return config.videoUrl ?: ""
        }

    private fun getVideoPosition() = MPlayTimeHelper.getLastPosById(videoId)

    private val videoId: String
        get() {
            // Every client without a videoId shares this key, and with it a single saved position.
            return config.videoId ?: "temp_id"
        }

    /**
     * 文件播放结束之后可以不记录播放时间
     */
    private fun saveVideoPosition(time: Long) {
        MPlayTimeHelper.addTimeInfo(videoId, time)
    }

    /**
     * Success and failure are handled alike: each stores the returned URL, starts playback if
     * start() already ran, then marks loading as finished.
     */
    private var mRetrieveListener: RetrieverListener = object : RetrieverListener {
        override fun onSuccess(videoUrl: String) {
            config.videoUrl = videoUrl
            if (isExecutedStart) {
                doVideoStart()
            }
            isLoadVideoEnd = true
        }

        override fun onFail(videoUrl: String, type: String, msg: String) {
            config.videoUrl = videoUrl
            if (isExecutedStart) {
                doVideoStart()
            }
            isLoadVideoEnd = true
        }
    }

    /**视频总时长 */
    fun getVideoDuration(): Long {
        // Returns 0 when there is no helper.
        return mVideoPlayerHelper?.getDuration() ?: 0
    }

}
