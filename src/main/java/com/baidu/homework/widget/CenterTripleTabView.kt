/*
 * Implements a three-tab bar that changes the selected tab on a tap or on a horizontal swipe
 * across the whole view. Both paths set mMoveIndex, call slideLayout to restyle the tabs and queue
 * the indicator animation, then notify the ITabClickCallBack. mLastMoveIndex holds the indicator's
 * last animated tab and changes only when that queued animation is built, which is why taps
 * compare against it. Most methods first let PatchProxy take over the call and return early if it
 * does.
 */
package com.baidu.homework.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil

/**
 * Desc: tab按钮控件，支持左右滑动切换左中右。
 */

class CenterTripleTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle), View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var mBtnLeft: RelativeLayout? = null
    private var mBtnMiddle: RelativeLayout? = null
    private var mBtnRight: RelativeLayout? = null
    private var mSwitchAnimationView: FrameLayout? = null // 切换动画视图
    private var mITabClickCallBack: ITabClickCallBack? = null // 切换回调
    private var mTabLayout: LinearLayout? = null
    /**
     * After construction this holds 0, 1 or 2: moveLeft and moveRight clamp it and onClick assigns
     * only those values; it names the tab being selected now.
     */
    private var mMoveIndex = -1 // -1 表示默认，0表示往左 1表示正中 2表示往右
    /**
     * Set only inside switchAnimOpen, when the posted animation is built, so it lags mMoveIndex
     * until that runs; -1 remains until the first tab change is animated.
     */
    private var mLastMoveIndex = -1 // -1 表示默认，0表示从左 1表示从正中 2表示从右

    private var mLeftMessageDot: View? = null
    private var mMiddleMessageDot: View? = null
    private var mRightMessageDot: View? = null
    private var mMessageNum: TextView? = null
    private var mLeftText: TextView? = null
    private var mMiddleText: TextView? = null
    private var mRightText: TextView? = null

    /**
     * Kotlin runs initializers and init blocks in source order, so this runs before the fields and
     * init block further down, and the layout is inflated while mMoveIndex still holds -1.
     */
    init { // 动态加载了布局。
        initView()
        initListener()
    }

    interface ITabClickCallBack {
        /**
         * 从左到右显示tab页面，分别调用左中右三个点击回调
         */
        fun onLeftTabClick(view: View?)

        fun onMiddleTabClick(view: View?)

        fun onRightTabClick(view: View?)
    }

    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var mTouchSlop: Int = 0

    /**
     * Puts the bar on tab 0, matching the left button disabled in initListener; the swipe
     * threshold is twice the platform touch slop, so a scaled slop of 16 px needs more than 32 px
     * of horizontal travel.
     */
    init {
        mLastMoveIndex = -1
        mMoveIndex = 0
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2
    }

    private fun initView() {
        // When a patch handles this call, PatchProxy reports isSupported and the body is skipped;
        // the same guard opens most methods here.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20441, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Inflates the layout into this view itself; each lookup below is kept nullable, and later
        // code skips any view the layout lacks.
        inflate(context, R.layout.common_ui_titlebar_center_triple_view, this)
        mBtnLeft = findViewById(R.id.bottom_left_layout)
        mBtnMiddle = findViewById(R.id.bottom_middle_layout)
        mBtnRight = findViewById(R.id.bottom_right_layout)
        mSwitchAnimationView = findViewById(R.id.switch_animation_view)
        mTabLayout = findViewById(R.id.tab_layout)
        mLeftMessageDot = findViewById(R.id.left_message_unread_dot)
        mMiddleMessageDot = findViewById(R.id.middle_message_unread_dot)
        mRightMessageDot = findViewById(R.id.right_info_unread_dot)
        mMessageNum = findViewById(R.id.message_unread_num)
        mLeftText = findViewById(R.id.button_left_text)
        mMiddleText = findViewById(R.id.button_middle_text)
        mRightText = findViewById(R.id.button_right_text)
    }

    fun setText(leftText: String, middleText: String, rightText: String) {
        if (PatchProxy.proxy(arrayOf<Any>(leftText, middleText, rightText), this, changeQuickRedirect, false, 20442, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (mLeftText != null) {
            mLeftText!!.text = leftText
        }
        if (mMiddleText != null) {
            mMiddleText!!.text = middleText
        }
        if (mRightText != null) {
            mRightText!!.text = rightText
        }
    }

    private fun initListener() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20443, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        mBtnLeft?.setOnClickListener(this)
        mBtnMiddle?.setOnClickListener(this)
        mBtnRight?.setOnClickListener(this)
        // Only the left tab starts disabled; its bold typeface is not set until the first
        // slideLayout, so text styles come from the layout until then.
        mBtnLeft?.isEnabled = false
    }


    val leftButton: RelativeLayout?
        get() = mBtnLeft

    val middleButton: RelativeLayout?
        get() = mBtnMiddle

    val rightButton: RelativeLayout?
        get() = mBtnRight

    val leftMessageDot: View?
        get() = mLeftMessageDot

    val middleMessageDot: View?
        get() = mMiddleMessageDot

    val rightMessageDot: View?
        get() = mRightMessageDot

    val messageNum: TextView?
        get() = mMessageNum

    val leftText: TextView?
        get() = mLeftText

    val middleText: TextView?
        get() = mMiddleText

    val rightText: TextView?
        get() = mRightText

    fun setITabClickCallBack(tabClickCallBack: ITabClickCallBack?) {
        this.mITabClickCallBack = tabClickCallBack
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 20444, arrayOf<Class<*>>(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val x = event.x
        val y = event.y
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = x
            downY = y
        }
        // On lift the travel since the last down is measured; only horizontal distance must exceed
        // the slop, and getOrientation then drops mostly vertical swipes. Example: down at x 100,
        // up at x 40, slop 32 px gives -60, so moveLeft runs.
        if (event.action == MotionEvent.ACTION_UP) {
            val offsetX = x - downX
            val offsetY = y - downY
            if (Math.abs(offsetX) > mTouchSlop) {
                val orientation = getOrientation(offsetX, offsetY)
                when (orientation) {
                    108 -> moveLeft()
                    114 -> moveRight()
                }
            }

        }

        // The event is always passed on, so the tabs still receive the full touch stream.
        return super.dispatchTouchEvent(event)
    }

    // 返回滑动方向：114 向右，108 向左，98 向下，116 向上
    private fun getOrientation(dx: Float, dy: Float): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(dx, dy), this, changeQuickRedirect, false, 20445, arrayOf<Class<*>>(Float::class.java, Float::class.java), Int::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // The larger axis wins and a tie counts as vertical, which dispatchTouchEvent ignores;
        // coming from there, dx is never 0 because it already exceeded the slop.
        if (Math.abs(dx) > Math.abs(dy)) {
            return if (dx > 0) 114 else 108
        } else
            return if (dy > 0) 98 else 116

    }

    private fun moveLeft() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20446, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Steps one tab toward the left and does nothing on tab 0; unlike onClick, no
        // mLastMoveIndex check is made, since the index always changes here.
        if (mMoveIndex > 0) {
            mMoveIndex--
            performTabClick()
        }
    }

    private fun moveRight() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20447, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (mMoveIndex < 2) {
            mMoveIndex++
            performTabClick()
        }
    }

    private fun performTabClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20448, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Button states and fonts are updated before the callback runs; the indicator animation is
        // only queued and runs later.
        slideLayout()
        when (mMoveIndex) {
            0 -> mITabClickCallBack?.onLeftTabClick(mBtnLeft)
            1 -> mITabClickCallBack?.onMiddleTabClick(mBtnMiddle)
            else -> mITabClickCallBack?.onRightTabClick(mBtnRight)
        }
    }

    private fun slideLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20449, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Posted so the animation is built after pending layout, when the indicator has a real
        // width; it reads mMoveIndex when it runs, not when posted.
        mSwitchAnimationView?.post {
            if (PatchProxy.proxy(arrayOf<Any>(this@CenterTripleTabView), null, changeQuickRedirect, true, 20454, arrayOf<Class<*>>(CenterTripleTabView::class.java), Void.TYPE).isSupported) {
                return@post
            }
            switchAnimOpen()?.start()
        }
        // The selected tab is disabled so it cannot be tapped again and its label is bolded; the
        // other two are re-enabled and set to normal weight.
        when (mMoveIndex) {
            0 -> {
                mBtnLeft?.isEnabled = false
                mBtnMiddle?.isEnabled = true
                mBtnRight?.isEnabled = true
                mLeftText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mMiddleText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mRightText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            1 -> {
                mBtnLeft?.isEnabled = true
                mBtnMiddle?.isEnabled = false
                mBtnRight?.isEnabled = true
                mLeftText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mMiddleText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mRightText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            else -> {
                mBtnLeft?.isEnabled = true
                mBtnMiddle?.isEnabled = true
                mBtnRight?.isEnabled = false
                mLeftText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mMiddleText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mRightText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 20450, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        when (v.id) {
            R.id.bottom_left_layout -> {
                // Tapping the tab the indicator last animated to is ignored; because
                // mLastMoveIndex changes only when the queued animation is built, the check
                // compares against that position rather than mMoveIndex.
                if (mLastMoveIndex == 0) {
                    return
                }
                mMoveIndex = 0
                slideLayout()
                this.mITabClickCallBack?.onLeftTabClick(v)
            }
            R.id.bottom_middle_layout -> {
                if (mLastMoveIndex == 1) {
                    return
                }
                mMoveIndex = 1
                slideLayout()
                this.mITabClickCallBack?.onMiddleTabClick(v)
            }
            R.id.bottom_right_layout -> {
                if (mLastMoveIndex == 2) {
                    return
                }
                mMoveIndex = 2
                slideLayout()
                this.mITabClickCallBack?.onRightTabClick(v)
            }
        }
    }

    private fun switchAnimOpen(): ObjectAnimator? {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 20451, arrayOfNulls<Class<*>>(0), ObjectAnimator::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ObjectAnimator?
        }
        // Without an indicator no animator is returned and mLastMoveIndex is left unchanged.
        if (mSwitchAnimationView == null) return null
        // Lowest X allowed for either end of the animation: 2 dp converted to pixels.
        val vLeft = SafeScreenUtil.dp2px(2f).toFloat()
        val width = mSwitchAnimationView!!.width.toFloat()
        // left is the layout position, which animating X does not change because X is applied
        // through translation, so this stays the tab-0 position across switches and each tab sits
        // at baseOffset plus index times width.
        val baseOffset = mSwitchAnimationView!!.left.toFloat() // 本身的偏移
        // When no branch below matches (mLastMoveIndex equals mMoveIndex, or is -1 with mMoveIndex
        // 0), both ends stay 0 and are raised to vLeft. An index of -1 starts from tab 0.
        var start = 0f
        var end = 0f
        // 根据上次与本次所在位置计算动画起止的 X 坐标

        if (mLastMoveIndex <= 0 && mMoveIndex == 1) {
            // Example: left 10, width 100, going from tab 0 to tab 1 moves X from 10 to 110; every
            // case below follows the same index-times-width rule.
            start = baseOffset
            end = baseOffset + width
        }
        if (mLastMoveIndex <= 0 && mMoveIndex == 2) {
            start = baseOffset
            end = baseOffset + 2 * width
        }
        if (mLastMoveIndex == 1 && mMoveIndex == 2) {
            start = baseOffset + width
            end = 2 * width + baseOffset
        }
        if (mLastMoveIndex == 1 && mMoveIndex == 0) {
            start = baseOffset + width
            end = baseOffset
        }
        if (mLastMoveIndex == 2 && mMoveIndex == 0) {
            start = 2 * width + baseOffset
            end = baseOffset
        }
        if (mLastMoveIndex == 2 && mMoveIndex == 1) {
            start = baseOffset + 2 * width
            end = baseOffset + width
        }
        // 记录本次所在位置，作为下次动画的起点
        mLastMoveIndex = mMoveIndex
        // Both ends are raised to at least vLeft; the caller starts the returned animator
        // immediately.
        return ObjectAnimator.ofFloat(mSwitchAnimationView, "X", Math.max(start, vLeft), Math.max(end, vLeft))
    }
}
