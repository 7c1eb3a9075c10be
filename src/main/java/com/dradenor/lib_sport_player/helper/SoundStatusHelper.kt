/*
 * Saves the music stream volume when constructed, so the caller can mute it and later set the
 * saved level back. Each method fetches AudioManager from mContext the first time it is needed and
 * keeps it. muteVolume never updates mSavedVolume, so restoreVolume goes back to the level from
 * the last recordVolume call.
 */
package com.dradenor.lib_sport_player.helper

import android.content.Context
import android.media.AudioManager

/**
 *
 * @Description : 视频播放音量管理辅助类
 */
class SoundStatusHelper(mContext: Context) {
    private var mAudioManager: AudioManager? = null
    /**
     * Stays 7 if reading the stream volume fails in recordVolume, which init calls.
     */
    private var mSavedVolume: Int = 7
    /**
     * Replacing the context has no effect once mAudioManager has been fetched, because the manager
     * is only fetched while null.
     */
    var mContext: Context = mContext
        set(value) {
            field = value
        }

    init {
        recordVolume()
    }

    /**
     * 记录视频播放前的音量
     */
    fun recordVolume() {
        if (mAudioManager == null) {
            mAudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (mAudioManager != null) {
            try {
                // Exceptions are swallowed, leaving the previous saved value in place.
                mSavedVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * 恢复视频播放前的音量
     */
    fun restoreVolume() {
        if (mAudioManager == null) {
            mAudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        try {
            // Flags of 0 ask AudioManager to show no volume UI.
            mAudioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                mSavedVolume,
                0
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 视频播放控制音量
     */
    fun muteVolume() {
        if (mAudioManager == null) {
            mAudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        try {
            // Set the volume to 0
            mAudioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                0,
                0
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
