/*
 * One static hook, null until assigned, that receives a method name with its start and end times.
 */
package com.homework.launchmanager.slowmethod

/**
 * 方法耗时的通知入口：方法追踪插桩在每个被追踪方法结束时回调 methodCostNotifier
 */
object TracerEventNotifier {
    @JvmField
    var methodCostNotifier: MethodCostEvent? = null

    interface MethodCostEvent {
        fun methodCost(method: String, startTime: Long, endTime: Long)
    }
}
