/*
 * Shows a flipping list of strings in a marquee and places itself on screen from margins taken
 * from a component's style. updateMargin stores the left and top margins and updateRobotPos reads
 * them later, so it should run after updateMargin or it works with zero margins. Placement waits
 * for measurement, then picks a corner or the configured offset depending on whether the view
 * would cross the screen edges, writing RelativeLayout rules and margins to its own layout params.
 */
package com.dradenor.imp.widget

import com.dradenor.imp.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.common.utils.DeviceUtils
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.widget.view.XMarqueeView
import com.dradenor.imp.widget.view.XMarqueeViewAdapter

class RobotWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel margins filled by updateMargin; both stay 0 until it runs.
     */
    private var mRobotMarginLeft = 0
    private var mRobotMarginTop = 0

    /**
     * Looked up once on first use, after init has inflated the layout holding it; the lazy has no
     * locking, so it is meant for the UI thread.
     */
    private val xMarqueeView: XMarqueeView? by lazy(LazyThreadSafetyMode.NONE) { findViewById<XMarqueeView>(R.id.view_marquee) }

    init {
        inflate(context, R.layout.layout_robot_widget, this)
    }

    /**
     * Copies the strings into a new list before handing them to the adapter, so later changes to a
     * mutable caller list do not reach the marquee.
     */
    fun showRobotList(list: List<String>) {
        val templist = mutableListOf<String>()
        list.forEach {
            templist.add(it)
        }
        xMarqueeView?.apply {
            visibility = View.VISIBLE
            setAdapter(MarqueeViewAdapter(context, templist))
            startFlipping()
        }
    }

    fun updateMargin(item: ComponentItem) {
        this.mRobotMarginLeft = ImpViewUtils.getMargin(context, item.propsData?.style, 1)
        this.mRobotMarginTop = ImpViewUtils.getMargin(context, item.propsData?.style, 2)
    }

    fun updateRobotPos(isPingPu: Boolean, impTitleBar: View) {
        val mMarginTop = this.mRobotMarginTop
        val mMarginLeft = this.mRobotMarginLeft
        val screenWidth = DeviceUtils.getDisplayMetrics(context).widthPixels
        val screenHeight = DeviceUtils.getDisplayMetrics(context).heightPixels
        // Runs after the current layout pass so measuredWidth and measuredHeight are set; margins
        // and screen size are captured beforehand.
        post {
            // 是否超出上下的边界
            val isOverTopOrBottom = (measuredHeight + mMarginTop >= screenHeight)
            //如果超出左右边界
            val isOverEndOrStart = (measuredWidth + mMarginLeft >= screenWidth)
            // Example: on a 1080-wide screen, a view 400 wide with left margin 700 gives 1100 ≥
            // 1080, so only the end-edge case applies and the view is pinned to the top end, 10dp
            // from the right, below the title bar plus the top margin.
            val bottomOnTMarginOnZeroHeight = dp2px(if (isPingPu) 60f else 110f)
            if (isOverTopOrBottom || isOverEndOrStart) {//如果发生了超出边界
                if (isOverTopOrBottom && isOverEndOrStart) {
                    (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        setMargins(0, 0, dp2px(10f),bottomOnTMarginOnZeroHeight)
                    }
                } else if (isOverEndOrStart) {//动态设置这个控件到 Top end
                    (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        setMargins(0, impTitleBar.height + mMarginTop, dp2px(10f), 0)
                    }
                } else {//动态设置这个控件到空闲左右 Bottom
                    (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        setMargins(mMarginLeft, 0, 0, bottomOnTMarginOnZeroHeight)
                    }
                }
            } else {
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    setMargins(mMarginLeft, impTitleBar.height + mMarginTop, 0, 0)
                }
            }
            // Makes the changed rules and margins take effect; if the parent is not a
            // RelativeLayout the casts yield null and nothing changes.
            requestLayout()
        }
    }

    inner class MarqueeViewAdapter(
        val context: Context,
        var datas: List<String>?
    ) : XMarqueeViewAdapter<String>(datas) {
        override fun onCreateView(parent: XMarqueeView?): View {
            return LayoutInflater.from(parent?.context)
                .inflate(R.layout.view_item_marquee, parent, false)
        }

        override fun onBindView(parent: View?, view: View?, position: Int) {
            val marqueeTv: TextView? = view?.findViewById(R.id.marquee_text)
            // Leaves the item view unchanged when there is no data; otherwise position must lie
            // within datas.
            if (datas.isNullOrEmpty()) return
            marqueeTv?.text = datas?.get(position)
        }
    }

}
