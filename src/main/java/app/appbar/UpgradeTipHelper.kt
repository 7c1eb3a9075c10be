/*
 * Shows an upgrade tip as a popup under a given view and hides it three seconds later. show
 * records the showing through AdDisplayHelper, inflates the tip layout, builds the popup with
 * PopupWindowHelper.PopupBuilder and stores the result in tipRef. A delayed task then calls
 * dismiss, which reads tipRef. Because tipRef holds only the latest popup, a timer started by an
 * earlier show closes whichever tip is current when it fires.
 */
package app.appbar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.activity.index.AdDisplayHelper
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

object UpgradeTipHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Weak reference to the most recently shown tip, overwritten on each show; dismiss does
     * nothing once it is null or collected.
     */
    @JvmField
    var tipRef: WeakReference<PopupWindowHelper?>? = null

    @JvmStatic
    fun show(activity: Activity?, parentView: View, content: String?) {
        // When PatchProxy reports the call as supported, patched handling replaces the body and
        // nothing below runs.
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, parentView, content),
                null,
                changeQuickRedirect,
                true,
                22486,
                arrayOf<Class<*>?>(
                    Activity::class.java,
                    View::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        activity ?: return
        val adDis = AdDisplayHelper
        // The show count and last show time are stored only for a non-null activity, before the
        // popup is built, so they are saved even if building or showing it later throws.
        adDis.recordTimestamp(UserCommon.USER_UPGRADE_TIPS_SHOW_NUM_NEW, 4)
        adDis.saveCurrentTime(UserCommon.USER_UPGRADE_TIPS_SHOW_LAST_TIME)

        val view = LayoutInflater.from(activity).inflate(R.layout.user_jgw_upgrade_tip_view, null)
        val txt = view.findViewById<TextView>(R.id.tv_strategy_content)
        // The layout's own text stays unless content is non-null and non-empty and the TextView
        // exists; for example, content "" leaves it unchanged.
        if (content != null && content!!.isNotEmpty() && txt != null) txt.text = content

        val builder = PopupWindowHelper.PopupBuilder(activity)
        val helper = builder.popupHelper
        helper.contentView = view
        helper.dimBackground = false
        helper.focusable = true
        helper.outsideTouchable = true
        val popup = builder.build().showAsDropDown(10, parentView, -15)
        tipRef = WeakReference<PopupWindowHelper?>(popup)

        // dismiss the tip automatically after 3 seconds
        TaskExecutor.postDelayed(object : Task() {
            private val changeQuickRedirect: ChangeQuickRedirect? = null

            override fun work() {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        22488,
                        arrayOf<Class<*>>(),
                        Void.TYPE
                    ).isSupported
                ) return
                dismiss()
            }
        }, 3000)
    }

    private fun dismiss() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                22487,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        // No-op when no tip has been shown yet or the popup was already collected.
        tipRef?.get()?.dismissPopup()
    }
}
