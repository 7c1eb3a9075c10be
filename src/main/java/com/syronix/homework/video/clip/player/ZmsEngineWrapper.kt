/*
 * Wraps a ShortVideoView player for a host that is either a ShortVideoActivity or a
 * ShortVideoTabFragment, and passes its playback states to a weakly held ZmsPlayerEventCallback.
 * Set hostApi first, then call createPreview to build the view and controller, then call
 * startPlay, which returns early while videoView is null. The state listener records
 * startTimestamp when playback is prepared, polls the position on the main looper while playing,
 * and on completion either moves the pager on or replays. As a lifecycle observer, onPause and
 * onResume pause and resume the view, and onPause reports the time watched since startTimestamp.
 */
package com.syronix.homework.video.clip.player

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.syronix.design.toast.ToastUtils
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.cache.MMKVOwner
import com.syronix.homework.video.clip.cache.mmkvInt
import com.syronix.homework.video.clip.cache.mmkvLong
import com.syronix.homework.video.clip.dot.report
import com.syronix.homework.video.clip.dot.videoDurationReport
import com.syronix.homework.video.clip.player.cache.PreloadManager
import com.syronix.homework.video.clip.player.render.ShortVideoController
import com.syronix.homework.video.clip.player.render.ShortVideoView
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.ui.adapter.VideoAdapter
import com.syronix.homework.video.clip.ui.fragment.ShortVideoTabFragment
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.NetUtil
import com.syronix.homework.video.clip.utils.shortLog
import com.dradenor.sdk.player.base.videoview.BaseVideoView
import com.dradenor.sdk.player.base.videoview.VideoViewState
import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
class ZmsEngineWrapper : MMKVOwner, DefaultLifecycleObserver {

    /**
     * Set to true by startPlay and to false by priStopPlay; no other shown code reads it.
     */
    private var startFlag = false

    public var videoView: ShortVideoView? = null
    /**
     * Held weakly, so a callback that has been garbage-collected is skipped through `get()`
     * returning null and is never kept alive by this wrapper.
     */
    var callbackRef: WeakReference<ZmsPlayerEventCallback>? = null
    /**
     * Milliseconds since epoch. It is set when playback is prepared and reset on resume, and
     * onPause uses it to work out the watched duration. Zero means nothing has been recorded yet.
     */
    var startTimestamp: Long = 0L
    public var videoBean: VideoBean? = null
    public var hostApi: ShortVideoHostApi? = null
    var mMaxCacheFileCount = 10
    var mCacheTime: Long = 10
    /**
     * When true, a finished video moves the host pager to the next item. When false, the same
     * video replays.
     */
    var mPlayNextStream = false
    var surfaceTextureListenerFlag = false
    /**
     * Set to true in onPause; no shown code reads it.
     */
    private var isPaused = false

    /**
     * Backs isMobileTipsFirstFlag. The value -1 is what startPlay reads as "the mobile-data toast
     * has never been shown".
     */
    private val isMobileTipsFirstFlagDelegate = mmkvInt(-1)
    private val everyDayTimeStampDelegate = mmkvLong(-1L)
    private val guidanceFlagDelegate = mmkvInt(-1)

    companion object

    /**
     * Polls the player on the main thread. Each message whose what matches sends the current
     * position and duration (0 when there is no view) to the callback, then posts itself again
     * after 500 ms. The loop runs until a state change or a stop removes every message.
     */
    private val wrapperSeekHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1234) {
                callbackRef?.get()?.onCurrentPositionCallBack(
                    videoView, videoView?.currentPosition ?: 0L, videoView?.getDuration() ?: 0L
                )
                sendEmptyMessageDelayed(1234, 500)
            }
        }
    }

    /**
     * 检查持有的宿主是否有效
     */
    private fun isHostValid(): Boolean {
        // The host counts as valid only when an activity is not finishing or destroyed, or when a
        // fragment is added, not detached and still has a view. Any other type, or null, is
        // invalid, so lifecycle callbacks do nothing for it.
        return when (hostApi) {
            null -> false
            is ShortVideoActivity -> !(hostApi as ShortVideoActivity).isFinishing && !(hostApi as ShortVideoActivity).isDestroyed
            is ShortVideoTabFragment -> (hostApi as ShortVideoTabFragment).isAdded && !(hostApi as ShortVideoTabFragment).isDetached && (hostApi as ShortVideoTabFragment).view != null
            else -> false
        }
    }

    private val onStateChangeListeners = object : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: VideoViewState) {
            when (playerState) {
                else -> {}
            }
        }

        // Each playback state is turned into a callback event and into start or stop actions on
        // the position poll.
        override fun onPlayStateChanged(playState: VideoViewState) {
            when (playState) {

                VideoViewState.STATE_PREPARED -> {
                    startTimestamp = System.currentTimeMillis()
                    shortLog( "ZmsEngineWrapper","ZmsRunningEvent==> onInputStreamFirstFrame")
                    // Does nothing while a view already exists, because createPreview returns
                    // early when videoView is non-null.
                    createPreview()
                    callbackRef?.get()?.onInputStreamFirstFrame(videoView, startTimestamp)
                }

                VideoViewState.STATE_RENDERING_START -> {
                    callbackRef?.get()?.onPreviewFirstFrame(videoView)
                }


                VideoViewState.STATE_PLAYING -> {
                    // Starts the 500 ms position loop. If a state change sends it a second time
                    // without a pause in between, a second chain of messages runs alongside the
                    // first.
                    wrapperSeekHandler.sendEmptyMessage(1234)
                    callbackRef?.get()?.onPlaying(videoView)
                }

                VideoViewState.STATE_PAUSED -> {
                    // Removing every message ends the self-reposting loop, so no position updates
                    // arrive while paused.
                    wrapperSeekHandler.removeCallbacksAndMessages(null)
                }

                VideoViewState.STATE_PLAYBACK_COMPLETED -> {
                    shortLog( "ZmsEngineWrapper", "ZmsRunningEvent==> onComplete")
                    wrapperSeekHandler.removeCallbacksAndMessages(null)
                    if (mPlayNextStream) {
                        // The pager change is posted to the view's message queue, so it runs after
                        // this listener returns. The toast and onCompleted run right away.
                        videoView?.post {
                            // 切换到下一条视频，到末尾时回到第一条
                            val adapter: VideoAdapter? = when (hostApi) {
                                is ShortVideoActivity -> (hostApi as ShortVideoActivity).adapter
                                is ShortVideoTabFragment -> (hostApi as ShortVideoTabFragment).adapter
                                else -> null
                            }
                            val pager: ViewPager2? = hostApi?.viewPager
                            if (adapter != null) {
                                // The index wraps to the start. With 5 items and the current item
                                // at 4, (4 + 1) % 5 = 0, so paging returns to the first video
                                // without animation.
                                val nextItem = ((pager?.currentItem ?: 0) + 1) % adapter.itemCount
                                pager?.setCurrentItem(nextItem, false)
                            }
                        }
                        ToastUtils.showToast("自动播放该合集下一条视频")
                        callbackRef?.get()?.onCompleted(videoView)
                    } else {
                        // Restarts the same video. onCompleted still fires, so the callback sees
                        // every finished playthrough.
                        videoView?.replay(true)
                        callbackRef?.get()?.onCompleted(videoView)
                    }
                }

                VideoViewState.STATE_BUFFERING -> {
                    shortLog( "ZmsEngineWrapper", "ZmsRunningEvent==> STATE_BUFFERING")
                    // `false` is passed when buffering starts and `true` when it ends, as
                    // STATE_BUFFERED below shows.
                    callbackRef?.get()?.onInputStreamBuffering(false)
                }
                VideoViewState.STATE_BUFFERED -> {
                    shortLog( "ZmsEngineWrapper", "ZmsRunningEvent==> STATE_BUFFERED")
                    callbackRef?.get()?.onInputStreamBuffering(true)
                }

                else -> {}
            }
        }


        override fun onErrorLog(errorCode: Int, errorMs: String?) {
        }
    }

    /**
     * The view is created only once. Its context is the activity itself, or the fragment's
     * activity through requireActivity, which throws if the fragment is not attached. For any
     * other host, videoView stays null.
     */
    fun createPreview() {
        if (videoView != null) return

        val activity = when (hostApi) {
            is ShortVideoActivity -> hostApi as ShortVideoActivity
            is ShortVideoTabFragment -> (hostApi as ShortVideoTabFragment).requireActivity()
            else -> null
        }

        videoView = activity?.let {
            ShortVideoView(it)
        }

        // Registers the shared state listener and a new ShortVideoController built on the same
        // activity.
        videoView?.apply {
            setOnStateChangeListener(onStateChangeListeners)
            setVideoController(
                activity?.let {
                    ShortVideoController(it)
                }
            )
        }
    }

    /**
     * Stops the position loop before releasing the view, so the handler never queries a released
     * player.
     */
    fun priStopPlay() {
        startFlag = false
        shortLog( "ZmsEngineWrapper", "priStopPlay: playerStream ->${videoView}")
        wrapperSeekHandler.removeCallbacksAndMessages(null)
        videoView?.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        shortLog( "ZmsEngineWrapper", "onPause: =========")
        // Returns before touching the screen or the player if the host is gone, so no duration
        // report is sent either.
        if (!isHostValid()) return
        hostApi?.rootView?.keepScreenOn = false
        isPaused = true
        videoView?.pause()

        // If no start was ever recorded, the timestamp is set to now, so the reported duration is
        // 0 instead of the full epoch time.
        if (startTimestamp == 0L) startTimestamp = System.currentTimeMillis()
        // For example, a start at 1,000 ms and a pause at 31,000 ms gives 30,000 ms. A negative
        // gap, such as one caused by a clock change, is reported as 0.
        val l = System.currentTimeMillis() - startTimestamp
        val videoDuration = if (l < 0) 0L else l
        videoDurationReport(
            "HNL_006",
            hostApi?.flow,
            hostApi?.lastFrom ?: "",
            videoBean?.vid.toString(),
            videoBean?.contentId.toString(),
            videoBean?.teacherId.toString(),
            videoDuration,
            videoBean?.recExt?.toString() ?: "",
            androidx.constraintlayout.core.parser.StatTextHelper.b() ?: ""
        )

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!isHostValid()) return
        
        // 检查 ShortVideoTabFragment 是否被隐藏
        val currentHost = hostApi
        // A fragment hidden by a fragment transaction still receives onResume, so playback and
        // screen-on are skipped for it.
        if (currentHost is ShortVideoTabFragment && currentHost.isHidden) {
            shortLog( "ZmsEngineWrapper", "ZmsEngineWrapper onResume: ShortVideoTabFragment is hidden, skip resume")
            return
        }
        
        hostApi?.rootView?.keepScreenOn = true
        shortLog( "ZmsEngineWrapper", "onResume: =========")
        // The timer restarts only when a start was already recorded. After this, the next onPause
        // measures time from this resume and not from the first prepare.
        if (startTimestamp != 0L) startTimestamp = System.currentTimeMillis()
        videoView?.resume()
    }

    fun startPlay(path: String) {
        if (videoView == null) {
            shortLog( "ZmsEngineWrapper", "startPlay: videoView == null ")
            return
        }
        startFlag = true
        shortLog( "VideoPlayer", "TEST_STOP_START startPlay=============")

        val context = when (hostApi) {
            is ShortVideoActivity -> hostApi as ShortVideoActivity
            is ShortVideoTabFragment -> (hostApi as ShortVideoTabFragment).requireActivity()
            else -> null
        }
        // PreloadManager maps the path to the URL that is actually played, using the host activity
        // as its context.
        val playerUrl = PreloadManager.getInstance(context).getPlayUrl(path)
        videoView?.setUrl(playerUrl)

        if (videoView != null) {
            if (NetUtil.isMobileConnected(context?.applicationContext)) {
                // On mobile data, the toast is shown on the first play ever. After that it is
                // shown only when more than 86,400,000 ms (24 hours) have passed since the last
                // time it was shown, and showing it resets that timestamp.
                if (isMobileTipsFirstFlag == -1) {
                    isMobileTipsFirstFlag = 1
                    everyDayTimeStamp = System.currentTimeMillis()
                    ToastUtils.showToast("正在使用流量播放视频")
                } else {
                    if ((System.currentTimeMillis() - (everyDayTimeStamp)) > (60 * 60 * 1000 * 24)) {
                        everyDayTimeStamp = System.currentTimeMillis()
                        ToastUtils.showToast("正在使用流量播放视频")
                    }
                }
            }
            videoView?.start()
            report(
                "HNL_002",
                hostApi?.flow,
                hostApi?.lastFrom ?: "",
                videoBean?.vid ?: "",
                videoBean?.contentId.toString(),
                videoBean?.teacherId.toString(),
                videoBean?.recExt?.toString() ?: "",
            )
        }
    }

    /**
     * These properties read and write through the delegates declared above, and the mobile-data
     * toast logic depends on their values.
     */
    var everyDayTimeStamp: Long by everyDayTimeStampDelegate

    var guidanceFlag: Int by guidanceFlagDelegate

    var isMobileTipsFirstFlag: Int by isMobileTipsFirstFlagDelegate

    /**
     * Releases the view and stops the position loop, but keeps the videoView reference. Because of
     * that, a later createPreview returns early and does not build a new view.
     */
    fun release() {
        videoView?.release()
        shortLog( "ZmsEngineWrapper", "release: 清理 SurfaceTextureListener")
        wrapperSeekHandler.removeCallbacksAndMessages(null)
        shortLog( "ZmsEngineWrapper", "priStopPlay: playerStream ->${videoView}")
    }
}
