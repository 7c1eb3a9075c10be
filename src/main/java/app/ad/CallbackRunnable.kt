package app.ad

import android.widget.PopupWindow
import android.widget.TextView
import app.grade.AnswerSheet
import com.homework.alrato.view.ImagePickerFragment
import com.meituan.robust.PatchProxy
import com.dradenor.camera.activity.CameraSDKBaseActivity
import com.dradenor.camera.view.GuideBottomCountdownView
import com.dradenor.parent.activity.practice.PracticeMathBFragment
import com.dradenor.sdk.player.ui.component.bottom.BottomKeyPointControlView

/**
 * Dispatches on caseId, and target must have the type the case casts to. Any caseId other than
 * 0..6 hides the key-point bubble.
 */
class CallbackRunnable(val target: Any?, val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val fragment = target as ImagePickerFragment
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(fragment), null, ImagePickerController.ImageClickListener.changeQuickRedirect,
                        true, 29538, arrayOf<Class<*>>(ImagePickerFragment::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // This runs later on the main looper. Any exception from opening the picker is
                    // printed and swallowed rather than thrown on the main thread.
                    try {
                        fragment.openPicker()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> (target as AnswerSheet).refresh()
            // Kinds 2 and 3 were the delayed keyboard of another version's AI search page and the
            // input-height step of another version's TranslateAiBottomView (this version's pages have
            // no getSearchInput and no HeightAdjuster); nothing builds kinds 2 and 3 here.
            2 -> throw UnsupportedOperationException("kind 2 belongs to another version's AISearchMiddleActivity")
            3 -> throw UnsupportedOperationException("kind 3 belongs to another version's TranslateAiBottomView")
            4 -> CameraSDKBaseActivity.resetTextView(target as TextView)
            5 -> GuideBottomCountdownView.runAutoJump(target as GuideBottomCountdownView)
            6 -> PracticeMathBFragment.dismissGuideWindow(target as PopupWindow)
            else -> BottomKeyPointControlView.hideBubbleViaWeakRef(target as BottomKeyPointControlView)
        }
    }
}
