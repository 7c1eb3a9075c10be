/*
 * Makes an image view that floats over a page, loads its picture, places itself below a title bar
 * and runs a module action when tapped. Touch handling keeps the down and last vertical positions
 * across events. On each move it reports the direction and the distance since the previous move to
 * a listener. Once the finger has travelled past the system touch slop, it keeps the gesture from
 * becoming a click. The two placement methods read the view's size or the title bar height inside
 * post, so they run after layout has measured both.
 */
package com.dradenor.imp.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.baidu.homework.common.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.ext.visible
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.module.ModuleManager
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.module.replaceUrl
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.util.SingleClickFilter

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class FloatPicWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(
    context, attrs, defStyleAttr
) {
    /**
     * Minimum distance in pixels, taken from the system, before a press counts as a drag rather
     * than a tap.
     */
    private val mTouchSlop: Int
    private var mLastY = 0f
    private var isMove = false
    private var mDownY = 0f
    /**
     * Called on every ACTION_MOVE with true when the finger moved up, plus the absolute pixel
     * distance since the previous move.
     */
    private var mSlideFuc: ((Boolean, Float) -> Unit)? = null

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * 初始化view参数
     */
    fun initDataAndView(
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager,
        item: ComponentItem,
        parentType: Int,
        titleBar: View
    ) {
        //设置图片
        this.visible()
        // Deferred so titleBar.height is read after layout has measured it, rather than as zero.
        post {
            val margin =
                ImpViewUtils.getMargin(context, item.propsData?.style, 2)
            ImpViewUtils.updateLayoutParams(
                this,
                parentType,
                style = item.propsData?.style,
                marginT = titleBar.height + margin
            )
        }
        Glide.with(this).load(item.propsData?.desc?.imageUrl?.replaceUrl(moduleManager)).into(this)
        setOnClickListener(
            SingleClickFilter(
                mOrigin = View.OnClickListener {
                    // SingleClickFilter wraps this listener, so it is reached only through that
                    // filter.
                    actionManager.invokeAction(item.uid)
                }
            )
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var isTouchDown = false
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Resetting here keeps a drag flag from a previous gesture off this new one.
                    isMove = false
                    mLastY = it.rawY
                    mDownY = it.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Measured from the down point, not the last move. With a slop of 8, down at
                    // 500 and a move to 492 give a distance of 8, which counts as a drag.
                    if (abs(it.rawY - mDownY) >= mTouchSlop) {
                        isMove = true
                    }
                    if (it.rawY - mLastY < 0) {
                        isTouchDown = true//向上
                    }
                    // Incremental distance: moves from 500 to 495 to 490 report 5 twice, not 5 and
                    // then 10.
                    val dy = abs(it.rawY - mLastY)
                    mSlideFuc?.invoke(isTouchDown, dy)
                    mLastY = it.rawY
                }
                else -> {
                }
            }
        }
        // isMove stays true until the next ACTION_DOWN. The release of a drag is therefore
        // consumed too, and super never turns it into a click.
        if (isMove) {
            return true//消费事件
        }
        return super.onTouchEvent(event)
    }

    /**
     * 给imp 提供底部浮层滑动时的上下方向和滑动距离
     */
    fun setSlideListener(slideFuc: (Boolean, Float) -> Unit) {
        this.mSlideFuc = slideFuc
    }

    /**
     * 更新浮层悬浮窗位置显示
     */
    fun updateFloatPicPos(item: ComponentItem, impTitleBar: View) {
        val marginTop =
            ImpViewUtils.getMargin(context, item.propsData?.style, 2)
        val marginLeft =
            ImpViewUtils.getMargin(context, item.propsData?.style, 1)
        val screenWidth = DeviceUtils.getDisplayMetrics(context).widthPixels
        val screenHeight = DeviceUtils.getDisplayMetrics(context).heightPixels
        //变成相对内容的控制
        post {
            // Compares the view's height plus its top margin with the screen height. A height of
            // 200 and a margin of 1900 on a 2000-pixel screen give 2100, so the view is pinned to
            // the bottom instead.
            val isAtBottom = measuredHeight + marginTop >= screenHeight
            val isAtRight = measuredWidth + marginLeft >= screenWidth
            // Bottom margin used by both bottom-aligned cases.
            val height = dp2px(110f)
            when {
                !isAtBottom && !isAtRight -> {
                    // A parent that is not a RelativeLayout returns from the posted block early.
                    // Otherwise the margins are changed in place on the existing params.
                    val params = layoutParams as? RelativeLayout.LayoutParams ?: return@post
                    params.setMargins(marginLeft, marginTop + impTitleBar.height, 0, 0)
                }
                isAtBottom && isAtRight -> {
                    val params = layoutParams as? RelativeLayout.LayoutParams ?: return@post
                    params.addRule(RelativeLayout.ALIGN_PARENT_END)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.setMargins(0, 0, params.dp2px(10f), height)

                }
                isAtRight -> {
                    val params = layoutParams as? RelativeLayout.LayoutParams ?: return@post
                    params.addRule(RelativeLayout.ALIGN_PARENT_END)
                    params.setMargins(
                        0,
                        marginTop + impTitleBar.height,
                        params.dp2px(10f),
                        0
                    )
                }
                else -> {
                    val params = layoutParams as? RelativeLayout.LayoutParams ?: return@post
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.setMargins(marginLeft, 0, 0, height)
                }
            }
        }


    }
}
