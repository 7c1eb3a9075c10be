/*
 * Plays one short audio clip at a time, from a raw resource ID or a file, through a single shared
 * MediaPlayer and reports the outcome to one OnMediaPlayListener. A start call requests audio
 * focus, resets or creates the player, and sets isPlay. Playback then begins right away for a
 * newly created player, or in onPrepared after prepareAsync. onCompletion counts down mPlayCount
 * and schedules a replay through mHandler until the count runs out. Focus changes pause or resume
 * playback. release drops the player, abandons focus and clears the singleton.
 */
package com.dradenor.parent.utils.media

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.FileUriUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.IOException

/**
 * Singleton with a private constructor, reached through the companion's instance getter; it also
 * serves as the player's prepared and completion listener.
 */
class MediaPlayManager private constructor() : MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener {

    //最大音量
    val audioMaxVolume: Int
        get() {
            // Most methods start this way: if PatchProxy.proxy reports isSupported, the method
            // returns at once, with the proxy's result for getters, and its own body is skipped.
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51001, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
            if (proxy.isSupported) return proxy.result as Int
            var maxVolume: Int
            initAudioManager()
            // With no AudioManager, or if the query throws, 15 is returned as the maximum.
            if (mAudioManager == null) return 15
            try {
                return mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            } catch (e: Exception) {
                maxVolume = 15
            }

            return maxVolume
        }

    /**
     * 播放音频时间焦点处理
     */
    private val mAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (PatchProxy.proxy(arrayOf<Any>(focusChange), null, changeQuickRedirect, true, 51004, arrayOf(Integer.TYPE), Void.TYPE).isSupported) return@OnAudioFocusChangeListener
        // Every kind of focus loss, including the transient and duck cases, pauses the shared
        // instance, and every kind of focus gain resumes it through play.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> instance.pause()
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> instance.play()
        }
    }
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first created this instance, and delayed replays run there.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (PatchProxy.proxy(arrayOf<Any>(msg), this, changeQuickRedirect, false, 51007, arrayOf(Message::class.java), Void.TYPE).isSupported) return
            // The isPlay check means a replay that was queued before a pause or stop does nothing
            // when it fires.
            if (msg.what == TYPE_RE_PLAY && isPlay) {
                rePlay()
            }
        }
    }

    // 当前音量
    val audioVolume: Int
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51000, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
            if (proxy.isSupported) return proxy.result as Int
            // Stays 0 when no AudioManager is available or getStreamVolume throws.
            var zero = 0
            initAudioManager()
            if (mAudioManager == null) return 0
            try {
                zero = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            } catch (e: Exception) {
            }

            return zero
        }

    /**
     * Created lazily by initAudioManager and set to null again by resumeOtherAudio, so a later
     * call fetches the service anew.
     */
    private var mAudioManager: AudioManager? = null
    /**
     * Remaining plays, decremented in onCompletion; see the worked example there.
     */
    private var mPlayCount: Int = 0
    private var mPlayListener: OnMediaPlayListener? = null
    private var mPlayer: MediaPlayer? = null
    /**
     * Last volume passed to setVolume while a player existed; each new player resets it to
     * VOLUME_DEFAULT.
     */
    private var volumeLevel: Float = VOLUME_DEFAULT

    val volume: Float
        get() = volumeLevel

    /**
     * 是否循环播放
     */
    var isLooping = false
        // 是否单曲循环，默认不开启
        private set(looping) {
            // The flag is stored even without a player, so initPlayer can apply it to a player
            // created later.
            if (PatchProxy.proxy(arrayOf<Any>(java.lang.Byte.valueOf((if (looping) 1 else 0).toByte())), this, changeQuickRedirect, false, 50996, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) return
            field = looping
            if (mPlayer != null && mPlayer != null) {
                mPlayer?.setLooping(looping)
            }
        }

    /**
     * 是否正在播放
     */
    var isPlay = false
        private set

    interface OnMediaPlayListener {
        fun onCompletion()
        fun onPlayError(e: Throwable?)
    }

    /**
     * Fetches the system audio service from the application context only on first need.
     */
    private fun initAudioManager() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50997, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        if (mAudioManager == null) {
            mAudioManager = BaseApplication.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
    }

    /**
     * Only acts when no player exists yet; an existing player is reused by the start(File, ...)
     * overload instead.
     */
    private fun initPlayer(file: File) {
        if (PatchProxy.proxy(arrayOf<Any>(file), this, changeQuickRedirect, false, 50986, arrayOf(File::class.java), Void.TYPE).isSupported) return
        try {
            if (mPlayer == null) {
                // MediaPlayer.create returns an already prepared player, or null on failure. When
                // it is null, an error is reported and mPlayer stays null.
                mPlayer = MediaPlayer.create(BaseApplication.getApplication(), FileUriUtils.getFileUriFromAppContext(file))
                if (mPlayer == null) throw IOException("Unable to create player for " + file.getAbsolutePath())
                mPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mPlayer?.setScreenOnWhilePlaying(false)
                mPlayer?.setOnPreparedListener(this)
                mPlayer?.setOnCompletionListener(this)
                // Assigning the property to itself runs the setter, which copies the stored
                // looping flag onto the new player.
                isLooping = isLooping
                // Resets both channels to full volume for each new player, replacing any earlier
                // volumeLevel.
                setVolume(VOLUME_DEFAULT)
                // MediaPlayer.create has already prepared the player, so playback starts here and
                // not in onPrepared.
                if (isPlay) mPlayer?.start()
            }
        } catch (e: Exception) {
            isPlay = false
            mPlayListener?.onPlayError(e)
        } catch (e: Error) {
            isPlay = false
            mPlayListener?.onPlayError(e)
        }

    }

    /**
     * Rewinds to the start and resumes through play; any exception is swallowed, so a failed
     * replay is not reported to the listener.
     */
    private fun rePlay() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50992, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        try {
            if (mPlayer != null) {
                mPlayer?.seekTo(0)
            }
            play()
        } catch (ignored: Exception) {
        }

    }

    /**
     * Gives up the audio focus requested in pauseOtherAudio and clears mAudioManager.
     */
    private fun resumeOtherAudio() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50999, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        if (mAudioManager != null) {
            mAudioManager?.abandonAudioFocus(mAudioFocusChangeListener)
            mAudioManager = null
        }
    }

    /**
     * Unlike the other methods, this has no PatchProxy check and only overwrites the remaining
     * count, leaving playback untouched.
     */
    fun setPlayCount(playCount: Int) {
        mPlayCount = playCount
    }

    /**
     * 播放语音
     *
     * @param resID 指定id资源文件播放
     */
    fun start(resID: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(resID), this, changeQuickRedirect, false, 50989, arrayOf(Integer.TYPE), Void.TYPE).isSupported) return
        // Plays the resource once, with no listener.
        start(resID, 1, null)
    }

    fun start(resID: Int, playCount: Int, listener: OnMediaPlayListener?) {
        val params = arrayOf<Any?>(resID, playCount, listener)
        val types = arrayOf(Integer.TYPE, Integer.TYPE, OnMediaPlayListener::class.java)
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 50990, types, Void.TYPE).isSupported) return
        // Focus is requested before the listener and count are replaced, so the focus listener may
        // already pause or resume the player before playback begins.
        pauseOtherAudio()
        mPlayCount = playCount
        mPlayListener = listener
        var afd: AssetFileDescriptor? = null
        try {
            // A first call creates a prepared player; later calls reuse the player through reset,
            // setDataSource and prepareAsync, and onPrepared starts it.
            if (mPlayer == null) {
                isPlay = true
                initPlayer(resID)
            } else {
                // stop sets isPlay to false and cancels pending replays, so isPlay is set again
                // afterwards; a failing reset is only logged.
                stop()
                isPlay = true
                try {
                    mPlayer?.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Raw resources are read through an AssetFileDescriptor, so the data source is the
                // resource's offset and length within that descriptor.
                afd = BaseApplication.getApplication().getResources().openRawResourceFd(resID)
                mPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                mPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isPlay = false
            mPlayListener?.onPlayError(e)
        } finally {
            // MediaPlayer allows closing the descriptor as soon as setDataSource returns, so
            // closing it here does not cut off the asynchronous preparation.
            if (afd != null) {
                try {
                    afd.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * 播放语音
     *
     * @param file 指定MP3文件播放
     */
    fun start(file: File, playCount: Int, listener: OnMediaPlayListener?) {
        // Same flow as the resource overload, but the reused player takes the file's absolute path
        // and no descriptor needs closing.
        if (PatchProxy.proxy(arrayOf<Any?>(file, playCount, listener), this, changeQuickRedirect, false, 50988, arrayOf(File::class.java, Integer.TYPE, OnMediaPlayListener::class.java), Void.TYPE).isSupported) return
        pauseOtherAudio()
        mPlayCount = playCount
        mPlayListener = listener
        try {
            if (mPlayer == null) {
                isPlay = true
                initPlayer(file)
            } else {
                stop()
                isPlay = true
                try {
                    mPlayer?.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                mPlayer?.setDataSource(file.getAbsolutePath())
                mPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isPlay = false
            mPlayListener?.onPlayError(e)
        }

    }

    override fun onCompletion(mp: MediaPlayer?) {
        if (PatchProxy.proxy(arrayOf<Any?>(mp), this, changeQuickRedirect, false, 50984, arrayOf(MediaPlayer::class.java), Void.TYPE).isSupported) return
        // Example: with playCount 3, completions take the count to 2 and then 1, each time
        // scheduling a replay after 1500 ms; the third completion takes it to 0, clears isPlay and
        // calls onCompletion. A playCount of 0 or less finishes after one play.
        mPlayCount--
        if (mPlayCount > 0) {
            if (isPlay) {
                mHandler.removeMessages(TYPE_RE_PLAY)
                mHandler.sendEmptyMessageDelayed(TYPE_RE_PLAY, RE_PLAY_DELAY_TIME)
            }
        } else {
            isPlay = false
            mPlayListener?.onCompletion()
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        if (PatchProxy.proxy(arrayOf<Any?>(mp), this, changeQuickRedirect, false, 50985, arrayOf(MediaPlayer::class.java), Void.TYPE).isSupported) return
        // Preparation started by prepareAsync only leads to playback if no pause or stop cleared
        // isPlay in the meantime.
        if (isPlay) {
            mp?.start()
        }
    }

    /**
     * Cancels any queued replay and clears isPlay even when the player is not currently playing.
     */
    fun pause() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50993, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        try {
            mHandler.removeMessages(TYPE_RE_PLAY)
            if (mPlayer != null && mPlayer!!.isPlaying) {
                mPlayer?.pause()
            }
            isPlay = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Requests full audio focus on the music stream; failures are ignored and playback goes ahead
     * anyway.
     */
    fun pauseOtherAudio() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50998, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        initAudioManager()
        if (mAudioManager == null) return
        if (mAudioManager == null) return
        try {
            mAudioManager?.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        } catch (ignored: Exception) {
        }

    }

    fun play() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50991, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        mHandler.removeMessages(TYPE_RE_PLAY)
        // Starts only a player that is not already playing; isPlay is set to true even when there
        // is no player.
        if (mPlayer != null && !mPlayer!!.isPlaying) {
            mPlayer?.start()
        }
        isPlay = true
    }

    /**
     * Stops and frees the player and gives up audio focus, then nulls mInstance, so the next
     * instance access builds a fresh manager.
     */
    fun release() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50995, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        if (mPlayer != null) {
            stop()
            mPlayer?.release()
            mPlayer = null
            resumeOtherAudio()
        }
        isPlay = false
        mInstance = null
    }

    /**
     * Does nothing without a player, so a value set before the first start is not kept.
     */
    fun setVolume(volume: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(java.lang.Float.valueOf(volume)), this, changeQuickRedirect, false, 50983, arrayOf(java.lang.Float.TYPE), Void.TYPE).isSupported) return
        if (mPlayer != null) {
            try {
                volumeLevel = volume
                mPlayer?.setVolume(volume, volume)
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * Unlike pause, this calls MediaPlayer.stop, so the player must be reset and prepared again
     * before reuse, which the start overloads do.
     */
    fun stop() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50994, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        try {
            mHandler.removeMessages(TYPE_RE_PLAY)
            if (mPlayer != null && mPlayer!!.isPlaying) {
                mPlayer?.stop()
            }
            isPlay = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //音量减小响度
    fun volumeDown() {
        // Acts only when mAudioManager has already been fetched, by a volume getter or
        // pauseOtherAudio, and not cleared by release; otherwise nothing happens.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51003, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        try {
            mAudioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        } catch (ignored: Exception) {
        }

    }

    //音量增大响度
    fun volumeUp() {
        // Same rule as volumeDown: without a fetched AudioManager the raise is skipped, and
        // FLAG_SHOW_UI shows the system volume panel.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51002, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        try {
            mAudioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
        } catch (ignored: Exception) {
        }

    }

    /**
     * Resource counterpart of initPlayer(File): it has the same setup order and the same routing
     * of Exception and Error to onPlayError.
     */
    private fun initPlayer(resID: Int) {
        if (PatchProxy.proxy(arrayOf(resID), this, changeQuickRedirect, false, 50987, arrayOf(Integer.TYPE), Void.TYPE).isSupported) return
        try {
            if (mPlayer == null) {
                mPlayer = MediaPlayer.create(BaseApplication.getApplication(), resID)
                mPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mPlayer?.setScreenOnWhilePlaying(false)
                mPlayer?.setOnPreparedListener(this)
                mPlayer?.setOnCompletionListener(this)
                isLooping = isLooping
                setVolume(VOLUME_DEFAULT)
                if (isPlay) mPlayer?.start()
            }
        } catch (e: Exception) {
            isPlay = false
            mPlayListener?.onPlayError(e)
        } catch (e: Error) {
            isPlay = false
            mPlayListener?.onPlayError(e)
        }

    }

    companion object {

        /**
         * Read by every PatchProxy.proxy call in this class; while it is null those calls are not
         * reported as supported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val VOLUME_DEFAULT = 1.0f
        /**
         * 再次播放间隔
         */
        const val RE_PLAY_DELAY_TIME = 1500L
        const val TYPE_RE_PLAY = 1
        /**
         * Created lazily by instance and reset to null by release.
         */
        private var mInstance: MediaPlayManager? = null

        val instance: MediaPlayManager
            get() {
                val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51006, arrayOfNulls<Class<*>>(0), MediaPlayManager::class.java)
                if (proxy.isSupported) return proxy.result as MediaPlayManager
                if (mInstance == null) {
                    mInstance = MediaPlayManager()
                }
                return mInstance!!
            }
    }

}
