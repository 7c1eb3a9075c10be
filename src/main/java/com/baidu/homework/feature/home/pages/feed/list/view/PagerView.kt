/*
 * Wraps an auto-scrolling pager and a page indicator, both found by id after inflation, and keeps
 * them in step. One rule, in refreshIndicatorVisibility, decides both at once: auto-scroll runs
 * and the indicator shows only when the adapter has more than one page and the indicator flag is
 * on. The rule runs when the adapter or the flag is set, and again on every data-set change
 * through the one shared observer. Touches pause auto-scroll while a finger is down and keep the
 * parent from stealing mostly horizontal drags. Lifecycle and window callbacks start and stop
 * scrolling without checking the page count.
 */
package com.baidu.homework.feature.home.pages.feed.list.view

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

class PagerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {
    
    private var viewPager: AutoScrollViewPager? = null
    private var indicatorView: PagerIndicatorView? = null
    // Caller's wish only: the indicator is actually shown when this is true and the adapter has
    // more than one page.
    private var showIndicator: Boolean = false
    // Position of the last ACTION_DOWN seen by onInterceptTouchEvent, in whole pixels. ACTION_MOVE
    // measures its distances from here.
    private var startX = 0
    private var startY = 0
    // Adapter that dataSetObserver is registered on, kept so it can be unregistered when another
    // adapter replaces it.
    private var observedAdapter: PagerAdapter? = null
    // Every notifyDataSetChanged on the adapter re-runs the rule, so a count that grows past one,
    // or drops to one, switches auto-scroll and the indicator.
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            refreshIndicatorVisibility()
        }
        
        override fun onInvalidated() {
            refreshIndicatorVisibility()
        }
    }
    
    // A null lifecycle registers nothing. This view is never removed as an observer here.
    fun setLifecycleRegistry(lifecycleRegistry: Lifecycle?) {
        lifecycleRegistry?.addObserver(this)
    }
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById(R.id.viewPager)
        indicatorView = findViewById(R.id.indicatorView)
    }
    
    // A null adapter is ignored and the current one stays. Unregistering first stops the shared
    // observer from also listening to the old adapter.
    fun setPagerAdapter(adapter: PagerAdapter?) {
        if (adapter == null) return
        observedAdapter?.unregisterDataSetObserver(dataSetObserver)
        viewPager?.adapter = adapter
        refreshIndicatorVisibility()
        // One observer, moved to the new adapter. Later count changes then re-apply the
        // indicator and auto-scroll rule.
        val observed = viewPager?.adapter!!
        observed.registerDataSetObserver(dataSetObserver)
        observedAdapter = observed
    }
    
    // The direct visibility is only a first setting: with show = true and a one-page adapter,
    // refreshIndicatorVisibility then hides it. With no adapter yet, the direct setting stands.
    fun setShowIndicatorView(show: Boolean) {
        showIndicator = show
        if (showIndicator) {
            indicatorView?.visibility = View.VISIBLE
        } else {
            indicatorView?.visibility = View.GONE
        }
        refreshIndicatorVisibility()
    }
    
    // Does nothing without an adapter. With 3 pages and the flag on, scrolling starts and the
    // indicator is bound and shown; with 1 page, scrolling stops and the indicator is hidden.
    fun refreshIndicatorVisibility() {
        if (viewPager?.adapter != null) {
            if (viewPager!!.adapter!!.count > 1 && showIndicator) {
                viewPager?.startAutoScroll()
                indicatorView?.setViewPager(viewPager)
                indicatorView?.visibility = View.VISIBLE
            } else {
                viewPager?.stopAutoScroll()
                indicatorView?.visibility = View.GONE
            }
        }
    }
    
    // Runs before any child sees the event, so every touch pauses scrolling. Scrolling resumes on
    // release when there is no adapter or the page-count rule holds.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> viewPager?.stopAutoScroll()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE ->
                if (viewPager?.adapter == null || (viewPager!!.adapter!!.count > 1 && showIndicator)) viewPager?.startAutoScroll()
        }
        return super.dispatchTouchEvent(ev)
    }
    
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // With at most one page there is nothing to swipe, so the parent keeps its normal
        // interception.
        if (viewPager?.adapter != null && viewPager?.adapter!!.count <= 1) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                this.startX = ev.x.toInt()
                this.startY = ev.y.toInt()
                // Claims the gesture before its direction is known, so the parent cannot intercept
                // the first moves.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            
            MotionEvent.ACTION_MOVE -> onHorizontalActionMove(abs(ev.x.toInt() - startX), abs(ev.y.toInt() - startY))
            
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            
            else -> {}
        }
        return super.onInterceptTouchEvent(ev)
    }
    
    // Ties go to the pager: a move of 10 px across and 10 px down keeps the parent out, while 5
    // across and 12 down hands the gesture back.
    private fun onHorizontalActionMove(moveX: Int, moveY: Int) {
        if (moveX >= moveY) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
    
    fun getPager(): AutoScrollViewPager? = viewPager
    
    override fun onResume(owner: LifecycleOwner) {
        viewPager?.startAutoScroll()
    }
    
    override fun onPause(owner: LifecycleOwner) {
        viewPager?.stopAutoScroll()
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager?.startAutoScroll()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.stopAutoScroll()
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        viewPager?.stopAutoScroll()
    }
}
