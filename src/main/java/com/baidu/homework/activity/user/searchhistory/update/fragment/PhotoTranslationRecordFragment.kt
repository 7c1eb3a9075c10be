/*
 * Shows the photo-translation history tab. It gives the base record fragment its filter and type
 * strings, queries the search record table for rows whose type matches the selected sub-tab, and
 * groups those rows by date. queryRecords builds the WHERE clause and its arguments from
 * recordType, and pages the rows with pageOffset and pageSize, which the loader advances after
 * each batch. When there are no rows, the empty view's button opens the camera in translation
 * mode, and its translate type also comes from recordType.
 */
package com.baidu.homework.activity.user.searchhistory.update.fragment

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import cameraentry.CameraEntryState
import com.baidu.android.db.table.SearchRecordTable
import com.baidu.homework.R
import com.baidu.homework.activity.user.searchhistory.update.RecordFilter
import com.baidu.homework.common.camera.CameraIntentLauncher
import com.baidu.homework.common.camerasdk.CameraIntentHelper
import com.baidu.homework.common.camerasdk.CameraIntents
import com.baidu.homework.common.camerasdk.TransferEntityJson
import com.dradenor.camera.entity.CustomConfigEntity
import com.dradenor.gson.GsonUtils
import app.search2.SubjectItem
import app.searchrecord.SearchOptions
import app.searchrecord.SearchRecordCopier

class PhotoTranslationRecordFragment : BaseSearchRecordFragment() {

    override fun getRecordScope(): RecordFilter {
        return RecordFilter.TAB
    }

    override fun isAllRecordPage(): Boolean {
        return true
    }

    override fun createEmptyView(): View? {
        val emptyView = View.inflate(requireActivity(), R.layout.layout_record_empty, null)

        if (emptyView != null) {
            val textView = emptyView.findViewById<TextView>(R.id.empty_guide_text)
            val searchButton = emptyView.findViewById<Button>(R.id.empty_guide_button)

            textView?.text = "暂无记录，快去拍照翻译吧~"
            searchButton?.apply {
                text = "去翻译"
                setOnClickListener {
                    // Only recordType 2 asks the camera for translate type 2; recordType 0, 1 and
                    // 3 all fall back to 1.
                    val translateType = if (recordType == 2) 2 else 1
                    val launchContext = requireActivity()

                    val searchModes = CameraIntents.getSearchModeIds()
                    val transferEntity = TransferEntityJson()
                    transferEntity.translateType = translateType
                    val from = ""
                    // from is empty here, so cameraFrom is always set to "OTHER_PAGE".
                    transferEntity.cameraFrom = if (TextUtils.isEmpty(from)) "OTHER_PAGE" else from
                    GsonUtils.toJson(transferEntity)

                    val modes = searchModes ?: CameraIntents.getSearchModeIds()
                    // The shared entry position is set before the builder reads it back, so the
                    // camera receives 7.
                    CameraEntryState.locationPosition = 7
                    val builder = CameraIntentHelper.createCameraIntentBuilder(launchContext)
                        .searchModes(*modes)
                        .locationPosition(CameraEntryState.locationPosition)
                    val configEntity = CustomConfigEntity()
                    configEntity.translateType = translateType
                    builder.customConfig(configEntity)
                    CameraIntentLauncher.startActivityWithTransition(launchContext, builder.searchType(7).build())
                }
            }
        }
        return emptyView
    }

    override fun getRecordTypeString(): String {
        // Sub-tabs 1 to 3 map to "5" to "7"; recordType 0 and any other value use the base class
        // string.
        return when (recordType) {
            1 -> "5"
            2 -> "6"
            3 -> "7"
            else -> super.getRecordTypeString()
        }
    }

    override fun getTypeId(): String = "5"

    override fun getSubjectTabs(): List<SubjectItem> = listOf(
        SubjectItem("全部", true),
        SubjectItem("整页翻译", false),
        SubjectItem("取词翻译", false),
        SubjectItem("课本点读", false)
    )

    override fun queryRecords(): List<SearchOptions> {
        val question = mutableListOf<String>()
        // The clause starts as one placeholder in parentheses and becomes three ORed placeholders
        // for recordType 0, and the number of arguments added below must match the number of
        // placeholders.
        val sb = StringBuilder(" (type = ? ")

        if (recordType == 0) {
            sb.append(" Or type = ? ")
            sb.append(" Or type = ? ")
        }
        sb.append(" ) ")

        // recordType 0 asks for all three stored type values 64, 128 and 17, while 1, 2 and 3 each
        // ask for just one of them, in that order.
        if (recordType == 0) {
            question.add(64.toString())
            question.add(128.toString())
            question.add(17.toString())
        } else if (recordType == 1) {
            question.add(64.toString())
        } else if (recordType == 2){
            question.add(128.toString())
        } else if ( recordType == 3){
            question.add(17.toString())
        }
        // Rows come newest first, one page at a time. The limit is "offset,count", so offset 20
        // with pageSize 10 gives "20,10".
        return groupRecordsByDate(
            SearchRecordCopier.copyRecords(
                SearchRecordTable.query(
                    false,
                    null,
                    sb.toString(),
                    question.toTypedArray(),
                    null,
                    null,
                    "time DESC",
                    pageOffset.toString() + "," + pageSize
                )
            )
        )
    }

}
