/*
 * Wraps an internal player behind AbstractPlayer so the SDK can drive radio playback and receive
 * its events through playerEventListener. The expected order is initPlayer, which builds the
 * player and registers this object for its callbacks. Then setDataSource builds mediaSource, and
 * prepareAsync attaches a load listener and hands the source to the player. release drops the
 * player, so initPlayer must run again before anything else works. The flags isPreparing and
 * isBuffering and the two lastReported fields are shared by the callbacks, reset and release, and
 * decide which state changes reach the listener. Most methods first call PatchProxy.proxy with
 * their own id and, when its result is supported, return that result instead of running their
 * body.
 */
package com.dradenor.sdk.player.player.radio

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ac
import com.google.android.exoplayer2.ah
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.b_2
import com.google.android.exoplayer2.h
import com.google.android.exoplayer2.j
import com.google.android.exoplayer2.source.m
import com.google.android.exoplayer2.source.p
import com.google.android.exoplayer2.source.s
import com.google.android.exoplayer2.source.t
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.c
import com.google.android.exoplayer2.trackselection.i
import com.google.android.exoplayer2.upstream.o
import com.google.android.exoplayer2.util.e
import com.google.android.exoplayer2.util.k
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.sdk.player.base.videoview.VideoViewGlobalConfig
import com.dradenor.sdk.player.player.AbstractPlayer
import com.dradenor.sdk.player.player.exo.ExoMediaSourceHelper

/**
 * The overrides onIsPlayingChanged, onPlayerStateChanged and onPlayerError come through Player.c.
 * initPlayer passes this instance to player.a(this), and release passes it to b(this).
 */
class RadioExoMediaPlayer(private val context: Context) : AbstractPlayer(), Player.c {

    /**
     * Created on first read and then cached. initPlayer passes it to the builder and to the
     * renderers factory, source factory, track selector and bandwidth meter it creates.
     */
    private val appContext: Context by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43669, arrayOf(), Context::class.java)
        if (result.isSupported) {
            return@lazy result.result as Context
        }
        context.applicationContext
    }
    /**
     * Bound to the main looper. prepareAsync passes this handler, together with
     * mediaSourceEventListener, to mediaSource.a.
     */
    private val handler by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43671, arrayOf(), Handler::class.java)
        if (result.isSupported) {
            return@lazy result.result as Handler
        }
        Handler(Looper.getMainLooper())
    }
    /**
     * Shared helper obtained from getInstance(context). setDataSource asks it to turn a path and
     * headers into mediaSource.
     */
    private val mediaSourceHelper by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43676, arrayOf(), ExoMediaSourceHelper::class.java)
        if (result.isSupported) {
            return@lazy result.result as ExoMediaSourceHelper
        }
        ExoMediaSourceHelper.getInstance(context)
    }
    /**
     * Built once and attached to each new mediaSource in prepareAsync. It reports onPrepared on a
     * load start while isPreparing is true. isPreparing stays true until onIsPlayingChanged sees
     * playback or reset or release clears it, so each load start before then reports it.
     */
    private val mediaSourceEventListener: t by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43673, arrayOf(), t::class.java)
        if (result.isSupported) {
            return@lazy result.result as t
        }
        object : t {
            override fun onLoadStarted(
                windowIndex: Int,
                mediaPeriodId: s.b_2?,
                loadEventInfo: m,
                mediaLoadData: p
            ) {
                if (PatchProxy.proxy(
                        arrayOf(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData),
                        this,
                        changeQuickRedirect,
                        false,
                        43675,
                        arrayOf(
                            Integer.TYPE,
                            s.b_2::class.java,
                            m::class.java,
                            p::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // With no listener there is nobody to tell, so the callback stops here.
                playerEventListener ?: return
                if (isPreparing) {
                    playerEventListener!!.onPrepared()
                }
            }
        }
    }
    /**
     * Null before initPlayer and after release. Every control method uses ?. or an early return,
     * so calls made in those windows do nothing or return a default.
     */
    private var internalPlayer: j? = null
    private var mediaSource: s? = null
    /**
     * These three stay null unless the setters below fill them. initPlayer fills any still-null
     * one with a default and stores it, so a later initPlayer reuses the same object.
     */
    private var renderersFactory: ah? = null
    private var trackSelector: i? = null
    private var loadControl: com.google.android.exoplayer2.s? = null
    /**
     * Set only by setSpeed and cleared by release; null makes getSpeed report 1.
     */
    private var speedPlaybackParameters: ac? = null

    /**
     * True from prepareAsync until onIsPlayingChanged sees playback start, or until reset or
     * release. It is internal so the anonymous load listener can read it.
     */
    internal var isPreparing: Boolean = false
    /**
     * Set when a buffering state is reported, so the next ready state reports the end of buffering
     * once.
     */
    private var isBuffering: Boolean = false

    // player state listener
    private var lastReportedPlayWhenReady = false
    /**
     * Last pair of values seen by onPlayerStateChanged, used to drop a callback that repeats both.
     */
    private var lastReportedPlaybackState: Int = Player.STATE_IDLE

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun isPlaying(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            43646,
            arrayOf(),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        internalPlayer ?: return false

        // Example: when m() equals STATE_READY, the result is p(); any other state, such as idle
        // or ended, gives false without asking p().
        val state = internalPlayer!!.m()
        return if (state == Player.STATE_BUFFERING || state == Player.STATE_READY) {
            internalPlayer!!.p()
        } else {
            false
        }
    }

    override fun getSpeed(): Float {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            43647,
            arrayOf(),
            java.lang.Float.TYPE
        )
        if (result.isSupported) {
            return result.result as Float
        }
        // Falls back to 1 when setSpeed has not run since construction or since the last release.
        return speedPlaybackParameters?.b ?: 1f
    }

    override fun setSpeed(speed: Float) {
        if (PatchProxy.proxy(
                arrayOf(speed),
                this,
                changeQuickRedirect,
                false,
                43648,
                arrayOf(java.lang.Float.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Stored even when there is no player, so prepareAsync can apply it later.
        speedPlaybackParameters = ac(speed)
        internalPlayer?.a(speedPlaybackParameters)
    }

    override fun getBufferedPercentage(): Int {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            43649,
            arrayOf(),
            java.lang.Integer.TYPE
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // This getter and the position and duration getters below return 0 while there is no
        // player.
        return internalPlayer?.f() ?: 0
    }

    override fun getCurrentPosition(): Long {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            43650,
            arrayOf(),
            java.lang.Long.TYPE
        )
        if (result.isSupported) {
            return result.result as Long
        }
        return internalPlayer?.x() ?: 0
    }

    override fun getDuration(): Long {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            43651,
            arrayOf(),
            java.lang.Long.TYPE
        )
        if (result.isSupported) {
            return result.result as Long
        }
        return internalPlayer?.w() ?: 0
    }

    override fun getTcpSpeed(): Long {
        // Always 0, since no network speed is tracked here.
        return 0
    }

    override fun initPlayer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43652, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val context = appContext
        // A trackSelector, renderersFactory or loadControl must be set before this call to take
        // effect. Setter calls made afterwards only change the stored field.
        val renderersFactoryNonNull = renderersFactory ?: DefaultRenderersFactory(appContext)
        renderersFactory = renderersFactoryNonNull
        val mediaSourceFactory = com.google.android.exoplayer2.source.i(appContext)
        val trackSelectorNonNull = trackSelector ?: c(appContext)
        trackSelector = trackSelectorNonNull
        val loadControlNonNull = loadControl ?: h()
        loadControl = loadControlNonNull
        val bandwidthMeter = o.a(appContext)
        val analyticsCollector = b_2(e.a)
        val player = j.b_2(
            context, renderersFactoryNonNull, mediaSourceFactory, trackSelectorNonNull,
            loadControlNonNull, bandwidthMeter, analyticsCollector
        ).a()
        // Stored before setOptions runs, because setOptions acts through internalPlayer and would
        // do nothing while it is null.
        internalPlayer  = player
        setOptions()
        // The extra analytics listener is added only when global logging is on and a
        // MappingTrackSelector is in use. A selector of another type skips it.
        if (VideoViewGlobalConfig.isEnableLog && trackSelector is MappingTrackSelector) {
            player.a(
                k(
                    (trackSelector as MappingTrackSelector),
                    "ExoPlayer"
                ) as AnalyticsListener?
            )
        }
        // Registers this object for the callbacks below; release removes it again with b(this).
        player.a(this)
    }

    override fun setDataSource(
        path: String?,
        headers: Map<String, String>?
    ) {
        if (PatchProxy.proxy(
                arrayOf(path, headers),
                this,
                changeQuickRedirect,
                false,
                43653,
                arrayOf(String::class.java, Map::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A path is required; a null path leaves mediaSource unchanged, and prepareAsync then uses
        // the previous source or does nothing. Headers may be null: RadioPlayerController passes none.
        path ?: return
        mediaSource = mediaSourceHelper.getMediaSource(path, headers)
    }

    /**
     * Asset file descriptors are ignored, so only path-based sources reach mediaSource.
     */
    override fun setDataSource(fd: AssetFileDescriptor?) {}

    /**
     * Takes effect only at the next initPlayer; an existing player keeps what it was built with.
     */
    fun setTrackSelector(trackSelector: i?) {
        this.trackSelector = trackSelector
    }

    fun setRenderersFactory(renderersFactory: ah?) {
        this.renderersFactory = renderersFactory
    }

    fun setLoadControl(loadControl: com.google.android.exoplayer2.s?) {
        this.loadControl = loadControl
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43654, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // start passes true and pause passes false to the same a call. setOptions also passes true
        // to it.
        internalPlayer?.a(true)
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43655, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        internalPlayer?.a(false)
    }

    override fun stop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43656, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        internalPlayer?.s()
    }

    override fun prepareAsync() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43657, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Both must be set, or this returns silently and nothing is prepared. A speed is passed on
        // only when setSpeed has set one; otherwise the player keeps its own.
        internalPlayer ?: return
        mediaSource ?: return
        // Set before the source is handed over, so callbacks raised from here on see preparing and
        // are held back.
        isPreparing = true
        // The load listener is attached to the source before the player receives it in the next
        // lines.
        mediaSource!!.a(handler, mediaSourceEventListener)
        speedPlaybackParameters?.let { internalPlayer?.a(it) }
        internalPlayer!!.a(mediaSource!!)
        internalPlayer!!.o()
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43658, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Without a player, nothing changes, flags included. Unlike release, this keeps the player
        // and the speed, so setDataSource and prepareAsync can run again directly.
        internalPlayer?.let { player ->
            player.b(true)
            // Passing null detaches the current surface.
            player.a(null as Surface?)
            isPreparing = false
            isBuffering = false
            lastReportedPlaybackState = Player.STATE_IDLE
            lastReportedPlayWhenReady = false
        }
    }

    override fun seekTo(time: Long) {
        if (PatchProxy.proxy(
                arrayOf(time),
                this,
                changeQuickRedirect,
                false,
                43659,
                arrayOf(java.lang.Long.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        internalPlayer?.a(time)
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43660, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The listener is removed first, then t() is called and the reference dropped. After this,
        // only initPlayer makes the other methods act again.
        internalPlayer?.b(this)
        internalPlayer?.t()
        internalPlayer = null
        isPreparing = false
        isBuffering = false
        lastReportedPlaybackState = Player.STATE_IDLE
        lastReportedPlayWhenReady = false
        speedPlaybackParameters = null
    }

    override fun setSurface(surface: Surface?) {
        if (PatchProxy.proxy(
                arrayOf(surface),
                this,
                changeQuickRedirect,
                false,
                43661,
                arrayOf(Surface::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        internalPlayer?.a(surface)
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        if (PatchProxy.proxy(
                arrayOf(holder),
                this,
                changeQuickRedirect,
                false,
                43662,
                arrayOf(SurfaceHolder::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null holder passes a null surface on.
        setSurface(holder?.surface)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (PatchProxy.proxy(
                arrayOf(leftVolume, rightVolume),
                this,
                changeQuickRedirect,
                false,
                43663,
                arrayOf(java.lang.Float.TYPE, java.lang.Float.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Left and right are collapsed into one value; for example, 1.0 and 0.5 give 0.75.
        internalPlayer?.a((leftVolume + rightVolume) / 2)
    }

    override fun setLooping(isLoopModeOn: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(isLoopModeOn),
                this,
                changeQuickRedirect,
                false,
                43664,
                arrayOf(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only two modes are offered: true maps to REPEAT_MODE_ALL and false to REPEAT_MODE_OFF.
        internalPlayer?.a(if (isLoopModeOn) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
    }

    /**
     * Called by initPlayer right after the player is stored, and it has no effect while
     * internalPlayer is null.
     */
    override fun setOptions() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43665, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        //准备好就开始播放
        internalPlayer?.a(true)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(isPlaying),
                this,
                changeQuickRedirect,
                false,
                43666,
                arrayOf(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        playerEventListener ?: return
        // The first report of playback ends preparing, which lets onPlayerStateChanged start
        // reporting state changes.
        if (isPlaying && isPreparing) {
            isPreparing = false
        }
        // 703: playing started, 704: playing stopped
        playerEventListener?.onInfo(
            if (isPlaying) 703
            else 704, bufferedPercentage
        )
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (PatchProxy.proxy(
                arrayOf(playWhenReady, playbackState),
                this,
                changeQuickRedirect,
                false,
                43667,
                arrayOf(java.lang.Boolean.TYPE, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without a listener, the last-reported pair is not updated either.
        playerEventListener ?: return
        if (isPreparing) {
            // we do not report any state changes during preparing
            lastReportedPlaybackState = playbackState
            lastReportedPlayWhenReady = playWhenReady
            return
        }

        // Example: after (true, READY) is recorded, a second (true, READY) is dropped. A later
        // (false, READY) passes but, with isBuffering false, only updates the pair.
        if (lastReportedPlayWhenReady == playWhenReady && lastReportedPlaybackState == playbackState) {
            return
        }
        // Only BUFFERING, READY and ENDED produce events; any other state just updates the pair.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                playerEventListener?.onInfo(
                    MediaPlayer.MEDIA_INFO_BUFFERING_START, bufferedPercentage
                )
                isBuffering = true
            }
            Player.STATE_READY -> {
                // READY after BUFFERING emits BUFFERING_END. READY without prior buffering, such
                // as after a pause, emits nothing.
                if (isBuffering) {
                    playerEventListener?.onInfo(
                        MediaPlayer.MEDIA_INFO_BUFFERING_END, bufferedPercentage
                    )
                    isBuffering = false
                }
            }
            Player.STATE_ENDED -> {
                playerEventListener?.onCompletion()
            }
            else -> {
            }
        }
        // Recorded after any event, so the duplicate check above compares against what was last
        // seen.
        lastReportedPlaybackState = playbackState
        lastReportedPlayWhenReady = playWhenReady
    }

    override fun onPlayerError(error: PlaybackException) {
        if (PatchProxy.proxy(
                arrayOf(error),
                this,
                changeQuickRedirect,
                false,
                43668,
                arrayOf(PlaybackException::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Errors are passed on unchanged, even while preparing, and no flag is reset here.
        playerEventListener?.onError(error)
    }
}
