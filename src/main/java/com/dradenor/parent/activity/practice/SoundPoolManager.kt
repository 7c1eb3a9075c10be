package com.dradenor.parent.activity.practice

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.baidu.homework.base.BaseApplication

public class SoundPoolManager private constructor() {
    private var mSoundPool: SoundPool? = null

    private fun initSoundPool() {
        if (mSoundPool == null) {
            try {
                val poolBuilder = SoundPool.Builder()
                //传入音频只有一个
                poolBuilder.setMaxStreams(1)
                //AudioAttributes是一个封装音频各种属性的方法
                val attrBuilder = AudioAttributes.Builder()
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
                //加载一个AudioAttributes
                poolBuilder.setAudioAttributes(attrBuilder.build())
                mSoundPool = poolBuilder.build()
            } catch (e: Exception) {
            }
        }
    }

    public fun playSound(resId: Int, listener: SoundPoolManager.OnLoadCompleteListener? = null) {
        initSoundPool()
        // The sound is loaded again on every call. soundId is null if the pool could not be built.
        var soundId: Int? = mSoundPool?.load(BaseApplication.getApplication(), resId, 1)
        //设置音频池的监听
        mSoundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
            listener?.onLoadComplete(status)
            // A status of 0 means the load succeeded. The caller's listener is told the status
            // even when the load failed.
            if (status == 0 && soundId != null) {
                // Plays once at full volume: loop 0, rate 1.
                pool.play(soundId!!, 1f, 1f, 1, 0, 1f)
            }
            mSoundPool?.setOnLoadCompleteListener(null)
        }
    }

    public fun releaseSound() {
        mSoundPool?.release()
        mSoundPool = null
    }

    public interface OnLoadCompleteListener {
        fun onLoadComplete(status: Int)
    }

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy(LazyThreadSafetyMode.NONE) { SoundPoolManager() }
        fun getInstance(): SoundPoolManager {
            return instance
        }
    }
}
