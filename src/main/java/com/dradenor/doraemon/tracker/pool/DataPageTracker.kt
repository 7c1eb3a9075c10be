/*
 * Records events and network entries into the DataPage that DataPoolTracker holds for an Activity,
 * then writes the page back with DataPoolTracker.addDataPage. createDataPool must run first for
 * each Activity, because the other methods do nothing when getDataPage returns null. Events are
 * grouped by type and then by id, and network entries by uri, each in insertion order. Some event
 * and request types also set the page's start or end time.
 */
package com.dradenor.doraemon.tracker.pool

import android.app.Activity
import com.dradenor.doraemon.common.data.ContextsDataPool
import com.dradenor.doraemon.common.data.DataPage
import com.dradenor.doraemon.common.data.EventData
import com.dradenor.doraemon.common.data.NetworkData
import com.dradenor.doraemon.tracker.listener.IEventData
import com.dradenor.doraemon.tracker.listener.INetworkData

object DataPageTracker : IEventData, INetworkData {

    /**
     * 组装event数据结构
     */
    private fun assemblyDataMap(
        dataPage: DataPage,
        eventData: EventData
    ): LinkedHashMap<String, LinkedHashMap<String, ArrayList<EventData>>> {
        // When the page has no events yet, a new map holding only this event is returned, and a
        // null ty or id throws at the !! operator.
        val dataMap = dataPage.events
            ?: return linkedMapOf<String, LinkedHashMap<String, ArrayList<EventData>>>().apply {
                put(eventData.ty!!, linkedMapOf<String, ArrayList<EventData>>().apply {
                    put(eventData.id!!, arrayListOf(eventData))
                })
            }
        // A missing type bucket is only put into dataMap in the else branch. For example, the
        // first event with ty "click" and id "a1" produces events["click"]["a1"] = [event].
        val dataList = dataMap[eventData.ty] ?: linkedMapOf<String, ArrayList<EventData>>()
        val dataFactory = dataList[eventData.id]
        if (null != dataFactory) {
            dataFactory.add(eventData)
        } else {
            dataList[eventData.id!!] = arrayListOf(eventData)
            dataMap[eventData.ty!!] = dataList
        }
        return dataMap
    }

    /**
     * 组装network数据结构
     */
    private fun assemblyNetDataMap(
        dataPage: DataPage,
        netWorkData: NetworkData
    ): LinkedHashMap<String, ArrayList<NetworkData>> {
        val dataMap = dataPage.networks
            ?: return linkedMapOf<String, ArrayList<NetworkData>>().apply {
                put(netWorkData.uri!!, arrayListOf(netWorkData))
            }
        val dataFactory = dataMap[netWorkData.uri]
        if (null != dataFactory) {
            dataFactory.add(netWorkData)
        } else {
            dataMap[netWorkData.uri!!] = arrayListOf(netWorkData)
        }
        return dataMap
    }

    override fun addEventData(activity: Activity, eventData: EventData) {
        // Events for an Activity with no page are dropped. pageIn sets st and pageOut sets et to
        // the current time, and then the event is appended.
        DataPoolTracker.getDataPage(activity)?.let { dataPage ->
            //页面开始结束标记
            when (eventData.ty) {
                "pageIn" -> {
                    dataPage.st = System.currentTimeMillis()
                    dataPage.events = assemblyDataMap(dataPage, eventData)
                }

                "pageOut" -> {
                    dataPage.et = System.currentTimeMillis()
                    dataPage.events = assemblyDataMap(dataPage, eventData)
                }

                else -> {
                    dataPage.events = assemblyDataMap(dataPage, eventData)
                }
            }
            DataPoolTracker.addDataPage(activity, dataPage)
        }
    }

    /**
     * The type only chooses a timestamp: reqStart sets st, reqSucc and reqFail set et, and any
     * other value sets no time. The entry is stored under its uri in every case.
     */
    override fun addNetworkData(activity: Activity, type: String, netWorkData: NetworkData) {
        DataPoolTracker.getDataPage(activity)?.let { dataPage ->
            //页面开始结束标记
            when (type) {
                "reqStart" -> {
                    dataPage.st = System.currentTimeMillis()
                }
                "reqSucc" -> {
                    dataPage.et = System.currentTimeMillis()
                }
                "reqFail" -> {
                    dataPage.et = System.currentTimeMillis()
                }
            }
            dataPage.networks = assemblyNetDataMap(dataPage, netWorkData)
            DataPoolTracker.addDataPage(activity, dataPage)
        }
    }

    /**
     * 创建数据页面
     */
    fun createDataPool(activity: Activity, pid: String) {
        // The page starts with st set to now, et set to 0 and the last three arguments null, so
        // the first event or network entry builds its map from scratch.
        val dataPage = DataPage(pid, System.currentTimeMillis(), 0L, null, null, null)
        DataPoolTracker.addDataPage(activity, dataPage)
    }

    /**
     * 销毁数据页面
     */
    fun destroyDataPool(activity: Activity) {
        // This only sets the end time and does not remove the page.
        DataPoolTracker.getDataPage(activity)?.let {
            it.et = System.currentTimeMillis()
        }
    }

    /**
     * 设置上下文数据池
     */
    fun setContextsDataPool(activity: Activity, key: String) {
        DataPoolTracker.getDataPage(activity)?.let {
            it.contexts = ContextsDataPool(key)
        }
    }

}
