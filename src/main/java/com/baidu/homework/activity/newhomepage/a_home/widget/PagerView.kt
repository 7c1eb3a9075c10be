/*
 * Wraps an auto-scrolling pager and an optional page indicator, both found by id after inflation,
 * and starts or stops auto-scroll as touches, window attachment and lifecycle events occur.
 * setPagerAdapter installs the adapter and observes it so every data change re-runs
 * refreshIndicatorVisibility. Touch handling records the down point and keeps the parent from
 * intercepting while a drag is at least as horizontal as vertical. showIndicator only affects
 * auto-scroll when a refresh runs, so the order of setShowIndicatorView and setPagerAdapter
 * matters.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import com.baidu.homework.R
import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager
import kotlin.math.abs

class PagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),DefaultLifecycleObserver {

    /**
     * Null until onFinishInflate; every use goes through a safe call, so a layout without these
     * ids does nothing.
     */
    private var viewPager: AutoScrollViewPager? = null

    private var indicatorView: PagerIndicatorView? = null

    /**
     * Down position in whole pixels, kept so ACTION_MOVE can measure the drag distance.
     */
    private var startX = 0
    private var startY = 0

    /**
     * False by default, so a refresh hides the indicator and stops auto-scroll until this is
     * enabled.
     */
    private var showIndicator = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById<AutoScrollViewPager>(R.id.view_pager)
        indicatorView = findViewById<PagerIndicatorView>(R.id.indicator_view)
    }

    /**
     * Only changes visibility; it neither binds the indicator nor touches auto-scroll.
     */
    fun setShowIndicatorView(showIndicatorView : Boolean){
        showIndicator = showIndicatorView
        if (showIndicator){
            indicatorView?.visibility = View.VISIBLE
        }else{
            indicatorView?.visibility = View.GONE
        }
    }

    fun setPagerAdapter(pagerAdapter: PagerAdapter?) {
        // A null adapter is ignored and the current one stays.
        if (pagerAdapter == null)return
        viewPager?.adapter = pagerAdapter
        refreshIndicatorVisibility()
        // The observer keeps indicator and auto-scroll in step with later notifyDataSetChanged
        // calls.
        viewPager?.adapter!!.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                refreshIndicatorVisibility()
            }

            override fun onInvalidated() {
                refreshIndicatorVisibility()
            }
        })
    }

    /**
     * 刷新指示器和轮播控制
     */
    fun refreshIndicatorVisibility(){
        if (viewPager?.adapter == null)return
        // A count of 0 or 1, for example a single banner, stops scrolling and hides the indicator.
        if (viewPager?.adapter!!.count <= 1 || !showIndicator){
            viewPager?.stopAutoScroll()
            indicatorView?.visibility = View.GONE
        }else{
            viewPager?.startAutoScroll()
            // Rebinds the indicator to the pager on each refresh so it reflects the current page
            // count.
            indicatorView?.setViewPager(viewPager)
            indicatorView?.visibility = View.VISIBLE
        }
    }

    /**
     * A null lifecycle is ignored; otherwise onResume, onPause and onDestroy drive auto-scroll.
     */
    fun setLifecycleRegistry(lifecycle: Lifecycle?){
        lifecycle?.addObserver(this)
    }

    private fun onHorizontalActionMove(dx: Int, dy: Int) {
        // A tie counts as horizontal; with dx=10 and dy=30 the parent may intercept and scroll
        // vertically.
        if (dx >= dy) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Pauses auto-scroll while a finger is down and resumes on up, cancel or outside, whichever
     * child handles the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action){
                MotionEvent.ACTION_DOWN -> {
                    viewPager?.stopAutoScroll()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> {
                    viewPager?.startAutoScroll()
                }
                else -> {}
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // With one page the parent's normal interception applies; a null adapter still goes on to
        // tracking.
        if (viewPager?.adapter != null && viewPager?.adapter!!.count <= 1) {
            return super.onInterceptTouchEvent(ev)
        }
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    //指示父布局不要消费该事件为了实现正常滑动轮播效果
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = ev.x.toInt()
                    val moveY = ev.y.toInt()
                    val dx = abs(moveX - startX)
                    val dy = abs(moveY - startY)
                    onHorizontalActionMove(dx, dy)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //指示父布局可以消费该事件
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                else -> {}
            }
        }
        // This view never intercepts itself; it only steers the parent.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager?.startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.stopAutoScroll()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        viewPager?.stopAutoScroll()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        viewPager?.startAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        viewPager?.stopAutoScroll()
    }

    /**
     * Exposes the pager so callers can act on it directly.
     */
    fun getPager() : AutoScrollViewPager?{
        return viewPager
    }
}
