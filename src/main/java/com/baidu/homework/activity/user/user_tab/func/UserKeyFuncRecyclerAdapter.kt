/*
 * Binds key-function items into fixed-width RecyclerView cells, sized so four cells span the
 * screen width minus a margin on each side. setData replaces the whole list and redraws it.
 * onCreateViewHolder inflates each cell and caches its icon, title and corner views in the
 * ViewHolder, and bind fills them per position. Each bind also attaches a FuncItemClickListener
 * and logs a show event.
 */
package com.baidu.homework.activity.user.user_tab.func

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.RecyclingImageView
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil
import imageloader.ImageRequestOptions
import app.function.list.FuncItemClickListener
import app.function.list.UserKeyFuncItem

class UserKeyFuncRecyclerAdapter(val context: Context) :
    RecyclerView.Adapter<UserKeyFuncRecyclerAdapter.ViewHolder>() {

    val items: ArrayList<UserKeyFuncItem> = arrayListOf()
    val screenWidth = SafeScreenUtil.getScreenWidth()
    /**
     * Computed once, from the screen width when the adapter is created: width minus MARGIN on both
     * sides, split into four. For example, a 1080-pixel width with MARGIN 40 gives (1080 - 80) / 4
     * = 250.
     */
    var itemWidth = ((screenWidth - 2 * UserKeyFuncView.MARGIN) / 4).toFloat()

    /**
     * Replaces the shown items (UserKeyFuncView.refresh hands over the default or the server list).
     */
    fun setData(list: List<UserKeyFuncItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bind(holder, i)
    }

    private fun ViewHolder.bind(holder: ViewHolder, i: Int) {

        val iconView: ImageView? = holder.iconView
        val subtitleView: TextView? = holder.subtitleView

        // A position outside the list returns early and leaves the cell's previous contents in
        // place.
        if (i < 0 || i >= items.size) return
        val item = items[i]

        val drawable = item.drawableResId
        val title = item.title

        // A positive resource id is shown directly; 0 or a negative id makes the cell load imgUrl
        // with placeholder 0.
        if (drawable > 0) {
            iconView?.setImageResource(drawable)
        } else {
            ImageRequestOptions.create().apply {
                url = item.imgUrl
                placeholderRes = 0
            }.loadInto(iconView)
        }

        holder.titleView?.text = title
        holder.itemView.tag = title

        // The corner label is never shown
        val hasDrawCorner = false
        if (hasDrawCorner) {
            subtitleView?.visibility = View.VISIBLE
            subtitleView?.text = item.jiaobiaotext
        } else {
            subtitleView?.visibility = View.GONE
        }

        // A new listener is set on every bind, so a recycled cell's click uses the item bound now.
        holder.itemView.setOnClickListener(
            FuncItemClickListener(
                holder, this@UserKeyFuncRecyclerAdapter, item
            )
        )

        // 获取设置的宽度
        val lp = holder.itemView.layoutParams
        // The width is applied again on bind as well as on create, keeping every cell at itemWidth
        // even if its params changed in between.
        lp.width = itemWidth.toInt()
        holder.itemView.layoutParams = lp

        // Runs on every bind, so scrolling a cell back into view or calling setData logs the show
        // event again.
        log(
            "USER_FUNCTION_ITEM_SHOW",
            "item_id", item.id.toString(),
            "title", title,
            "grade_id", GradeHelper.getCurrentGrade().toString()
        )
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): ViewHolder {
        // Inflated without a parent, so the root's XML layout params are not applied; the
        // itemWidth by wrap-content params set next take their place.
        val v: View = View.inflate(context, R.layout.item_user_function, null)
        val holder = ViewHolder(v)
        val lp = ViewGroup.LayoutParams(itemWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        holder.itemView.layoutParams = lp
        holder.iconView = v.findViewById(R.id.uk_func_icon)
        holder.titleView = v.findViewById(R.id.uk_func_title)
        holder.subtitleView = v.findViewById(R.id.uk_func_corner)
        return holder
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iconView: RecyclingImageView? = null
        var titleView: TextView? = null
        var subtitleView: TextView? = null
    }
}
