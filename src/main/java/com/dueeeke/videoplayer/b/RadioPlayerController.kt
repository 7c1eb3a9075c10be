/*
 * Drives a player object through a set of integer playback states and reports each state change
 * and the playback progress to registered listeners. Setting a URL resets the position, passes the
 * URL to the player and enters PREPARING; the player's callbacks (onPrepared, onInfo,
 * onCompletion, onError) then move the state on. Every change goes through a(state), which
 * notifies listeners and, on PREPARED or PLAYING, restarts a main-thread runnable that reports
 * position and duration every 300 ms while isPlaying() holds. lastPosition keeps the latest
 * position read; when a progressManager is present it is loaded and saved per url and sought to
 * after preparation. h() releases the player, saves the position, removes pending callbacks and
 * empties the listener list.
 */
package com.dueeeke.videoplayer.b

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.dueeeke.videoplayer.controller.e
import com.dueeeke.videoplayer.player.d
import com.dueeeke.videoplayer.player.f
import com.google.android.exoplayer2.PlaybackException

class RadioPlayerController(val context: Context) : e, com.dueeeke.videoplayer.player.a_2.a_3 {
    /**
     * Assigned once in init through a(), before progressRunnable is built; no shown code sets it
     * back to null.
     */
    private var player: b_2? = null
    /**
     * Built by e() when createWrapper is true; start, pause, resume, stop and release call it
     * after changing state.
     */
    private var playerWrapper: d? = null
    private var looping: Boolean = false
    //记录当前播放位置
    private var lastPosition: Long = 0

    //播放静音
    private var mute: Boolean = false

    private var url: String? = null

    private var ready = false

    private var progressManager: f? = null

    /**
     * Holds one of the STATE_ constants and is written only in a(state), so listeners see every
     * change.
     */
    private var playbackState = STATE_IDLE
    private var createWrapper = true

    //播放状态与进度监听
    private val listeners = ArrayList<IStateChangeListener>()

    /**
     * Main-looper handler, so progress runs on the main thread; h() removes everything posted to
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null

    protected fun a(ready: Boolean) {
        this.ready = ready
    }

    init {
        a()
        // Reposts itself every 300 ms while isPlaying() is true; once playback stops it stops
        // reposting and clears ready, until a(state) posts it again.
        progressRunnable = Runnable {
            updateProgress()
            if (isPlaying()) {
                handler.postDelayed(progressRunnable!!, 300L)
            } else {
                a(false)
            }
        }
    }

    /*
    * 初始化播放器
    *
    */
    protected fun a() {
        player = b_2(context)
        player?.a(this)
        player?.a()
    }

    /**
     * A null or empty url is ignored and keeps the previous url and state; otherwise it takes the
     * same steps as b(true).
     */
    fun a(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        this.url = url
        //每次设置url后，重置状态
        d()
        if (g()) {
            if (!isPlaying())
                player?.b()
            player?.d()
            a(STATE_PREPARING)
        }
    }

    /**
     * Duplicates are ignored, and listeners are notified in the order they were added.
     */
    fun a(listener: IStateChangeListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * 开始播放
     */
    override fun start() {
        // From IDLE or STOPPED it goes through e(), which may restore a saved position; from any
        // other state b(true) restarts from 0. Both branches yield true, so playerWrapper.a()
        // follows every start.
        val result = if (i() || isStateStopped) {
            e()
        } else {
            b(true)
            true
        }
        if (result) {
            playerWrapper?.a()
        }
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        // Acts only in an active state (see j()) and when player.f() returns true.
        if (j() && player != null && player!!.f()) {
            player?.c()
            a(STATE_PAUSED)
            playerWrapper?.b()
        }
    }

    /**
     * 恢复播放
     */
    fun b() {
        // Mirror of pause: needs an active state and player.f() returning false.
        if (j() && player != null && !player!!.f()) {
            player?.b()
            a(STATE_PLAYING)
            playerWrapper?.a()
        }
    }

    /**
     * 停止播放
     */
    fun c() {
        // Unlike pause, checks only player.f(), not the state, and leaves the state at IDLE.
        if (player != null && player!!.f()) {
            player?.k()
            d()
            a(STATE_IDLE)
            playerWrapper?.b()
        }
    }

    /**
     * 重置播放器
     */
    fun d() {
        // Zeroes lastPosition before player.e(), then reapplies looping through f().
        lastPosition = 0
        player?.e()
        f()
    }

    /**
     * Loads the saved position for url, using 0 if the manager returns null, and calls b(false) so
     * it is kept; e.g. a saved 42000 makes onPrepared seek to 42000.
     */
    protected fun e(): Boolean {
        if (createWrapper) {
            playerWrapper = com.dueeeke.videoplayer.player.d(context, this)
        }
        if (progressManager != null) {
            lastPosition = progressManager?.a(url) ?: 0L
        }
        b(false)
        return true
    }

    protected fun f() {
        player?.a(looping)
    }

    /**
     * With an empty url nothing reaches the player and the state stays unchanged.
     */
    protected fun b(resetPosition: Boolean) {
        if (resetPosition) {
            d()
        }
        if (g()) {
            if (!isPlaying())
                player?.b()
            player?.d()
            a(STATE_PREPARING)
        }
    }

    /**
     * 设置播放数据
     *
     */
    protected fun g(): Boolean {
        if (!TextUtils.isEmpty(url)) {
            player?.a(url, null)
            return true
        }
        return false
    }

    /**
     * 释放播放器
     */
    fun h() {
        // k() saves lastPosition before it is zeroed, and listeners receive IDLE before they are
        // cleared.
        player?.g()
        playerWrapper?.b()
        k()
        lastPosition = 0
        a(STATE_IDLE)
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
    }

    protected fun i(): Boolean {
        return playbackState == STATE_IDLE
    }

    private val isStateStopped: Boolean
        private get() = playbackState == STATE_STOPPED

    /**
     * 是否处于播放状态
     */
    override fun isPlaying(): Boolean {
        return j() && player != null && player!!.f()
    }

    /**
     * True only in PREPARED, PLAYING, PAUSED, BUFFERING_PLAYING or BUFFERING_PAUSED with a player
     * present.
     */
    fun j(): Boolean {
        return (player != null && playbackState != STATE_ERROR && playbackState != STATE_IDLE && playbackState != STATE_PREPARING && playbackState != STATE_STOPPED
                && playbackState != STATE_COMPLETED)
    }

    override fun setVolume(v1: Float, v2: Float) {
        player?.a(v1, v2)
    }

    /**
     * 静音
     *
     */
    override fun isMute(): Boolean {
        return mute
    }

    /**
     * 设置播放速度
     */
    fun a(speed: Float) {
        player?.a(speed)
    }

    /**
     * 获取当前播放位置
     */
    override fun getCurrentPosition(): Long {
        // Outside an active state returns 0 and leaves lastPosition unchanged; inside, records the
        // reading for k() and onPrepared.
        var position = 0L
        if (j()) {
            position = player?.h() ?: 0L
            lastPosition = position
        }
        return position
    }

    /**
     * 获取视频总时长
     */
    override fun getDuration(): Long {
        return if (j()) {
            player?.i() ?: 0L
        } else 0
    }

    /**
     * 跳转到指定位置播放
     */
    override fun seekTo(pos: Long) {
        // Unlike j(), also allows COMPLETED; onPrepared sets PREPARED first so this check passes.
        if (player != null &&
            (playbackState != STATE_ERROR && playbackState != STATE_IDLE && playbackState != STATE_PREPARING && playbackState != STATE_STOPPED)
        ) {
            player?.a(pos)
        }
    }

    override fun getBufferedPercentage(): Int {
        return 0
    }

    override fun startFullScreen() {

    }

    /**
     * 退出全屏播放
     */
    override fun stopFullScreen() {
    }

    /**
     * 是否处于全屏状态
     */
    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * 视频重放
     */
    override fun replay(resetPosition: Boolean) {
    }

    /**
     * 更新进度并通知监听
     */
    private fun updateProgress(): Int {
        // Position is capped at duration and both are cut to Int; e.g. position 5200 with duration
        // 5000 reports 5000.
        val position = getCurrentPosition()
        val duration = getDuration()
        val progress = (if (position > duration) duration else position).toInt()
        notifyProgress(duration.toInt(), progress)
        return progress
    }

    /**
     * Saves only a positive lastPosition, so a zero position is never written here.
     */
    protected fun k() {
        if (progressManager != null && lastPosition > 0) {
            progressManager?.a(url, lastPosition)
        }
    }

    private fun notifyProgress(duration: Int, progress: Int) {
        // Duration is 0 outside an active state, so no progress is sent then.
        if (duration == 0) {
            return
        }
        val snapshot = com.dueeeke.videoplayer.c.d.a(listeners)
        for (listener in snapshot) {
            listener?.a(duration, progress)
        }
    }

    /**
     * The state is stored before listeners run; removing the runnable before posting keeps a
     * single polling chain.
     */
    protected fun a(state: Int) {
        playbackState = state
        val snapshot = com.dueeeke.videoplayer.c.d.a(listeners)
        for (listener in snapshot) {
            listener?.a(state)
        }
        if (state == STATE_PREPARED || state == STATE_PLAYING) {
            handler.removeCallbacks(progressRunnable!!)
            handler.post(progressRunnable!!)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onError(e: PlaybackException?) {
        a(STATE_ERROR)
    }

    override fun onCompletion() {
        // Writes 0 directly, since k() skips a zero position, so the next e() starts from the
        // beginning.
        lastPosition = 0
        if (progressManager != null) {
            progressManager?.a(url, 0L)
        }
        a(STATE_COMPLETED)
    }

    override fun onInfo(what: Int, extra: Int) {
        // Maps 701 to BUFFERING_PLAYING, 702 to BUFFERING_PAUSED and 703 to PLAYING; other codes
        // change nothing.
        when (what) {
            701 -> a(STATE_BUFFERING_PLAYING)
            702 -> a(STATE_BUFFERING_PAUSED)
            703 -> a(STATE_PLAYING)
            else -> {
            }
        }
    }

    override fun onPrepared() {
        a(STATE_PREPARED)
        if (lastPosition > 0) {
            seekTo(lastPosition)
        }
    }

    companion object {
        /**
         * 播放错误
         */
        private val STATE_ERROR = -1
        /**
         * 播放未开始
         */
        private val STATE_IDLE = 0
        /**
         * 播放准备中
         */
        private val STATE_PREPARING = 1
        /**
         * 播放准备就绪
         */
        private val STATE_PREPARED = 2
        /**
         * 正在播放
         */
        private val STATE_PLAYING = 3
        /**
         * 暂停播放
         */
        private val STATE_PAUSED = 4
        /**
         * 播放完成
         */
        private val STATE_COMPLETED = 5
        /**
         * 缓冲开始
         */
        private val STATE_BUFFERING_PLAYING = 6
        /**
         * 缓冲结束
         */
        private val STATE_BUFFERING_PAUSED = 7
        /**
         * 停止播放
         */
        private val STATE_STOPPED = 8

        /**
         * Accessors a to h return the constants from ERROR to BUFFERING_PLAYING; BUFFERING_PAUSED
         * and STOPPED have none.
         */
        fun a(): Int {
            return STATE_ERROR
        }

        fun b(): Int {
            return STATE_IDLE
        }

        fun c(): Int {
            return STATE_PREPARING
        }

        fun d(): Int {
            return STATE_PREPARED
        }

        fun e(): Int {
            return STATE_PLAYING
        }

        fun f(): Int {
            return STATE_PAUSED
        }

        fun g(): Int {
            return STATE_COMPLETED
        }

        /**
         * 缓冲开始
         */
        fun h(): Int {
            return STATE_BUFFERING_PLAYING
        }
    }
}
