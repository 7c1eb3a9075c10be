/*
 * Declares a callback that registers an event configuration for tracking; it accepts null.
 */
package com.dradenor.doraemon.tracker.listener

import com.dradenor.doraemon.tracker.config.EventConfiguration

interface IEventDataType {

    /**
     * 添加事件追踪
     * @param event 事件配置项
     */
    fun addTrackerEvent(event: EventConfiguration?)
}
