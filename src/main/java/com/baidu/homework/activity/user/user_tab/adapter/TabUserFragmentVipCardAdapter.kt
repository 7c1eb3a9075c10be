/*
 * Supplies VIP cards to a RecyclerView, sizing each card to a fixed fraction of screen width and
 * setting its side margins by list position. setDataList replaces the backing list and triggers a
 * full rebind. onCreateViewHolder inflates one layout for every item and passes it the optional
 * scroll observer. Binding sets the content layout's margins and width, then hands the item to the
 * holder.
 */
package com.baidu.homework.activity.user.user_tab.adapter

import app.display2.DisplayUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.user.user_tab.VipCardData
import com.baidu.homework.activity.user.user_tab.helper.VipCardScrollObserver
import com.baidu.homework.activity.user.user_tab.holder.BaseCardViewHolder
import com.baidu.homework.activity.user.user_tab.holder.VipAbCardViewHolder
import com.baidu.homework.common.utils.DeviceUtils
import com.meituan.robust.ChangeQuickRedirect

class TabUserFragmentVipCardAdapter @JvmOverloads constructor(
    context: FragmentActivity,
    private val scrollObserver: VipCardScrollObserver? = null,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    val context: Context = context

    private val dataList = ArrayList<VipCardData>()
    /**
     * This is computed once, at construction; on a 1080 px wide screen it is 1080 * 305 / 360 =
     * 915 px.
     */
    private var cardWidth =(DeviceUtils.getDisplayMetrics(context).widthPixels * 305f / 360f).toInt()
    private val outerMargin by lazy {
         DisplayUtils.dpToPx(15f)
    }
    private val innerMargin by lazy {
        DisplayUtils.dpToPx(8f)
    }

    init {
        // The list starts empty, so getItemCount returns 0 until setDataList is called.
        setDataList(ArrayList())
    }

    fun setDataList(data: List<VipCardData>) {

        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }


    override fun getItemCount() = dataList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only while onCreateViewHolder returns a BaseCardViewHolder.
        bindData(holder as BaseCardViewHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VipAbCardViewHolder(context, LayoutInflater.from(context).inflate(
            R.layout.tab_user_fragment_vip_card_item_ab_layout, parent, false
        ), scrollObserver)
    }

    private fun bindData(holder: BaseCardViewHolder, position: Int) {
        // If the content layout is missing or lacks margin params, the margin and width changes
        // are skipped, but the item is still bound.
        val params = holder.contentLayout?.layoutParams as? ViewGroup.MarginLayoutParams


        // The single-item case is checked first, so a lone card gets 15 dp on both sides. With
        // three items, position 1 falls through to 8 dp on both sides. Margins are set on every
        // bind because a recycled holder keeps the margins from its previous position.
        if (dataList.size == 1) {
            params?.marginStart = outerMargin
            params?.marginEnd = outerMargin
        } else if (position == 0) {
            //第一条
            params?.marginStart = outerMargin
            params?.marginEnd = innerMargin
        } else if (position == dataList.lastIndex) {
            //最后一条
            params?.marginStart = innerMargin
            params?.marginEnd = outerMargin
        } else {
            //其他
            params?.marginStart = innerMargin
            params?.marginEnd = innerMargin
        }
        params?.width = cardWidth
        holder.contentLayout?.layoutParams = params
        holder.bindData(dataList[position])
    }
}
