/*
 * Shows function entries as icon-and-title rows and logs each row as it is bound. setItems
 * replaces the backing list and triggers a full rebind. getItemViewType feeds each item's itemType
 * to onCreateViewHolder, which picks one of three layouts, and onBindViewHolder fills the shared
 * ViewHolder fields. Every overridden or public method first calls PatchProxy, and when that
 * reports the call as supported, its result is used and the method's own body is skipped.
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
import com.baidu.homework.activity.user.base.ViewClickDispatcherE
import com.baidu.homework.common.net.RecyclingImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil
import imageloader.ImageRequestOptions

/**
 * Binds UFListFunctionItem rows. itemType 1 picks the start layout, 2 the end layout, and any other
 * value the default layout.
 */
class UFListFunctionsRecyclerAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Backing list for every count, type and bind lookup; it only changes through setItems.
     */
    val items = ArrayList<UFListFunctionItem>()

    /**
     * Copies the elements into items, so later changes to the caller's list do not reach the
     * adapter. notifyDataSetChanged rebinds all rows, and an empty list clears them.
     */
    fun setItems(list: List<UFListFunctionItem>) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 13008, arrayOf(List::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13012, arrayOf<Class<*>>(), Int::class.java)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else items.size
    }

    override fun getItemViewType(position: Int): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(Integer.valueOf(position)), this, changeQuickRedirect, false, 13009, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // An out-of-range position yields 0, which onCreateViewHolder treats as the default
        // layout.
        return if (position < 0 || position >= items.size) {
            0
        } else items[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 13015, arrayOf(RecyclerView.ViewHolder::class.java, Integer.TYPE), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // Every holder built by onCreateViewHolder is a ViewHolder or a subclass of it, so this
        // cast holds for rows from this adapter.
        val viewHolder = holder as ViewHolder
        // A second PatchProxy check under a different id; if supported, binding stops here as
        // well.
        if (PatchProxy.proxy(arrayOf<Any>(viewHolder, Integer.valueOf(position)), this, changeQuickRedirect, false, 13011, arrayOf(ViewHolder::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Positions outside items leave the recycled row showing its previous content.
        if (position >= 0 && position < items.size) {
            val item = items[position]
            val iconId = item.drawableResId
            val title = item.title
            val icon = item.imgUrl
            // The icon is hidden only when there is no positive resource id and the URL is empty.
            // A positive drawableResId wins over imgUrl; with id 0 and a non-empty URL, the image
            // loads from the URL with placeholderRes 0.
            if (iconId <= 0 && icon.length == 0) {
                if (viewHolder.icon != null) {
                    viewHolder.icon!!.visibility = View.GONE
                }
            } else {
                if (viewHolder.icon != null) {
                    viewHolder.icon!!.visibility = View.VISIBLE
                }
                if (iconId > 0) {
                    if (viewHolder.icon != null) {
                        viewHolder.icon!!.setImageResource(iconId)
                    }
                } else {
                    val requestOptions = ImageRequestOptions.create()
                    requestOptions.url = icon
                    requestOptions.placeholderRes = 0
                    requestOptions.loadInto(viewHolder.icon)
                }
            }
            if (viewHolder.titleView != null) {
                viewHolder.titleView!!.text = title
            }
            // The title is also stored as the row view's tag.
            viewHolder.itemView.tag = title
            // Visibility is set both ways, so a recycled row that showed a subtitle hides it when
            // subtextShow is false.
            if (item.subtextShow) {
                if (viewHolder.subtitleView != null) {
                    viewHolder.subtitleView!!.visibility = View.VISIBLE
                }
                if (viewHolder.subtitleView != null) {
                    viewHolder.subtitleView!!.text = item.subtext
                }
            } else {
                if (viewHolder.subtitleView != null) {
                    viewHolder.subtitleView!!.visibility = View.GONE
                }
            }
            // The arrow is hidden for every row, whatever the item holds.
            if (viewHolder.arrowView != null) {
                viewHolder.arrowView!!.visibility = View.GONE
            }
            viewHolder.itemView.setOnClickListener(ViewClickDispatcherE(item, 7))
            // This runs on every bind, so a row scrolled out and back in is logged again. The
            // grade is read at bind time.
            log("USER_FUNCTION_ITEM_SHOW", "item_id", item.id.toString(), "title", title, "grade_id", GradeHelper.getCurrentGrade().toString())
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(viewGroup, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 13014, arrayOf(ViewGroup::class.java, Integer.TYPE), RecyclerView.ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView.ViewHolder
        }
        val patchProxyResult2 = PatchProxy.proxy(arrayOf<Any>(viewGroup, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 13010, arrayOf(ViewGroup::class.java, Integer.TYPE), ViewHolder::class.java)
        if (patchProxyResult2.isSupported) {
            return patchProxyResult2.result as ViewHolder
        }
        val contextReal: Context? = context
        // A viewType of 1 or 2 selects a special layout; any other value, including the 0 from
        // out-of-range positions, falls through to the default.
        if (viewType == 1) {
            val cell_view_start = View.inflate(contextReal, R.layout.item_user_func_list_start, null)
            val startViewHolder = ViewHolderStart(cell_view_start)
            // Width -1 means MATCH_PARENT. The height matches the 54dp that the ViewHolder init
            // already applied.
            startViewHolder.itemView.layoutParams = ViewGroup.LayoutParams(-1, SafeScreenUtil.dp2px(54f))
            val icon_key = cell_view_start.findViewById<View>(R.id.icon_key) as RecyclingImageView?
            startViewHolder.icon = icon_key
            val iconTitle_key = cell_view_start.findViewById<View>(R.id.icon_title_key) as TextView?
            startViewHolder.titleView = iconTitle_key
            val iconSubTitle_key = cell_view_start.findViewById<View>(R.id.icon_sub_title_key) as TextView?
            startViewHolder.subtitleView = iconSubTitle_key
            val arrow = cell_view_start.findViewById<View>(R.id.arrow_key) as ImageView?
            startViewHolder.arrowView = arrow
            return startViewHolder
        } else if (viewType == 2) {
            val cell_view_end = View.inflate(contextReal, R.layout.item_user_func_list_end, null)
            val endViewHolder = ViewHolderEnd(cell_view_end)
            // This replaces the 54dp height set in the ViewHolder init, so end rows are 70dp tall.
            endViewHolder.itemView.layoutParams = ViewGroup.LayoutParams(-1, SafeScreenUtil.dp2px(70f))
            val icon_key = cell_view_end.findViewById<View>(R.id.icon_key) as RecyclingImageView?
            endViewHolder.icon = icon_key
            val iconTitle_key = cell_view_end.findViewById<View>(R.id.icon_title_key) as TextView?
            endViewHolder.titleView = iconTitle_key
            val iconSubTitle_key = cell_view_end.findViewById<View>(R.id.icon_sub_title_key) as TextView?
            endViewHolder.subtitleView = iconSubTitle_key
            val arrow = cell_view_end.findViewById<View>(R.id.arrow_key) as ImageView?
            endViewHolder.arrowView = arrow
            return endViewHolder
        }
        val cell_view = View.inflate(contextReal, R.layout.item_user_func_list_default, null)
        return ViewHolder(cell_view)
    }

    /**
     * Looks up the four child views once per holder. The fields are nullable because a layout
     * without a given id leaves that field null, which is why binding checks each one. Every
     * layout gets MATCH_PARENT width and 54dp height here.
     */
    open class ViewHolder(inflate: View): RecyclerView.ViewHolder(inflate) {
        var icon: RecyclingImageView?
        var titleView: TextView?
        var subtitleView: TextView?
        var arrowView: ImageView?

        init {
            itemView.layoutParams = ViewGroup.LayoutParams(-1, SafeScreenUtil.dp2px(54f))
            this.icon = inflate.findViewById(R.id.icon_key)
            this.titleView = inflate.findViewById(R.id.icon_title_key)
            this.subtitleView = inflate.findViewById(R.id.icon_sub_title_key)
            this.arrowView = inflate.findViewById(R.id.arrow_key)
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Marks rows built from the start layout; it adds no members to ViewHolder.
     */
    class ViewHolderStart(inflate: View): ViewHolder(inflate)

    /**
     * Marks rows built from the end layout; its 70dp height is set in onCreateViewHolder.
     */
    class ViewHolderEnd(inflate: View): ViewHolder(inflate)
}
