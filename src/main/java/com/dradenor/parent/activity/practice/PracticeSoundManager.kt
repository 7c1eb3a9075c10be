/*
 * Plays one background track at a time through a MediaPlayer while holding audio focus, and hands
 * short effect sounds to SoundPoolManager when the sound-effects preference is on. The isPlay flag
 * records whether playback is wanted: initPlayer and onPrepared start the player only while it is
 * true, and pause, stop, release and failed setup clear it. playMusic first requests focus, then
 * either creates a new player or resets the existing one and prepares it asynchronously.
 * releaseMusic frees the player and abandons focus; the next playMusic builds a fresh player.
 */
package com.dradenor.parent.activity.practice

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.parent.R
import com.dradenor.parent.base.CommonPreference
import java.io.IOException

public class PracticeSoundManager private constructor() : MediaPlayer.OnPreparedListener {
    /**
     * Whether playback is wanted, which is separate from whether the player is actually playing.
     */
    private var isPlay: Boolean = false
    private var mAudioManager: AudioManager? = null
    private var mPlayer: MediaPlayer? = null
    /**
     * Pauses on any kind of focus loss and restarts on any kind of gain, so the music yields to
     * other audio and then comes back.
     */
    private val mAudioFocusChangeListener = OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            //短暂性丢失焦点并会做闪避操作、短暂性丢失焦点、完全丢失焦点
            pause()
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
            //获取焦点、短时间获取焦点、短暂性获取焦点可以做混音处理、独占焦点
            play()
        }
    }

    private fun initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = BaseApplication.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
    }

    /**
     * MediaPlayer.create returns a player that is already prepared, so playback starts here rather
     * than in onPrepared. The listener set below only serves the later prepareAsync calls made by
     * playMusic.
     */
    private fun initPlayer(resID: Int, isLooping: Boolean = false) {
        try {
            if (mPlayer == null) {
                mPlayer = MediaPlayer.create(BaseApplication.getApplication(), resID)
                mPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mPlayer?.setOnPreparedListener(this)
                //设置循环
                mPlayer?.setLooping(isLooping)
                if (isPlay) {
                    mPlayer?.start()
                }
            }
        } catch (e: Throwable) {
            isPlay = false
        }
    }

    /**
     * The focus request uses STREAM_MUSIC with AUDIOFOCUS_GAIN. Its result is not checked, and
     * exceptions are swallowed.
     */
    private fun pauseOtherAudio() {
        initAudioManager()
        mAudioManager?.let { am ->
            try {
                am.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            } catch (e: Exception) {
            }
        }
    }

    fun playMusic(resID: Int, isLooping: Boolean = false) {
        pauseOtherAudio()
        var afd: AssetFileDescriptor? = null
        try {
            if (mPlayer == null) {
                // Set before the player is created so that initPlayer, which checks the flag, will
                // start playback.
                isPlay = true
                initPlayer(resID, isLooping)
            } else {
                // stop clears isPlay, so the flag is set again afterwards. reset then returns the
                // player to the idle state, so a new data source can be set on it.
                stop()
                isPlay = true
                try {
                    mPlayer!!.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The descriptor only has to stay open until setDataSource has been called; the
                // finally block closes it.
                afd = BaseApplication.getApplication().resources.openRawResourceFd(resID)
                mPlayer?.setDataSource(afd!!.getFileDescriptor(), afd.getStartOffset(), afd.getLength())
                mPlayer?.setLooping(isLooping)
                // Preparation finishes later in onPrepared, which starts playback only if isPlay
                // is still true. A pause or stop that comes in between therefore cancels the
                // start.
                mPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isPlay = false
        } finally {
            try {
                if (afd != null) {
                    afd.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    public fun playBackgroundMusic() {
    }

    private fun stopBackgroundMusic() {
        stop()
    }

    /**
     * This is reached only after prepareAsync, because the player built by create is already
     * prepared.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (isPlay) {
            mp?.start()
        }
    }

    fun pause() {
        try {
            // isPlay is cleared even when the player is not playing, so a preparation still in
            // progress will not start afterwards.
            if (mPlayer != null && mPlayer!!.isPlaying) {
                mPlayer?.pause()
            }
            isPlay = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called on focus gain. It starts a player that is paused or prepared but not playing.
     */
    fun play() {
        if (mPlayer != null && !mPlayer!!.isPlaying) {
            mPlayer?.start()
        }
        isPlay = true
    }

    /**
     * The effect plays only when the SETTING_SOUND_EFFECTS preference is true. The optional
     * listener receives the load status from SoundPoolManager.
     */
    fun playReadyToStartSound(listener: SoundPoolManager.OnLoadCompleteListener? = null) {
        if (PreferenceHelper.getBoolean(CommonPreference.SETTING_SOUND_EFFECTS)) {
            playSound(R.raw.play_ready, listener)
        }
    }

    fun playRightSound() {
        if (PreferenceHelper.getBoolean(CommonPreference.SETTING_SOUND_EFFECTS)) {
            playSound(R.raw.play_right)
        }
    }

    fun playWrongSound() {
        if (PreferenceHelper.getBoolean(CommonPreference.SETTING_SOUND_EFFECTS)) {
            playSound(R.raw.play_wrong)
        }
    }

    private fun playSound(resId: Int, listener: SoundPoolManager.OnLoadCompleteListener? = null) {
        SoundPoolManager.getInstance().playSound(resId, listener)
    }

    /**
     * Focus is abandoned only while an AudioManager is held. The AudioManager is then dropped, so
     * pauseOtherAudio looks it up again next time.
     */
    private fun resumeOtherAudio() {
        mAudioManager?.let { am ->
            am.abandonAudioFocus(mAudioFocusChangeListener)
            mAudioManager = null
        }
    }

    /**
     * The player is stopped before it is released, and its reference is cleared so that playMusic
     * takes the creation path next time.
     */
    fun releaseMusic() {
        stop()
        mPlayer?.release()
        mPlayer = null
        resumeOtherAudio()
        mAudioManager = null
        isPlay = false
    }

    /**
     * Same effect as play, but exceptions thrown by start are caught.
     */
    fun resume() {
        try {
            if (mPlayer != null && !mPlayer!!.isPlaying) {
                mPlayer?.start()
            }
            isPlay = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A stopped MediaPlayer has to be prepared again before it can start, which is why playMusic
     * resets and re-prepares it instead of calling start.
     */
    fun stop() {
        try {
            if (mPlayer != null && mPlayer!!.isPlaying) {
                mPlayer?.stop()
            }
            isPlay = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开关练习答题音效
     * @param isOpen true:开， false:关
     */
    fun switchPracticeAnswerSound(isOpen: Boolean) {
        PreferenceHelper.setBoolean(CommonPreference.SETTING_SOUND_EFFECTS, isOpen)
    }

    companion object {
        /**
         * A single shared instance, created on the first getInstance call.
         * LazyThreadSafetyMode.NONE adds no locking.
         */
        @get:JvmName("instanceValue")
        private val instance by lazy(LazyThreadSafetyMode.NONE) { PracticeSoundManager() }
        fun getInstance(): PracticeSoundManager {
            return instance
        }
    }
}
