/*
 * Wraps a PlayerManager, created in init with looping off and this object as its videoPlayer, and
 * tracks playback as an integer playState that setPlayState pushes to every registered listener.
 * setUrl and restart set the data source, call start, then prepare and move to state 1; manager
 * callbacks then advance it, with onPrepared moving to 2 and seeking back to savedPosition, onInfo
 * mapping codes to 6, 7 or 3, onCompletion to 5 and onError to -1. isInPlaybackState gates
 * position, duration, pause, resume and isPlaying, so all of them do nothing or return zero until
 * preparation finishes.
 */
package app.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.dueeeke.videoplayer.controller.e
import com.dueeeke.videoplayer.player.d
import com.dradenor.sdk.player.player.AbstractPlayer
import com.google.android.exoplayer2.PlaybackException

class VideoPlayer2(context: Context) : AbstractPlayer.PlayerEventListener, e {
    private val appContext: Context = context
    private var player: d? = null
    /**
     * addListener ignores duplicates, so each listener is notified once per state change.
     */
    private val listeners = ArrayList<PlayerStateListener>()
    val playerManager: PlayerManager

    /**
     * Set to 1 when preparing, 2 when prepared, 3 when started or resumed, 4 when paused, 5 at
     * completion, -1 on error and 0 on release or stop; 8 is only ever checked.
     */
    private var playState: Int = 0;
    private var currentUrl: String? = null
    /**
     * Last position read while in a playback state; onPrepared seeks to it when above zero, and
     * release, reset and completion clear it.
     */
    private var savedPosition: Long = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        playerManager=PlayerManager().apply{
            looping = false
            appCtx = context.applicationContext
        }
        playerManager.videoPlayer = this@VideoPlayer2;
        playerManager.initialize();
    }

    fun addListener(listener: PlayerStateListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    val isInPlaybackState: Boolean
        get() {
            // Only states 2, 3, 4, 6 and 7 count as playback states.
            if(playerManager == null || playState == -1 ||
                playState == 0 || playState == 1 ||
                playState == 8 ||  playState == 5) {
                return false
            }
            return true
        }

    /**
     * Listeners receive state 0 before being cleared, and pending handler callbacks are dropped.
     */
    fun release() {
        playerManager?.release()
        player?.a()
        savedPosition = 0L
        setPlayState(0)
        mainHandler.removeCallbacksAndMessages(null)
        listeners.clear()
    }

    fun reset() {
        savedPosition = 0
        playerManager?.resetPlayer()
        playerManager?.clearSurface(false)
    }

    fun resume() {
        // Acts only in a playback state when the manager is not already playing.
        if (isInPlaybackState && playerManager?.isPlaying() == false) {
            playerManager?.start()
            setPlayState(3)
            player?.b()
        }
    }

    fun setPlayState(state: Int) {
        playState = state
        // Iterates a copy so a listener can add or remove listeners during its callback.
        for(mItem in ArrayList(listeners)){
            mItem?.onPlayStateChanged(state)
        }
    }

    fun setUrl(url: String?) {
        // A null or empty URL is ignored and the current URL is kept.
        if (url.isNullOrEmpty()) {
            return
        }
        currentUrl = url;
        // reset zeroes savedPosition, so a new URL always starts from the beginning.
        reset();
        if (!TextUtils.isEmpty(currentUrl)) {
            playerManager?.setDataSource(currentUrl, null)

            if (isPlaying() == false) {
                playerManager.let { playerManager->
                    playerManager?.start()
                }
            }
            playerManager?.prepare();
            setPlayState(1);
        }
    }

    val context: Context
        get() = appContext

    override fun getCurrentPosition(): Long {
        if (isInPlaybackState) {
            // Caches the position into savedPosition as a side effect of reading it.
            savedPosition = playerManager?.currentPosition ?: 0
            return savedPosition;
        }
        return 0L;
    }

    override fun getDuration(): Long {
        if (isInPlaybackState) {
            return playerManager?.duration ?: 0
        }
        return 0;
    }

    override fun isFullScreen(): Boolean {
        return false
    }



    fun restart(isReset: Boolean) {
        // With isReset false, savedPosition survives, so onPrepared seeks back to it.
        if (isReset) {
            reset();
        }
        if (!TextUtils.isEmpty(currentUrl)) {
            playerManager?.setDataSource(currentUrl, null)
            if (isPlaying() == false) {
                playerManager?.start()
            }
            playerManager?.prepare()
            setPlayState(1)
        }
    }

    fun stopPlayback() {
        // Does nothing unless the manager is actually playing, leaving the state unchanged.
        if (playerManager?.isPlaying() == true) {
            playerManager?.exoPlayer?.stop()
            reset()
            setPlayState(0)
            player?.a()
        }
    }

    override fun isMute(): Boolean {
        return false
    }

    override fun isPlaying(): Boolean {
        if (isInPlaybackState && playerManager?.isPlaying() == true) {
            return true
        }
        return false
    }

    override fun onCompletion() {
        savedPosition = 0
        setPlayState(5)
    }

    override fun onError(error: PlaybackException?) {
        setPlayState(-1)
    }

    override fun onInfo(what: Int, extra: Int) {
        when(what) {
            // Maps 701 to 6, 702 to 7 and 703 to 3; any other code is ignored.
            701 -> {
                setPlayState(6)
            }

            702 -> {
                setPlayState(7)
            }

            703 -> {
                setPlayState(3)
            }
        }
    }

    override fun onPrepared() {
        setPlayState(2)
        // For example savedPosition 12000 leads to seekTo(12000), which passes its guard because
        // the state is now 2.
        if (savedPosition > 0) seekTo(savedPosition)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun pause() {
        if (isInPlaybackState && playerManager?.isPlaying() == true) {
            playerManager?.pause()
            setPlayState(4)
            player?.a()
        }

    }

    override fun seekTo(pos: Long) {
        // Unlike isInPlaybackState, this guard allows state 5, so seeking after completion reaches
        // the manager.
        if (playerManager != null && playState != -1 && playState != 0 &&
            playState != 1 && playState != 8) {
            playerManager?.seekTo(pos)
        }

    }

    override fun setVolume(v1: Float, v2: Float) {
        playerManager?.setVolume(v1, v2)
    }

    override fun start() {
        // From state 0 or 8 a new d is built with the context and this, then restart runs without
        // reset; any other state restarts with reset, discarding savedPosition.
        if (playState == 0 || playState == 8) {
            player = d(appContext, this)
            restart(false)
        } else {
            restart(true)
        }
        player?.b()
    }

    override fun startFullScreen() {
    }

    override fun stopFullScreen() {
    }
}
