/*
 * Shows a list of writing-option cards, each with a title and a current value taken from the
 * item's list of strings. setData replaces the items and clears answers and selectionMap. Each
 * bind picks the starting value in this order: answers, keyed by item id; then the current grade
 * looked up in the item's grade-to-index map; then the item's default index. It records the (id,
 * value) pair for that position in selectionMap. A row click is handed to PopupOpenClickListener
 * with this adapter, the holder, the item and its position.
 */
package com.homework.ai_tab.adapter

import android.content.Context
import android.support.v4.media.RouterAndAppendHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import collect.ListUtils2
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.homework.ai_tab.R
import com.homework.ai_tab.bean.WriteTypeItemData
import com.homework.ai_tab.router.AITabService
import org.json.JSONObject
import com.baidu.homework.base.Pair2

class AiWriteTypeItemAdapter(val context: Context) : RecyclerView.Adapter<AiWriteTypeItemAdapter.ViewHolder>() {

    val items = ArrayList<WriteTypeItemData>()
    var popupWindow: PopupWindow? = null
    /**
     * Chosen values keyed by item id; setData resets it to null so answers from an earlier list
     * never pick values for new items.
     */
    var answers: JSONObject? = null
    var recyclerView: RecyclerView? = null
    var popTextAdapter: PopTextAdapter? = null
    /**
     * Position to (item id, shown value), rewritten on each bind, so it only holds positions that
     * have been bound at least once.
     */
    val selectionMap: HashMap<Int, Pair2<String?, String?>>? = HashMap()

    fun setData(list: List<WriteTypeItemData>?) {
        // A null or empty list is ignored, so the old items, answers and selections stay on
        // screen.
        if (list.isNullOrEmpty()) return
        answers = null
        selectionMap?.clear()
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ai_item_write_card_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = ListUtils2.getOrNull(position, items) as WriteTypeItemData?
        holder.titleView?.text = data?.title
        val initGradeStr = answers?.optString(data?.id)
        // If the saved string is not in the item's list, indexOf gives -1 rather than falling back
        // to getInitData.
        val initGradeIndex = if (initGradeStr.isNullOrEmpty()) {
                                 getInitData(data)
                             } else data?.list?.indexOf(initGradeStr) ?: 0
        val initGradeInfo = data?.list?.let { ListUtils2.getOrNull(initGradeIndex, it) as String? }

        selectionMap?.put(position, Pair2(data?.id, initGradeInfo))
        holder.valueView?.text = initGradeInfo

        // A new listener is set on each bind so the click carries the item and position of the
        // current binding, not of a recycled one.
        holder.itemView.setOnClickListener(PopupOpenClickListener(this, holder, data, position))
    }

    /**
     * Example: map {"3": 2} with current grade 3 gives 2; with grade 5 it gives defaultGradeIndex;
     * with no map it gives defaultGradeIndex, or 0 when data is null.
     */
    private fun getInitData(data: WriteTypeItemData?): Int {
        var index = 0
        data?.getGradeToIndexMap()?.let {
            val service = RouterAndAppendHelper.b(AITabService::class.java) as AITabService?
            service?.clickListener
            it[GradeHelper.getCurrentGrade().toString()]?.let { initIndex ->
                index = initIndex
            } ?: run {
                index = data.defaultGradeIndex
            }
        } ?: run {
            index = data?.defaultGradeIndex ?: 0
        }
        return index
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView: TextView? = view.findViewById(R.id.tv_i_w_c_card_title)
        val valueView: TextView? = view.findViewById(R.id.tv_i_w_c_card_value)
    }
}
