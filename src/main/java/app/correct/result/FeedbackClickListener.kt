/*
 * Opens the multi-group feedback page from the result screen and drops taps that come within a
 * second of the last accepted one. The last-click time lives in the passed-in LongRef, so whoever
 * owns that ref decides which buttons share the one-second window.
 */
package app.correct.result

import android.os.SystemClock
import android.view.View
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import essay.correct.EssayCorrectLauncher
import kotlin.jvm.internal.Ref
import app.image4.CorrectConfig
import app.image4.CorrectNavigator

class FeedbackClickListener(private val lastClickTime: Ref.LongRef, private val activity: CorrectMultiGroupResultActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 39746, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // Elapsed realtime is not affected by wall-clock changes. The gap must exceed 1000 ms:
        // after a tap accepted at 5000, taps at 5900 or 6000 are dropped and one at 6001 passes.
        if (currentTime - lastClickTime.element > 1000) {
            lastClickTime.element = currentTime
            // uid is an empty string when EssayCorrectLauncher has no search view, and multiOrder
            // carries the current page index.
            val url = CorrectConfig.getPageUrl("CORRECT_MULTI_FEEDBACK") + "&entityId=" +
                    activity.groupIdList + "&uid=" + (EssayCorrectLauncher.getSearchView()?.uid ?: "") + "&multiOrder=" +
                    activity.currentPageIndex
            CorrectNavigator.openActivityUrl(activity, url)
        }
    }
}
