/*
 * Renders a popup list of text options with one highlighted index fixed at construction. The
 * highlighted row gets coloured text, a stroke width of 1 and the selected icon. Other rows get
 * grey text, a stroke width of 0 and the normal icon. Row backgrounds are shaped top, middle or
 * bottom by position, and the divider is hidden under the last row. Clicks are passed to
 * PopTextClickListener with this adapter and the row position.
 */
package com.homework.ai_tab.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.homework.ai_tab.R

/**
 * selectedIndex cannot change, so moving the highlight needs a new adapter; an index outside 0
 * until mData.size highlights no row.
 */
class PopTextAdapter(val mData: List<String>, val selectedIndex: Int) : RecyclerView.Adapter<PopTextAdapter.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays null until setOnTextSelectListener is called.
     */
    var listener: OnTextSelectListener? = null

    fun setOnTextSelectListener(listener: OnTextSelectListener) {
        this.listener = listener
    }

    interface OnTextSelectListener {
        fun onTextSelect(position: Int, text: String)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ai_item_write_input_type_pop, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val iconView = holder.iconView
        val textView = holder.textView
        textView.text = mData[position]
        if (position == selectedIndex) {
            iconView.visibility = View.VISIBLE
            textView.paint.style = Paint.Style.FILL_AND_STROKE
            textView.paint.strokeWidth = 1.0f
            textView.setTextColor(textView.resources.getColor(R.color.color_17A95D))
            iconView.setBackgroundResource(R.drawable.ai_icon_write_input_type_item_sel)
        } else {
            iconView.visibility = View.GONE
            // Both branches set the paint style, width, colour and icon because holders are
            // recycled; a row that was once highlighted would otherwise keep its stroke.
            textView.paint.style = Paint.Style.FILL_AND_STROKE
            textView.paint.strokeWidth = 0.0f
            textView.setTextColor(textView.resources.getColor(R.color.color_333333))
            iconView.setBackgroundResource(R.drawable.ai_icon_write_input_type_item_nor)
        }
        holder.itemView.setOnClickListener(PopTextClickListener(this, position))
        if (position == mData.size - 1) {
            holder.dividerView.visibility = View.GONE
        } else {
            holder.dividerView.visibility = View.VISIBLE
        }
        // With a single item, position 0 is also the last: the top shape wins here and the divider
        // above is already hidden.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.ai_shape_write_type_pop_top)
        } else if (position == mData.size - 1) {
            holder.itemView.setBackgroundResource(R.drawable.ai_shape_write_type_pop_bottom)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ai_shape_write_type_pop_mid)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView = view.findViewById<TextView>(R.id.tv_i_w_i_pop_item_text)
        val iconView = view.findViewById<ImageView>(R.id.iv_i_w_i_pop_item_icon)
        val dividerView = view.findViewById<View>(R.id.v_i_w_i_pop_item_divider_bottom)
    }
}
