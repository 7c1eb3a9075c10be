/*
 * Wires the result ViewPager, its page-number indicator, the app bar and the bottom sheet that
 * holds them. Page, slide and sheet-state changes are passed to a ResultPagerListener. bindViews
 * must run first: it creates the adapter and the behavior, and every other method reaches them
 * through null-safe calls, so those methods do nothing before it. showResult loads a result's
 * pages and unlocks the sheet, showEmpty hides the pager and locks the sheet, and selectBubble
 * expands the sheet and hands a bubble's question data to the adapter. The lifecycle methods
 * forward pause, resume, release and activity results to the adapter.
 */
package com.homework.handwriting.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.handwriting.R
import com.homework.handwriting.adapter.HandwritingResultPagerAdapter
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.model.FeParameterJson
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.model.PageInfoModel
import com.homework.handwriting.screen.ResultUrls
import com.baidu.homework.activity.search.core.SearchResultPager
import com.brivolix.framework.view.behavior.BottomSheetUtils
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior
import com.brivolix.framework.view.indicator.NumberIndicator
import com.dradenor.gson.GsonUtils

class ResultPagerController(val context: Context) {

    private var indicator: NumberIndicator? = null
    private var resultPager: SearchResultPager? = null
    var resultAdapter: HandwritingResultPagerAdapter? = null
        private set
    private var appBarLayout: AppBarLayout? = null

    var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null
        private set
    private var currentPage = 0

    private var listener: ResultPagerListener? = null
    /**
     * Last state reported by the sheet callback; stays -1 until the first change.
     */
    private var sheetState = -1

    private var pageInfoList: List<PageInfoModel>? = ArrayList()

    /**
     * Its methods are called from the page listener and the sheet callback installed in bindViews.
     */
    interface ResultPagerListener {

        // height is the sheet view's height and top is its current top, taken from onSlide.
        fun onSheetSlide(height: Int?, top: Int)

        fun onSheetStateChanged(view: View, state: Int)

        fun onPageChanged(page: Int)
    }

    fun bindViews(root: View?, listener: ResultPagerListener?) {
        this.listener = listener
        appBarLayout = root?.findViewById(R.id.fl_search_app_bar_layout)

        resultPager = root?.findViewById(R.id.search_pager)
        // The context is cast to Activity here, so a Context of any other kind throws
        // ClassCastException.
        resultAdapter = HandwritingResultPagerAdapter(context as Activity, ResultUrls.chineseWordUrl, 20)
        resultPager?.adapter = resultAdapter
        resultPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The behavior's scrolling child is invalidated before the page is recorded, the
                // adapter switches and the listener is told.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior?.invalidateScrollingChild()
                }
                setCurrentPage(position)
                resultAdapter?.switchPage(position)
                listener?.onPageChanged(position)
            }
        })

        // The behavior is attached to the bottom-sheet parent found from the pager, not to the
        // pager itself.
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from<View>(BottomSheetUtils.findBottomSheetParentCorrect(resultPager))
        bottomSheetBehavior?.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The state is stored before the listener is notified, so the listener sees the
                // same value.
                sheetState = newState
                listener?.onSheetStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, top: Int, slideOffset: Float) {
                listener?.onSheetSlide(bottomSheet.height, top)
            }
        })

        indicator = root?.findViewById(R.id.adscc_indicator)
        indicator?.setTopicNumberString(R.string.w_normal_topic_number_style)
        indicator?.setPaintColor(context.resources.getColor(R.color.skin_wz_11),
                context.resources.getColor(R.color.f_1))
        indicator?.setViewPager(resultPager)
    }

    fun setPeekAndAnchor(peek: Int, anchor: Int) {
        bottomSheetBehavior?.peekHeight = peek
        bottomSheetBehavior?.setAnchorOffset(anchor)
        // The numeric state 4 is set only after the new peek height and anchor offset are in
        // place.
        bottomSheetBehavior?.setState(4)
    }

    fun showResult(result: HandwritingResult?) {
        this.pageInfoList = result?.pageInfoList
        // The indicator is shown only for two or more pages; a null list, an empty list or a
        // single page hides it.
        if (pageInfoList.isNullOrEmpty() || pageInfoList!!.size == 1) {
            indicator?.visibility = View.GONE
        } else {
            indicator?.visibility = View.VISIBLE
        }
        resultAdapter?.setTid(result?.sid)
        // answerCnt falls back to 0 when the result or its count is null.
        resultAdapter?.setPageData(result?.pageInfoList, result?.answerCnt ?: 0, true)
        appBarLayout?.visibility = View.VISIBLE
        resultPager?.visibility = View.VISIBLE
        // Makes the sheet non-hideable and allows expanding and anchoring down, reversing the
        // locks that showEmpty sets.
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.setDisableExpanded(false)
        bottomSheetBehavior?.setDisableAnchoreDown(false)
    }

    fun selectBubble(bubble: CorrectBubble?) {
        // Moves the sheet to state 3 before the question is sent to the adapter.
        bottomSheetBehavior?.setState(3)
        // A null bubble still produces an FeParameterJson, with null seqNo and scoreMark.
        val question = GsonUtils.toJson(FeParameterJson(bubble?.seqNo, bubble?.scoreMark))
        resultAdapter?.selectQuestionData(question)
    }

    fun showEmpty(result: Int?) {
        appBarLayout?.visibility = View.GONE
        // Peek is set to 0, with the anchor offset taken from HandwritingSearchActivity.
        setPeekAndAnchor(0, HandwritingSearchActivity.anchorOffset())
        // Expanding is disabled only when result is exactly 1; null or any other value leaves it
        // allowed.
        bottomSheetBehavior?.setDisableExpanded(result != null && result == 1)
        bottomSheetBehavior?.setDisableAnchoreDown(true)
        resultPager?.visibility = View.GONE
        indicator?.visibility = View.GONE
    }

    fun onPause() {
        resultAdapter?.pauseCurrent()
    }

    fun onResume() {
        resultAdapter?.resumeCurrent()
    }

    fun onDestroy() {
        resultAdapter?.release()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultAdapter?.onActivityResult2(requestCode, resultCode, data)
    }

    fun setSheetState(state: Int) {
        // The state is passed to the behavior unchanged, with no check of its range.
        bottomSheetBehavior?.state = state
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

}
