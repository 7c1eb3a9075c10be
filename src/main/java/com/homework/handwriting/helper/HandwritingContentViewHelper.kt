/*
 * Drives the bottom sheet that shows handwriting-correction results. bindViews must run first: it
 * finds the app bar, result pager and number indicator under a root view, gives the pager an
 * adapter, and takes the pager-aware bottom-sheet behavior from the pager's sheet parent. Page
 * selections and sheet slides and state changes go to one HandwritingSheetListener. showResult and
 * showErrorState switch the sheet between a content state and an error state. Lifecycle and
 * activity-result calls are passed on to the adapter; before bindViews, every view, adapter and
 * behavior call does nothing because those references are still null.
 */
package com.homework.handwriting.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.handwriting.R
import com.homework.handwriting.adapter.HandwritingResultPagerAdapter
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.model.FeParameterJson
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.model.PageInfoModel
import com.baidu.homework.activity.search.core.SearchResultPager
import com.brivolix.framework.view.behavior.BottomSheetUtils
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior
import com.brivolix.framework.view.indicator.NumberIndicator
import com.dradenor.gson.GsonUtils

/**
 * 纠错结果底部Layout Helper
 */
class HandwritingContentViewHelper(
    val context: Context
) {

    /**
     * BottomSheet 事件监听
     */
    interface HandwritingSheetListener {

        /**
         * parentHeight is the sheet view's height and top is the sheet's current top, both taken
         * from the behavior's onSlide.
         */
        fun onSheetSlide(parentHeight: Int?, top: Int)

        fun onSheetStateChanged(sheet: View, state: Int)

        fun onPageSelected(position: Int)
    }

    /**
     * These three are set by bindViews and stay null if root is null or the id is not found under
     * it.
     */
    var appBarLayout: AppBarLayout? = null
    var resultPager: SearchResultPager? = null
    var numberIndicator: NumberIndicator? = null
    private var resultAdapter: HandwritingResultPagerAdapter? = null
    private var sheetBehavior: ViewPagerBottomSheetBehavior<*>? = null
    private var currentPage: Int = 0
    private var listener: HandwritingSheetListener? = null

    /**
     * showResult replaces this with the result's own list, which may be null.
     */
    var pageInfoList: List<PageInfoModel>? = ArrayList<PageInfoModel>()

    fun bindViews(root: View?, listener: HandwritingSheetListener?) {
        this.listener = listener
        appBarLayout = root?.findViewById(R.id.handwriting_search_result_layout)
        resultPager = root?.findViewById(R.id.handwriting_pager_container)

        // The context must be an Activity, or this cast throws ClassCastException.
        resultAdapter =
            HandwritingResultPagerAdapter(context as Activity)
        resultPager?.adapter = resultAdapter
        resultPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Refreshes the behavior's scrolling child so the sheet drag follows the newly shown
            // page, then records the index, selects the page in the adapter and tells the
            // listener.
            override fun onPageSelected(position: Int) {
                if (sheetBehavior != null) {
                    sheetBehavior?.invalidateScrollingChild()
                }
                setCurrentPage(position)
                resultAdapter?.selectPage(position)
                listener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // The behavior belongs to the bottom-sheet ancestor of resultPager, not to the pager
        // itself.
        sheetBehavior = ViewPagerBottomSheetBehavior.from(
            BottomSheetUtils.findBottomSheetParentCorrect(
                resultPager
            )
        )
        sheetBehavior?.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The state is stored before the listener hears of it.
                recordSheetState(newState)
                listener?.onSheetStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, top: Int, slideOffset: Float) {
                listener?.onSheetSlide(bottomSheet.height, top)
            }
        })

        numberIndicator = root?.findViewById(R.id.number_pager)
        numberIndicator?.setTopicNumberString(R.string.homework_correct_topic_number)
        numberIndicator?.setPaintColor(
            context.resources.getColor(R.color.yellow_ffbc00),
            context.resources.getColor(R.color.gray_777)
        )

        // Ties the indicator to the pager, so it follows page changes.
        numberIndicator?.setViewPager(resultPager)

    }

    /**
     * Expands the sheet and hands seqNo and scoreMark to the adapter as one JSON string; a null
     * bubble gives both fields as null.
     */
    fun showCorrectBubble(result: CorrectBubble?) {
        sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        val param = FeParameterJson(
            result?.seqNo,
            result?.scoreMark
        )
        resultAdapter?.updateFeParameter(GsonUtils.toJson(param))
    }

    fun showResult(correctBubbleData: HandwritingResult?) {
        pageInfoList = correctBubbleData?.pageInfoList
        // The indicator is hidden for a null, empty or one-page list; with three pages it is
        // shown.
        if (pageInfoList.isNullOrEmpty() || pageInfoList?.size == 1) {
            numberIndicator?.visibility = View.GONE
        } else {
            numberIndicator?.visibility = View.VISIBLE
        }
        resultAdapter?.updateSid(correctBubbleData?.sid)
        // A missing answerCnt is passed as 0.
        resultAdapter?.updateData(correctBubbleData?.pageInfoList, correctBubbleData?.answerCnt
            ?: 0, true)
        appBarLayout?.visibility = View.VISIBLE
        resultPager?.visibility = View.VISIBLE
        // In the content state the sheet cannot be hidden, but it can expand and slide down.
        sheetBehavior?.isHideable = false
        sheetBehavior?.setDisableExpanded(false)
        sheetBehavior?.setDisableAnchoreDown(false) // 启用滑下的行为
    }

    fun showErrorState(errorCode: Int?) {
        appBarLayout?.visibility = View.GONE
        // Peek height 0, the activity's bottom offset as anchor, and the sheet collapses.
        setSheetLayout(0, HandwritingSearchActivity.bottomOffsetHeight)

        // Only errorCode 1 blocks expanding; any other code, null included, allows it, while
        // sliding down is disabled for every error.
        sheetBehavior?.setDisableExpanded(
            errorCode == 1
        )
        sheetBehavior?.setDisableAnchoreDown(true)
        resultPager?.visibility = View.GONE
        numberIndicator?.visibility = View.GONE
    }

    fun setSheetState(state: Int) {
        sheetBehavior?.setState(state)
    }

    /**
     * 设置PeekHeight与锚点偏移，并收起Sheet
     */
    fun setSheetLayout(peakHeight: Int, defaultAnchorOffset: Int) {
        sheetBehavior?.peekHeight = peakHeight
        sheetBehavior?.setAnchorOffset(defaultAnchorOffset)
        sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun getResultAdapter(): HandwritingResultPagerAdapter? {
        return resultAdapter
    }

    fun onResume() {
        resultAdapter?.onActivityResume()
    }

    fun onPause() {
        resultAdapter?.onActivityPause()
    }

    fun onDestroy() {
        resultAdapter?.onDestroy()
    }

    /**
     * Stays -1 until the behavior reports its first state change.
     */
    private var sheetState = -1;

    private fun recordSheetState(state: Int) {
        sheetState = state
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultAdapter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This only stores the index and does not move the pager.
     */
    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun getSheetBehavior(): ViewPagerBottomSheetBehavior<*>? {
        return sheetBehavior
    }

}
