/*
 * Extends a secure ViewPager so that horizontal paging can be switched off through swipeable while
 * touches still reach the child views. When swipeable is false, the down position is recorded, and
 * a move that is wider than it is tall is not intercepted. Every other case falls through to the
 * parent class. A Robust patch hook can replace the whole method.
 */
package com.baidu.homework.activity.user.searchhistory.k12

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.baidu.homework.common.ui.widget.SecureViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 搜题记录横向翻页灵活控制的ViewPager
 */
class SwipeAbleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SecureViewPager(context, attrs) {
    // 是否可滑动
    var swipeable = true
    /**
     * Down coordinates in whole pixels. They stay -1 until a down event arrives while swiping is
     * off.
     */
    var downX = -1
    var downY = -1
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 12321, arrayOf<Class<*>?>(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (!swipeable && ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: a down at (100, 200) and a move to (160, 210) give 60 > 10, so
                    // false is returned and the child keeps the gesture.
                    if (Math.abs(ev.x.toInt() - downX) > Math.abs(ev.y.toInt() - downY)) {
                        // 认为是横向滑动
                        false
                    } else super.onInterceptTouchEvent(ev)
                }
                else -> super.onInterceptTouchEvent(ev)
            }
        } else super.onInterceptTouchEvent(ev)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
