/*
 * Bridges several listener interfaces onto one untyped target, and each override casts that target
 * to the type it needs: PracticeMenuHelper for book selection, PelriRiaSelectFragment for
 * item-state clicks, and NPSReportNewUtil for closing. Passing a target of any other type makes
 * that override throw at the cast. Most of the work is in call, where type 0 opens the edit screen
 * and type 1 selects or deselects an item. When an item is selected, an icon can fly along a
 * curved path to the save button. Each branch first offers itself to a PatchProxy redirect.
 */
package adview

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.course.BookSelection
import app.display2.DisplayUtils
import app.pathanim.ActivityLayoutHolder
import app.pathanim.PathUpdateListener
import app.pathanim.RemoveOnEndListener
import app.stat2.StatisticsLogger
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.homework.record.errors.PelriRiaEditFrameActivity
import com.homework.record.errors.PelriRiaItemSelectActivity
import com.homework.record.errors.PelriRiaSelectFragment
import com.homework.record.errors.view.ClickListener
import com.meituan.robust.PatchProxy
import com.syronix.imp.statistics.EmptyView
import com.dradenor.parent.activity.practice.PracticeMenuHelper
import pelriria.ItemState
import pelriria.SelectFragmentCallback
import textbook.choice.ItemSelectListener
import ui.dialog.CloseListener

class AdEventForwarder(val target: Any) :
    EmptyView.ViewExposeListener,
    ItemSelectListener,
    ClickListener<ItemState>,
    CloseListener {

    override fun onItemSelected(entity: BookSelection.MajorGroup.SubjectItem, position: Int) {
        // If listener is null, nobody is told of the choice, but the menu is still dismissed.
        val helper = target as PracticeMenuHelper
        helper.listener?.onBookNameSelect(entity)
        helper.dismissMenu()
    }

    override fun call(stateObj: ItemState?) {
        val fragment = target as PelriRiaSelectFragment
        // A null stateObj fails this non-null cast.
        val state = stateObj as ItemState
        // If a patch takes over the whole call, it returns here and skips the final invalidate
        // too.
        if (PatchProxy.proxy(
                arrayOf<Any?>(state),
                fragment,
                PelriRiaSelectFragment.changeQuickRedirect,
                false,
                31391,
                arrayOf<Class<*>>(ItemState::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only types 0 and 1 do any work; any other value just reaches the invalidate at the end.
        val action = state.type
        val index = state.index
        if (action == 0) {
            // Request code 1001 identifies the result that comes back from the edit screen; index
            // must be a valid position in locInfos.
            fragment.startActivityForResult(
                PelriRiaEditFrameActivity.createEditFrameIntent(
                    fragment.activity,
                    fragment.locInfos[index].locs,
                    fragment.imageBytes,
                    index
                ),
                1001
            )
            StatisticsLogger.logEvent("GPK_006", 100)
        } else if (action == 1) {
            if (state.selected) {
                // With a layout holder, selecting animates an icon into the selected-icon spot
                // only if the host is PelriRiaItemSelectActivity. Without a holder, the bubble
                // is selected directly.
                if (fragment.activityOverlay != null) {
                    // If there is an overlay but the host is some other activity, nothing is
                    // animated or selected, yet the status-1 event is still logged.
                    if (fragment.activity is PelriRiaItemSelectActivity) {
                        val holder: ActivityLayoutHolder = fragment.activityOverlay!!
                        val startPoint = PointF(state.x, state.y)
                        val activity = fragment.activity as PelriRiaItemSelectActivity
                        val result = PatchProxy.proxy(
                            arrayOf<Any?>(),
                            activity,
                            PelriRiaItemSelectActivity.changeQuickRedirect,
                            false,
                            31325,
                            arrayOf<Class<*>>(),
                            PointF::class.java
                        )
                        val endPoint: PointF?
                        if (result.isSupported) {
                            endPoint = result.result as PointF?
                        } else {
                            // The end point is the save button's centre in window coordinates,
                            // worked out once and cached in lastPoint. For a button at (600, 1200)
                            // measuring 200x80, it is (700, 1240).
                            if (activity.lastPoint == null) {
                                val location = IntArray(2)
                                activity.saveButton.getLocationInWindow(location)
                                val centerX = activity.saveButton.measuredWidth / 2.0f + location[0]
                                val centerY = activity.saveButton.measuredHeight / 2.0f + location[1]
                                activity.lastPoint = PointF(centerX, centerY)
                            }
                            endPoint = activity.lastPoint
                        }
                        // SelectFragmentCallback is handed only to the end listener; it is not
                        // called directly here.
                        val callback = SelectFragmentCallback(fragment, state)
                        val container = holder.frameLayout
                        val hostActivity = holder.activity
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(startPoint, endPoint, callback),
                                holder,
                                ActivityLayoutHolder.changeQuickRedirect,
                                false,
                                31415,
                                arrayOf<Class<*>>(PointF::class.java, PointF::class.java, ResultCallback::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            // The flying icon is a fixed 24dp square added to the overlay's
                            // FrameLayout.
                            val view = ImageView(hostActivity)
                            view.setImageResource(2131234787)
                            val size = DisplayUtils.dpToPx(hostActivity, 24.0f)
                            container.addView(view, FrameLayout.LayoutParams(size, size))
                            val pathResult = PatchProxy.proxy(
                                arrayOf<Any?>(startPoint, endPoint, size),
                                holder,
                                ActivityLayoutHolder.changeQuickRedirect,
                                false,
                                31416,
                                arrayOf<Class<*>>(PointF::class.java, PointF::class.java, Integer.TYPE),
                                PathMeasure::class.java
                            )
                            val pathMeasure: PathMeasure
                            if (pathResult.isSupported) {
                                pathMeasure = pathResult.result as PathMeasure
                            } else {
                                // Converts window coordinates into the container's own
                                // coordinates, then shifts by half the icon size so the icon's
                                // centre follows the path. With the container at window (0, 100),
                                // a 48px icon and a start of (300, 500), the path starts at (276,
                                // 376).
                                val location = IntArray(2)
                                container.getLocationInWindow(location)
                                val offsetX = location[0].toFloat()
                                val half = (size / 2).toFloat()
                                val startX = startPoint.x - offsetX - half
                                val offsetY = location[1].toFloat()
                                val startY = startPoint.y - offsetY - half
                                val endX = endPoint!!.x - offsetX - half
                                val endY = endPoint.y - offsetY - half
                                val path = Path()
                                path.moveTo(startX, startY)
                                // curve rising 90dp above the start point, ending at the end point
                                val minX = if (endX > startX) startX else endX
                                path.cubicTo(
                                    Math.abs((endX - startX) / 2) + minX,
                                    startY - DisplayUtils.dpToPx(hostActivity, 90.0f),
                                    endX,
                                    startY,
                                    endX,
                                    endY
                                )
                                pathMeasure = PathMeasure(path, false)
                            }
                            // The animated value is the distance along the path, from 0 to its
                            // length, over 400ms and speeding up; PathUpdateListener turns each
                            // value into the icon's position.
                            val animator = ValueAnimator.ofFloat(0.0f, pathMeasure.length)
                            animator.duration = 400L
                            animator.interpolator = AccelerateInterpolator()
                            animator.addUpdateListener(PathUpdateListener(pathMeasure, holder, view))
                            animator.start()
                            // This listener is given the callback, the holder and the icon.
                            animator.addListener(RemoveOnEndListener(callback, holder, view))
                        }
                    }
                } else {
                    // Without an overlay, the bubble is selected straight away, with no animation.
                    fragment.selectBubble(index)
                }
                // Logged for every selection, whichever branch above ran.
                StatisticsLogger.logEvent("GPK_005", 100, "status", "1")
            } else {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(index),
                        fragment,
                        PelriRiaSelectFragment.changeQuickRedirect,
                        false,
                        31387,
                        arrayOf<Class<*>>(Integer.TYPE),
                        Void.TYPE
                    ).isSupported
                ) {
                    // With no item-select activity, the deselect does nothing, but the status-0
                    // event is still logged.
                    val activity = fragment.itemSelectActivity
                    if (activity != null) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(),
                                activity,
                                PelriRiaItemSelectActivity.changeQuickRedirect,
                                false,
                                31314,
                                arrayOf<Class<*>>(),
                                Void.TYPE
                            ).isSupported
                        ) {
                            // The selected count and the save button are updated before the bubble
                            // itself is cleared.
                            activity.selectedCount--
                            activity.updateSaveButton()
                        }
                        // The bubble that gets cleared is in the activity's current fragment,
                        // which is not necessarily this fragment.
                        val selectFragment = activity.getCurrentFragment()
                        val bubbles = selectFragment.bubbles
                        // The bounds check leaves an index outside bubbles untouched instead of
                        // throwing.
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(index),
                                selectFragment,
                                PelriRiaSelectFragment.changeQuickRedirect,
                                false,
                                31382,
                                arrayOf<Class<*>>(Integer.TYPE),
                                Void.TYPE
                            ).isSupported
                            && bubbles.size >= 1 && index >= 0 && index < bubbles.size
                        ) {
                            bubbles[index].isSelected = false
                            selectFragment.decorContainer?.invalidate()
                        }
                    }
                }
                StatisticsLogger.logEvent("GPK_005", 100, "status", "0")
            }
        }
        // Redraws this fragment's decor container after either action, and for unknown types too.
        fragment.decorContainer?.invalidate()
    }

    override fun onCloseClick() {
        val util = target as NPSReportNewUtil
        // A static patch (null receiver, isStatic true) can take over the close; otherwise the
        // util is released.
        if (PatchProxy.proxy(
                arrayOf<Any?>(util),
                null,
                NPSReportNewUtil.changeQuickRedirect,
                true,
                21604,
                arrayOf<Class<*>>(NPSReportNewUtil::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        util.release()
    }
}
