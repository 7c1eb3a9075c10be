/*
 * Handles clicks for three views chosen by switcher: clearing a feedback adapter's selection,
 * toggling a fragment's camera flash, and saving a correction result from an activity. Each of
 * these bodies runs only when PatchProxy reports the click as not supported, and the flash body
 * also needs a non-null cameraView. The flash throttle keeps its count, timestamp and on/off flag
 * in fields of the fragment, so every click on the same fragment shares them. The target passed at
 * construction must match the cast of its switcher branch.
 */
package app.ad

import android.os.SystemClock
import android.view.View
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraFragment
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectResultAction
import com.homework.alrato.flow.feedback.AlraToFeedBackFuncAdapter
import com.homework.alrato.flow.feedback.FeedbackDialog
import com.homework.alrato.flow.feedback.FeedbackSelectionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.camel.ZybCameraView
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import app.image4.EventLogger
import app.image4.StoragePermissionHelper

// Shared click holder; switcher selects which body runs. PatchProxy hands over to a hot patch when one is installed.
class ToggleClickListener(
    @JvmField val target: Any?,
    @JvmField val switcher: Int
) : View.OnClickListener {

    override fun onClick(it: View?) {
        val i = this.switcher
        val target = this.target
        when (i) {
            0 -> {
                val adapter = target as AlraToFeedBackFuncAdapter
                val changeQuickRedirect: ChangeQuickRedirect? = FeedbackDialog.changeQuickRedirect
                val voidClass: Class<Void> = Void.TYPE
                // Two proxy checks run in sequence, first the click under FeedbackDialog's
                // redirect and then the adapter's own step; && stops at the first supported one,
                // so either of them can prevent the clear.
                if (!PatchProxy.proxy(arrayOf<Any?>(adapter, it), null, changeQuickRedirect, true, 29472,
                        arrayOf<Class<*>>(AlraToFeedBackFuncAdapter::class.java, View::class.java), voidClass).isSupported
                    && !PatchProxy.proxy(arrayOf<Any?>(), adapter, AlraToFeedBackFuncAdapter.changeQuickRedirect,
                        false, 29488, arrayOf<Class<*>>(), voidClass).isSupported) {
                    val previous = adapter.selectedPosition
                    // With nothing selected there is nothing to clear, so no row is refreshed and
                    // the handler is not called.
                    if (previous != -1) {
                        adapter.selectedPosition = -1
                        adapter.notifyItemChanged(previous)
                        val handler: FeedbackSelectionHandler? = adapter.listener
                        if (handler != null) {
                            // The handler receives an empty string for the cleared selection.
                            handler.onItemClick("")
                        }
                    }
                }
            }
            1 -> {
                val fragment = target as UnloadCameraFragment
                if (!PatchProxy.proxy(arrayOf<Any?>(fragment, it), null, UnloadCameraFragment.changeQuickRedirect,
                        true, 3621, arrayOf<Class<*>>(UnloadCameraFragment::class.java, View::class.java),
                        Void.TYPE).isSupported
                    && fragment.cameraView != null) {
                    // Rapid toggling: more than three clicks within two seconds turns the limit off without toggling.
                    if (fragment.limitFlashToggle) {
                        // The two-second gap is measured from the previous counted click, not from
                        // the first one. Trace with the limit on: clicks at 0, 0.5 and 1 s give
                        // counts 1, 2 and 3 and each toggles; a fourth at 1.5 s makes 4, which
                        // turns the limit off without toggling. A click 2 s or more after the last
                        // counted one resets the count to 0 and toggles without updating the
                        // timestamp.
                        if (fragment.flashClickCount != 0
                            && SystemClock.elapsedRealtime() - fragment.lastFlashClickTime >= 2000L) {
                            fragment.flashClickCount = 0
                        } else {
                            fragment.lastFlashClickTime = SystemClock.elapsedRealtime()
                            if (++fragment.flashClickCount > 3) {
                                fragment.limitFlashToggle = false
                                fragment.flashClickCount = 0
                                return
                            }
                        }
                    }
                    val cameraView: ZybCameraView = fragment.cameraView!!
                    cameraView.toggleFlashMode()
                    // The field is read again after the toggle; flashMode 0 with flashTipEnabled
                    // calls showFlashOffIcon, and any other combination calls updateFlashIcon.
                    val updatedCameraView: ZybCameraView = fragment.cameraView!!
                    if (updatedCameraView.flashMode == 0 && fragment.flashTipEnabled) {
                        fragment.showFlashOffIcon()
                    } else {
                        fragment.updateFlashIcon()
                    }
                }
            }
            // Kinds 2 and 3 were lambdas that Kotlin generated in AiBottomView and
            // KsPracticeChineseActivity (source can't name them; both keep their clicks inline).
            // Nothing builds kinds 2 and 3 here.
            2 -> throw UnsupportedOperationException("kind 2 is kept inline in AiBottomView")
            3 -> throw UnsupportedOperationException("kind 3 is kept inline in KsPracticeChineseActivity")
            else -> {
                // Every switcher value above 3, and any negative value, lands in this save branch.
                val activity = target as CorrectMultiGroupResultActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, it), null,
                        CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39716,
                        arrayOf<Class<*>>(CorrectMultiGroupResultActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // The literal is compared first, so a null lockStatus counts as not locked. Saving
                    // needs a loaded result and a state other than "locked"; it asks for storage
                    // first, and a refusal or cancel does nothing.
                    if (activity.isReady && "locked" != activity.lockStatus) {
                        // Only the granted callback does any work: it builds a CorrectResultAction
                        // for this activity with argument 2 and invokes it at once.
                        StoragePermissionHelper.instance.checkStoragePermission(activity, { CorrectResultAction(activity, 2).invoke() }, {}, {})
                    } else {
                        // When saving is not allowed, a toast from a string resource is shown and
                        // GGJ_026 is logged with the group id, or an empty string when
                        // currentGroupId is null, plus the grade id as text.
                        val string = activity.getString(2131821178)
                        EventLogger.showToast(string)
                        val sid = activity.currentGroupId
                        EventLogger.logEvent("GGJ_026", "mSid", sid ?: "", "gradeId", activity.getGradeId().toString())
                    }
                }
            }
        }
    }
}
