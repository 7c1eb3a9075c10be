/*
 * Shows a list of tool entries as rows inflated from one layout, each with a title, subtitle,
 * optional mark, and either a colored rounded tile with an icon or a full image. setItems replaces
 * the whole list and redraws every row. Each bind logs an exposure event. A click opens the item's
 * link, logs a click event, clears the item's mark and rebinds that row so the mark disappears.
 * Rounded tile backgrounds are cached by color string so rows with the same color share one
 * drawable.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view.normal

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.knowledge.view.recommend.NormalToolItem
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.statistics.StatisticsLogger
import com.syronix.design.widget.RoundRecyclingImageView
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.utils.SafeScreenUtil

class NormalToolsViewAdapter(
    private val mContext: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Positions passed to bindItemHolder index straight into this list, which only setItems
     * changes.
     */
    private val items = mutableListOf<NormalToolItem>()
    
    /**
     * Keyed by the exact color text, so the same color written two ways gives two entries; entries
     * are never removed.
     */
    private val drawableCache = mutableMapOf<String, ShapeDrawable>()

    companion object {
        @JvmStatic
        private fun onItemClick(adapter: NormalToolsViewAdapter, item: NormalToolItem, position: Int, view: View) {
            // The mark is cleared only after the click task runs, and notifyItemChanged makes the
            // row rebind and call markView.gone().
            ADXClickHelper.ClickTask(adapter.mContext, item.clickUrl, item.clickParams).perform()
            StatisticsLogger.logEvent("DVC_006", "gradeId", "${GradeHelper.getCurrentGrade()}", "BoxIconTitle", item.title)
            item.clearMark()
            adapter.notifyItemChanged(position)
        }
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_home_page_normal_tools_item, parent, false)
        return ViewHolder(view)
    }

    fun bindItemHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title
        holder.subtitleView.text = item.subTitle
        // Both branches are needed because a recycled holder may still show the mark from an
        // earlier row.
        if (item.showMark){
            holder.markView.visible()
        }else {
            holder.markView.gone()
        }
        // An empty or null imageUrl selects the colored tile with an icon; any other value shows
        // only the image on a transparent background.
        if (TextUtils.isEmpty(item.imageUrl)){
            holder.iconView.visibility = View.VISIBLE
            // 使用缓存获取圆角背景
            holder.bgImage.background = getRoundedBackground(item.bgColor)
            // Clears any image a recycled holder kept from the image branch.
            holder.bgImage.setImageResource(0)
            // A positive icon resource wins over iconUrl; a failed bind is swallowed so the row
            // still shows its text.
            if (item.iconRes > 0) {
                holder.iconView.setImageResource(item.iconRes)
            } else {
                try {
                    holder.iconView.bind(item.iconUrl)
                } catch (_: Exception) {
                }
            }

        } else {
            holder.iconView.visibility = View.GONE
            holder.bgImage.setBackgroundColor(Color.TRANSPARENT)
            try {
                holder.bgImage.bind(item.imageUrl)
            } catch (_: Exception) {
            }

        }

        // Set again on every bind, so the listener holds this bind's item and position.
        holder.itemView.setOnClickListener {
            onItemClick(this, item, position, it)
        }
        // Logged on every bind, so a row scrolled away and back is logged again.
        StatisticsLogger.logEvent("DVC_005", "gradeId", "${GradeHelper.getCurrentGrade()}", "BoxIconTitle", item.title)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<NormalToolItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    // 获取圆角背景
    private fun getRoundedBackground(colorString: String): ShapeDrawable {
        // 先从缓存中获取
        return drawableCache.getOrPut(colorString) {
            // 如果缓存中没有，才创建新的ShapeDrawable
            createRoundedBackground(colorString)
        }
    }

    // 创建圆角背景的辅助方法
    private fun createRoundedBackground(colorString: String): ShapeDrawable {
        val radius = SafeScreenUtil.dp2px(12f).toFloat()
        // Eight equal values give an x and y radius for each of the four corners, so all corners
        // round by 12 dp.
        val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val roundRect = RoundRectShape(radii, null, null)
        return ShapeDrawable(roundRect).apply {
            // parseColor throws on unparseable text, and getOrPut then caches nothing for that
            // key.
            paint.color = Color.parseColor(colorString)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bgImage: RoundRecyclingImageView = itemView.findViewById(R.id.kn_two_left)
        val iconView: RecyclingImageView = itemView.findViewById(R.id.itemIconLeft)
        val titleView: TextView = itemView.findViewById(R.id.titleLeft)
        val subtitleView: TextView = itemView.findViewById(R.id.subTitleLeft)
        val markView:TextView = itemView.findViewById(R.id.item_mark)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder.
        bindItemHolder(holder as ViewHolder, position)
    }
}
