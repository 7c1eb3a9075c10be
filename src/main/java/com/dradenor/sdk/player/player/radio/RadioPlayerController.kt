/*
 * Drives one RadioExoMediaPlayer for audio playback and turns its callbacks into integer play
 * states that it reports to registered IStateChangeListener instances. Public calls such as start,
 * pause, resume, stop and release act on the player and then call setPlayState, and the player's
 * onPrepared, onInfo, onCompletion and onError callbacks do the same. currentPlayState decides
 * which operations reach the player. mCurrentPosition carries a restored position to the seek in
 * onPrepared and a read position into saveProgress. A main-looper Handler repeats mShowProgress
 * while playing to push duration and position to listeners.
 */
package com.dradenor.sdk.player.player.radio

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.annotation.NonNull

import com.google.android.exoplayer2.PlaybackException
import com.dradenor.sdk.player.controller.MediaPlayerControl
import com.dradenor.sdk.player.player.AbstractPlayer
import com.dradenor.sdk.player.player.AudioFocusHelper
import com.dradenor.sdk.player.player.ProgressManager
import com.dradenor.sdk.player.util.PlayerUtils

class RadioPlayerController : MediaPlayerControl, AbstractPlayer.PlayerEventListener {

    private val context: Context

    //当前的播放器状态
    private var currentPlayState = 0
    // 监听的状态改变列表
    private val onStateChangeListeners by lazy { ArrayList<IStateChangeListener>() }
    /**
     * URL set by setUrl or start(url); it is both the data source and the key for saved progress.
     */
    private var mUrl: String? = null
    // 音频焦点管理
    private var audioFocusHelper: AudioFocusHelper? = null
    // 播放进度的保存与恢复
    private var progressManager: ProgressManager? = null
    // 是否静音
    private var mIsMute = false

    // 是否自动循环
    private var mIsLooping = false

    // 是否允许窃取音频
    private var enableAudioFocus: Boolean = false

    /*
     需要记录播放器的位置，以便恢复
     */
    private var mCurrentPosition: Long = 0

    /**
     * Each run pushes progress to listeners, then reposts itself after 300 ms while isPlaying
     * holds; once playback stops it clears mIsStartProgress so startProgress can post it again.
     */
    var mShowProgress: Runnable = object : Runnable {
        override fun run() {
            setProgress()
            if (isPlaying) {
                handler.postDelayed(this, 300)
            } else {
                mIsStartProgress = false
            }
        }
    }
    /**
     * Set while mShowProgress is posted; keeps startProgress from posting it twice and lets
     * stopProgress skip needless removal.
     */
    private var mIsStartProgress = false
    private var mMediaPlayer: RadioExoMediaPlayer? = null
    /**
     * Created on first access, including from setLooping, setVolume or isMute, not from the
     * constructor. Created again on the next access after release.
     */
    private val mediaPlayer: RadioExoMediaPlayer
        get() = mMediaPlayer ?: RadioExoMediaPlayer(context).apply {
            // Registers this controller before initPlayer, so every player built here reports
            // onPrepared, onInfo, onCompletion and onError back to it.
            setPlayerEventListener(this@RadioPlayerController)
            initPlayer()
        }.also { mMediaPlayer = it }
    private val handler: Handler

    /**
     * 构造方法中不初始化[RadioExoMediaPlayer]，在首次使用时才创建
     */
    constructor(@NonNull context: Context){
        this.context = context
        // Audio focus handling is on by default; setAudioFocus can turn it off before a start call
        // creates the helper.
        enableAudioFocus = true
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * 底层MediaPlayer监听的事件回调
     */

    override fun onCompletion() {
        // Completion clears both the in-memory and the saved position, so the next startPlay
        // begins at zero instead of seeking to the end.
        mCurrentPosition = 0
        progressManager?.saveProgress(mUrl, 0)
        setPlayState(STATE_PLAYBACK_COMPLETED)
    }

    override fun onError(playbackException : PlaybackException?) {
        setPlayState(STATE_ERROR)
    }

    override fun onInfo(what: Int, extra: Int) {
        // Code 701 maps to buffering, 702 to buffered and 703 to playing; any other code leaves
        // the state unchanged.
        when (what) {
            701 -> setPlayState(STATE_BUFFERING)
            702 -> setPlayState(STATE_BUFFERED)
            703 -> setPlayState(STATE_PLAYING)
        }
    }

    override fun onPrepared() {
        setPlayState(STATE_PREPARED)
        // Runs after STATE_PREPARED is set, so seekTo's state check lets the seek through; zero
        // means play from the beginning.
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {}

    val isInIdleState: Boolean
        get() = currentPlayState == STATE_IDLE

    override fun startFullScreen() {}
    override fun stopFullScreen() {}
    override val isFullScreen: Boolean
        get() = false

    override fun startTinyScreen() {}
    override fun stopTinyScreen() {}

    override val isTinyScreen: Boolean
        get() = false

    override fun setScreenScaleType(screenScaleType: Int) {}
    fun setAudioFocus(enable: Boolean) {
        enableAudioFocus = enable
    }

    override fun setRotation(rotation: Float) {}
    override fun setMirrorRotation(enable: Boolean) {}
    override val tcpSpeed: Long
        get() = 0

    /**
     * 设置循环播放
     */
    fun setLooping(looping: Boolean) {
        mIsLooping = looping
        // Stored as well as applied, because reset clears the player and setOptions then reapplies
        // mIsLooping.
        mediaPlayer.setLooping(looping)
    }

    fun setUrl(url: String?) {
        mUrl = url
    }

    /**
     * 设置音量
     *
     * @param v1
     * @param v2
     */
    override fun setVolume(v1: Float, v2: Float) {
        mediaPlayer.setVolume(v1, v2)
    }

    override var isMute: Boolean
        get() = mIsMute
        set(mute) {
            mIsMute = mute
            // Muting sets both channels to 0 and unmuting to 1, so a level set earlier through
            // setVolume is not restored.
            val volume = if (mute) 0.0f else 1.0f
            mediaPlayer.setVolume(volume, volume)
        }
    /**
     * True only in PREPARED, PLAYING, PAUSED, BUFFERING or BUFFERED; duration, position, pause and
     * resume reach the player only then.
     */
    val isInPlaybackState: Boolean
        get() = currentPlayState != STATE_ERROR && currentPlayState != STATE_IDLE && currentPlayState != STATE_PREPARING && currentPlayState != STATE_START_ABORT && currentPlayState != STATE_PLAYBACK_COMPLETED
    override val isPlaying: Boolean
        get() = isInPlaybackState && mediaPlayer.isPlaying

    /**
     * 设置数据源，URL为空时返回false
     */
    fun prepareDataSource(): Boolean {
        var available = false
        // A null or empty URL leaves the player without a source and returns false, so callers
        // skip prepareAsync and the PREPARING state.
        if (!TextUtils.isEmpty(mUrl)) {
            mediaPlayer.setDataSource(mUrl, null)
            available = true
        }
        return available
    }

    override fun replay(resetPosition: Boolean) {
    }

    override fun skipPositionWhenPlay(l: Long) {
    }

    override fun doScreenShot(): Bitmap? {
        return null
    }

    override val videoSize: IntArray?
        get() = null

    override fun getBufferedPercentage(): Int = 0

    /**
     * 释放播放器，释放之后若想继续播放，需要重新[.startPlay]
     */
    fun release() {
        // Order matters: the player is dropped so later access builds a new one, progress is saved
        // before mCurrentPosition is zeroed, and listeners hear STATE_IDLE before the list is
        // cleared.
        mMediaPlayer?.release()
        mMediaPlayer = null
        if (audioFocusHelper != null) audioFocusHelper!!.abandonFocus()
        saveProgress()
        mCurrentPosition = 0
        setPlayState(STATE_IDLE)
        handler.removeCallbacksAndMessages(null)
        mIsStartProgress = false
        onStateChangeListeners.clear()
    }

    /**
     * 重置播放器，并重新应用循环设置
     */
    fun reset() {
        mCurrentPosition = 0
        mediaPlayer.reset()
        setOptions()
    }

    /**
     * 保存当前播放进度
     */
    fun saveProgress() {
        progressManager?.let {
            // A zero position is not written here; only onCompletion stores zero.
            if (mCurrentPosition > 0) {
                it.saveProgress(mUrl, mCurrentPosition)
            }
        }
    }

    /**
     * 播放速度
     */
    override var speed: Float
        get() = mediaPlayer.speed
        set(speed) {
            mediaPlayer.speed = speed
        }

    fun start(url: String?) {
        if (url == null || url.isEmpty()) {
            return;
        }
        mUrl = url
        // The focus helper is created once and reused, unlike startPlay, which makes a new one on
        // each call.
        if (enableAudioFocus && audioFocusHelper == null) audioFocusHelper = AudioFocusHelper(context, this)
        // reset clears the previous source and position, so this path always plays from the start.
        reset()
        if (prepareDataSource()) {
            if (!isPlaying) mediaPlayer?.start()
            mediaPlayer?.prepareAsync()
            setPlayState(STATE_PREPARING)
            audioFocusHelper?.requestFocus()
        }
    }

    /**
     * 开始播放
     *
     * @return 是否成功开始播放
     */
    fun startPlay(): Boolean {
        if (enableAudioFocus) {
            audioFocusHelper = AudioFocusHelper(context, this)
        }
        // 初始化
        progressManager?.let {
            // Saved progress for mUrl becomes the seek target used in onPrepared; without a
            // progress manager the current value is kept.
            mCurrentPosition = it?.getSavedProgress(mUrl) ?: 0
        }
        startPrepare(false)

        // Always returns true, so start() requests focus after this path whenever a helper exists.
        return true
    }

    /**
     * With isRest false the position restored by startPlay survives until onPrepared; with true,
     * reset zeroes it first.
     */
    fun startPrepare(isRest: Boolean) {
        if (isRest) {
            reset()
        }
        if (prepareDataSource()) {
            if (!isPlaying) mediaPlayer?.start()
            mediaPlayer?.prepareAsync()
            setPlayState(STATE_PREPARING)
        }
    }
    /**
     * 暂停播放
     */
    override fun pause() {
        // Pauses only when in a playback state and actually playing; otherwise state and focus are
        // left alone.
        if (isInPlaybackState && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            setPlayState(STATE_PAUSED)
            if (audioFocusHelper != null) audioFocusHelper!!.abandonFocus()
        }
    }

    /**
     * 继续播放
     */
    fun resume() {
        // Sets STATE_PLAYING directly instead of waiting for a player callback.
        if (isInPlaybackState && !mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            setPlayState(STATE_PLAYING)
            if (audioFocusHelper != null) audioFocusHelper!!.requestFocus()
        }
    }

    /**
     * 停止
     */
    fun stop() {
        // Acts only while the player is playing, so a paused player stays paused; afterwards reset
        // clears the source and STATE_IDLE is reported.
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
            reset()
            setPlayState(STATE_IDLE)
            if (audioFocusHelper != null) audioFocusHelper!!.abandonFocus()
        }
    }

    /**
     * Returns 0 outside playback state, which handleSetProgress treats as nothing to report.
     */
    override fun getDuration(): Long = if (isInPlaybackState) mediaPlayer!!.duration else 0

    override val currentPosition: Long
        get() {
            if (isInPlaybackState) {
                // Reading this updates mCurrentPosition, which saveProgress stores; the value only
                // advances when something reads this property, such as the progress ticker.
                mCurrentPosition = mediaPlayer!!.currentPosition
                return mCurrentPosition
            }
            return 0
        }

    override fun seekTo(pos: Long) {
        // Unlike isInPlaybackState, this allows PLAYBACK_COMPLETED, and it allows PREPARED, which
        // onPrepared relies on.
        if (currentPlayState != STATE_ERROR && currentPlayState != STATE_IDLE &&
                currentPlayState != STATE_PREPARING && currentPlayState != STATE_START_ABORT) {
            mediaPlayer!!.seekTo(pos)
        }
    }

    override fun start() {
        var flag = true
        // Idle starts restore saved progress through startPlay; any other state resets and
        // prepares the current URL again from zero.
        if (isInIdleState || isInStartAbortState) {
            flag = startPlay()
        } else {
            startPrepare(true)
        }
        if (flag && audioFocusHelper != null) {
            audioFocusHelper!!.requestFocus()
        }
    }

    private val isInStartAbortState: Boolean
        get() = currentPlayState == STATE_START_ABORT

    /**
     * 添加一个播放状态监听器，播放状态发生变化时会调用
     *
     * @param listener
     */
    fun addOnStateChangeListener(listener: IStateChangeListener) {
        // A listener already in the list is ignored, so each listener gets one callback per
        // change.
        if (onStateChangeListeners.contains(listener)) {
            return
        }
        onStateChangeListeners.add(listener)
    }

    fun setOptions() {
        mediaPlayer?.setLooping(mIsLooping)
    }

    fun setPlayState(playState: Int) {
        currentPlayState = playState
        // Loops over PlayerUtils.getSnapshot of the list; listeners are called even when the new
        // state equals the old one.
        for (stateChangeListener in PlayerUtils.getSnapshot(onStateChangeListeners)) {
            stateChangeListener?.onPlayStateChanged(playState)
        }
    }

    fun stopProgress() {
        if (!mIsStartProgress) {
            return
        }
        handler.removeCallbacks(mShowProgress)
        mIsStartProgress = false
    }

    fun startProgress() {
        if (mIsStartProgress) {
            return
        }
        // Posts the first tick at once; mShowProgress then reposts itself every 300 ms while
        // playing.
        handler.post(mShowProgress)
        mIsStartProgress = true
    }

    private fun setProgress(): Int {
        val position = currentPosition
        val duration = getDuration()
        // Caps position at duration, e.g. position 60400 and duration 60000 report 60000; both are
        // narrowed to Int for listeners.
        val temp: Long = Math.min(position, duration)
        handleSetProgress(duration.toInt(), temp.toInt())
        return temp.toInt()
    }

    private fun handleSetProgress(duration: Int, position: Int) {
        // getDuration returns 0 outside playback state, so no progress callback goes out then.
        if (duration == 0) {
            return
        }
        for (stateChangeListener in PlayerUtils.getSnapshot(onStateChangeListeners)) {
            stateChangeListener?.onPlayStateProgress(duration, position)
        }
    }

    /**
     * Integer play states passed to onPlayStateChanged and checked by the state gates above.
     */
    companion object {
        /**
         * 播放器的各种状态
         */
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
        const val STATE_BUFFERING = 6
        const val STATE_BUFFERED = 7
        const val STATE_START_ABORT = 8
    }

}
