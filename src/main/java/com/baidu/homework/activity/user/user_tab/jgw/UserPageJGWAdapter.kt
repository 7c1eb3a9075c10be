/*
 * Feeds the banner's horizontal list: each row gets a fixed width so that ITEM_COUNT rows span the
 * screen width minus both margins. The banner swaps in a new list by setting items and calling
 * notifyDataSetChanged. Each row shows the title and icon of the entry at its position, and its
 * tap goes to a SpecialRegionClickListener given that entry, this adapter and the position.
 */
package com.baidu.homework.activity.user.user_tab.jgw

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter
import com.dradenor.parent.utils.SafeScreenUtil
import kotlin.jvm.internal.Ref
import ui.region.SpecialRegionClickListener

internal class UserPageJGWAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<KsnapiKnowledgeUcenter.SpecialRegion.ListItem>? = null
    /**
     * Computed once per adapter, e.g. (1080 - 2 × 48) / 4 = 246 px on a 1080 px screen with a 48
     * px margin.
     */
    val itemWidth: Float = (SafeScreenUtil.getScreenWidth() - UserJGWBannerView.MARGIN * 2) / UserJGWBannerView.ITEM_COUNT

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ViewHolder).bindData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_user_jgw_child_time_banner_item, parent, false)
        return ViewHolder(itemView, itemWidth.toInt())
    }

    internal class ViewHolder(itemView: View, itemWidth: Int) : RecyclerView.ViewHolder(itemView) {

        private val iconView: RecyclingImageView = itemView.findViewById(R.id.jgw_icon_view)
        private val titleView: TextView = itemView.findViewById(R.id.jgw_title_view)

        init {
            // Replaces the inflated params so every row gets the same width, with its height set
            // by its content.
            itemView.layoutParams =
                ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bindData(position: Int) {
            // Reads the adapter's current list at bind time; with a null list the title and icon
            // are bound as empty strings.
            val item = (bindingAdapter as UserPageJGWAdapter).items?.get(position)
            setTitle(item?.title ?: "")
            setIcon(item?.icon ?: "")
            itemView.setOnClickListener(SpecialRegionClickListener(
                Ref.LongRef(),
                item,
                bindingAdapter as UserPageJGWAdapter,
                position
            ))
        }

        fun setTitle(title: String) {
            titleView.text = title
        }

        fun setIcon(icon: String) {
            iconView.bind(icon)
        }
    }
}
