/*
 * Reacts to steps of the page state machine that drives the finger guide on the correct-search
 * page, and clears the guide up when it ends. onStateChanged ignores every step while the guide
 * bubble is showing. GuideStateDone posts a UI task on the touch image, and Finished runs a
 * startup task now or 300 ms later, depending on whether the web page has loaded. Paused points
 * the finger at a neighbouring question number. onReset and onClose do the same cleanup: they
 * write the guide preference, hide the stub and drop the activity's finger guide reference.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.baidu.homework.activity.index.IndexStartupRunnable
import com.baidu.homework.activity.index.IndexUiTaskRunnable
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil
import app.pager.BubbleState
import app.pager.PageStateMachine
import app.stat2.StatisticsLogger

/**
 * 批量搜题（新订正页）：手势引导各步骤的回调。
 */
class SearchGuideStepListener(
    val activity: NewV2CorrectSearchActivity,
    val guideStub: ViewStub
) : PageStateMachine.PageListener {
    override fun onStateChanged(newStep: BubbleState) {
        if (PatchProxy.proxy(arrayOf<Any?>(newStep), this, changeQuickRedirect, false, 7642, arrayOf<Class<*>?>(BubbleState::class.java), Void.TYPE).isSupported) {
            return
        }
        val activity = this.activity
        val guideView = activity.fingerGuideView
        // While the bubble is visible, no step is acted on; steps that arrive then are dropped,
        // not queued.
        if (guideView != null && guideView.isShowBubble()) {
            return
        }
        if (newStep is BubbleState.GuideStateDone) {
            // Two proxy checks, static then instance; if either reports handled, the step is
            // skipped.
            if (PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7632, arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java), Void.TYPE).isSupported || PatchProxy.proxy(arrayOf<Any?>(), activity, NewV2CorrectSearchActivity.changeQuickRedirect, false, 7519, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                return
            }
            val view = activity.touchImageView
            // If touchImageView is null, the UI task is never run.
            if (view != null) {
                view.post(IndexUiTaskRunnable(activity, 1))
                return
            }
            return
        }
        if (newStep is BubbleState.Finished) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7633, arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java), Void.TYPE).isSupported || PatchProxy.proxy(arrayOf<Any?>(), activity, NewV2CorrectSearchActivity.changeQuickRedirect, false, 7520, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                return
            }
            // Created up front so the same runnable can either run now or be posted later.
            val indexStartupRunnable = IndexStartupRunnable(activity, 1)
            val webView = activity.getCurrentWebView()
            // A fully loaded page runs the task at once, a page still loading gets it after 300
            // ms, and with no web view it never runs.
            if (webView != null && webView.isPageLoadCompleted()) {
                indexStartupRunnable.run()
                return
            }
            val webView2 = activity.getCurrentWebView()
            if (webView2 != null) {
                webView2.postDelayed(indexStartupRunnable, 300L)
                return
            }
            return
        }
        // Any other step type, or a Paused step the proxy handles, ends here.
        if (newStep !is BubbleState.Paused || PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7634, arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java), Void.TYPE).isSupported || PatchProxy.proxy(arrayOf<Any?>(), activity, NewV2CorrectSearchActivity.changeQuickRedirect, false, 7522, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // With no pager, the current index defaults to 0.
        val currentItem = activity.resultPager?.getCurrentItem() ?: 0
        val numberIndicator2 = activity.numberIndicator
        // The question numbers are the children of the indicator's first child; if that child is
        // missing or is not a ViewGroup, childCount is 0 and nothing is shown.
        val firstChild = if (numberIndicator2 != null) numberIndicator2.getChildAt(0) else null
        val indicatorGroup = firstChild as? ViewGroup
        val childCount = indicatorGroup?.childCount ?: 0
        if (currentItem < childCount) {
            val childAt = indicatorGroup?.getChildAt(currentItem)
            childAt?.let { currentView ->
                if (indicatorGroup != null) {
                    // The split is at 60% of the indicator width, e.g. with width 1000 the cut is
                    // at 600: a number at screen x 400 targets currentItem + 1, and one at x 700
                    // targets currentItem - 1.
                    val location = IntArray(2)
                    currentView.getLocationOnScreen(location)
                    // 当前题号在左侧时指向下一题，否则指向上一题
                    val targetIndex = if (location[0].toDouble() < indicatorGroup.getWidth() * 0.6) currentItem + 1 else currentItem - 1
                    // Clamping keeps the target in range, e.g. with 5 numbers, item 4 in the left
                    // part gives 5, clamped to 4, so the finger points at the current number
                    // itself; item 0 in the right part gives -1, clamped to 0.
                    val childAt2 = indicatorGroup.getChildAt(targetIndex.coerceIn(0, childCount - 1))
                    if (childAt2 != null) {
                        childAt2.getLocationOnScreen(location)
                        // The location array is reused for this second reading; the finger goes 20
                        // dp right of and 16 dp below the target's top-left corner on screen.
                        val fingerX = location[0].toFloat() + SafeScreenUtil.dp2px(20.0f)
                        val fingerY = location[1].toFloat() + SafeScreenUtil.dp2px(16.0f)
                        // Each setter null-checks fingerGuideView separately, so a null guide
                        // skips all three without failing.
                        val fingerGuideView = activity.fingerGuideView
                        if (fingerGuideView != null) {
                            fingerGuideView.setBubbleText("点击可以切换题目")
                        }
                        val fingerGuideView2 = activity.fingerGuideView
                        if (fingerGuideView2 != null) {
                            fingerGuideView2.setSkipButtonShow(false)
                        }
                        val fingerGuideView3 = activity.fingerGuideView
                        if (fingerGuideView3 != null) {
                            fingerGuideView3.setFingerPosition(fingerX, fingerY)
                        }
                        // The statistics event is logged only when a target number was found.
                        StatisticsLogger.logEvent("K76_009", "mode", "9")
                    }
                }
            }
        }
    }

    override fun onReset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7643, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // onReset and onClose below are identical: both write true to SHOW_SEARCH_RESULT_GUIDE and
        // hide the stub.
        PreferenceUtils2.setBoolean(SearchPreference.SHOW_SEARCH_RESULT_GUIDE, true)
        this.guideStub.setVisibility(View.GONE)
        // With fingerGuideView cleared, a later onStateChanged no longer sees a bubble, and the
        // Paused branch skips every guide update.
        this.activity.fingerGuideView = null
    }

    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7644, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        PreferenceUtils2.setBoolean(SearchPreference.SHOW_SEARCH_RESULT_GUIDE, true)
        this.guideStub.setVisibility(View.GONE)
        this.activity.fingerGuideView = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
