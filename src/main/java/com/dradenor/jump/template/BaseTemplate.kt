/*
 * Holds the per-session state that every exercise template shares: a type, a start timestamp, two
 * validity flags and the id of the last sound played. Subclasses override the getData/setData/add
 * hooks to keep their own counters, and the base versions do nothing or return null.
 * recordSportStartTime has to run before recordSportEndTime for the duration to mean anything.
 * reset restores the flags and the start time between sessions.
 */
package com.dradenor.jump.template

import android.media.AudioManager
import com.dradenor.jump.SoundPoolManager
import com.dradenor.jump.utils.log

/**
 * 模板父类 up PK Rope...
 * 子类不一定需要所有数据 只是没必要分离那么细 类似的模板还是统一一个结构
 */
abstract class BaseTemplate {
    /****************************************** 参数 ******************************************/
    /**
     * 模板类型
     */
    private var mType = 0;
    fun setType(type: Int) {
        this.mType = type
    }


    /**
     * 开始运动的时间
     */
    private var mStartTime = 0L;


    /**
     * 此次对应录音的数据  为无效 则不上报
     */
    private var mRecTimeValid = true;
    fun setRecTimeValid(valid: Boolean) {
        this.mRecTimeValid = valid
    }


    /**
     * 此次对应运动时间的数据  为无效 则数据为0
     */
    private var mSportTimeValid = true;
    fun setSportTimeValid(valid: Boolean) {
        this.mSportTimeValid = valid
    }


    /**
     * 最后即将播放 的声音ID 如果不传输ID 默认停止这次
     */
    private var mLastSoundId = AudioManager.ERROR


    /****************************************** 处理参数的流程 **********************************/

    fun buryPointRecTime(lastTime: Long, type: Int, jumpFrom: String) {
        // Logs the seconds elapsed since lastTime as a float, so 2500 ms gives "2.5". The whole
        // event is skipped once setRecTimeValid(false) has been called.
        if (mRecTimeValid) "EUE_031".log("length", ((System.currentTimeMillis() - lastTime) / 1000.0f).toString(), "type", type.toString(), "jumpfrom", jumpFrom)
    }

    fun playSound(resId: Int, leftVolume: Float = 1.0f, rightVolume: Float = 1.0f) {
        // Stores the returned id so that stopSound() with no argument can stop this sound later;
        // only the most recent id is kept.
        mLastSoundId = SoundPoolManager.getInstance().playSound(resId, leftVolume = leftVolume, rightVolume = rightVolume)
    }

    /**
     * The default of -1 means "stop the last sound played through playSound"; any other id is
     * stopped directly.
     */
    fun stopSound(soundId: Int = -1) {
        if (soundId != -1) {
            SoundPoolManager.getInstance().stopSound(soundId)
        } else {
            // Skips the stop while the stored id still equals AudioManager.ERROR, the value it
            // starts with.
            if (mLastSoundId != AudioManager.ERROR) {
                SoundPoolManager.getInstance().stopSound(mLastSoundId)
            }
        }
    }

    open fun recordSportStartTime() {
        mStartTime = System.currentTimeMillis()
    }

    /**
     * Returns whole seconds since mStartTime, using integer division, so 2999 ms yields 2. Returns
     * 0 when the sport time was marked invalid.
     */
    open fun recordSportEndTime(): Long {
        return if (mSportTimeValid) {
            ((System.currentTimeMillis() - mStartTime) / 1000)
        } else {
             0L
        }
    }

    /**
     * Only these two event ids are logged and any other id is ignored; EUE_016 also sends extraStr
     * under the key maskid.
     */
    open fun buryPoint(eventId: String, type: Int, jumpFrom: String, extra: Int = 0, extraStr: String = "") {
        if (eventId == "EUE_030") {
            eventId.log("type", type.toString(), "jumpfrom", jumpFrom)
        } else if (eventId == "EUE_016") {
            eventId.log("type", type.toString(), "jumpfrom", jumpFrom, "maskid", extraStr)
        }
    }

    /****************************************** 各种子类的数据数据方法 **********************************/
    open fun getData(): Any? {
        return null
    }

    open fun getData2(): Any? {
        return null
    }

    open fun setData(data: Any) {

    }

    open fun setData2(data: Any) {

    }

    open fun add(errType: Int) {

    }

    open fun buryPointErrState() {

    }




    /****************************************** 流程 **********************************/

    open fun reset(){
        // Restores both validity flags so that an invalid mark does not carry into the next
        // session; mType and mLastSoundId are left unchanged.
        mRecTimeValid = true
        mSportTimeValid = true
        mStartTime = 0
    }

}
