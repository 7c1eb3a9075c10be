/*
 * Shows touch-menu entries, each with text and an icon, and a divider under every row except the
 * last. A non-empty icon field is Base64-decoded and loaded with Glide as bytes; otherwise the url
 * is loaded. menuItems must be assigned before the RecyclerView asks for a count. Row clicks go to
 * HistoryItemClickListener with this adapter and the position.
 */
package com.homework.ai_tab.adapter

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.bumptech.glide.Glide
import com.homework.ai_tab.R
import com.homework.ai_tab.bean.TouchMenuListData
import collect.ListUtils2

class PopTouchMenuAdapter(): RecyclerView.Adapter<PopTouchMenuAdapter.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * lateinit: reading it before assignment, for example in getItemCount, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuItems: List<TouchMenuListData>

    var listener: OnTouchMenuItemClickListener? = null

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ai_item_touch_menu_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = menuItems
        val itemView = holder.iconView
        val item1 = ListUtils2.getOrNull(position, item) as TouchMenuListData?
        holder.textView?.text = item1?.text
        // Null or empty icon falls back to the url, with a null url loaded as an empty string.
        if (item1?.icon.isNullOrEmpty()) {
            itemView?.let {
                Glide.with(holder.itemView.context).load(item1?.url ?: "").into(it)
            }
        } else {
            itemView?.let {
                try {
                    // NO_WRAP decodes text with no line breaks; invalid Base64 throws
                    // IllegalArgumentException, which is caught so binding of the text and divider
                    // still finishes.
                    Glide.with(holder.itemView.context).load(Base64.decode(item1?.icon, Base64.NO_WRAP)).into(it)
                } catch (e: Exception) {
                }
            }
        }

        //最后一项不需要分割线
        if (position == item.size - 1) {
            holder.dividerView?.visibility = View.GONE
        } else {
            holder.dividerView?.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener(HistoryItemClickListener(this, position))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView?

        val iconView: ImageView?

        val dividerView: View?

        init {
            textView = itemView.findViewById(R.id.tv_i_t_m_i_title)
            iconView = itemView.findViewById(R.id.iv_i_t_m_i_icon)
            dividerView = itemView.findViewById(R.id.v_i_t_m_i_divider)
        }
    }


    /**
     * Declared as fun interface so callers can supply a lambda.
     */
    fun interface OnTouchMenuItemClickListener {
        fun onItemClick(position: Int, item: TouchMenuListData)
    }

}
