/*
 * Loads one page of records for a record fragment off the main thread, then applies it on the main
 * thread. doInBackground only calls queryRecords. onPostExecute passes the result to
 * onRecordsLoaded, then either shows the empty view or appends the page, advances pageOffset and
 * logs a statistics event.
 */
package com.baidu.homework.activity.user.searchhistory.update.fragment

import android.os.AsyncTask
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.searchrecord.SearchOptions
import app.stat2.StatisticsLogger

class RecordLoadTask(val fragment: BaseRecordFragment<SearchOptions, RecyclerView.ViewHolder>) : AsyncTask<Any?, Any?, Any>() {
    override fun doInBackground(vararg params: Any?): Any {
        return fragment.queryRecords()
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        val newRecords = result as List<SearchOptions>?
        fragment.onRecordsLoaded(newRecords)
        val searchRecords = fragment.searchRecords
        val allRecords = fragment.allRecords
        // allRecords is cleared on both paths, so after an empty result the adapter shows no rows.
        allRecords.clear()
        if (newRecords == null || newRecords.isEmpty()) {
            fragment.adapter.notifyDataSetChanged()
            // The parent check keeps the empty view from being added twice, because a view that
            // already has a parent cannot be added again.
            if (fragment.emptyView != null && fragment.emptyView!!.parent == null) {
                fragment.emptyContainer.addView(
                    fragment.emptyView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            fragment.tabActionListener?.onTabScrolled(searchRecords.size, fragment.recordCount)
            return
        }
        // 执行到这里，说明非空数据页
        if (fragment.emptyView != null && fragment.emptyView!!.parent != null) {
            fragment.emptyContainer.removeView(fragment.emptyView)
        }
        //也需要更新上拉加载的offset
        fragment.pageOffset = fragment.pageOffset + newRecords.size
        allRecords.addAll(newRecords)
        fragment.adapter.notifyDataSetChanged()
        fragment.onAdapterReady(allRecords, fragment.adapter)
        val count = fragment.recordCount
        fragment.tabActionListener?.onTabScrolled(searchRecords.size, count)
        StatisticsLogger.logEvent(
            "F64_009",
            "1st_tab_type",
            fragment.typeId,
            "2nd_tab_type",
            fragment.recordTypeString
        )
    }
}
