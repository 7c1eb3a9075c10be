/*
 * A SurfaceView that plays one looping video through a MediaPlayer and ties starting and pausing
 * to the life of its drawing surface. initMediaPlayer creates the player and sets internal
 * listeners, which update the integer mPlayerState and pass events on to listeners the caller set.
 * The surface callback stores the holder, and attachSurfaceHolder gives the player that display
 * once both exist, then calls startMediaPlayer, which only starts from a prepared or later state.
 * When the surface goes away the player is paused, its position is saved, and it is detached; a
 * new surface reattaches it and resumes there.
 */
package com.dradenor.jump.views

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnInfoListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceHolder.Callback
import android.view.SurfaceView
import diagnostics.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.IOException

class LiteVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SurfaceView(context, attrs, defStyleAttr) {

    private val TAG = "LiteVideoView"
    private val log = Logger2.forTag("LiteVideoView")

    /**
     * Values held in mPlayerState. startMediaPlayer and pauseMediaPlayer test which of these the
     * state equals, never their numeric order.
     */
    private val STATE_IDLE = 0
    private val STATE_ERROR = -1
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_STARTED = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5

    private var mContext: Context
    private var mUri: Uri? = null
    /**
     * Milliseconds to seek to on the next start. It is set by initMediaPlayer, overwritten with
     * the player position on pause, and reset to 0 after a start that seeks.
     */
    private var mSeekPosition: Int = 0
    private var mSurfaceHolder: SurfaceHolder? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0
    /**
     * True only while the player has mSurfaceHolder as its display; it stops a second attach and
     * is cleared by detach and release.
     */
    private var mSurfaceAttached: Boolean = false

    private var mPlayerState: Int = STATE_IDLE

    // callback
    private var mOnPreparedListener: OnPreparedListener? = null
    private var mOnInfoListener: OnInfoListener? = null
    private var mOnCompletionListener: OnCompletionListener? = null
    private var mOnErrorListener: OnErrorListener? = null

    /**
     * Registered in init. surfaceCreated attaches, and so may start, the player; surfaceDestroyed
     * pauses and detaches it while the holder is still stored.
     */
    internal var mSHCallback: Callback = object : Callback {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun surfaceChanged(holder: SurfaceHolder,
                                         format: Int, width: Int, height: Int) {
            // Every method here begins with this PatchProxy.proxy check and skips its body when
            // the result reports isSupported; the Boolean listeners return the proxy's result
            // instead.
            if (PatchProxy.proxy(arrayOf<Any?>(holder, format, width, height), this, changeQuickRedirect, false,
                            34112, arrayOf(SurfaceHolder::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            mSurfaceWidth = width
            mSurfaceHeight = height
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            if (PatchProxy.proxy(arrayOf<Any?>(holder), this, changeQuickRedirect, false, 34113,
                            arrayOf<Class<*>>(SurfaceHolder::class.java), Void.TYPE).isSupported) {
                return
            }
            // Milliseconds since the last surfaceDestroyed, or since construction for the first
            // surface.
            log.logAt(3, "Surface elapse:" + (System.currentTimeMillis() - mSurfaceElapse))
            // Must be stored first, since attachSurfaceHolder does nothing without a holder.
            mSurfaceHolder = holder
            attachSurfaceHolder()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            if (PatchProxy.proxy(arrayOf<Any?>(holder), this, changeQuickRedirect, false, 34114,
                            arrayOf<Class<*>>(SurfaceHolder::class.java), Void.TYPE).isSupported) {
                return
            }
            // Read by the next surfaceCreated log.
            mSurfaceElapse = System.currentTimeMillis()
            // Runs before the holder is cleared; detach pauses first, so mSeekPosition keeps the
            // point where playback stopped.
            detachSurfaceHolder()
            mSurfaceHolder = null
        }
    }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 34093,
                            arrayOf<Class<*>>(Callback::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    private var mSurfaceElapse: Long = System.currentTimeMillis()

    init {
        mContext = context

        mVideoWidth = 0
        mVideoHeight = 0

        // The surface can be created before initMediaPlayer runs; attachSurfaceHolder then skips
        // attaching until a player exists and the next attach call succeeds.
        holder.addCallback(mSHCallback)

        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        mPlayerState = STATE_IDLE

    }

    /**
     * Set when a player is created; mPreparedListener logs the time since then.
     */
    private var mPrepareElapse: Long = 0

    /**
     * Marks PREPARED before calling the caller's listener, so a startMediaPlayer call from it sees
     * a startable state. It then sizes the surface buffer to the video and tries to attach and
     * start.
     */
    internal var mPreparedListener: OnPreparedListener = OnPreparedListener { player ->
        if (PatchProxy.proxy(arrayOf<Any?>(this@LiteVideoView, player), null, changeQuickRedirect, true, 34106,
                        arrayOf<Class<*>>(LiteVideoView::class.java, MediaPlayer::class.java), Void.TYPE).isSupported) {
            return@OnPreparedListener
        }
        log.logAt(3, "Prepare elapse:" + (System.currentTimeMillis() - mPrepareElapse))
        // Start of the interval logged when info code 3 arrives.
        mStartElapse = System.currentTimeMillis()
        mPlayerState = STATE_PREPARED
        mOnPreparedListener?.let {
            mOnPreparedListener?.onPrepared(mMediaPlayer)
        }

        mVideoWidth = player.videoWidth
        mVideoHeight = player.videoHeight

        // If either dimension is 0, the surface keeps its current size.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            log.logAt(3, "@@@@, video size: $mVideoWidth/$mVideoHeight")
            if (mSurfaceHolder != null) {
                mSurfaceHolder?.setFixedSize(mVideoWidth, mVideoHeight)
            }
        }

        // Covers a surface that already exists when preparation finishes; it also starts playback.
        attachSurfaceHolder()
    }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 34097,
                            arrayOf<Class<*>>(OnPreparedListener::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * PLAYBACK_COMPLETED is still accepted by startMediaPlayer and pauseMediaPlayer, so playback
     * can be resumed or paused after completion.
     */
    private val mCompletionListener = OnCompletionListener { player ->
        if (PatchProxy.proxy(arrayOf<Any?>(this@LiteVideoView, player), null, changeQuickRedirect, true, 34107,
                        arrayOf<Class<*>>(LiteVideoView::class.java, MediaPlayer::class.java), Void.TYPE).isSupported) {
            return@OnCompletionListener
        }
        mPlayerState = STATE_PLAYBACK_COMPLETED
        mOnCompletionListener?.onCompletion(player)
    }
    private var mStartElapse: Long = 0

    /**
     * Info code 3 sets STARTED and logs the time since prepare. Code 805 sets ERROR and calls the
     * caller's error listener with the info codes as what and extra. Every code then goes to the
     * caller's info listener, and true is returned.
     */
    private val mInfoListener = OnInfoListener { player, what, extra ->
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@LiteVideoView, player, what, extra), null,
                changeQuickRedirect, true, 34108, arrayOf(LiteVideoView::class.java, MediaPlayer::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return@OnInfoListener result.result as Boolean
        }
        if (what == 3) {
            mPlayerState = STATE_STARTED
            log.logAt(3, "Start Elapase:" + (System.currentTimeMillis() - mStartElapse))
        } else if (what == 805) {
            mPlayerState = STATE_ERROR
            if (mOnErrorListener != null) {
                mOnErrorListener?.onError(mMediaPlayer, what, extra)
            }
        }

        if (mOnInfoListener != null) {
            mOnInfoListener?.onInfo(player, what, extra)
        }
        true
    }

    private val mErrorListener = OnErrorListener { player, what, extra ->
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@LiteVideoView, player, what, extra), null,
                changeQuickRedirect, true, 34109, arrayOf(LiteVideoView::class.java, MediaPlayer::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return@OnErrorListener result.result as Boolean
        }
        // extra is printed in hex and then decimal; for example 255 prints as ff:255.
        log.logAt(3, "MediaPlayer onError is called: what=" + what + ",extra=" + extra.toString(16) + ":" + extra + ",mPlayerState=" + mPlayerState)
        mPlayerState = STATE_ERROR
        if (mOnErrorListener != null) {
            mOnErrorListener?.onError(mMediaPlayer, what, extra)
        }
        // Returning true reports the error as handled to MediaPlayer, so it does not go on to call
        // the completion listener.
        true
    }

    /**
     * Stores the uri and seek position, but only creates a player when none exists; an existing
     * player keeps its old source, and restartMediaPlayer releases it first.
     */
    fun initMediaPlayer(uri: Uri, seekPos: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(uri, seekPos), this, changeQuickRedirect, false, 34094,
                        arrayOf(Uri::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        mUri = uri
        mSeekPosition = seekPos

        if (mUri != null) {
            if (mMediaPlayer == null) {
                try {
                    mPrepareElapse = System.currentTimeMillis()
                    // MediaPlayer.create returns null on failure, which is handled as an open
                    // error below.
                    mMediaPlayer = MediaPlayer.create(mContext, mUri) ?: throw IOException("MediaPlayer.create returned null")

                    // Only these internal listeners are set on the player; caller listeners are
                    // reached through them.
                    mMediaPlayer?.setOnPreparedListener(mPreparedListener)
                    mMediaPlayer?.setOnCompletionListener(mCompletionListener)
                    mMediaPlayer?.setOnErrorListener(mErrorListener)
                    mMediaPlayer?.setOnInfoListener(mInfoListener)
                    // Looping playback.
                    mMediaPlayer?.isLooping = true

                    // Stays PREPARING until the prepared or info callbacks change it.
                    mPlayerState = STATE_PREPARING

                } catch (e: IOException) {
                    log.logAt(3, "Unable to open content: $mUri$e")
                    mPlayerState = STATE_ERROR
                    mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
                    return
                } catch (e: IllegalArgumentException) {
                    log.logAt(3, "Unable to open content: $mUri$e")
                    mPlayerState = STATE_ERROR
                    mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
                    return
                } catch (t: Throwable) {
                    log.logAt(3, "Unable to open content: $mUri$t")
                    mPlayerState = STATE_ERROR
                    mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
                    return
                }
            }
        }
        requestLayout()
        invalidate()

        // Attaches at once if the surface already exists.
        attachSurfaceHolder()
    }

    /**
     * Attaches at most once per surface and needs both a holder and a player. startMediaPlayer is
     * called whether or not attaching happened; it checks the flag and state itself.
     */
    private fun attachSurfaceHolder() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34095,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (!mSurfaceAttached && mSurfaceHolder != null) {
            mMediaPlayer?.let {
                it.setDisplay(mSurfaceHolder)
                it.setScreenOnWhilePlaying(true)
                mSurfaceAttached = true
            }
        }

        startMediaPlayer()
    }

    /**
     * Does nothing unless attached; pausing before clearing the display saves the position into
     * mSeekPosition.
     */
    private fun detachSurfaceHolder() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34096,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (mSurfaceAttached) {
            mMediaPlayer?.let {
                pauseMediaPlayer()
                it.setDisplay(null)
                mSurfaceAttached = false
            }
        }
    }

    /**
     * Caller listeners are only stored here and are called from the internal listeners, so setting
     * one after an event does not replay it.
     */
    fun setOnPreparedListener(listener: OnPreparedListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 34098,
                        arrayOf<Class<*>>(OnPreparedListener::class.java), Void.TYPE).isSupported) {
            return
        }
        mOnPreparedListener = listener
    }

    fun setOnInfoListener(listener: OnInfoListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 34099,
                        arrayOf<Class<*>>(OnInfoListener::class.java), Void.TYPE).isSupported) {
            return
        }
        mOnInfoListener = listener
    }

    fun setOnCompletionListener(listener: OnCompletionListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 34100,
                        arrayOf<Class<*>>(OnCompletionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        mOnCompletionListener = listener
    }

    fun setOnErrorListener(listener: OnErrorListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 34101,
                        arrayOf<Class<*>>(OnErrorListener::class.java), Void.TYPE).isSupported) {
            return
        }
        mOnErrorListener = listener
    }

    /**
     * Nulling the player and clearing mSurfaceAttached lets a later initMediaPlayer create a new
     * player and attach it to the surface still held. mSeekPosition is left unchanged.
     */
    fun releaseMediaPlayer() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34102,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (mMediaPlayer != null) {
            mMediaPlayer?.reset()
            mMediaPlayer?.setDisplay(null)
            mMediaPlayer?.release()
            mMediaPlayer = null

            mSurfaceAttached = false
            mPlayerState = STATE_IDLE
        }
    }

    /**
     * Needs an attached surface and a state of PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED;
     * IDLE, PREPARING and ERROR do nothing. A pending seek is applied once: after a pause at 12000
     * ms, the next start seeks to 12000 and resets it to 0.
     */
    fun startMediaPlayer() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34103,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (mSurfaceAttached &&
                (mPlayerState == STATE_PREPARED || mPlayerState == STATE_STARTED || mPlayerState == STATE_PAUSED || mPlayerState == STATE_PLAYBACK_COMPLETED)) {

            mMediaPlayer?.apply {
                start()
                if (mSeekPosition > 0) {
                    seekTo(mSeekPosition)
                    mSeekPosition = 0
                }
                mPlayerState = STATE_STARTED
            }
        }
    }

    /**
     * PAUSED is accepted too, so a repeated pause reads the position again.
     */
    fun pauseMediaPlayer() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34104,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (mPlayerState == STATE_STARTED || mPlayerState == STATE_PLAYBACK_COMPLETED || mPlayerState == STATE_PAUSED) {
            mMediaPlayer?.apply {
                pause()
                mSeekPosition = currentPosition
                mPlayerState = STATE_PAUSED
            }
        }
    }

    /**
     * Releasing first makes initMediaPlayer create a fresh player for the new uri and position.
     */
    fun restartMediaPlayer(uri: Uri, seekPos: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(uri, seekPos), this, changeQuickRedirect, false, 34105,
                        arrayOf(Uri::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        releaseMediaPlayer()
        initMediaPlayer(uri, seekPos)
    }

    /**
     * Returns the stored seek position, not the player's live position. It reads the requested or
     * last paused position until a start uses it, then 0.
     */
    fun getCurrentPosition(): Int {
        return mSeekPosition
    }

    /**
     * Shared by the view's methods and listener lambdas in their PatchProxy calls; the surface
     * callback object has its own field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
