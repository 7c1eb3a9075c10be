/*
 * Groups search records into per-date SearchOptions and binds each group as one row: a date
 * header, a record count, a nested list of its records and an optional checkbox. The nested list's
 * layout and adapter depend on category. The edit-mode and select-all callbacks set flags on every
 * group and its records, and onRecordsLoaded restores each record's removal flags from
 * searchRecords. onViewCreated must run before onAdapterReady, because it creates tagFetcher,
 * which limits the video-tag request to one per view.
 */
package com.baidu.homework.activity.user.searchhistory.update.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.patch2.RecordSelectClickListener
import app.patch2.RecordSelectionCallback
import app.patch2.TimeFormatUtils
import app.search.cache.SearchRecordCache
import app.searchrecord.SearchOptions
import app.searchrecord.SearchRecordCopier
import app.stat2.StatisticsLogger
import com.baidu.homework.R
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraMultiCallback
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt
import com.baidu.homework.activity.user.FlagHolder
import com.baidu.homework.activity.user.EmptyErrorListener
import com.baidu.homework.activity.user.SidMatchResponseListener
import com.baidu.homework.activity.user.searchhistory.update.SearchMode
import com.baidu.homework.activity.user.searchhistory.update.UserNewAskRecordActivity
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskRecordItemAdapter
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskTextRecordAdapter
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserCropAskRecordAdapter
import com.baidu.homework.activity.user.searchhistory.update.holder.UserNewAskRecordHolder
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Vipplatsearchrecordvideo
import com.baidu.homework.common.utils.TimeUtils
import com.homework.handwriting.helper.HandwritingToggleClickListener
import stats.LoginManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * 用户搜索记录列表页基类
 */
abstract class BaseSearchRecordFragment : BaseRecordFragment<SearchOptions, UserNewAskRecordHolder>() {

    /**
     * Created fresh in onViewCreated and passed to SidMatchResponseListener; reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var tagFetcher: FlagHolder

    override fun bindRecordHolder(position: Int, holder: RecyclerView.ViewHolder, item: SearchOptions) {
        val viewHolder = holder as UserNewAskRecordHolder
        val groupAdapter = adapter
        // One callback instance is shared by whichever child adapter is built below.
        val multiCallback = UnloadCameraMultiCallback(this, 3)
        val toggleIcon = viewHolder.arrowIcon
        val checkbox = viewHolder.checkBox
        val divider = viewHolder.labelText
        val recyclerView = viewHolder.imageList
        val childRecords = item.items

        // The group's query is parsed with the yyyy年MM月dd日 pattern: the server's today shows 今天,
        // the day before shows 昨天, any other date shows the raw text, and any exception leaves the
        // header blank.
        viewHolder.questionText?.also { textView ->
            val dateText = item.query
            val displayDate = try {
                val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                val parsedDate = format.parse(dateText)
                val todayCalendar = Calendar.getInstance().also {
                    // Today comes from server time rather than the device clock.
                    it.timeInMillis = TimeUtils.getServerDate().time
                }
                // 前一天，跨月、跨年时同样正确
                val yesterdayCalendar = Calendar.getInstance().also {
                    it.timeInMillis = todayCalendar.timeInMillis
                    it.add(Calendar.DATE, -1)
                }
                val recordCalendar = Calendar.getInstance()
                // A null parse result leaves recordCalendar at the device's current time instead
                // of a record date.
                if (parsedDate != null) {
                    recordCalendar.timeInMillis = parsedDate.time
                }
                when {
                    // Year, month and day are compared separately, so the time of day is ignored;
                    // a record at 00:05 and a server time of 23:50 on the same date both give 今天.
                    todayCalendar.get(Calendar.YEAR) == recordCalendar.get(Calendar.YEAR)
                            && todayCalendar.get(Calendar.MONTH) == recordCalendar.get(Calendar.MONTH)
                            && todayCalendar.get(Calendar.DATE) == recordCalendar.get(Calendar.DATE) ->
                        "今天"
                    yesterdayCalendar.get(Calendar.YEAR) == recordCalendar.get(Calendar.YEAR)
                            && yesterdayCalendar.get(Calendar.MONTH) == recordCalendar.get(Calendar.MONTH)
                            && yesterdayCalendar.get(Calendar.DATE) == recordCalendar.get(Calendar.DATE) ->
                        "昨天"
                    else -> dateText
                }
            } catch (exception: Exception) {
                ""
            }
            textView.text = displayDate
        }

        // Shows the number of records in this group through the format string, for example 4 for a
        // group of four records.
        viewHolder.answerText?.also { textView ->
            textView.text = String.format(getString(R.string.user_new_ask_record_info_has_question), childRecords.size)
        }

        val context = this.activity
        val selectCallback = RecordSelectionCallback(item, groupAdapter, recordListener)
        // CROP and TEXT get a vertical list and the default case gets a two-column grid; only the
        // TEXT adapter is built without recordScope.
        val childAdapter: RecyclerView.Adapter<*> = when (category) {
            SearchMode.CROP -> {
                val layout = LinearLayoutManager(context).also {
                    it.orientation = LinearLayoutManager.VERTICAL
                }
                recyclerView?.layoutManager = layout
                // recordScope!! throws NullPointerException here and in the default branch if the
                // scope is null.
                UserCropAskRecordAdapter(this.activity, childRecords, recordScope!!, selectCallback, typeId, recordTypeString, multiCallback)
            }
            SearchMode.TEXT -> {
                val layout = LinearLayoutManager(context).also {
                    it.orientation = LinearLayoutManager.VERTICAL
                }
                recyclerView?.layoutManager = layout
                UserAskTextRecordAdapter(this.activity, childRecords, selectCallback, typeId, recordTypeString, multiCallback)
            }
            else -> {
                val layout = GridLayoutManager(context, 2).also {
                    it.orientation = LinearLayoutManager.VERTICAL
                }
                recyclerView?.layoutManager = layout
                UserAskRecordItemAdapter(this.activity, childRecords, recordScope!!, selectCallback, typeId, recordTypeString, multiCallback)
            }
        }
        recyclerView?.adapter = childAdapter

        // enabled is the group's expanded state: it picks the open or closed arrow and shows or
        // hides the child list.
        if (item.enabled) {
            toggleIcon?.setImageResource(R.drawable.icon_user_ask_record_info_list_arrow_open)
            ViewVisibilityKt.showView(recyclerView)
        } else {
            toggleIcon?.setImageResource(R.drawable.icon_user_ask_record_info_list_arrow_close)
            ViewVisibilityKt.hideView(recyclerView)
        }

        viewHolder.container?.setOnClickListener(HandwritingToggleClickListener(1, item, groupAdapter))

        // selected is set by onEditModeChanged and shows the checkbox; the check state mirrors
        // pending, which onSelectionChanged sets.
        if (item.selected) {
            ViewVisibilityKt.showView(checkbox)
            checkbox?.setOnClickListener(
                RecordSelectClickListener(
                    viewHolder,
                    item,
                    childAdapter,
                    recordListener
                )
            )
            checkbox?.isChecked = item.pending
        } else {
            ViewVisibilityKt.hideView(checkbox)
        }
        // Only the last row shows the footer. A count below 150 gives the no-more-records text and
        // anything else the kept-150 text: 149 shows the first, 150 the second. The event is
        // logged with the group's date every time this row is bound.
        if (position == groupAdapter.itemCount - 1) {
            ViewVisibilityKt.showView(divider)
            val count = item.count
            divider?.text = if (count < 150) "没有更多记录了" else "为您保存最近150条记录"
            divider?.also {
                val dividerText = it.text
            }
            StatisticsLogger.logEvent("I0P_011", 100, "tab1", typeId, "tab2", recordTypeString, "history_earlydate", item.query)
        } else {
            ViewVisibilityKt.hideView(divider)
        }
    }

    /**
     * Flattens the groups into one list of their records, keeping group order.
     */
    override fun filterRecords(data: ArrayList<SearchOptions>): List<Any> {
        val list = ArrayList<Any>()
        data.forEach { item ->
            list.addAll(item.items)
        }
        return list
    }

    /**
     * Counts records, not groups: two groups of 3 and 2 records give 5.
     */
    override fun getRecordCount(): Int {
        var count = 0
        allRecords.forEach { item ->
            count += item.items.size
        }
        return count
    }

    override fun createViewHolder(position: Int, view: View): RecyclerView.ViewHolder {
        return UserNewAskRecordHolder(view)
    }

    /**
     * Each record's inRemoveState follows isLoadingMore, and isRemoveSelected is true only when
     * its sid is already in searchRecords, so the selection is rebuilt from that list after a
     * load.
     */
    override fun onRecordsLoaded(data: List<SearchOptions>?) {
        data?.forEach { searchOptions ->
            searchOptions.items.forEach { record ->
                record.apply {
                    inRemoveState = isLoadingMore
                    isRemoveSelected = searchRecords.any { TextUtils.equals(it.sid, sid) }
                }
            }
        }
    }

    /**
     * Scans the whole list, so if several entries share the sid only the last match is removed; no
     * match leaves the list unchanged.
     */
    override fun removeRecord(sid: String?) {
        var index = -1
        searchRecords.forEachIndexed { idx, userNewAskRecord ->
            if (TextUtils.equals(userNewAskRecord.sid, sid)) {
                index = idx
            }
        }
        if (index != -1) {
            searchRecords.removeAt(index)
        }
    }

    /**
     * Sets every group's pending flag and every record's removal flag to selectAll; while
     * isLoadingMore the groups are also expanded.
     */
    override fun onSelectionChanged(selectAll: Boolean) {
        allRecords.forEach { option ->
            option.pending = selectAll
            if (isLoadingMore) {
                option.enabled = true
            }
            option.items.forEach { record ->
                record.isRemoveSelected = selectAll
            }
        }
    }

    /**
     * Turning edit mode on shows every group's checkbox and expands it; turning it off hides the
     * checkboxes but leaves each group's expanded state as it was.
     */
    override fun onEditModeChanged(edit: Boolean) {
        allRecords.forEach { option ->
            option.selected = edit
            if (edit) {
                option.enabled = true
            }
            option.items.forEach { record ->
                record.inRemoveState = edit
            }
        }
    }

    /**
     * Needs an attached context. The flag is set before the data is checked, so until
     * onViewCreated makes a new tagFetcher, later calls send nothing, even if this call found no
     * sids.
     */
    override fun onAdapterReady(data: ArrayList<SearchOptions>?, adapter: Adapter?) {
        context?.also { ctx ->
            if (!tagFetcher.flag) {
                tagFetcher.flag = true
                if (!data.isNullOrEmpty()) {
                    val builder = StringBuilder()
                    // 过期1周视频不再获取
                    val expiredTime = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
                    // Collects records that have videoTag 0 and are newer than a week,
                    // comma-joined with a trailing comma, for example "a,b,".
                    data.forEach { item ->
                        item.items.forEach { record ->
                            if (record.videoTag == 0 && record.time > expiredTime) {
                                builder.append(record.sid)
                                builder.append(",")
                            }
                        }
                    }
                    val sidString = builder.toString()
                    if (!TextUtils.isEmpty(sidString)) {
                        val input =
                            Vipplatsearchrecordvideo.Input.buildInput(sidString)
                        // The response goes to SidMatchResponseListener together with the data and
                        // the adapter; errors go to EmptyErrorListener.
                        NetRequest.request(ctx, input, SidMatchResponseListener(tagFetcher, data, adapter), EmptyErrorListener())
                    }
                }
            }
        }
    }

    /**
     * Only neighbouring records with the same formatted date share a group, so the input must be
     * ordered by time to get one group per day; dates A, A, B, A give three groups.
     */
    fun groupRecordsByDate(
        records: List<SearchRecordCopier>
    ): List<SearchOptions> {
        if (records.isEmpty()) {
            return ArrayList()
        }
        // 按日期分组
        val groupedRecords = ArrayList<SearchOptions>()
        records.forEach { record ->
            // 没有宽高信息时，从图片文件读取尺寸填充
            if (record.width == 0 || record.height == 0) {
                val path = SearchRecordCache.getFilePath(record.pid)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                record.width = options.outWidth
                record.height = options.outHeight
            }

            val curDateString = TimeFormatUtils.formatDate(record.time)
            if (groupedRecords.isNullOrEmpty()
                || !TextUtils.equals(groupedRecords[groupedRecords.size - 1].query, curDateString)
            ) {
                // 新增分组
                val group = SearchOptions()
                group.items.add(record)
                group.query = curDateString
                // Every group gets the same total from getRecordTotal over the whole input, and
                // bindRecordHolder compares that total with 150 for the footer.
                group.count = getRecordTotal(records)
                groupedRecords.add(group)
            } else {
                // 归属分组
                groupedRecords[groupedRecords.size - 1].items.add(record)
            }
        }
        return groupedRecords
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each new view gets a FlagHolder with flag false, which allows one more video-tag request
     * from onAdapterReady.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tagFetcher = FlagHolder().apply {
            flag = false
            LoginManager.getInstance().vipStatus
        }
    }

    /**
     * recordType 0 gives no filter, 4 excludes subjects 1, 2 and 3 with no placeholder, and any
     * other value gives one placeholder that is filled from getSubjectIds.
     */
    open fun getSubjectWhereClause(): String {
        if (recordType == 0) {
            return ""
        }
        val s = StringBuilder()
        if (recordType == 4) {
            s.append("subjectId NOT IN (1, 2, 3) ")
        } else {
            s.append(" subjectId = ? ")
        }
        return s.toString()
    }

    /**
     * Maps recordType 1 to "2", 2 to "1" and 3 to "3"; any other type returns an empty list, which
     * suits the clauses for 0 and 4 because they have no placeholder.
     */
    open fun getSubjectIds(): List<String> {
        val queryArgs = ArrayList<String>()
        if (recordType == 1) {
            queryArgs.add("2")
        } else if (recordType == 2) {
            queryArgs.add("1")
        } else if (recordType == 3) {
            queryArgs.add("3")
        }
        return queryArgs
    }

    /**
     * Inside UserNewAskRecordActivity the total is the activity's currentIndex, not the list size;
     * under any other activity it is the number of records passed in.
     */
    open fun getRecordTotal(list: List<SearchRecordCopier>): Int {
        val recordActivity = activity
        return if (recordActivity is UserNewAskRecordActivity) {
            recordActivity.currentIndex
        } else {
            list.size
        }
    }
}
