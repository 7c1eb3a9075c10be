/*
 * Plays one video per instance in a frame layout, with a preview image on top. setSourceUrl resets
 * state and then does one of three things: it only extracts a preview frame, it extracts a frame
 * before building the player, or it builds the player at once. The choice comes from the ad
 * position's playback mode and a strategy flag. The data source is set on an IO coroutine and
 * prepareAsync runs on Main, and the prepared listener creates the TextureView, whose surface
 * callback starts playback. Rendering start hides the preview and starts a one-second tick that
 * drives progress urls and subclass hooks.
 */
package com.homework.alrato.common.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.homework.common.utils.INoProguard
import com.bumptech.glide.Glide
import com.homework.alrato.common.tool.VideoPlayTextureView
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.alrato.api.request.AdnReport
import com.alrato.api.util.ReportAdnInfo
import com.dradenor.sdk.player.ui.util.NetUtils
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AdReportManager
import com.homework.alrato.util.AlraToLog
import com.baidu.homework.common.task.Task
import com.homework.alrato.AdFormat
import debug.DebugConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频播放 Layout 基类。
 *
 * 负责 MediaPlayer 与 TextureView 的生命周期管理、预览帧提取、异步播放初始化、
 * 进度上报以及销毁时的资源释放。
 * 子类可通过 [onMediaPrepared]、[onProgressTick]、[onPlayReachedEnd]、[onBeforeDestroyMedia]
 * 扩展播放阶段的业务处理。
 *
 * 媒体生命周期契约：
 * - MediaPlayer 的创建、释放等操作通过 [MEDIA_PLAYER_LOCK] 串行化。
 * - [destroy] 会先回调 [onBeforeDestroyMedia]，再释放媒体资源。
 * - [playFlagState] 用标志位保证关键状态幂等，避免重复 prepare、start 和错误回调。
 *
 * @param context 上下文
 * @param attrs   XML 属性集
 * @param defStyleAttr 默认样式属性
 */
open class BaseVideoPlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), INoProguard {

    // region ==================== Public / Open State ====================

    /** 视频宽度（px） */
    var videoWidth = 0

    /** 视频高度（px） */
    var videoHeight = 0

    /** 当前播放位置（秒） */
    var mCurrentPosition = 0

    /** 视频总时长（秒），-1 表示尚未获取 */
    var mVideoDuration: Int = -1

    /** 播放事件监听器 */
    var videoPlayListener: VideoPlayListener? = null
    /**
     * Ad network tracking urls set by setVideoPlayReportUrls. Every use reads this through a
     * null-checking call, so a null report turns off progress, pause and resume reporting without
     * errors.
     */
    private var videoPlayReport: AdnReport.VideoPlayReport? = null

    /** 视频源地址（本地路径或 URL） */
    var sourceUrl: String? = null

    /** 预览图 URL */
    var previewUrl: String? = null

    /** 预览帧 Bitmap，由预览提取任务或 TextureView 截帧写入 */
    var frameBitmap: Bitmap? = null

    /** 广告类型，由 [setAdPosData] 注入，用于上报上下文 */
    var mAdType: AdFormat? = null

    /** 广告代码位，由 [setAdPosData] 注入，用于上报上下文 */
    var mCodePos: CodePos? = null

    /** 广告位，由 [setAdPosData] 注入，用于上报上下文 */
    var mAdPos: AdPos? = null

    // endregion

    // region ==================== Private / Inner State ====================

    /** 主线程 Handler，用于投递视频播放相关的 UI 任务 */
    val mainHandler = Handler(Looper.getMainLooper())

    /** 播放标志位，用于幂等回调和播放状态判断 */
    internal val playFlagState: PlayFlagState = PlayFlagState()

    /**
     * Attempt counter used only by getFrameFromTexture and reset to 0 by resetState. With
     * MAX_PRE_FRAME_RE_TRY_TIMES = 2, the texture is read at most three times per source.
     */
    private var retryTimes = 0

    /** 防止 [setSourceUrl] 被多次调用，用 CAS 保证只执行一次 */
    private val sourceUrlSet = AtomicBoolean(false)

    /**
     * Both frame paths wait GET_FRAME_RETRY_DELAY_MS between attempts and allow
     * MAX_PRE_FRAME_RE_TRY_TIMES retries after the first try.
     */
    companion object {
        private const val TAG = "VideoPlayView"
        private const val GET_FRAME_RETRY_DELAY_MS = 200L
        private const val MAX_PRE_FRAME_RE_TRY_TIMES = 2
    }

    // endregion

    // region ==================== Views (lazy) ====================

    /** 主播放 TextureView，懒初始化，首次访问时创建并挂载 */
    private val mTextureView: VideoPlayTextureView by lazy {
        // This is built on first access, and the first access in this class is the prepared
        // listener's adaptVideoSize call. So the view is attached, and its surface produced, only
        // after the player is prepared.
        VideoPlayTextureView(context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    if (DebugConfig.debugEnabled) AlraToLog.logInfo("$TAG:onSurfaceTextureAvailable:$width:$height")
                    // A surface that arrives before a player exists is ignored, and so is one that
                    // arrives after completion. The ended check keeps a reattached view from
                    // restarting a finished video.
                    val media = mMediaPlayer ?: return
                    if (playFlagState.ended) return
                    try {
                        if (DebugConfig.debugEnabled) AlraToLog.logInfo("$TAG:setSurface:")
                        // A view that is detached and reattached delivers a new SurfaceTexture.
                        // The old Surface wrapper is released before the new one is wrapped and
                        // handed to the player.
                        mSurface?.release()
                        mSurface = Surface(surface)
                        media.setSurface(mSurface)
                        media.start()
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logInfo("$TAG:[DBG]start() called, isPlaying=${media.isPlaying}")
                        }
                        // The tick loop was removed when the previous surface was destroyed.
                        if (playFlagState.rendered && mCurrentPosition != mVideoDuration) {
                            // Removing before posting keeps a single tick chain. The position
                            // check keeps a count that already reached the duration from running
                            // past it.
                            mainHandler.removeCallbacks(tickRunnable)
                            mainHandler.postDelayed(tickRunnable, 1000)
                        }
                        // started is cleared only by resetState and destroy. So onVideoPlayStart
                        // fires once per source, even though start() runs on every new surface.
                        if (playFlagState.started) return
                        playFlagState.started = true
                        videoPlayListener?.onVideoPlayStart(mCurrentPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    if (DebugConfig.debugEnabled) AlraToLog.logInfo("$TAG:onSurfaceTextureDestroyed")
                    // Pausing and removing the tick freezes the second counter while no surface
                    // exists. The next onSurfaceTextureAvailable restarts both.
                    mMediaPlayer?.let { player ->
                        try {
                            player.pause()
                            mainHandler.removeCallbacks(tickRunnable)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Returning true tells TextureView to release the SurfaceTexture itself.
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    // This runs on every new frame, but getFrameFromTexture returns early after
                    // its first call per source because of frameRequested.
                    getFrameFromTexture()
                }
            }
            // Index 0 places the texture beneath children already added, so a preview image shown
            // earlier stays on top until rendering start hides it.
            addView(this, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        }
    }

    /** 预览图 ImageView，懒初始化，首次访问时创建并挂载 */
    val mPreviewImageView: ImageView by lazy {
        ImageView(context).apply {
            // FIT_CENTER keeps the whole frame visible. Because this view is added last, it sits
            // above the TextureView.
            scaleType = ImageView.ScaleType.FIT_CENTER
            addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        }
    }

    // endregion

    // region ==================== MediaPlayer ====================

    /** 内部 MediaPlayer 实例 */
    internal var mMediaPlayer: MediaPlayer? = null

    /** Surface 持有者，在 SurfaceTexture 可用时创建 */
    internal var mSurface: Surface? = null

    /** MediaPlayer 创建锁：实例化必须同步，释放则需再获取 MediaPlayer 对象锁。 */
    private val MEDIA_PLAYER_LOCK = Any()

    // endregion

    // region ==================== Runnables / Tasks ====================

    /**
     * 进度上报循环任务，每秒通过 [mainHandler] 自调度。
     * 播放结束时触发 [onPlayReachedEnd] 并停止循环；
     * 渲染开始或恢复播放时 post 启动。
     * 在主线程回调进度。
     */
    val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            // Each run first lets hooks and listeners see the current value, then schedules the
            // next run and advances the counter. On a 15 s video, starting at rendering start with
            // 0, the runs report 0, 1, up to 15. The run at 15 calls onPlayReachedEnd and does not
            // reschedule. The counter counts ticks in seconds, not the player's own position.
            try {
                onProgressTick(mCurrentPosition)
                reportPlayProgress(mCurrentPosition)
                videoPlayListener?.let {
                    it.onVideoPlayProgress(mCurrentPosition, mVideoDuration)
                    if (DebugConfig.debugEnabled) AlraToLog.logError("$TAG:$mCurrentPosition:$mVideoDuration")
                }
                if (mCurrentPosition == mVideoDuration) {
                    onPlayReachedEnd()
                    return
                }
                mainHandler.postDelayed(this, 1000)
                mCurrentPosition++
            } catch (e: Exception) {
                // An exception thrown before postDelayed ends the loop until a new surface or
                // onResume posts it again.
                e.printStackTrace()
            }
        }
    }

    /**
     * 预览帧提取重试任务，最多重试 [MAX_PRE_FRAME_RE_TRY_TIMES] 次。
     * 重试间隔固定 [GET_FRAME_RETRY_DELAY_MS] ms。
     *
     * @param extractUrl 待提取的视频源地址
     * @param retryTime  当前已重试次数
     */
    private inner class RetryPreviewFrameRunnable(
        private val extractUrl: String,
        private val retryTime: Int,
    ) : Runnable {
        override fun run() = justLoadPreviewFrameWithRetry(extractUrl, retryTime)
    }

    // endregion

    // region ==================== Lifecycle / Control API ====================

    /**
     * 在 Activity.onPause 中调用。
     * 若当前处于播放状态，暂停播放并停止进度上报。
     */
    fun onPause() {
        // This only pauses while the video is actually playing. A call before prepare or after
        // completion changes nothing and sends no pause url.
        val media = mMediaPlayer ?: return
        try {
            if (media.isPlaying) {
                if (DebugConfig.debugEnabled) AlraToLog.logInfo("$TAG:onPause pause")
                media.pause()
                mainHandler.removeCallbacks(tickRunnable)
                ReportAdnInfo.reportVideoEvent(videoPlayReport?.pause?.urls)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在 Activity.onResume 中调用。
     * 若播放未结束，恢复播放并重启进度上报。
     */
    fun onResume() {
        val media = mMediaPlayer ?: return
        try {
            // started rules out a player whose surface never arrived, and ended keeps a completed
            // video from replaying. The tick resumes one second later, matching its normal
            // interval.
            if (playFlagState.started && !playFlagState.ended && !media.isPlaying) {
                if (DebugConfig.debugEnabled) AlraToLog.logInfo("$TAG:onResume start")
                media.start()
                mainHandler.postDelayed(tickRunnable, 1000)
                ReportAdnInfo.reportVideoEvent(videoPlayReport?.resume?.urls)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 注入广告主体信息，用于上报上下文。
     *
     * @param adType  广告类型
     * @param codePos 代码位
     * @param adPos   广告位
     */
    fun setAdPosData(adType: AdFormat?, codePos: CodePos?, adPos: AdPos?) {
        mAdType = adType
        mCodePos = codePos
        mAdPos = adPos
    }

    /** 设置预览图 URL */
    /**
     * The ad network's video play report urls: each progress url once its percent of the video
     * has played, and the pause and resume urls.
     */
    fun setVideoPlayReportUrls(report: AdnReport.VideoPlayReport?, adnId: String?, adType: AdFormat?) {
        videoPlayReport = report
    }

    private fun reportPlayProgress(currentSec: Int) {
        // This is called once per tick. Each second's percent range starts one past the previous
        // second's upper bound, so each progress url fires at most once as the counter rises. With
        // a 15 s video, second 0 gives -5..0 because Kotlin integer division truncates toward
        // zero, so percent 0 fires on the first tick. Second 1 then gives 1..6.
        val process = videoPlayReport?.process ?: return
        // Duration stays -1 until the player is prepared, and it is 0 for clips under one second.
        // Either value would break the division below.
        if (mVideoDuration <= 0) return
        // The percents passed since the previous tick: with a 15 s video, second 3 covers 14..20.
        val reached = ((currentSec - 1) * 100 / mVideoDuration + 1)..(currentSec * 100 / mVideoDuration)
        process.filter { it.percent in reached }.forEach { ReportAdnInfo.reportVideoEvent(it.urls) }
    }

    fun setPreviewImageUrl(previewImageUrl: String?) {
        previewUrl = previewImageUrl
    }

    /**
     * 销毁播放器，释放 MediaPlayer、Surface 与 Bitmap。
     * 幂等：[PlayFlagState.active] 为 false 时直接返回。
     */
    fun destroy() {
        // active becomes false first, so coroutines and listener callbacks still in flight see it
        // and skip. A second call to destroy returns here.
        if (!playFlagState.active) return
        playFlagState.active = false
        playFlagState.started = false
        // reportVideoProgress needs mMediaPlayer, so it must run before destroyMediaPlayer nulls
        // that field. The subclass hook runs even earlier, while the player is still usable.
        onBeforeDestroyMedia()
        reportVideoProgress()
        destroyMediaPlayer()
        recycleBitmap()
        mSurface?.release()
        mSurface = null
        // This one call clears the tick loop, pending texture-frame retries and pending preview
        // retries.
        mainHandler.removeCallbacksAndMessages(null)
        videoPlayListener?.onVideoPlayDestroy(mCurrentPosition)
    }

    /**
     * 设置视频播放地址，触发预览图加载与播放器初始化。
     * 幂等：同一实例只会执行一次。
     * 内部进行状态重置、协程初始化、最后在主线程回调结果。
     *
     * @param sourceUrl         视频源地址
     * @param videoPlayListener 播放事件监听器
     */
    fun setSourceUrl(sourceUrl: String?, videoPlayListener: VideoPlayListener?) {
        // The flag is never reset, so even a call with an empty url uses up the instance, and
        // every later call returns here.
        if (!sourceUrlSet.compareAndSet(false, true)) return
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo("$TAG:[DBG]setSourceUrl url=$sourceUrl thisCls=${javaClass.simpleName}")
        }
        // This marks the instance active again and drops any earlier player and bitmap before any
        // path can start work.
        resetState()
        if (sourceUrl.isNullOrEmpty()) {
            // The listener argument is used here because the field has not been assigned yet on
            // this path. The instance stays active but has no player.
            playFlagState.notifyPlayError(videoPlayListener, mCurrentPosition, -1, -2, "empty sourceUrl")
            return
        }
        this.sourceUrl = sourceUrl
        this.videoPlayListener = videoPlayListener
        // The ad position must be set through setAdPosData before this call. Otherwise playback is
        // never limited.
        if (getAutoPlayLimited()) {
            // 限制自动播放：只加载预览帧，不初始化播放器
            justLoadPreviewFrameWithRetry(sourceUrl, 0)
        } else {
            if (getShouldUsePreVideoImage()) {
                // 开启预加载：先显示提取帧，再初始化播放器
                initPreviewThenMediaPlayer(sourceUrl)
            } else {
                initMediaPlayer()
            }
        }
    }

    /**
     * 声音控制。
     *
     * @param sound true 有声 / false 静音
     */
    fun setSound(sound: Boolean) {
        // The flag is stored even when there is no player yet, so initMediaPlayer can mute a
        // player created later. It defaults to false, so playback stays muted until setSound(true)
        // is called.
        playFlagState.soundEnabled = sound
        val media = mMediaPlayer ?: return
        try {
            if (!sound) {
                media.setVolume(0f, 0f)
            } else {
                // Turning sound on sets half volume on both channels, not full volume.
                media.setVolume(0.5f, 0.5f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // endregion

    // region ==================== Internal Init & State ====================

    /**
     * 初始化 MediaPlayer：在 [Dispatchers.IO] 完成 setDataSource，再切回主线程
     * 设置 Listener 并 prepareAsync。
     *
     * - 通过 [MEDIA_PLAYER_LOCK] 串行化创建。
     * - 通过 [mMediaPlayer] === [player] 校验防止切换视频后错误复用旧实例。
     * - IO 阶段异常记录后传递至主线程统一处理。
     */
    internal fun initMediaPlayer() {
        // This returns before setSourceUrl's resetState has marked the instance active, and it
        // also returns after destroy.
        if (!playFlagState.active) return
        // Here only construction takes MEDIA_PLAYER_LOCK. Release takes the player's monitor and
        // then this lock, so creating one player and releasing another never run at the same time.
        val player = synchronized(MEDIA_PLAYER_LOCK) { MediaPlayer() }
        mMediaPlayer = player
        GlobalScope.launch(Dispatchers.IO) {
            var firstE: Exception? = null
            try {
                // Holding the player's monitor keeps releaseMediaPlayer, which takes the same
                // monitor, from stopping or releasing this player during setDataSource. The
                // identity check drops a player that resetState or destroy has already replaced.
                synchronized(player) {
                    if (mMediaPlayer != player || !playFlagState.active) return@launch
                    val url = sourceUrl ?: throw IllegalArgumentException("sourceUrl is null")
                    player.setDataSource(url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                firstE = e
            }
            // The checks are repeated after the thread switch because destroy or resetState may
            // have run in the meantime.
            withContext(Dispatchers.Main) {
                if (mMediaPlayer != player || !playFlagState.active) return@withContext
                val e = firstE
                if (e != null) {
                    // Codes 1 and -1004 are also used by the listener-setup failure below and by
                    // the preview extraction failure. notifyPlayError delivers only the first
                    // error per source.
                    playFlagState.notifyPlayError(videoPlayListener, mCurrentPosition, 1, -1004, e.message.toString())
                    return@withContext
                }
                try {
                    if (!playFlagState.soundEnabled) player.setVolume(0f, 0f)
                    setMediaPlayerListener(player)
                    player.prepareAsync()
                } catch (ioe: Exception) {
                    playFlagState.notifyPlayError(videoPlayListener, mCurrentPosition, 1, -1004, ioe.message.toString())
                }
            }
        }
    }

    /**
     * 重置播放标志位、清除回调、销毁旧的 MediaPlayer、回收 Bitmap，并释放媒体资源。
     * 通常在切换 sourceUrl 或销毁实例时调用。
     */
    private fun resetState() {
        // soundEnabled is not reset here, so a sound choice carries over to a new source.
        with(playFlagState) {
            active = true
            started = false
            ended = false
            rendered = false
            frameRequested = false
            preparedNotified = false
            renderStartNotified = false
            firstBitmapNotified = false
            errorNotified = false
        }
        // The tick and every pending retry are removed before the old player is dropped, so none
        // of them runs against the new source.
        mainHandler.removeCallbacksAndMessages(null)
        destroyMediaPlayer()
        retryTimes = 0
        recycleBitmap()
        // Position 0 and duration -1 are values that both progress reports treat as nothing to
        // report.
        mCurrentPosition = 0
        mVideoDuration = -1
    }

    // endregion

    // region ==================== MediaPlayer Listeners ====================

    /**
     * 为 [mediaPlayer] 设置标准监听器：onPrepared、onInfo、onVideoSizeChanged、onError、onCompletion。
     *
     * - 所有回调通过 [mMediaPlayer] === [mediaPlayer] 校验，防止已销毁实例的回调污染新实例。
     * - onCompletion 仅在首次回调时生效的。
     *
     * @param mediaPlayer 需要设置监听器的 MediaPlayer 实例
     */
    internal fun setMediaPlayerListener(mediaPlayer: MediaPlayer) {
        mediaPlayer.apply {
            setOnPreparedListener { mp ->
                if (mMediaPlayer != mp || !playFlagState.active) return@setOnPreparedListener
                try {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("$TAG:[DBG]onPrepared duration=${mp.duration}")
                    }
                    // The duration arrives in milliseconds and is truncated to whole seconds, so
                    // 15500 ms becomes 15. The tick counter later stops when it equals this value.
                    mVideoDuration = mp.duration / 1000
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mCurrentPosition = 0
                // This is the TextureView's first access, which creates and attaches it. The width
                // and height are whatever the size-changed listener last stored, or 0 if it has
                // not fired yet.
                mTextureView.adaptVideoSize(this@BaseVideoPlayLayout.videoWidth, this@BaseVideoPlayLayout.videoHeight)
                onMediaPrepared()
                playFlagState.notifyPrepared(videoPlayListener)
            }
            setOnInfoListener { mp, what, extra ->
                if (mMediaPlayer != mp || !playFlagState.active) return@setOnInfoListener true
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logInfo("$TAG:[DBG]onInfo what=$what extra=$extra")
                }
                // rendered makes this block run once per source. The tick is posted with no delay,
                // so second 0 is reported at once.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && !playFlagState.rendered) {
                    playFlagState.rendered = true
                    mPreviewImageView.visibility = GONE
                    mainHandler.post(tickRunnable)
                    playFlagState.notifyRenderStart(videoPlayListener)
                }
                // true is returned for every info code, whether it was handled or not.
                true
            }
            setOnVideoSizeChangedListener { mp, width, height ->
                if (mMediaPlayer != mp || !playFlagState.active) return@setOnVideoSizeChangedListener
                this@BaseVideoPlayLayout.videoHeight = height
                this@BaseVideoPlayLayout.videoWidth = width
            }
            setOnErrorListener { mp, what, extra ->
                if (mMediaPlayer != mp || !playFlagState.active) return@setOnErrorListener true
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logError("$TAG:[DBG]onError what=$what extra=$extra")
                }
                // Player errors pass an empty message, while the setup paths pass exception text
                // or a fixed reason.
                playFlagState.notifyPlayError(videoPlayListener, mCurrentPosition, what, extra, "")
                true
            }
            setOnCompletionListener { mp ->
                if (mMediaPlayer != mp || !playFlagState.active || playFlagState.ended) return@setOnCompletionListener
                playFlagState.ended = true
                if (DebugConfig.debugEnabled) AlraToLog.logInfo("$TAG:videoPlayEnd")
                videoPlayListener?.onVideoPlayEnd(mCurrentPosition)
                // The tick loop is not stopped here. It ends on its own when the counter reaches
                // the duration.
                completedShowImage()
            }
        }
    }

    /**
     * 播放状态标志位，用于幂等回调与播放流程判断。
     *
     * @property active              销毁标志，false 后所有回调幂等跳过
     * @property started             文件设置与 SurfaceTexture 均就绪，已启动播放
     * @property ended               播放自然结束
     * @property rendered            收到渲染开始信号
     * @property frameRequested      是否已触发预览帧获取
     * @property preparedNotified    是否已回调 onVideoPrepared
     * @property renderStartNotified 是否已回调 onRenderStart
     * @property firstBitmapNotified 是否已回调 onFirstBitmapCreated
     * @property errorNotified       是否已回调 onVideoPlayError
     * @property soundEnabled        是否开启声音
     */
    class PlayFlagState {
        /**
         * Every flag starts false, so a new instance is inactive until resetState runs. Of all the
         * flags, only frameRequested is volatile.
         */
        var active: Boolean = false
        var soundEnabled: Boolean = false
        var started: Boolean = false
        var ended: Boolean = false
        var rendered: Boolean = false

        @Volatile
        var frameRequested = false

        var preparedNotified = false
        var renderStartNotified = false
        var firstBitmapNotified = false
        var errorNotified = false


        fun notifyPrepared(listener: VideoPlayListener?) {
            // A null listener neither fires the event nor sets the flag, so a later call with a
            // listener still delivers the event once.
            if (listener != null && !preparedNotified) {
                preparedNotified = true
                listener.onVideoPrepared()
            }
        }

        fun notifyRenderStart(listener: VideoPlayListener?) {
            if (listener != null && !renderStartNotified) {
                renderStartNotified = true
                listener.onRenderStart()
            }
        }

        fun notifyFirstBitmap(listener: VideoPlayListener?) {
            if (listener != null && !firstBitmapNotified) {
                firstBitmapNotified = true
                listener.onFirstBitmapCreated()
            }
        }

        fun notifyPlaybackState(listener: VideoPlayListener?) {
            // This is used when a preview frame is ready. Any of the three events already
            // delivered is skipped.
            notifyPrepared(listener)
            notifyRenderStart(listener)
            notifyFirstBitmap(listener)
        }

        fun notifyPlayError(listener: VideoPlayListener?, position: Int, what: Int, extra: Int, extra1: String) {
            // Only the first error per source is delivered. Later errors, including player errors
            // after a setup error, are dropped until resetState clears the flag.
            if (listener != null && !errorNotified) {
                errorNotified = true
                listener.onVideoPlayError(position, what, extra, extra1)
            }
        }
    }
    // endregion

    // region ==================== Preview Frame & Image ====================

    /**
     * 加载预览图并初始化播放器。流程：
     * 1. 在 IO 线程完成预览帧提取；
     * 2. 切回主线程设置预览图并回调状态；
     * 3. 主线程内直接 [initMediaPlayer]，保证 preload 路径在预览图就绪后再初始化播放器。
     *
     * @param loadingSourceUrl 用于提取预览帧的视频源地址
     */
    private fun initPreviewThenMediaPlayer(loadingSourceUrl: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // Extraction reads the video from disk or network, so it stays on IO. The result is
            // applied on Main, after checking active.
            val bitmap = getPreviewFrame(loadingSourceUrl)
            withContext(Dispatchers.Main) {
                if (!playFlagState.active) return@withContext
                if (bitmap != null) {
                    frameBitmap = bitmap
                    mPreviewImageView.setImageBitmap(bitmap)
                    playFlagState.notifyPlaybackState(videoPlayListener)
                }
                // The player is built whether or not a frame came back, so a failed extraction
                // only costs the preview.
                initMediaPlayer()
            }
        }
    }

    /**
     * 从 TextureView 截取当前帧写入 [frameBitmap]，并触发 onFirstBitmapCreated。
     * 在 onSurfaceTextureUpdated 回调中调用；
     */
    internal fun getFrameFromTexture() {
        // frameRequested limits this to the first texture update per source. If a frame was
        // already extracted from the metadata, it is reused instead of reading the texture.
        if (playFlagState.frameRequested) return
        playFlagState.frameRequested = true
        if (frameBitmap != null) { playFlagState.notifyFirstBitmap(videoPlayListener);return }
        mainHandler.post(object : Task() {
            override fun work() {
                if (!playFlagState.active) {
                    return
                }
                // With a limit of 2, attempts 1 and 2 reschedule after 200 ms and attempt 3 gives
                // up, so the texture is read at most three times.
                retryTimes++
                val textureView = mTextureView
                if (frameBitmap != null) {
                    playFlagState.notifyFirstBitmap(videoPlayListener)
                    return
                }
                // This returns null while the view has no usable surface. A non-null result
                // becomes frameBitmap, which is the image shown on completion.
                val bitmap = textureView.bitmap
                if (bitmap != null) {
                    frameBitmap = bitmap
                    playFlagState.notifyFirstBitmap(videoPlayListener)
                    return
                }
                if (retryTimes <= MAX_PRE_FRAME_RE_TRY_TIMES) {
                    mainHandler.postDelayed(this, GET_FRAME_RETRY_DELAY_MS)
                    return
                }
                // After the last attempt the listener is still told once, with no bitmap, so a
                // caller waiting for this event still receives it.
                playFlagState.notifyFirstBitmap(videoPlayListener)
            }
        })
    }

    /**
     * 预览完毕后的 UI 处理
     * - 有 frameBitmap 时直接 setImageBitmap
     * - 无 frameBitmap 但存在 previewUrl 时交给 Glide 兜底
     */
    private fun completedShowImage() {
        // This runs only on completion. A frame from extraction or from the texture takes priority
        // over the preview url.
        val bitmap = frameBitmap
        if (bitmap != null) {
            mPreviewImageView.visibility = VISIBLE
            mPreviewImageView.setImageBitmap(bitmap)
        } else if (!previewUrl.isNullOrEmpty()) {
            mPreviewImageView.visibility = VISIBLE
            try {
                Glide.with((this.context)).load(previewUrl).into(mPreviewImageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 回收预览 Bitmap，先置空 ImageView 再回收，避免悬 Bitmap 不 recycle. */
    private fun recycleBitmap() {
        try {
            // The view is cleared before the bitmap is recycled, so it no longer draws a recycled
            // bitmap. The finally block nulls frameBitmap even if recycling throws.
            frameBitmap?.let {
                mPreviewImageView.setImageBitmap(null)
                if (!it.isRecycled) it.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            frameBitmap = null
        }
    }

    // endregion

    // region ==================== Ranged API ======================
    /**
     * 异步释放 MediaPlayer：
     * 释放时通过 [MEDIA_PLAYER_LOCK] 串行化。
     * 两段 try-catch 分别处理 stop 与 release，防止 release 受 stop 异常中断。
     */
    private fun destroyMediaPlayer() {
        // Nulling the field first makes every pending listener and coroutine identity check fail
        // at once. Stop and release then run off the main thread.
        val player = mMediaPlayer ?: return
        mMediaPlayer = null
        GlobalScope.launch(Dispatchers.IO) {
            releaseMediaPlayer(player)
        }
    }

    private fun releaseMediaPlayer(player: MediaPlayer) {
        // The locks are taken in this order: the player's monitor, then MEDIA_PLAYER_LOCK.
        // initMediaPlayer takes each of them alone, never in reverse order, so a release waits for
        // a setDataSource still running on the same player.
        synchronized(player) {
            synchronized(MEDIA_PLAYER_LOCK) {
                // Each step has its own catch, so a failing stop still lets release run.
                try { player.stop() } catch (t: Throwable) { t.printStackTrace() }
                try { player.release() } catch (t: Throwable) { t.printStackTrace() }
            }
        }
    }

    /** 是否使用预加载模式（先提取预览帧，再触发 initMediaPlayer） */
    private fun getShouldUsePreVideoImage(): Boolean {
        val strategyConfig = AlraToStrategyConfig.getInstance()
        // The config is read under its own monitor. A missing model or config counts as 0, so
        // preloading is on only when the value is 1.
        val preVideoImage = synchronized(strategyConfig) {
            strategyConfig.model?.config?.preVideoImage ?: 0
        }
        return preVideoImage == 1
    }

    /**
     * 限制自动播放
     * - 非激励视频在自动播放受限场景下只加载预览图。
     *
     * @return true 表示本次禁止自动播放
     */
    private fun getAutoPlayLimited(): Boolean {
        val mAdPos = mAdPos
        // Reward ads and positions without config always play automatically. Mode 1 always limits
        // playback. Mode 2 limits it unless the network state string equals "WIFI", ignoring case.
        // Any other mode never limits it.
        if (mAdType == AdFormat.REWARD || mAdPos?.config == null) return false
        val limited = mAdPos.config.videoPlaybackMode
        return when (limited) {
            1 -> true
            2 -> {
                "WIFI".equals(NetUtils.getNetworkState(), true).not()
            }
            else -> false
        }
    }

    /**
     * 从远程或本地视频中提取首帧预览图。
     * 依次尝试 OPTION_CLOSEST_SYNC 与无参版本。
     *
     * @param extractUrl 视频源地址；为空时立即返回 null
     * @return 预览帧 Bitmap，失败返回 null
     */
    private fun getPreviewFrame(extractUrl: String?): Bitmap? {
        if (extractUrl.isNullOrEmpty()) return null
        val mmr = MediaMetadataRetriever()
        return try {
            // The map overload takes request headers, and the empty map sends none. getFrameAtTime
            // takes microseconds, so 0 asks for the sync frame nearest the start. If that returns
            // null, the no-argument call lets the retriever choose a frame.
            mmr.setDataSource(extractUrl, HashMap())
            mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: mmr.getFrameAtTime()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } catch (ae: AssertionError) {
            ae.printStackTrace()
            null
        } finally {
            try {
                // Failures in release are ignored so that an exception thrown in finally cannot
                // replace the result already chosen.
                mmr.release()
            } catch (e: Exception) {
            } catch (ae: AssertionError) {
            }
        }
    }

    /**
     * 在 IO 线程提取预览帧。失败时最多重试 [MAX_PRE_FRAME_RE_TRY_TIMES] 次，
     * 每次间隔 [GET_FRAME_RETRY_DELAY_MS] 。
     *
     * @param extractUrl 视频源地址，由调用方保证非空
     * @param retryCount 当前已重试次数
     */
    internal fun justLoadPreviewFrameWithRetry(extractUrl: String, retryCount: Int) {
        // Each attempt launches a new coroutine, and retries go back through mainHandler, so
        // removeCallbacksAndMessages in resetState or destroy cancels any that are pending. Trace:
        // retryCount 0 fails and posts 1, and 1 fails and posts 2. When 2 fails, 2 < 2 is false
        // and the error is sent, so there are at most three extractions.
        GlobalScope.launch(Dispatchers.IO) {
            val preFrame = getPreviewFrame(extractUrl)
            withContext(Dispatchers.Main) {
                if (!playFlagState.active) return@withContext
                if (preFrame == null) {
                    if (retryCount < MAX_PRE_FRAME_RE_TRY_TIMES) {
                        val newRetry = retryCount + 1
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logInfo("$TAG:initPreviewFrame retry=$newRetry/$MAX_PRE_FRAME_RE_TRY_TIMES")
                        }
                        mainHandler.postDelayed(RetryPreviewFrameRunnable(extractUrl, newRetry), GET_FRAME_RETRY_DELAY_MS)
                    } else {
                        playFlagState.notifyPlayError(videoPlayListener, mCurrentPosition, 1, -1004, "extract preview frame failed")
                    }
                } else {
                    frameBitmap = preFrame
                    // Unlike the preload path, no player is started here, so the layout only shows
                    // this frame.
                    mPreviewImageView.setImageBitmap(frameBitmap)
                    playFlagState.notifyPlaybackState(videoPlayListener)
                }
            }
        }
    }

    // endregion
    /**
     * 上报视频播放进度。内部委托给 [AdEventLogger] 与 [AdReportManager]。
     * - 时长 <= 0 或未播放时跳过上报；
     * - 上下文信息（adType / codePos / adPos）由调用方通过 [setAdPosData] 注入，必须同时非空才会上报。
     */
    open fun reportVideoProgress() {
        // This needs a live player, which is why destroy calls it before releasing the player.
        mMediaPlayer ?: return
        if (mVideoDuration <= 0 || mCurrentPosition <= 0) return
        // For example, 5 of 10 seconds gives 0.5 × 100, so the string is "50.0%". Float.toString
        // keeps one decimal for whole values.
        val progress = (mCurrentPosition * 1.0f / (mVideoDuration * 1.0f) * 100).toString() + "%"
        val adType = mAdType ?: return
        val spaceId = mCodePos ?: return
        val adPos = mAdPos ?: return
        val map = HashMap<String, String>()
        map["nlogAid"] = "AD_Play"
        map["progress"] = progress
        map["materialType"] = "2"
        AdEventLogger.putAdParams(map, spaceId, adPos, adType)
        AdReportManager().scheduleReport(map)
    }

    //region ==================== Subclass Hooks ====================
    /**
     * [destroy] 触发 MediaPlayer 释放前的回调，早于资源释放。
     * 默认空实现。
     */
    open fun onBeforeDestroyMedia() = Unit

    /**
     * MediaPlayer.OnPreparedListener 的子类钩子，在 [mVideoDuration] 赋值之后调用。
     */
    open fun onMediaPrepared() = Unit

    /**
     * 播放进度的子类钩子，每秒由 tickRunnable 在回调进度之前调用。默认空实现。
     */
    open fun onProgressTick(currentSec: Int) = Unit

    /**
     * 视频播放位置到达总时长的子类钩子，由 tickRunnable 调用，此后停止计时。默认空实现。
     */
    open fun onPlayReachedEnd() = Unit
    //endregion
}
