/*
 * Shows a grid of selectable grade entries in a RecyclerView, in either an inline mode or a dialog
 * mode chosen by initData. Inline mode hands the description's gradeList straight to
 * GradeListAdapter. Dialog mode forces three columns and groups the items by title. It puts a
 * full-width title row before each named group and pads every group with placeholder items up to a
 * multiple of three. Both adapters draw content cells through GradeViewHolder, which highlights
 * the entry whose id string equals gradeId. A tap fires an action and logs a stat event.
 */
package com.dradenor.imp.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dradenor.imp.R
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.ext.invisible
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.Description
import com.dradenor.imp.models.GradeItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.module.action.ExtraActionParam
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.widget.view.GradeItemDrawable

import kotlin.jvm.JvmOverloads

class GradeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; the cast throws if recycler_grade is not a RecyclerView. The list has
     * no layout manager or adapter until initData runs.
     */
    private var gradeListView: RecyclerView? = null
    /**
     * Each initData call sets only one of these two adapter fields, so the other keeps whatever an
     * earlier call left there.
     */
    private var gradeAdapter: GradeListAdapter? = null
    private var gradeDialogAdapter: GradeDialogListAdapter? = null

    init {
        View.inflate(context, R.layout.widget_grade_list, this)
        gradeListView = findViewById<View>(R.id.recycler_grade) as RecyclerView
    }

    //补齐数据，数据规格是3的倍数，不足部分用占位数据填充
    private fun completeListToMultipleOfThree(dataList: List<GradeItem>): List<GradeItem> {
        // For example, 7 items give remainder 1, so 2 placeholders are added for 9. With 6 items,
        // or an empty list, nothing is added and the same list instance is returned uncopied.
        val remainder = dataList.size % 3
        val needAdd = if (remainder != 0) 3 - remainder else 0
        if (needAdd != 0) {
            val tempDataList = dataList.toMutableList()
            for (i in 1..needAdd) {
                tempDataList.add(GradeItem(isPlaceHolderData = true))
            }
            return tempDataList
        }
        return dataList
    }

    /**
     * Does nothing at all when propsData or its desc is null, so the list then stays empty.
     */
    fun initData(
        component: ComponentItem,
        gradeId: String,
        actionManager: ImpModuleActionManager,
        mKeyInfo: KeyInfo?,
        isGradeDialog: Boolean = false,
        closeFuc:(() -> Unit)? = null
    ) {

        //构建页面
        component.propsData?.let { propsData->
            propsData.desc?.let { description ->
                val showColumn = if (isGradeDialog) 3 else description.showColumn ?: 2

                // In inline mode a null showColumn becomes 2. GridLayoutManager requires a span
                // count of at least 1.
                val gridLayoutManager =
                    GridLayoutManager(context, showColumn)
                gradeListView?.layoutManager = gridLayoutManager
                gradeListView?.let {
                    // colorSetting[0] is the list background. An index out of range, a non-String
                    // element or an unparsable color is caught and logged, and the background is
                    // left unchanged.
                    runCatching {
                        it.setBackgroundColor(Color.parseColor(description.colorSetting[0] as String))
                    }.onFailure {
                        impLog("colorSetting parse error!")
                    }
                }
                // The 15dp bottom margin is applied only when the existing layoutParams are
                // MarginLayoutParams.
                if (isGradeDialog) {
                    (gradeListView?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, dp2px(15f))

                    //数据规格是3的倍数
                    val tempList = arrayListOf<GradeItem>()
                    //按标题分组的嵌套列表
                    val gradListMap = LinkedHashMap<String?, ArrayList<GradeItem>>()
                    // LinkedHashMap keeps the order in which each title is first seen and merges
                    // items that share a title even when they are not adjacent. Titles A, B, A
                    // give group A with 2 items followed by group B with 1. A null title is a key
                    // of its own.
                    for (i in description.gradeList) {
                        val title = i.title
                        gradListMap.getOrPut(title) { ArrayList() }.add(i)
                    }

                    //注意list是3的倍数填充, 外层小标题
                    for (i in gradListMap) {
                        // A title row is only added when its key is non-empty. A null or empty
                        // key adds no title row before its group.
                        if (!i.key.isNullOrEmpty()) {
                            // A title row is a GradeItem carrying only showTitle. The span lookup
                            // and getItemViewType both detect it through a non-empty showTitle.
                            tempList.add(GradeItem(showTitle = i.key))
                        }
                        //标题下面的也需要补齐
                        tempList.addAll(completeListToMultipleOfThree(i.value))
                    }
                    impLog("tempList:$tempList")
                    // Titles take all 3 spans and every other item takes 1. Because each group is
                    // padded to a multiple of three, every title starts a fresh row. Group A with
                    // 4 items becomes title, 4 items and 2 placeholders, which is three rows.
                    gridLayoutManager.spanSizeLookup = object :
                        GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            //title就占满整行
                            if (tempList[position].showTitle?.isNotEmpty() == true) {
                                // This must match the fixed span count of 3 used in dialog mode.
                                return 3
                            }
                            return 1
                        }
                    }
                    val gradeDialogListAdapter = GradeDialogListAdapter(
                        component,
                        description,
                        gradeId,
                        actionManager,
                        mKeyInfo,
                        tempList,
                        closeFuc
                    )
                    gradeDialogAdapter = gradeDialogListAdapter
                    gradeListView?.adapter = gradeDialogListAdapter
                } else {
                    // Inline mode shows desc.gradeList as is, with no titles and no padding.
                    val gradeListAdapter = GradeListAdapter(component, description, gradeId, actionManager, mKeyInfo)
                    gradeAdapter = gradeListAdapter
                    gradeListView?.adapter = gradeListAdapter
                }
            }
        }
    }

    inner class GradeListAdapter(
        val item: ComponentItem,
        val desc: Description,
        val gradeId: String,
        val actionManager: ImpModuleActionManager,
        val mKeyInfo: KeyInfo?
    ) : RecyclerView.Adapter<GradeViewHolder>() {

        /**
         * Only a value of exactly 2 picks the two-column cell layout. A null value or any other
         * value uses the three-row layout.
         */
        val column = desc.showColumn
        private val gradList = desc.gradeList

        override fun getItemCount(): Int {
            return gradList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
            val layoutId = if (column == 2) R.layout.item_grade_two_column else R.layout.item_grade_three_row
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return GradeViewHolder(view, desc)
        }

        override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
            holder.bindView(position, gradList[position], gradeId)

            // Each bind replaces the previous listener. The click reads gradList at the position
            // captured when it was bound.
            holder.itemView.setOnClickListener {
                // The action key is the uid followed by "gradeId=" and the id. When uid is null,
                // String?.plus renders it as "null".
                actionManager.invokeAction(item.uid + "gradeId=" + gradList[position].id,
                        extra = ExtraActionParam(
                        gradeId = "${gradList[position].id}"
                ))
                // Stat event parameters are passed as alternating name and value arguments, with a
                // null uid sent as an empty string.
                ImpStaticsUtils.statNlog(
                    "HTI_029",
                    mKeyInfo,
                    "gradeId", "${gradList[position].id}",
                    "gradeName", gradList[position].value,
                    "componentId", (item.uid ?: ""),
                    "componentName", item.componentName
                )
            }
        }
    }

    /**
     * Colors and drawables are resolved from desc once, when the holder is created, and then
     * reused on every bind.
     */
    inner class GradeViewHolder(itemView: View, desc: Description) : RecyclerView.ViewHolder(itemView) {
        private val gradeText: TextView = itemView.findViewById<TextView>(R.id.tv_grade)
        private var bgColorNormal = 0
        private var textColorNormal = 0
        private var bgColorSelect = 0
        private var textColorSelect = 0
        private var normalDrawable : GradeItemDrawable? = null
        private var selectDrawable : GradeItemDrawable? = null

        init {
            // When fontSize is null, 28 is passed to getTextSize.
            gradeText.setTextSize(ImpViewUtils.getTextSize(desc.fontSize?.toFloat() ?: 28f))
            // colorSetting indices 1 to 4 hold normal background, normal text, selected background
            // and selected text. If any one of them fails, all four are reset to the defaults,
            // including those already parsed.
            runCatching {
                bgColorNormal = Color.parseColor(desc.colorSetting[1] as String)
                textColorNormal = Color.parseColor(desc.colorSetting[2] as String)
                bgColorSelect = Color.parseColor(desc.colorSetting[3] as String)
                textColorSelect = Color.parseColor(desc.colorSetting[4] as String)
            }.onFailure {
                bgColorNormal = Color.parseColor("#F7F9FA")
                textColorNormal = Color.parseColor("#666666")
                bgColorSelect = Color.parseColor("#FF7F0F")
                textColorSelect = Color.parseColor("#FFFFFF")
            }
            // A btnShape of 1 gives a 4dp corner radius. Any other value, including null, gives
            // 16dp.
            val radius = if (desc.btnShape == 1){
                desc.dp2px(4f).toFloat()
            }else{
                desc.dp2px(16f).toFloat()
            }
            normalDrawable = GradeItemDrawable(bgColorNormal, radius)
            selectDrawable = GradeItemDrawable(bgColorSelect,radius)
        }

        fun bindView(position: Int, data: GradeItem, gradeId: String) {
            gradeText.text = data.value
            // The selection check compares strings, so a null id becomes "null" in the comparison.
            if(gradeId == "${data.id}"){
                gradeText.setTextColor(textColorSelect)
                gradeText.setBackground(selectDrawable)
            }else{
                gradeText.setTextColor(textColorNormal)
                gradeText.setBackground(normalDrawable)
            }
        }
    }


    inner class GradeDialogListAdapter(
        val item: ComponentItem,
        val desc: Description,
        val gradeId: String,
        val actionManager: ImpModuleActionManager,
        val mKeyInfo: KeyInfo?,
        private val gradList: MutableList<GradeItem>,
        private val closeFuc:(() -> Unit)? = null
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * These constants are the view types returned by getItemViewType and checked in
         * onCreateViewHolder.
         */
        private val TYPE_TITLE = 1
        private val TYPE_CONTENT = 2

        override fun getItemCount(): Int {
            return gradList.size
        }

        /**
         * This uses the same non-empty showTitle test as the span lookup, so every full-width row
         * gets the title layout.
         */
        override fun getItemViewType(position: Int): Int {
            val item = gradList[position]
            return if (item.showTitle?.isNotEmpty() == true) {
                TYPE_TITLE
            } else {
                TYPE_CONTENT
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_TITLE) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_grade_dialog_item_title, parent, false)
                return TitleViewHolder(view)
            }else{
                // Content and placeholder cells always use the three-row layout, whatever
                // showColumn says.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grade_three_row, parent, false)
                return GradeViewHolder(view, desc)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = gradList[position]
            if(holder is TitleViewHolder){
                holder.tvTitle.text = item.showTitle
            }else if(holder is GradeViewHolder){
                // A placeholder still takes up its grid cell so that rows stay aligned. It is
                // hidden through the invisible extension and bound no further.
                if(item.isPlaceHolderData == true){
                    holder.itemView.invisible()
                    return
                }
                //复用的占位视图需要重新显示
                holder.itemView.visibility = View.VISIBLE
                holder.bindView(position, item, gradeId)

                holder.itemView.setOnClickListener {
                    // The close callback runs before the action is invoked.
                    closeFuc?.invoke()
                    actionManager.invokeAction(this.item.uid + "gradeId=" + gradList[position].id,
                        extra = ExtraActionParam(
                            gradeId = "${gradList[position].id}"
                        ))
                    // Dialog clicks log HTI_031, using the same parameters as the inline HTI_029
                    // event.
                    ImpStaticsUtils.statNlog("HTI_031", mKeyInfo, "gradeId", "${gradList[position].id}", "gradeName", gradList[position].value, "componentId", (this.item.uid ?: ""), "componentName", this.item.componentName)
                }
            }
        }

    }

    //标题
    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is filled from the item's showTitle in GradeDialogListAdapter.onBindViewHolder.
         */
        val tvTitle: TextView = itemView.findViewById(R.id.grade_list_item_title)
    }

}
