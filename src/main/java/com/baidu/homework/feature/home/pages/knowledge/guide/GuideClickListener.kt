/*
 * Handles guide clicks in two unrelated ways chosen by kind: kind 0 advances the main-page guide
 * dialog, and any other kind opens a composition search page and logs the click. In step 1 of the
 * dialog, the high-grade path posts a ShowHoleRunnable. The other path finds the tool icon with id
 * 4, and if it sits below mid-screen, it animates the app bar up through BehaviorOffsetListener
 * before AnimEndListener highlights the icon. Each failed lookup ends the guide through
 * dismissWithResult(true).
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import android.animation.ValueAnimator
import android.graphics.Rect
import android.support.v4.media.RouterAndAppendHelper
import android.view.View
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.google.android.material.appbar.AppBarLayout
import com.homework.composition.helper.ContextHolder2
import com.homework.composition.model.CompositionResult
import com.homework.composition.router.CompositionServiceRouter
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil
import com.alibaba.android.arouter.launcher.ARouter
import app.search.SearchTextProvider
import app.stat2.StatisticsLogger
import java.io.Serializable

/**
 * kind decides how payload and target are cast in onClick, so a mismatched pair throws
 * ClassCastException only when the view is clicked.
 */
class GuideClickListener(
    private val kind: Int,
    private val payload: Serializable?,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(clickView: View?) {
        when (kind) {
            0 -> {
                val dialog = target as MainPageGuideDialog
                // For kind 0, payload is an optional pair of numbers: first the icon index, then
                // the query type index.
                val matchResult = payload as Pair<*, *>?
                if (dialog.currentStep == 1) {
                    if (dialog.isHighGrade) {
                        // The non-null assertion throws here if the high-grade path received a
                        // null payload.
                        val iconIndex = (matchResult!!.first as Number).toInt()
                        val queryTypeIndex = (matchResult.second as Number).toInt()
                        // A false result from anchorProvider ends the guide before the indices are
                        // even checked.
                        if (!dialog.anchorProvider()) {
                            dialog.dismissWithResult(true)
                            return
                        }
                        if (iconIndex < 0 || queryTypeIndex < 0) {
                            dialog.dismissWithResult(true)
                            return
                        }
                        // Worked case: iconIndex 0 highlights position 1 with pendant 2 on the
                        // right, and any other index highlights position 0 with pendant 1 on the
                        // left.
                        val isFirstIcon = iconIndex == 0
                        val position = if (isFirstIcon) 1 else 0
                        val pendantRes = if (isFirstIcon) R.drawable.homework_composition_pendant_guide_2 else R.drawable.homework_composition_pendant_guide_1
                        val isLeft = !isFirstIcon
                        // Query type 1 becomes target type 2, and every other value becomes 1.
                        val pendantPlacement = if (queryTypeIndex == 1) 2 else 1
                        // The step is advanced and old holes are cleared now, while the new hole
                        // is built later on the UI thread through post.
                        dialog.currentStep = 2
                        dialog.userGuideView.clearHoles()
                        dialog.userGuideView.post(
                            ShowHoleRunnable(dialog, position, pendantPlacement, isLeft, pendantRes)
                        )
                    } else {
                        val recyclerView = dialog.subRecyclerView
                        val extraRecyclerView = dialog.extraRecyclerView
                        // condition() is cast to Boolean, and false ends the guide.
                        if (!(dialog.condition() as Boolean)) {
                            dialog.dismissWithResult(true)
                            return
                        }
                        // -1 means not found; an exception while reading the adapter list is only
                        // printed, so it also leaves -1 and ends the guide below.
                        var targetPosition = -1
                        try {
                            val adapter = recyclerView?.adapter
                            if (adapter != null) {
                                val adapterList = (adapter as BaseListAdapter<*>).currentList
                                if (adapterList.isNotEmpty()) {
                                    // Linear scan for the first item whose id is 4, skipping null
                                    // items.
                                    for (index in 0 until adapterList.size) {
                                        val item = adapterList[index] as KsnapiHomeIndexV2.ToolIcons.IconListItem?
                                        if (item != null && 4 == item.id) {
                                            targetPosition = index
                                            break
                                        }
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                        if (targetPosition == -1) {
                            dialog.dismissWithResult(true)
                            return
                        }
                        val targetView = recyclerView?.layoutManager?.findViewByPosition(targetPosition)
                        // The item must currently be laid out and visible, and the extra list must
                        // exist, or nothing can be highlighted.
                        if (targetView == null || extraRecyclerView == null || targetView.visibility != View.VISIBLE) {
                            dialog.dismissWithResult(true)
                            return
                        }
                        dialog.currentStep = 2
                        dialog.userGuideView.clearHoles()
                        val targetLocation = IntArray(2)
                        targetView.getLocationOnScreen(targetLocation)
                        val recyclerLocation = IntArray(2)
                        extraRecyclerView.getLocationOnScreen(recyclerLocation)
                        val screenHeight = SafeScreenUtil.getScreenHeight()
                        val visibleY = targetLocation[1]
                        // A target whose top is at or above the screen top is treated as
                        // off-screen.
                        if (visibleY <= 0) {
                            dialog.dismissWithResult(true)
                            return
                        }
                        // If the target already sits in the upper half, it is highlighted at once
                        // without animating.
                        if (visibleY <= screenHeight / 2) {
                            dialog.showHoleAt(targetPosition, targetView)
                            return
                        }
                        // Collapse the app bar until the target reaches the upper half, then highlight it.
                        val offset = visibleY - screenHeight / 2
                        val visibleRect = Rect()
                        // extraDy is the hidden part of the extra list, or its full height when
                        // none of it is visible. With height 600 and 300 visible, extraDy is 300,
                        // so offset 400 animates only 0..300.
                        val extraDy = if (extraRecyclerView.getLocalVisibleRect(visibleRect)) {
                            extraRecyclerView.height - visibleRect.height()
                        } else {
                            extraRecyclerView.height
                        }
                        val animator = ValueAnimator.ofInt(0, if (offset > extraDy) extraDy else offset)
                        animator.duration = 500L
                        // Failures in the behavior lookup are swallowed. A null behavior still
                        // lets the animation run and the end listener fire, but the app bar does
                        // not move.
                        var appBarBehavior: AppBarLayout.Behavior? = null
                        try {
                            val appBarLayoutParams = dialog.appBarLayout.layoutParams
                            appBarBehavior =
                                (appBarLayoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                        animator.addUpdateListener(BehaviorOffsetListener(appBarBehavior))
                        // The hole appears only after the 500 ms animation ends, using the
                        // targetView found before scrolling.
                        animator.addListener(AnimEndListener(dialog, targetView, targetPosition))
                        animator.start()
                    }
                } else {
                    // Outside step 1, the click logs the grade and closes the guide.
                    log("DVC_049", "gradeId", dialog.gradeId.toString())
                    dialog.dismissWithResult(true)
                }
            }
            else -> {
                // For any other kind, target must be a ContextHolder2 that supplies the context,
                // and payload is an optional CompositionResult.
                val holder2 = target as ContextHolder2
                val compositionResult = payload as CompositionResult?
                (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter)
                    .openPage(holder2.context, "zyb://homework-composition/page/search-list?ZybScreenFull=1&hideNativeTitleBar=1&sid=" + compositionResult?.sid)
                // The grade for the log is read from a router instance fetched through ARouter.
                val gradeId = (ARouter.getInstance().navigation(CompositionServiceRouter::class.java) as CompositionServiceRouter)
                    .getUserInfo().gradeId.toString()
                // Missing result fields are logged as empty strings, not left out.
                val sid = compositionResult?.sid ?: ""
                val pid = compositionResult?.pid ?: ""
                val queryType = compositionResult?.queryType?.toString() ?: ""
                // After the event name and number, the remaining arguments alternate key then
                // value.
                StatisticsLogger.logEvent(
                    "H2F_002",
                    100,
                    "gradeid", gradeId,
                    "mSid", sid,
                    "pid", pid,
                    "queryType", queryType,
                    "newSearchZW", SearchTextProvider.getSearchText()
                )
            }
        }
    }

}
