/*
 * Declares a contract for storing a DataPage per Activity and for attaching a GlobalDataPool.
 */
package com.dradenor.doraemon.tracker.listener

import android.app.Activity
import com.dradenor.doraemon.common.data.DataPage
import com.dradenor.doraemon.common.data.GlobalDataPool

interface IDataPool {

    /**
     * 添加当前页面的数据
     */
    fun addDataPage(activity: Activity, dataPage: DataPage)

    /**
     * 设置全局数据池
     */
    fun setGlobalDataPool(globalDataPool: GlobalDataPool)
}
