/*
 * Audio controller that wraps an ExoMediaPlayer, takes player events as a PlayerEventListener and
 * turns them into an integer play state broadcast to registered IStateChangeListeners. The screen,
 * video and rotation parts of MediaPlayerControl are empty or return fixed values. The player is
 * built in init; callers set a URL and call start, which sets the data source, calls prepareAsync
 * and moves to PREPARING until onPrepared. A main-looper Runnable reports progress every 300 ms
 * while playing.
 */
package com.dueeeke.videoplayer.radio

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.dueeeke.videoplayer.controller.MediaPlayerControl
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.AudioFocusHelper
import com.dueeeke.videoplayer.player.ProgressManager
import com.google.android.exoplayer2.PlaybackException
import base.common.util.collection.CollectionUtils

class RadioPlayerController (val context: Context) : MediaPlayerControl,
    AbstractPlayer.PlayerEventListener {
    /**
     * Values match those listed in IStateChangeListener; listeners receive these raw ints through
     * onPlayStateChanged.
     */
    companion object {
        val STATE_ERROR = -1
        val STATE_IDLE = 0
        val STATE_PREPARING = 1
        val STATE_PREPARED = 2
        val STATE_PLAYING = 3
        val STATE_PAUSED = 4
        val STATE_PLAYBACK_COMPLETED = 5
        val STATE_BUFFERING = 6
        val STATE_BUFFERED = 7
        val STATE_START_ABORT = 8
    }

    /**
     * Created once by initPlayer from init and not set back to null here, not even by release().
     */
    private var mediaPlayer: ExoMediaPlayer? = null
    /**
     * Built by startPlay each time focus is enabled, but by start(url) only when none exists yet.
     */
    private var audioFocusHelper: AudioFocusHelper? = null
    protected var mUrl: String? = null
    protected var mIsMute = false
    protected var mIsLooping = false
    protected var mIsStartProgress = false
    /**
     * Last position read in a playback state; used as the seek target in onPrepared and as the
     * value saveProgress stores; zeroed by reset, onCompletion and release.
     */
    protected var mCurrentPosition: Long = 0
    private var progressManager: ProgressManager? = null
    /**
     * Changed only through setPlayState.
     */
    protected var currentPlayState = STATE_IDLE

    protected var enableAudioFocus = true

    /**
     * Duplicates are rejected by addOnStateChangeListener; release() empties it.
     */
    protected var onStateChangeListeners: ArrayList<IStateChangeListener> = ArrayList()

    private val handler = Handler(Looper.getMainLooper())

    init {
        initPlayer()
    }

    /**
     * A duration of 0 means the controller is outside a playback state, so no progress is sent
     * then. Listeners are walked over the list from CollectionUtils.copyList, not the live field,
     * and null entries are skipped.
     */
    private fun handleSetProgress(duration: Int, position: Int) {
        if (duration == 0){
            return
        }
        val copy = CollectionUtils.copyList(onStateChangeListeners)
        for (i in copy) {
            i?.onPlayStateProgress(duration, position)
        }
    }


    protected fun isInIdleState() : Boolean {
        return currentPlayState == STATE_IDLE
    }
    private fun isInStartAbortState() : Boolean {
        return currentPlayState == STATE_START_ABORT
    }
    /**
     * Clamps the position to the duration: position 61200 with duration 61000 reports 61000/61000.
     */
    private fun setProgress(): Int {
        var curPos: Long = getCurrentPosition()
        val totalPos = getDuration()
        if (curPos > totalPos) curPos = totalPos

        val duration = totalPos.toInt()
        val position = curPos.toInt()
        handleSetProgress(duration, position)
        return position
    }

    /**
     * Reposts itself every 300 ms while playing; once playback stops it reports one last time and
     * clears mIsStartProgress so startProgress can post it again.
     */
    protected var mShowProgress: Runnable = object : Runnable {
        override fun run() {
            setProgress()
            if (isPlaying()) {
                handler.postDelayed(this, 300L)
            } else {
                mIsStartProgress = false
            }
        }
    }

    fun addOnStateChangeListener(listener: IStateChangeListener) {
        if (onStateChangeListeners.contains(listener)){
            return
        }
        onStateChangeListeners.add(listener)
    }

    /**
     * The state is stored before listeners run, so a listener that calls isPlaying or getDuration
     * sees the new state.
     */
    protected fun setPlayState(playState: Int) {
        currentPlayState = playState
        val copy = CollectionUtils.copyList(onStateChangeListeners)
        for (i in copy) {
            i?.onPlayStateChanged(playState)
        }
    }

    /**
     * Returns false for a null or empty URL, and then the start paths skip preparing and leave the
     * state as it was.
     */
    protected fun prepareDataSource(): Boolean {
        if (!TextUtils.isEmpty(mUrl)) {
            mediaPlayer?.setDataSource(mUrl,null)
            return true
        }
        return false
    }

    override fun isTinyScreen() = false

    override fun getVideoSize(): IntArray? = null

    override fun getTcpSpeed() = 0L

    /**
     * Outside a playback state this returns 0 and leaves mCurrentPosition alone, so the last real
     * position is kept for saveProgress.
     */
    override fun getCurrentPosition(): Long {
        var position = 0L
        if (isInPlaybackState()) {
            position = mediaPlayer?.getCurrentPosition() ?: 0
            mCurrentPosition = position
        }
        return position
    }

    override fun getDuration(): Long {
        return if (isInPlaybackState()) {
            mediaPlayer?.getDuration() ?: 0
        } else 0
    }

    override fun isFullScreen(): Boolean = false

    /**
     * Mute maps to volume 0 or 1 on both channels; mIsMute is stored even when no player exists.
     */
    override fun setMute(isMute: Boolean) {
        mIsMute = isMute
        val volume = if (isMute) 0.0f else 1.0f
        mediaPlayer?.setVolume(volume, volume)
    }

    override fun setRotation(rotation: Float) {}

    override fun setVolume(v1: Float, v2: Float) {
        mediaPlayer?.setVolume(v1, v2)
    }

    override fun pause() {
        if (isInPlaybackState() && mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
            setPlayState(STATE_PAUSED)
            audioFocusHelper?.a()

        }
    }

    /**
     * Acts only in a playback state whose player is not playing, such as PAUSED.
     */
    fun resume() {
        if (isInPlaybackState() && !mediaPlayer!!.isPlaying()) {
            mediaPlayer?.start()
            setPlayState(STATE_PLAYING)
            audioFocusHelper?.d()
        }
    }

    /**
     * From IDLE or START_ABORT this goes through startPlay, with no reset and with the saved
     * position loaded; from any other state it resets and prepares again, which zeroes the
     * position. startPlay always returns true, so d() is called in both branches when a helper
     * exists.
     */
    override fun start() {
        var requestFocus = true
        if (isInIdleState() || isInStartAbortState()) {
            requestFocus = startPlay()
        } else {
            startPrepare(true)
        }
        if (requestFocus) audioFocusHelper?.d()
    }

    override fun isPlaying() = isInPlaybackState() && mediaPlayer!!.isPlaying()

    protected fun startPlay(): Boolean {
        if (enableAudioFocus) audioFocusHelper = AudioFocusHelper(context, this)
        progressManager?.let {
            mCurrentPosition = it.getSavedProgress(mUrl)
        }
        startPrepare(false)
        return true
    }

    /**
     * With isRest true the player is reset first; the state moves to PREPARING only when a URL is
     * set.
     */
    protected fun startPrepare(isRest: Boolean) {
        if (isRest) {
            reset()
        }
        if (prepareDataSource()) {
            if (!isPlaying()) mediaPlayer?.start()
            mediaPlayer?.prepareAsync()
            setPlayState(STATE_PREPARING)
        }
    }

    /**
     * True only for PREPARED, PLAYING, PAUSED, BUFFERING and BUFFERED.
     */
    fun isInPlaybackState(): Boolean {
        return (mediaPlayer != null
                && currentPlayState != STATE_ERROR
                && currentPlayState != STATE_IDLE
                && currentPlayState != STATE_PREPARING
                && currentPlayState != STATE_START_ABORT
                && currentPlayState != STATE_PLAYBACK_COMPLETED)
    }

    override fun startFullScreen() {}

    override fun stopFullScreen() {}

    override fun setScreenScaleType(screenScaleType: Int) {
        TODO("Not yet implemented")
    }

    override fun startTinyScreen() {
    }

    override fun stopTinyScreen() {

    }

    override fun setSpeed(speed: Float) {
        mediaPlayer?.setSpeed(speed)
    }

    override fun getSpeed() = mediaPlayer?.getSpeed() ?: 1f

    override fun replay(resetPosition: Boolean) {

    }

    /**
     * After ERROR, position and duration read 0 and pause and resume do nothing until a start path
     * runs again.
     */
    override fun onError(error: PlaybackException?) {
        setPlayState(STATE_ERROR)
    }

    /**
     * Storing 0 means the next startPlay for this URL begins at the start.
     */
    override fun onCompletion() {
        mCurrentPosition = 0
        progressManager?.saveProgress(mUrl, 0)
        setPlayState(STATE_PLAYBACK_COMPLETED)
    }

    /**
     * Unlike isInPlaybackState, this also allows PLAYBACK_COMPLETED.
     */
    override fun seekTo(pos: Long) {
        val currentState = currentPlayState
        if (mediaPlayer != null
            && currentState != STATE_ERROR
            && currentState != STATE_IDLE
            && currentState != STATE_PREPARING
            && currentState != STATE_START_ABORT) mediaPlayer?.seekTo(pos)
    }

    /**
     * Three info codes map to BUFFERING, BUFFERED and PLAYING; any other code leaves the state
     * unchanged.
     */
    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            701 -> {
                setPlayState(STATE_BUFFERING)
            }
            702 -> {
                setPlayState(STATE_BUFFERED)
            }
            703 -> {
                setPlayState(STATE_PLAYING)
            }
        }
    }

    override fun onVideoSizeChanged(with: Int, height: Int) {

    }

    /**
     * PREPARED is set before seeking because seekTo ignores PREPARING; a kept position of 45000 is
     * sought here.
     */
    override fun onPrepared() {
        setPlayState(STATE_PREPARED)
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition)
        }
    }

    protected fun getProgressManager(): ProgressManager? {
        return progressManager
    }

    protected fun setProgressManager(progressManager: ProgressManager?) {

    }

    /**
     * Called from reset() so the stored looping flag is sent to the player again after every
     * reset.
     */
    protected fun setOptions() {
        mediaPlayer?.setLooping(mIsLooping)
    }

    /**
     * The listener is attached before initPlayer so player events reach this controller.
     */
    protected fun initPlayer() {
        mediaPlayer = ExoMediaPlayer(context)
        mediaPlayer?.setEventListener(this)
        mediaPlayer?.initPlayer()
    }

    override fun getBufferedPercentage(): Int = 0

    override fun setMirrorRotation(enable: Boolean) {

    }

    override fun doScreenShot(): Bitmap? = null

    /**
     * Only a positive position is stored; a zero position writes nothing.
     */
    protected fun saveProgress() {
        progressManager?.let {
            val curPos = mCurrentPosition
            if (curPos > 0 && progressManager != null) progressManager?.saveProgress(mUrl, curPos)
        }
    }

    fun setUrl(url: String?) {
        mUrl = url
    }

    fun setLooping(looping: Boolean) {
        mIsLooping = looping
        mediaPlayer?.setLooping(mIsLooping)
    }

    /**
     * A null or empty URL returns with no change. Unlike start(), this always resets, so playback
     * begins at 0 and no saved position is used.
     */
    fun start(url: String?) {
        if (url==null|| url.isEmpty()){
            return
        }
        mUrl=url
        if (enableAudioFocus && audioFocusHelper == null) audioFocusHelper = AudioFocusHelper(context, this)


        reset()
        if (prepareDataSource()) {
            if (!isPlaying()) mediaPlayer?.start()
            mediaPlayer?.prepareAsync()
            setPlayState(STATE_PREPARING)
            audioFocusHelper?.d()
        }
    }

    fun reset() {
        mCurrentPosition = 0
        mediaPlayer?.reset()
        setOptions()
    }

    /**
     * Listeners get IDLE before the list is cleared; saveProgress reads the cached position, so it
     * can run after the player is released.
     */
    fun release(){
        mediaPlayer?.release()
        audioFocusHelper?.a()
        saveProgress()
        mCurrentPosition = 0
        setPlayState(STATE_IDLE)
        handler.removeCallbacksAndMessages(null)
        onStateChangeListeners.clear()
    }

    /**
     * Does nothing unless the player is playing, so a paused player keeps its state.
     */
    fun stop(){
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
            reset()
            setPlayState(STATE_IDLE)
            audioFocusHelper?.a()
        }
    }

    fun stopProgress() {
        if (!mIsStartProgress) return
        handler.removeCallbacks(mShowProgress)
        mIsStartProgress = false
    }

    /**
     * The flag stops the Runnable from being posted twice, which would double the update rate.
     */
    fun startProgress() {
        if (mIsStartProgress) return
        handler.post(mShowProgress)
        mIsStartProgress = true
    }

    /**
     * Affects only helpers created after this call; an existing helper is kept.
     */
    fun setAudioFocus(enable: Boolean){
        enableAudioFocus = enable
    }

    override fun isMute(): Boolean {
        return mIsMute
    }

}
