/*
 * Runs a seconds-based countdown on Android's CountDownTimer and reports it through three optional
 * callbacks: a start hook, a formatted time string on each tick, and a finish hook. start() stores
 * the display type and callbacks, then calculateFinish() either launches countDown() or goes
 * straight to finish(). startWithTimestamp() takes the same path from an absolute deadline but
 * reuses the callbacks the last start() stored. Each method first asks PatchProxy whether
 * changeQuickRedirect handles the call and, if so, returns without running its own body.
 */
package com.dradenor.imp.util

import android.os.CountDownTimer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.imp.ext.impLog

class CountDownUtil {
    /**
     * Latest hours, minutes and seconds split, replaced on every tick.
     */
    private var times = arrayOf("00", "00", "00")
    /**
     * Remaining seconds at the moment the timer starts; the timer is given this value times 1000
     * as milliseconds.
     */
    private var timeStamp:Long = 0

    private var startCallback :(()->Unit)?=null
    private var countDownFuc :((time:String)->Unit) ?=null
    private var finishCallback :(()->Unit)?=null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Display mode: 1 (TYPE_CANCEL_PAY_DIALOG) shows mm:ss and any other value shows hh:mm:ss; it
     * keeps its last value between runs.
     */
    private var mCurType:Int =1

    private fun calculateFinish(aCurTimeStamp:Long){
        if(PatchProxy.proxy(arrayOf(aCurTimeStamp), this, changeQuickRedirect, false, 45271, arrayOf(Long::class.java), Void.TYPE).isSupported) return
        timeStamp = aCurTimeStamp

        // Only more than one second starts a timer; 1, 0 or negative values go straight to
        // finish(), so finishCallback fires without startCallback.
        if(timeStamp>1){
            countDown()
            return
        }
        finish()
    }

    private fun countDown(){
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45272, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Cancels any running timer first so a restart never leaves two timers feeding the same
        // callbacks.
        countDownTimer?.cancel()
        startCallback?.invoke()
        countDownTimer = object : CountDownTimer(timeStamp * 1000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                if(PatchProxy.proxy(arrayOf(millisUntilFinished), this, changeQuickRedirect, false, 45276, arrayOf(Long::class.java), Void.TYPE).isSupported) return
                // Rounds to the nearest second: 4560 ms gives 4.56 + 0.5 = 5.06, shown as 5, while
                // 4400 ms gives 4.9, shown as 4.
                val second: Long = (millisUntilFinished.toFloat() / 1000.0f + 0.5f).toLong()
                times = secToTimes(second)
                // In mode 1 the hours part is left out, so 3725 seconds shows as 02:05 rather than
                // 01:02:05.
                val timeStr: String = if (mCurType == 1) {
                    times[1] + ":" + times[2]
                } else {
                    times[0] + ":" + times[1] + ":" + times[2]
                }
                countDownFuc?.invoke(timeStr)
            }

            override fun onFinish() {
                if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45277, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
                // Goes through finish(), which cancels the timer again and then fires
                // finishCallback.
                finish()
            }
        }
        countDownTimer!!.start()
    }

    /**
     * 秒转时分秒 00:00:00 格式
     */
    private fun secToTimes(time: Long): Array<String> {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 45273, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!), Array<String>::class.java)
        if (result.isSupported) {
            return result.result as Array<String>
        }
        val timeStrs = arrayOf("00", "00", "00")
        // Zero or negative seconds give 00, 00, 00.
        if (time <= 0) {
            timeStrs[0] = "00"
            timeStrs[1] = "00"
            timeStrs[2] = "00"
            return timeStrs
        }
        var minutes = (time / 60).toInt()
        // Under an hour, for example 125 seconds, gives minutes 2, seconds 5 and hours "00".
        if (minutes < 60) {
            val seconds = (time % 60).toInt()
            timeStrs[0] = "00"
            timeStrs[1] = unitFormat(minutes)
            timeStrs[2] = unitFormat(seconds)
            return timeStrs
        } else {
            // From 100 hours up (360000 seconds or more) the result is clamped to 99, 59, 59.
            val hour = minutes / 60
            // 如果过长
            if (hour > 99) {
                timeStrs[0] = "99"
                timeStrs[1] = "59"
                timeStrs[2] = "59"
                return timeStrs
            }

            // Example: 3725 seconds gives 62 minutes and hour 1; minutes becomes 2, and the
            // seconds part is 3725 - 3600 - 120 = 5.
            minutes %= 60
            timeStrs[0] = unitFormat(hour)
            timeStrs[1] = unitFormat(minutes)
            timeStrs[2] = unitFormat(time.toInt() - hour * 3600 - minutes * 60)
            return timeStrs
        }
    }

    /**
     * 时间格式转化 时分秒转换格式
     */
    private fun unitFormat(i: Int): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(i), this, changeQuickRedirect, false, 45274, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), String::class.java)
        if(result.isSupported) return result.result as String
        return if (i in 0..9) {
            "" + i
        } else i.toString()
    }

    /**
     * Ends the countdown early if called directly; unlike stop(), it also fires finishCallback.
     */
    fun finish(){
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45270, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        countDownTimer?.cancel()
        finishCallback?.invoke()
    }

    /**
     * 开始整个流程
     */
    fun start(
        type:Int = TYPE_CANCEL_PAY_DIALOG,
        countdownTime:Long,
        startFunc:(()->Unit)?=null,
        countFunc: ((time:String)->Unit) ?=null,
        finishFunc:(()->Unit)?=null,
    ){
        if(PatchProxy.proxy(arrayOf(type, countdownTime, startFunc, countFunc, finishFunc), this, changeQuickRedirect, false, 45266, arrayOf<Class<*>>(Integer.TYPE, java.lang.Long.TYPE, Function0::class.java, Function1::class.java, Function0::class.java), Void.TYPE).isSupported) return
        // Callbacks replace any from an earlier call, and passing null clears one.
        mCurType = type
        startCallback = startFunc
        countDownFuc = countFunc
        finishCallback = finishFunc

        // countdownTime is in seconds.
        calculateFinish(countdownTime)

    }

    /**
     * 根据完成事件戳进行启动整个流程
     */
    fun startWithTimestamp(deadline: Long) {
        if(PatchProxy.proxy(arrayOf(deadline), this, changeQuickRedirect, false, 45268, arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE).isSupported) return
        // deadline is in epoch seconds, because the current time in milliseconds is cut to whole
        // seconds before subtracting; a deadline 90 seconds ahead gives 90. The type and callbacks
        // come from the last start(), and if start() was never called no callbacks run.
        timeStamp = deadline - System.currentTimeMillis() / 1000
        if (timeStamp > 1) {
            countDown()
            return
        }
        finish()
    }

    /**
     * 停止整个流程
     */
    fun stop(){
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45269, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Cancels without firing finishCallback and keeps the timer reference; a later countDown()
        // cancels it again and replaces it.
        countDownTimer?.cancel()
        countDownTimer?.apply {
            impLog("")
        }
    }

    companion object {
        /**
         * Exposed as a static field, and every PatchProxy.proxy call in this class passes it
         * along.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val TYPE_CANCEL_PAY_DIALOG = 1
    }
}
