package com.syronix.bridano.core.utils

import com.syronix.nlog.api.IDeprecatedNlogService
import com.dradenor.router.ServiceFactory

object NLogUtils {
    /**
     * 用户打点的静态方法
     * @param eventName 事件名
     * @param params 用户累加值
     */
    @JvmStatic
    fun onNlogStatEvent(eventName: String, vararg params: String) {
        // Logs without sampling by passing a fixed rate of 100. If the service is not registered,
        // the event is silently dropped.
        ServiceFactory.getService(IDeprecatedNlogService::class.java)?.logEvent(eventName, 100, *params)
    }

    /**
     * 用户打点的静态方法
     * @param eventName 事件名
     * @param percent 抽样率 注意：有值表示抽样打点，缺省表示普通打点
     * @param params 用户累加值
     */
    @JvmStatic
    fun onNlogStatEvent(eventName: String, percent: Int, vararg params: String) {
        ServiceFactory.getService(IDeprecatedNlogService::class.java)?.logEvent(eventName, percent, *params)
    }
}
