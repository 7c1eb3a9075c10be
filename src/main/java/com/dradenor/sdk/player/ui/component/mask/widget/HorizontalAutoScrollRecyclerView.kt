/*
 * Shows a horizontal barrage ticker that scrolls by itself and cannot be touched. startAutoScroll
 * does all the setup. It installs a layout manager with a slow, constant-speed smooth scroller and
 * adds a 32 dp gap after each item. It then sets an adapter over BarrageDataManger's data and, 200
 * ms later, starts a scroll toward the last possible position. The adapter reports Int.MAX_VALUE
 * items and wraps each position onto the data with a modulo, so the list repeats for as long as
 * the scroll runs. The view intercepts every touch and consumes none, so neither the list nor its
 * items react to the user.
 */
package com.dradenor.sdk.player.ui.component.mask.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.KeyedBitmapTransformation
import com.android.volley.toolbox.CircleCropTransformation
import com.baidu.homework.common.net.RecyclingImageView
import com.dradenor.sdk.player.R
import com.dradenor.sdk.player.util.PlayerScreenUtil

import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor

class HorizontalAutoScrollRecyclerView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(mContext, attrs, defStyleAttr) {

    private var mAdapter: BarrageAdapter? = null

    /**
     * Each call builds a new layout manager and a new adapter, dropping the old ones.
     */
    fun startAutoScroll() {
        val mLayoutManager = object : LinearLayoutManager(mContext, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = true

            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: State?, position: Int) {
                // Slow, constant-speed scroller for the barrage ticker
                val linearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        // Returns milliseconds per pixel, which comes to 10 ms per dp. At density
                        // 3 that is about 3.33 ms per pixel, so 100 dp (300 px) takes about one
                        // second.
                        return 10f / (displayMetrics?.density ?: 1f)
                    }
                }.apply {
                    targetPosition = position
                }
                startSmoothScroll(linearSmoothScroller)
            }
        }
        layoutManager = mLayoutManager
        addItemDecoration(ItemSpacingDecoration())

        // The data may be null. The adapter then still reports Int.MAX_VALUE items but leaves
        // every row unbound.
        mAdapter = BarrageAdapter(BarrageDataManger.getDisruptData()?.toMutableList())
        adapter = mAdapter

        // Targets a position past the last index, so in practice the constant-speed scroll does
        // not reach its end.
        TaskExecutor.postDelayed(
            object : Task() {
                override fun work()
                        = smoothScrollToPosition(Int.MAX_VALUE)
            },
            200
        )
    }

    inner class BarrageAdapter(var mData: MutableList<VipBarrageData>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                VIEW_TYPE_EMPTY -> {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.item_barrage_empty, parent, false)
                    EmptyViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.item_barrage_data, parent, false)
                    BarrageHolder(view)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Position 0 is always the blank view. Null or empty data also leaves rows blank,
            // which keeps the modulo below from dividing by a zero size.
            if (getItemViewType(position) == VIEW_TYPE_EMPTY || mData.isNullOrEmpty()) return
            // Wraps the position onto the data. With 3 entries, position 7 gives 7 % 3 = 1.
            // Because position 0 is blank, the first entry first appears at position 3.
            val target = position % (mData?.size ?: 1)
            if (holder is BarrageHolder) {
                holder.bindData(mData!![target])
            }
        }

        override fun getItemCount() = Int.MAX_VALUE

        override fun getItemViewType(position: Int): Int {
            // Only the very first slot is blank, giving the ticker an empty lead-in before the
            // data starts.
            return if (position == 0) VIEW_TYPE_EMPTY else VIEW_TYPE_DATA
        }
    }

    inner class BarrageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.barrage_text)
        private val icon: RecyclingImageView = itemView.findViewById(R.id.barrage_icon)

        /**
         * Built once per holder, on first bind, and reused for every later avatar.
         */
        private val circleTrasformer: KeyedBitmapTransformation by lazy { CircleCropTransformation() }

        fun bindData(itemBean: VipBarrageData) {
            textView.text = "${itemBean.nickname}：${itemBean.desc}"
            // Builds the image URL from the avatar id and passes the default avatar drawable for
            // both drawable arguments.
            icon.bind("https://img.cdn.example/" + itemBean.avatar + ".jpg", R.drawable.barrage_avatar_default,
                R.drawable.barrage_avatar_default, circleTrasformer)
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Applies to every item, the blank lead-in included.
            outRect.right = PlayerScreenUtil.dp2px(view.context, 32f)
        }
    }

    private companion object {
        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_DATA = 1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Returning true routes every gesture to this view's own onTouchEvent, so child rows never
        // receive touches.
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Not consuming ACTION_DOWN sends the gesture back to the parent, so the list cannot be
        // dragged by hand.
        return false
    }
}
