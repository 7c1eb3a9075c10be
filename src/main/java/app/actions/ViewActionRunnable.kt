/*
 * Deferred UI work as a Runnable: actionType picks the branch and targetObject is cast to the type
 * that branch needs. Value 0 hands a KeyboardHeightProvider to showPopupIfAttached. Value 1
 * switches a NewV2DraroLioActivity from its results to an inflated progress web page. Any other
 * value hands an AISearchBottomInputView to focusEditTextIfKeyboard.
 */
package app.actions

import android.view.View
import android.widget.RelativeLayout
import com.baidu.homework.R
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.common.utils.StatusBarHelper
import com.meituan.robust.PatchProxy
import com.dradenor.keyboardprovider.KeyboardHeightProvider

/**
 * targetObject must match actionType, otherwise the cast in run throws ClassCastException.
 */
class ViewActionRunnable(
    @JvmField val targetObject: Any,
    @JvmField val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> KeyboardHeightProvider.showPopupIfAttached(targetObject as KeyboardHeightProvider)
            1 -> {
                val activity = targetObject as NewV2DraroLioActivity
                // The proxy uses the activity class's redirect as a static call, and when it
                // reports isSupported the rest of this branch is skipped.
                if (PatchProxy.proxy(arrayOf<Any>(activity), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8378, arrayOf(NewV2DraroLioActivity::class.java), Void.TYPE).isSupported) return
                activity.onLoadStart()
                val progressContainer = activity.progressContainer
                if (progressContainer != null) {
                    progressContainer.visibility = View.VISIBLE
                }
                activity.resultPager.visibility = View.GONE
                activity.bottomContainer.visibility = View.GONE
                activity.resetBannerFrame()
                val progressContainer2 = activity.progressContainer
                if (progressContainer2 != null) {
                    // The container is emptied before inflating, so repeated runs leave one
                    // progress page instead of stacking copies.
                    progressContainer2.removeAllViews()
                }
                val progressContainer3 = activity.progressContainer
                // Given a non-null root, View.inflate attaches the layout to it and returns the
                // root, so the lookup below searches the container.
                val view = View.inflate(activity, R.layout.activity_new_search_progress_web, progressContainer3)
                val findViewById = view.findViewById<NestedHybridWebView>(R.id.h5_view)
                val layoutParams = findViewById.layoutParams as RelativeLayout.LayoutParams
                // Lifts the web view's bottom edge by the status bar height.
                layoutParams.bottomMargin = StatusBarHelper.getStatusBarHeight(activity)
                findViewById.layoutParams = layoutParams
                val searchResult = activity.searchResult
                findViewById.loadUrl(searchResult?.url)
                val bottomBehavior = activity.bottomSheetBehavior
                bottomBehavior?.state = 3
            }
            else -> AISearchBottomInputView.focusEditTextIfKeyboard(targetObject as AISearchBottomInputView)
        }
    }
}
