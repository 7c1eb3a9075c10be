/*
 * Adapter for the horizontal list of key points, each item showing a start time and chapter title,
 * with one item highlighted as selected. setData replaces the list, then measures every item
 * off-screen inside a posted block to decide whether the items can be stretched to fill the
 * RecyclerView's width. Both a user tap (onItemClick) and playback progress (onProgressChanged)
 * move the selection, and each rebinds the whole list. The listener receives tapped positions
 * only, and onProgressChanged instead returns the new index to its caller.
 */
package com.dradenor.sdk.player.ui.component.bottom.point

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.sdk.player.R
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.FlatCateData
import com.dradenor.sdk.player.util.PlayerScreenUtil
import com.dradenor.sdk.player.util.PlayerUtils
import ui.ToastUtil

/**
 * listener is called with the tapped position and its item; its Boolean result is not read here.
 */
class KeyPointListAdapter(private val context: Context, val listener: (Int, FlatCateData?) -> Boolean) : RecyclerView.Adapter<KeyPointListAdapter.ViewHolder>() {

    private val data = mutableListOf<FlatCateData>()

    private var mItemWidth: Int = 0
    /**
     * Index of the highlighted item; setData resets it to the first item.
     */
    private var selectedItem: Int = 0

    fun setData(data: List<FlatCateData>?, recyclerView: RecyclerView?) {
        // Null or empty data, or a missing RecyclerView, leaves the current items and selection
        // unchanged.
        if (data.isNullOrEmpty() || recyclerView == null) return

        selectedItem = 0
        mItemWidth = 0

        this.data.clear()
        this.data.addAll(data)

        // Posted so that recyclerView.width is read later than this call.
        recyclerView.post {
            val px = PlayerScreenUtil.dp2px(context, 4f)
            val px24 = PlayerScreenUtil.dp2px(context, 16f)
            val rvWidth = recyclerView.width
            val item = LayoutInflater.from(context).inflate(R.layout.zyb_player_key_point_item_layout, null)
            var allItemWidth = 0
            val mTimeTv = item.findViewById<TextView>(R.id.tv_point_time)
            val mInfoTv = item.findViewById<TextView>(R.id.tv_info)
            // A single inflated item is reused, filled with each entry's texts and measured with
            // UNSPECIFIED specs, so each entry contributes the width its content needs.
            for ((index, data) in this.data.withIndex()) {
                if (mTimeTv != null) {
                    mTimeTv.text = PlayerUtils.stringForTime(data.timeRange?.start ?: 0)
                }
                if (mInfoTv != null) {
                    mInfoTv.text = data.chapter1
                }
                item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                allItemWidth += item.measuredWidth
            }
            // needWidth adds the 4dp gaps between items and 16dp of padding; for example, with px
            // 12, px24 48 and items of 200, 250 and 300 against a 1000 wide list, needWidth is 750
            // + 24 + 48 = 822, and each item gets (1000 - 24) / 3 = 325.
            val needWidth = allItemWidth + ((data.size - 1) * px) + px24

            // When every item fits, stretch them to share the list's width evenly
            if (needWidth < rvWidth) {
                mItemWidth = ((rvWidth - (data.size - 1) * px) / data.size.toFloat()).toInt()
            } else {
                // Zero means each item keeps the width from its layout.
                mItemWidth = 0
            }
            notifyDataSetChanged()
        }
    }

    companion object {
        fun onItemClick(position: Int, adapter: KeyPointListAdapter, data: FlatCateData?, view: View) {
            // Tapping the item that is already selected does nothing: no callback, no toast and no
            // rebind.
            if (position != adapter.selectedItem) {
                adapter.selectedItem = position
                adapter.listener(position, data)
                ToastUtil.showToast("已经定位到" + PlayerUtils.stringForTime(data?.timeRange?.start ?: 0))
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Measures a fresh item for one position in the same way setData does, and returns 0 for
     * positions past the end.
     */
    fun getItemWidth(position: Int): Int {
        if (position >= data.size) {
            return 0
        }
        val item = LayoutInflater.from(context).inflate(R.layout.zyb_player_key_point_item_layout, null)
        val mTimeTv = item.findViewById<TextView>(R.id.tv_point_time)
        val mInfoTv = item.findViewById<TextView>(R.id.tv_info)
        val data = this.data.getOrNull(position)
        if (mTimeTv != null) {
            mTimeTv.text = PlayerUtils.stringForTime(data?.timeRange?.start ?: 0)
        }
        if (mInfoTv != null) {
            mInfoTv.text = data?.chapter1
        }
        item.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return item.measuredWidth
    }


    /**
     * Returns the index of the item whose time range holds progress, or -1 when that index is
     * already selected.
     */
    fun onProgressChanged(progress: Int): Int {
        var newPos = 0
        for ((index, data) in data.withIndex()) {
            // Ranges are start-inclusive and end-exclusive; if several match, the last one wins,
            // and if none matches, the first item is chosen.
            if (data.timeRange.start <= progress && data.timeRange.end > progress) {
                newPos = index
            }
        }
        if (newPos == selectedItem) {
            return -1
        } else {
            selectedItem = newPos
            notifyDataSetChanged()
            return newPos
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so when no stretch width applies, a width set by an earlier
        // stretched bind is reset to the width the holder started with.
        if (mItemWidth > 0) {
            val params = holder.itemView.layoutParams
            params.width = mItemWidth
            holder.itemView.layoutParams = params
        } else if (holder.itemView.layoutParams != null && holder.itemView.layoutParams.width != holder.layoutWidth) {
            val params = holder.itemView.layoutParams
            params.width = holder.layoutWidth
            holder.itemView.layoutParams = params
        }
        val data = this.data.getOrNull(position)
        holder.timeTv?.text = PlayerUtils.stringForTime(data?.timeRange?.start ?: 0)
        holder.infoTv?.text = data?.chapter1
        // The selected item shows its animation view and the other background; the rest hide the
        // animation.
        if (position == selectedItem) {
            holder.timeAnim?.visibility = View.VISIBLE
            holder.pointItem?.setBackgroundResource(R.drawable.zyb_player_bg_ff5725_radius18_shape)
        } else {
            holder.timeAnim?.visibility = View.GONE
            holder.pointItem?.setBackgroundResource(R.drawable.zyb_player_bg_ff3d09_radius18_shape)

        }
        // The position captured here stays current because every change of selection or data
        // rebinds all items.
        holder.itemView.setOnClickListener { onItemClick(position, this, data, it) }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.zyb_player_key_point_item_layout, parent, false)

        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pointItem: ConstraintLayout? = itemView.findViewById(R.id.key_point_item)
        val timeAnim: ImageView? = itemView.findViewById(R.id.iv_point_anim)
        val timeTv: TextView? = itemView.findViewById(R.id.tv_point_time)
        val infoTv: TextView? = itemView.findViewById(R.id.tv_info)
        /**
         * Width from the item layout as inflated into the parent, or WRAP_CONTENT when there are
         * no params; onBindViewHolder restores it when items are not stretched.
         */
        val layoutWidth: Int = itemView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT


    }

}
