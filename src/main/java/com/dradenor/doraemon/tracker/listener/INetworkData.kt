/*
 * Declares a callback that records NetworkData for an Activity, tagged with a type string supplied
 * by the caller.
 */
package com.dradenor.doraemon.tracker.listener

import android.app.Activity
import com.dradenor.doraemon.common.data.NetworkData

interface INetworkData {

    /**
     * 添加网络数据
     * @param activity 当前页面
     */
    fun addNetworkData(activity: Activity, type: String, netWorkData: NetworkData)
}
