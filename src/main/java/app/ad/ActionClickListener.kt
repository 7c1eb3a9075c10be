/*
 * Routes a view click to one of several bodies picked by switcher, casting target to the type that
 * branch expects. Branches 0 to 3 and the final branch first call PatchProxy with the target and
 * the clicked view, and run their own body only when the result is not supported. Branch 5
 * forwards directly to CameraScanLayout's click lambda. target and switcher are fixed at
 * construction and nothing is mutated here, so a target whose type does not match its switcher
 * fails with a ClassCastException only when the view is clicked.
 */
package app.ad

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraActivity
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.MidaRioActionListener
import com.baidu.homework.activity.midario.MidaRioClickListener2
import com.baidu.homework.activity.user.user_tab.TabUserNewFragment
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.widget.RoundCornerRelativeLayout
import com.homework.alrato.flow.feedback.FeedbackDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.view.CameraScanLayout
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger

// Shared click holder; switcher selects which body runs. PatchProxy hands over to a hot patch when one is installed.
class ActionClickListener(
    @JvmField val target: Any?,
    @JvmField val switcher: Int
) : View.OnClickListener {

    /**
     * it is the clicked view and may be null; branch 2 requires it non-null, branch 5 forwards it
     * unchanged, and the other branches only pass it to PatchProxy.
     */
    override fun onClick(it: View?) {
        val i = this.switcher
        val target = this.target
        when (i) {
            0 -> {
                val dialog = target as FeedbackDialog
                // These static proxy calls pass a null receiver and true; a supported result skips
                // the whole branch body, so here neither onConfirm nor close runs.
                if (!PatchProxy.proxy(arrayOf<Any?>(dialog, it), null, FeedbackDialog.changeQuickRedirect, true, 29471,
                        arrayOf<Class<*>>(FeedbackDialog::class.java, View::class.java), Void.TYPE).isSupported) {
                    dialog.onConfirm()
                    dialog.close()
                }
            }
            1 -> {
                val activity: BaseActivity = target as UnloadCameraActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, it), null, UnloadCameraActivity.changeQuickRedirect,
                        true, 3590, arrayOf<Class<*>>(UnloadCameraActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    activity.finish()
                }
            }
            2 -> {
                val activity = target as MidaRioActivity
                // The redirect and Void.TYPE are held in locals because two proxy calls use them:
                // the outer static one for the click, then an inner one with the activity as
                // receiver and false for the popup step.
                val changeQuickRedirect: ChangeQuickRedirect? = MidaRioActivity.changeQuickRedirect
                val voidClass: Class<Void> = Void.TYPE
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, it), null, changeQuickRedirect, true, 9968,
                        arrayOf<Class<*>>(MidaRioActivity::class.java, View::class.java), voidClass).isSupported) {
                    // The event is logged before the inner proxy check, so it is recorded even
                    // when that check skips the popup.
                    StatisticsLogger.logEvent("KHV_005_2")
                    // A null view throws a NullPointerException here, after the event above has
                    // already been logged.
                    val anchor = it!!
                    if (!PatchProxy.proxy(arrayOf<Any?>(anchor), activity, MidaRioActivity.changeQuickRedirect,
                            false, 9846, arrayOf<Class<*>>(View::class.java), voidClass).isSupported) {
                        // Popup menu shown below the clicked view.
                        val contentView = View.inflate(activity, 2131493896, null)
                        // Content view and focus are set on the builder's helper before build()
                        // creates the window that the item listeners receive.
                        val builder = PopupWindowHelper.PopupBuilder(activity)
                        val popup = builder.popupHelper
                        popup.contentView = contentView
                        popup.focusable = true
                        val popupWindow = builder.build()
                        val layout = contentView.findViewById<RoundCornerRelativeLayout>(2131300692)
                        val firstItem: View? = contentView.findViewById<LinearLayout>(2131299534)
                        val secondItem: View? = contentView.findViewById<LinearLayout>(2131299535)
                        val radius = DisplayUtils.dpToPx(activity, 12.0f).toFloat()
                        layout.setRoundLayoutRadius(radius, radius)
                        // Each item is wired only if the inflated layout contains it. Both
                        // listeners receive the built popup window and the activity, in the order
                        // that each reads them.
                        if (firstItem != null) {
                            firstItem.setOnClickListener(MidaRioActionListener(0, popupWindow, activity))
                        }
                        if (secondItem != null) {
                            secondItem.setOnClickListener(MidaRioClickListener2(0, activity, popupWindow))
                        }
                        // The popup is shown under the anchor, and the last argument is the
                        // negated pixel value of 10 dp.
                        popupWindow.showAsDropDown(0, anchor, -DisplayUtils.dpToPx(activity, 10.0f))
                    }
                }
            }
            3 -> {
                val dialog = target as Dialog
                if (!PatchProxy.proxy(arrayOf<Any?>(dialog, it), null, TabUserNewFragment.changeQuickRedirect,
                        true, 12914, arrayOf<Class<*>>(Dialog::class.java, View::class.java), Void.TYPE).isSupported) {
                    // The dialog is dismissed before the cancel event is logged.
                    dialog.dismiss()
                    StatisticsLogger.logEvent("USER_SCHOOL_CANCLE")
                }
            }
            // Kinds 4 and 6 forwarded to lambdas that Kotlin generated: `_init_$lambda$1` of the
            // generated class `HitCacheObject$extracted$1` and `onImpl$lambda$1` of
            // KsPracticeChineseActivity, which source can't name (the activity keeps its click
            // inline); nothing builds kinds 4 and 6 here. Case 5 forwards straight to an existing
            // lambda.
            4 -> throw UnsupportedOperationException("kind 4 is a lambda of the compiler-generated HitCacheObject\$extracted\$1")
            // This branch has no proxy check.
            5 -> CameraScanLayout.`onClick$lambda$2`(target as CameraScanLayout, it)
            6 -> throw UnsupportedOperationException("kind 6 is kept inline in KsPracticeChineseActivity")
            else -> {
                // Every switcher value above 6, and any negative value, lands in this branch, so
                // an unlisted value is treated as a click from this feedback activity.
                val activity = target as PictureSearchResultFeedbackActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, it), null,
                        PictureSearchResultFeedbackActivity.changeQuickRedirect, true, 6561,
                        arrayOf<Class<*>>(PictureSearchResultFeedbackActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // Ids of the activity are logged before the tutorial guide shows.
                    StatisticsLogger.logEvent("PS_N50_28_2", "mSid", activity.sid, "tid", activity.tid,
                        "type", activity.feedType, "uid", activity.uniqueId)
                    activity.showGuide()
                }
            }
        }
    }
}
