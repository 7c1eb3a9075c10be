package com.baidu.homework.common.statistics

import com.dradenor.doraemon.common.constant.EventType

/**
 * <pre>
 * desc   :  埋点发送事件拦截器
 * 可以通过[EventListenerManager.addEventListener]方法添加该监听器
 * </pre>
 */
open class EventListener {
    /**
     * @param name                        事件名
     * @param type                        事件类型
     * @param queries                     查询类型属性
     * @param kvs                         事件属性
     */
    open fun onSendEvent(name: String, type: EventType, queries: Map<String, Any?>, kvs: Map<String, Any?>) {

    }

}
