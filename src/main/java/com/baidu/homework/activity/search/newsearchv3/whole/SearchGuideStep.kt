/*
 * Moves the search-result guide bubble through the states of a page state machine. A Paused state
 * places a finger bubble next to a neighbouring entry of the number indicator and logs an event. A
 * Finished state runs SearchActionRunnable case 1 on the current web view: at once if its page has
 * loaded, or 300 ms later otherwise. onClose and onReset both mark the guide as shown, hide the
 * stub and drop the activity's guide view.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import app.pager.BubbleState
import app.pager.PageStateMachine
import app.ranges.clamp
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.search.newsearchv3.correct.SearchActionRunnable
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil

class SearchGuideStep(
    val activity: NewV2PicManySearchActivity,
    val guideStub: ViewStub
) : PageStateMachine.PageListener {

    override fun onStateChanged(step: BubbleState) {
        if (PatchProxy.proxy(arrayOf<Any?>(step), this, changeQuickRedirect, false, 8904, arrayOf<Class<*>>(BubbleState::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only Paused and Finished do any work; every other state returns without changes.
        if (step !is BubbleState.Paused) {
            if (step is BubbleState.Finished) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8879, arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java), Void.TYPE).isSupported || PatchProxy.proxy(arrayOf<Any?>(), activity, NewV2PicManySearchActivity.changeQuickRedirect, false, 8751, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                // Run at once when the page has loaded, otherwise retry shortly after.
                val action = SearchActionRunnable(activity, 1)
                val webView = activity.getCurrentWebView()
                if (webView != null && webView.isPageLoadCompleted()) {
                    action.run()
                    return
                }
                // When there is no current web view, nothing is run or scheduled.
                activity.getCurrentWebView()?.postDelayed(action, 300L)
            }
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8880, arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java), Void.TYPE).isSupported || PatchProxy.proxy(arrayOf<Any?>(), activity, NewV2PicManySearchActivity.changeQuickRedirect, false, 8753, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The pager's current index picks a child of the indicator's first child. A missing pager
        // counts as index 0. A missing row, or an index not below its child count, ends the step.
        val i = activity.resultPager?.currentItem ?: 0
        val root = activity.numberIndicator?.getChildAt(0) as? ViewGroup
        val count = root?.childCount ?: 0
        if (root == null || i >= count) {
            return
        }
        val target = root.getChildAt(i) ?: return
        val loc = IntArray(2)
        target.getLocationOnScreen(loc)
        // The finger points to the side away from the nearer edge. With a row width of 1000 and
        // the current entry at x 400, 400 < 600, so it points at i + 1; at x 700 it points at i -
        // 1. The clamp keeps the result in range: i = 0 at x 700 gives -1, which is clamped to 0,
        // the current entry itself.
        val tutorialIndex = if (loc[0] < root.width * 0.6) i + 1 else i - 1
        val tutorialView = root.getChildAt(tutorialIndex.clamp(0, count - 1)) ?: return
        tutorialView.getLocationOnScreen(loc)
        // The finger is placed 20 dp right of and 16 dp below the neighbour's top-left corner on
        // screen.
        val tutorialX = loc[0] + SafeScreenUtil.dp2px(20f)
        val finalY = loc[1] + SafeScreenUtil.dp2px(16f)
        activity.fingerBubbleGuideView?.setBubbleText("点击可以切换题目")
        activity.fingerBubbleGuideView?.setSkipButtonShow(false)
        activity.fingerBubbleGuideView?.setFingerPosition(tutorialX.toFloat(), finalY.toFloat())
        StatisticsLogger.logEvent("K76_009", "mode", "10")
    }

    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8906, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The preference flag, the hidden stub and the cleared reference are set the same way here
        // and in onReset, so the guide ends the same way whichever path stops it.
        PreferenceHelper.setBoolean(SearchPreference.SHOW_SEARCH_RESULT_GUIDE, true)
        guideStub.visibility = View.GONE
        activity.fingerBubbleGuideView = null
    }

    override fun onReset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8905, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        PreferenceHelper.setBoolean(SearchPreference.SHOW_SEARCH_RESULT_GUIDE, true)
        guideStub.visibility = View.GONE
        activity.fingerBubbleGuideView = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
