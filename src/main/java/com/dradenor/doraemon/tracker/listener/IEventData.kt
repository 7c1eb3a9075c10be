/*
 * Declares one callback that records an EventData against the given Activity.
 */
package com.dradenor.doraemon.tracker.listener

import android.app.Activity
import com.dradenor.doraemon.common.data.EventData

interface IEventData {

    /**
     * 添加事件数据
     * @param eventData 事件数据
     */
    fun addEventData(activity: Activity, eventData: EventData)
}
