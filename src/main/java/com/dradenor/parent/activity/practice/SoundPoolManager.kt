/*
 * Plays short effect sounds through one lazily built SoundPool that is limited to a single stream.
 * Each playSound loads the resource, records the caller's listener under the returned sample id,
 * and plays the sample once loading succeeds. releaseSound frees the pool and forgets pending
 * listeners, and the next playSound builds a new pool.
 */
package com.dradenor.parent.activity.practice

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.baidu.homework.base.BaseApplication

public class SoundPoolManager private constructor() {
    private var mSoundPool: SoundPool? = null
    /**
     * Maps the sample ids that are still loading to their callers' listeners. A null listener is
     * stored too, so the id still counts as pending.
     */
    private val mPending = HashMap<Int, SoundPoolManager.OnLoadCompleteListener?>()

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
        // The resource is loaded again on every call, which gives a new sample id each time.
        var soundId: Int? = mSoundPool?.load(BaseApplication.getApplication(), resId, 1)
        if (soundId != null) mPending[soundId] = listener
        //设置音频池的监听
        mSoundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
            mPending.remove(sampleId)?.onLoadComplete(status)
            // Status 0 means the load succeeded. The pool-wide listener is removed once no loads
            // are pending, and the next playSound sets it again.
            if (status == 0) {
                pool.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
            if (mPending.isEmpty()) mSoundPool?.setOnLoadCompleteListener(null)
        }
    }

    public fun releaseSound() {
        mSoundPool?.release()
        mSoundPool = null
        mPending.clear()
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
