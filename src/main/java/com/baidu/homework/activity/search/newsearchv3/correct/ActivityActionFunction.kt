/*
 * Dispatches one of three callbacks by cid. Cid 0 handles a retry-panel action for
 * NewV2CorrectSearchActivity. Cid 1 places the finger-bubble guide over a point reported for
 * NewV2PicManySearchActivity. Any other cid passes a Review to the Knowledge2Fragment list
 * adapter. Each branch casts _this and p1 to the types it expects, so a mismatched receiver or
 * argument fails with ClassCastException when invoke runs. Every branch first asks PatchProxy;
 * when the call is reported as supported, the patched result is returned and the branch body is
 * skipped, otherwise the branch returns Unit.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.view.View
import app.share.FePointParams
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity
import com.baidu.homework.activity.search.newsearchv3.whole.SearchActionSupplier
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.Review
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil

/**
 * cid is fixed at construction and picks the branch; SearchActionRunnable builds one with cid 1 as
 * the reply handler for its question-list guide request.
 */
internal class ActivityActionFunction(val _this:Any?,val cid:Int):Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(cid){
            0 -> {
                val activity: BaseActivity = _this as NewV2CorrectSearchActivity
                val action = p1 as CorrectRetryPanel.RefreshAction
                val result = PatchProxy.proxy(
                    arrayOf<Any>(activity, action), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7617,
                    arrayOf<Class<*>>(NewV2CorrectSearchActivity::class.java, CorrectRetryPanel.RefreshAction::class.java),
                    Unit::class.java
                )
                if (result.isSupported) {
                    result.result as Unit?
                } else {
                    // Only TAKE_AGAIN acts here, by finishing the activity; every other action is
                    // ignored.
                    when (action) {
                        CorrectRetryPanel.RefreshAction.TAKE_AGAIN -> activity.finish()
                        else -> {}
                    }
                    Unit
                }
            }
            1 -> {
                val activity = _this as NewV2PicManySearchActivity
                val params = p1 as FePointParams?
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(activity, params), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8840,
                    arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java, FePointParams::class.java), Unit::class.java
                )
                if (result.isSupported) {
                    result.result as Unit?
                } else if (params == null) {
                    // A null point means there is nothing to highlight, so the guide is marked
                    // consumed and moves straight on to its next step.
                    val guideManager = activity.guideManager
                    guideManager?.consumed = true
                    guideManager?.showNext()
                    Unit
                } else {
                    val y = params.y
                    val x = params.x
                    val guideManager = activity.guideManager
                    guideManager?.consumed = true
                    // A zero x or a zero y counts as no position, and the guide skips ahead
                    // instead of drawing the finger.
                    if (x != 0 && y != 0) {
                        val behavior = activity.bottomSheetBehavior
                        if (behavior == null || behavior.state != 1) {
                            val left = SafeScreenUtil.dp2px(activity, x.toFloat())
                            val top = SafeScreenUtil.dp2px(activity, y.toFloat())
                            val width = SafeScreenUtil.dp2px(activity, params.width.toFloat())
                            val height = SafeScreenUtil.dp2px(activity, params.height.toFloat())
                            // Centre of the reported box in pixels. For example, with x=10 and
                            // width=40 and dp2px scaling by 2, left is 20 and width is 80, so
                            // centerX is 20 + 40 = 60.
                            val centerX = width * 0.5f + left
                            val centerY = height * 0.5f + top
                            val location = IntArray(2)
                            val view: View? = activity.getHybridWebView()
                            view?.getLocationOnScreen(location)
                            // The point is relative to the web view, so the view's on-screen top
                            // is added to centerY; centerX gets no horizontal offset. If the web
                            // view is null, location stays {0,0} and the page coordinate is used
                            // as it is.
                            val screenY = location[1] + centerY
                            // A point outside the positive quadrant shows nothing, and the guide
                            // stays consumed without showNext being called.
                            if (centerX > 0f && screenY > 0f) {
                                activity.fingerBubbleGuideView?.setSkipButtonShow(true)
                                activity.fingerBubbleGuideView?.setBubbleText("\u70b9\u51fb\u67e5\u770b\u66f4\u591a\u7ed3\u679c")
                                activity.fingerBubbleGuideView?.setFingerPosition(centerX, screenY)
                                StatisticsLogger.logEvent("K76_008", "mode", "10")
                                activity.fingerBubbleGuideView?.setOnSkipClickListener(SearchActionSupplier(activity, 0))
                            }
                        }
                    } else {
                        guideManager?.showNext()
                    }
                    Unit
                }
            }
            else -> {
                val fragment = _this as Knowledge2Fragment
                val review = p1 as Review
                val result = PatchProxy.proxy(
                    arrayOf<Any>(fragment, review), null, Knowledge2Fragment.changeQuickRedirect, true, 23710,
                    arrayOf<Class<*>>(Knowledge2Fragment::class.java, Review::class.java), Unit::class.java
                )
                if (result.isSupported) {
                    result.result as Unit?
                } else {
                    // A loaded review is set as the adapter's item data; any other Review state
                    // only refreshes item type 15.
                    if (review is Review.ReviewLoaded) {
                        fragment.listAdapter?.setItemData(review.review)
                    } else {
                        fragment.listAdapter?.refreshItemType(15)
                    }
                    Unit
                }
            }
        }
    }

}
