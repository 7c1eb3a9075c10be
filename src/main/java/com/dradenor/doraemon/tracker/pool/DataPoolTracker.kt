package com.dradenor.doraemon.tracker.pool

import android.app.Activity
import com.dradenor.doraemon.common.data.DataPage
import com.dradenor.doraemon.common.data.GlobalDataPool
import com.dradenor.doraemon.tracker.listener.IDataPool
import java.util.WeakHashMap

/**
 * The data page of each live activity (kept no longer than the activity) and the global pool.
 */
object DataPoolTracker : IDataPool {
    private val pages = WeakHashMap<Activity, DataPage>()

    var globalDataPool: GlobalDataPool? = null
        private set

    fun getDataPage(activity: Activity): DataPage? = synchronized(pages) { pages[activity] }

    override fun addDataPage(activity: Activity, dataPage: DataPage) {
        synchronized(pages) { pages[activity] = dataPage }
    }

    override fun setGlobalDataPool(globalDataPool: GlobalDataPool) {
        this.globalDataPool = globalDataPool
    }
}
