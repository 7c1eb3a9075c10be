/*
 * Watches method timings reported through TracerEventNotifier during cold start and logs those
 * slower than a threshold. init registers the listener, loads the previous run's timings and
 * stamps the start time. Each slow call then goes through saveSlowMethod, which logs it with a
 * trimmed call stack and records it in SlowMethodStorage.storageMap. stopSlowMethod ends recording
 * and persists the map.
 */
package com.homework.launchmanager.slowmethod

import android.app.Activity
import android.os.Looper
import com.homework.launchmanager.utils.DispatcherLog

/**
 * 启动阶段耗时函数监控
 */
class SlowMethod {
    // 慢函数时间 单位ms
    var slowMethodPeriodMs = 10L
    // 只查主线程慢函数
    var onlyCheckMainThreadSlowMethod = true
    // 是否开启慢方法监控
    var isEnableSlowMethod = true
    // 是否与上次的对比
    var compareSlowMethod = true
    private var isStopSlowMethod = false
    // 记录应用启动时间
    var applicationStartTime = 0L
    // 上一次的慢函数信息
    private var lastSlowMethodMap: MutableMap<String, Int>? = null
    fun init() {
        if (!isEnableSlowMethod) {
            return
        }
        TracerEventNotifier.methodCostNotifier = methodCostListener
        lastSlowMethodMap = com.homework.launchmanager.slowmethod.SlowMethodStorage.getSlowMethodInfo()
        applicationStartTime = System.currentTimeMillis()
    }

    /**
     * 监听函数调用完成的回调
     */
    private val methodCostListener = object : TracerEventNotifier.MethodCostEvent {
        override fun methodCost(method: String, startTime: Long, endTime: Long) {
            if (!isEnableSlowMethod) {
                return
            }
            val isMainThread = if (onlyCheckMainThreadSlowMethod) Thread.currentThread() == Looper.getMainLooper().thread
             else true
            // The comparison is strictly greater than, so with the default 10 ms a call of exactly
            // 10 ms is not recorded.
            if ((endTime - startTime) > slowMethodPeriodMs && isMainThread) {
                saveSlowMethod(method,(endTime - startTime))
            }
        }
    }

    /**
     * 停止记录慢函数(冷启动阶段)
     */
    fun stopSlowMethod(activity: Activity){
        if (!isEnableSlowMethod){
            return
        }
        // It takes the same lock that guards writes to storageMap, so no entry slips in between
        // the flag being set and the map being saved.
        synchronized(SlowMethodStorage) {
            isStopSlowMethod = true
            com.homework.launchmanager.slowmethod.SlowMethodStorage.saveSlowMethodInfo(activity)
        }
        DispatcherLog.i("TotalEndTime: ${System.currentTimeMillis() - applicationStartTime}")
    }

    /**
     * 记录记录慢函数
     */
    private fun saveSlowMethod(methodStr: String, time:Long){
        if (isStopSlowMethod){
            return
        }
        // The method string is split on '&' into the qualified class name and the method name,
        // e.g. "a.b.Foo&bar" gives pkgName "a.b.Foo" and methodName "bar".
        val pkgName = methodStr.split("&").firstOrNull()?:""
        val methodName = methodStr.split("&")[1]
        val classNameIndex = pkgName.lastIndexOf(".")
        val currentTimeMillis = System.currentTimeMillis()
        // If a method took 45 ms last run and 60 ms now, difTime is "15". A method absent from the
        // last run is marked as new, and an empty or disabled comparison gives "noCompare".
        val difTime = if (compareSlowMethod && (lastSlowMethodMap?.size ?: 0) > 0){
            val comparedFunTime = lastSlowMethodMap?.get(methodStr)?:0
            if (comparedFunTime > 0){
                "${time.toInt() - comparedFunTime}"
            }else{
                "新增方法"
            }
        }else "noCompare"
        if (classNameIndex > 0){
            DispatcherLog.i("pkgName: ${pkgName.subSequence(0,classNameIndex)}  className: ${pkgName.subSequence(
                            classNameIndex + 1,
                            pkgName.length
                        )}  methodName: $methodName\n costTimeMs: $time \n difTime: $difTime \n startTime:${applicationStartTime} \n currentTime: ${currentTimeMillis}  \n DifferenceTime: ${currentTimeMillis-applicationStartTime}\n callStack: ${traceToString(3,Throwable().stackTrace,15)} ")
            synchronized(SlowMethodStorage) {
                // This is checked again under the lock because stopSlowMethod may have set the
                // flag after the check at the top.
                if (!isStopSlowMethod) {
                    SlowMethodStorage.storageMap[methodStr] = time.toInt()
                }
            }
        }
    }

    /**
     * 获取调用栈
     */
    fun traceToString(skipStackCount: Int, stackArray: Array<StackTraceElement>, maxLineCount: Int = 20): String {
        if (stackArray.isEmpty()) {
            return "[]"
        } else {
            val builder = StringBuilder()
            // Elements after skipStackCount are appended up to index maxLineCount + 1, but never
            // past size - skipStackCount. With skip 3, max 15 and a long stack, elements 4 through
            // 16 give 13 lines.
            val stacks = stackArray.size - skipStackCount
            for (i in 0 until stacks) {
                if (i > skipStackCount) {
                    builder.append(stackArray[i]).append("\n")
                    if (i > maxLineCount) {
                        break
                    }
                }
            }
            return builder.toString()
        }
    }
}
