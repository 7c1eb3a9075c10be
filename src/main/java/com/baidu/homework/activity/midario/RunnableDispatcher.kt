/*
 * Runs a deferred task chosen by kind. Kind 0 shows a popup anchored to the vipLayout of a
 * MidaRioActivity and schedules its collapseTask three seconds later. Kind 1 starts the auto
 * scroll of an AskRecordBannerView. Kind 2 gives the input field of an AISearchMiddleActivity
 * focus and a visible cursor. Any other kind hands a LinkedList of works to SpWaitKiller. Kinds 0
 * and 2 return early when PatchProxy reports the call as supported.
 */
package com.baidu.homework.activity.midario

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.homework.R
import com.baidu.homework.activity.user.widget.AskRecordBannerView
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.homework.activity.AISearchMiddleActivity
import com.meituan.robust.PatchProxy
import com.dradenor.spwaitkiller.SpWaitKiller
import app.display2.DisplayUtils
import java.util.LinkedList

class RunnableDispatcher(val target: Any, val kind: Int) :Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as MidaRioActivity
                if (PatchProxy.proxy(arrayOf<Any?>(activity), null, MidaRioActivity.changeQuickRedirect, true, 9983,
                                arrayOf<Class<*>>(MidaRioActivity::class.java), Void.TYPE).isSupported) {
                    return
                }
                val popView = View.inflate(activity, R.layout.v3_multi_line_study_show_all_popup_layout, null)
                val close = popView.findViewById<ImageView>(R.id.iv_close)
                // The earlier popup is dismissed before readLimitDialog is replaced, so the old
                // one is not left showing.
                activity.readLimitDialog?.dismissPopup()
                val builder: PopupWindowHelper.PopupBuilder = PopupWindowHelper.PopupBuilder(activity).apply {
                    popupHelper.contentView = popView
                    popupHelper.focusable = false
                    popupHelper.outsideTouchable = false
                }

                activity.readLimitDialog = builder.build()
                // Unconstrained measuring gives measured sizes for the popup and its close icon
                // before layout, and both sizes feed the offsets below.
                popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val xoff = DisplayUtils.dpToPx(activity, 12f)
                val loc = IntArray(2)
                activity.vipLayout.getLocationOnScreen(loc)
                val left = loc[0]
                // Subtracts the anchor's screen x and adds 12dp.
                val offsetX = xoff - left
                // Used negated below. It lifts the popup by the anchor's height plus its own
                // height, minus 3dp.
                val offsetY = activity.vipLayout.height + popView.measuredHeight -
                        DisplayUtils.dpToPx(activity, 3f)
                // Align the close icon with the center of the tabs layout
                val center = left + activity.vipLayout.width / 2 - xoff - close.measuredWidth / 2
                val lp = close.layoutParams
                if (lp is LinearLayout.LayoutParams) {
                    // Example: left 100, layout width 200, xoff 36 and close width 40 give 100 +
                    // 100 - 36 - 20 = 144. A negative center is clamped to 0.
                    lp.marginStart = if (center < 0) 0 else center
                    close.layoutParams = lp
                }
                activity.readLimitDialog?.showAsDropDownWithOffset(activity.vipLayout, offsetX, -offsetY, Gravity.NO_GRAVITY)
                // collapseTask is posted on vipLayout and runs 3000 ms later.
                activity.vipLayout.postDelayed(activity.collapseTask, 3000L)
            }
            1 -> {
                val t = target as AskRecordBannerView
                AskRecordBannerView.startAutoScroll(t)
            }
            2 -> {
                val activity = target as AISearchMiddleActivity

                if (PatchProxy.proxy(arrayOf<Any?>(activity), null,
                                AISearchMiddleActivity.changeQuickRedirect, true, 25761, arrayOf<Class<*>>(AISearchMiddleActivity::class.java), Void.TYPE).isSupported) {
                    return
                }
                activity.etAiContent.requestFocus()
                activity.etAiContent.isFocusableInTouchMode = true
                activity.etAiContent.isFocusable = true
                // Focus, touch focusability and the cursor are all turned on, so the field is
                // ready for input when this task runs.
                activity.etAiContent.isCursorVisible = true
            }
            // Kinds 3 and 4 (DialogAiBottomView's delayed task, PlayerUpdateComponent's controller)
            // run as lambdas inside those classes; nothing builds them here.
            else -> {
                // target must be a LinkedList, and its works are passed to SpWaitKiller as a
                // whole.
                SpWaitKiller.SWorkProxy.runWorks(target as LinkedList<*>)
            }

        }
    }
}
