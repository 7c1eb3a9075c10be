/*
 * Binds search-history records as plain text rows, each showing a formatted time and the query,
 * plus a removal checkbox in removal mode. onCreateViewHolder inflates a UserTextAskRecordHolder
 * for every row, and onBindViewHolder fills it from the records list by position. Each method
 * first asks PatchProxy and returns its result when supported. The row click listener depends on
 * the mode: normally a HistoryItemClickListener given the position, replaced by a
 * HistoryCheckListener given the record in removal mode when the holder has a checkbox.
 */
package com.baidu.homework.activity.user.searchhistory.update.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraMultiCallback
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.hideView
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.showView
import com.baidu.homework.activity.user.searchhistory.update.holder.UserTextAskRecordHolder
import com.homework.ai_tab.adapter.HistoryItemClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.search2.HistoryCheckListener
import app.patch2.RecordSelectionCallback
import app.patch2.TimeFormatUtils
import app.searchrecord.SearchRecordCopier

/**
 * Keeps the caller's list by reference, so changes to it need an adapter notification. callback,
 * fromPage, queryStr and historyCallback are only stored as public properties here.
 */
class UserAskTextRecordAdapter(
    context: FragmentActivity?,
    val records: List<SearchRecordCopier>,
    val callback: RecordSelectionCallback?,
    val fromPage: String?,
    val queryStr: String?,
    val historyCallback: UnloadCameraMultiCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable, and passed without a check to LayoutInflater.from in onCreateViewHolder.
     */
    val context: Activity? = context

    override fun getItemCount(): Int {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12411, arrayOf<Class<*>?>(),
                Int::class.javaPrimitiveType)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        return records.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(viewHolder, position), this, changeQuickRedirect, false, 12416,
                arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE)
        if (patchResult.isSupported) {
            return
        }
        // This cast relies on onCreateViewHolder's own body, which creates only
        // UserTextAskRecordHolder.
        val holder = viewHolder as UserTextAskRecordHolder
        val patchResult2 =
            PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 12412,
                arrayOf<Class<*>?>(UserTextAskRecordHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE)
        if (patchResult2.isSupported) {
            return
        }
        val checkBox = holder.checkBox
        // Set before any early return so that every row has a listener. It captures the position
        // at bind time, so a row that moves without being rebound still reports its old index.
        holder.itemView.setOnClickListener(HistoryItemClickListener(position, this))
        val record = records[position]
        holder.timeText?.text = TimeFormatUtils.formatTime(record.time)
        holder.questionText?.text = record.query
        val recordType = record.type
        // Outside removal mode the checkbox is hidden and binding stops here, keeping the
        // position-based listener.
        if (!record.inRemoveState) {
            hideView(checkBox)
            return
        }
        showView(checkBox)
        // With no checkbox the row keeps the position listener even in removal mode. Otherwise the
        // record-based listener replaces it, and the box mirrors isRemoveSelected without taking
        // taps itself.
        checkBox?.let { cb ->
            cb.isClickable = false
            holder.itemView.setOnClickListener(HistoryCheckListener(record, this, holder))
            cb.isChecked = record.isRemoveSelected
        }
    }

    /**
     * viewType is ignored and every row uses the same layout, inflated unattached because
     * RecyclerView adds it to the parent.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchResult =
            PatchProxy.proxy(arrayOf<Any?>(viewGroup, viewType), this, changeQuickRedirect, false, 12415,
                arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType),
                RecyclerView.ViewHolder::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as RecyclerView.ViewHolder
        }
        val holderResult =
            PatchProxy.proxy(arrayOf<Any?>(viewGroup, viewType), this, changeQuickRedirect, false, 12410,
                arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType),
                UserTextAskRecordHolder::class.java)
        if (holderResult.isSupported) {
            return holderResult.result as UserTextAskRecordHolder
        }

        val inflater = LayoutInflater.from(context)
        val binding = UserTextAskRecordHolder(inflater.inflate(2131494442, viewGroup, false))
        return binding

    }

    /**
     * Static redirect passed by each PatchProxy call in this adapter.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
