/*
 * Runs one of two deferred jobs. Type 0 puts the correction search page into its blank state. It
 * hides the decor, app bar, result pager and bottom container, and shows the bottom action and
 * blank layouts. It then resets the banner, restores the sheet peek height, sets sheet state 6
 * with expanding and anchoring down re-enabled, and fills the blank layout through the anti-cheat
 * helper. Any other type passes its arguments to a_2.K.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.view.View
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.a_2
import device.printer.PrintSendCallback

// type selects which deferred task runs
class SearchViewResetRunnable(val type: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = arg1 as NewV2CorrectSearchActivity
                val result = arg2 as SearchResultV2
                activity.decorContainer?.setVisibility(View.GONE)
                activity.bottomActionLayout?.setVisibility(View.VISIBLE)
                activity.appBarLayout.visibility = View.GONE
                activity.contentMaskView?.setVisibility(View.INVISIBLE)
                activity.blankStateLayout?.setVisibility(View.VISIBLE)
                activity.isAnimationEnabled = false
                activity.bottomContainer.visibility = View.GONE
                activity.resultPager.visibility = View.GONE
                activity.bottomContainer.visibility = View.GONE
                activity.resetBannerFrame()
                activity.isAnimationEnabled = false
                // The peek height and bubble offset are restored before the sheet state is set.
                activity.setSheetPeekHeight(activity.peekHeight, activity.bubbleOffset)
                activity.bottomSheetBehavior?.setState(6)
                activity.bottomSheetBehavior?.setDisableExpanded(false)
                activity.bottomSheetBehavior?.setDisableAnchoreDown(false)
                // Old children are cleared before attach so repeated runs do not stack views;
                // blankStateLayout must be non-null here or the !! throws.
                activity.blankStateLayout?.removeAllViews()
                activity.antiCheatHelper?.attach(activity, activity.blankStateLayout!!, result.validatedInfo)
            }
            else -> a_2.K(arg1 as a_2, arg2 as PrintSendCallback)
        }
    }
}
