/*
 * Packs several deferred UI actions into one Runnable that picks its action by caseId and casts
 * target to the matching fragment, activity or view type. Cases 0, 2 and 3 first check a
 * PatchProxy patch point and run their default body only when no patch claims the call. The other
 * cases call straight into a method on the target's class. Case 0 is posted by
 * ImagePickerController after it adds the picker fragment.
 */
package app.ad

import android.widget.PopupWindow
import android.widget.TextView
import app.display2.DisplayUtils
import app.grade.AnswerSheet
import com.baidu.homework.common.utils.ViewUtils
import com.homework.activity.AISearchMiddleActivity
import com.homework.alrato.view.ImagePickerFragment
import com.homework.translate.TranslateAiBottomView
import com.meituan.robust.PatchProxy
import com.dradenor.camera.activity.CameraSDKBaseActivity
import com.dradenor.camera.view.GuideBottomCountdownView
import com.dradenor.parent.activity.practice.PracticeMathBFragment
import com.dradenor.sdk.player.ui.component.bottom.BottomKeyPointControlView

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
                    // Exceptions from openPicker are printed and swallowed rather than thrown to
                    // the Handler that runs this Runnable.
                    try {
                        fragment.openPicker()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> (target as AnswerSheet).refresh()
            2 -> {
                val activity = target as AISearchMiddleActivity
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(activity), null, AISearchMiddleActivity.changeQuickRedirect,
                        true, 25757, arrayOf<Class<*>>(AISearchMiddleActivity::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // The page's search input is its etAiContent.
                    ViewUtils.showKeyboard(activity.etAiContent, activity)
                }
            }
            3 -> {
                val view = target as TranslateAiBottomView
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view), null, TranslateAiBottomView.changeQuickRedirect,
                        true, 32665, arrayOf<Class<*>>(TranslateAiBottomView::class.java), Void.TYPE
                    ).isSupported
                ) {
                    //输入框高度取最大行数与实际行数中较小者，再加8dp
                    val lineHeight = view.mEtAiContent.lineHeight
                    // Example: lineHeight 40 px, maxLines 4 and lineCount 6 give min(160, 240) =
                    // 160, plus 8 dp (24 px at density 3) for a height of 184 px; with 2 lines it
                    // would be 80 + 24 = 104 px.
                    val min = Math.min(
                        view.mEtAiContent.maxLines * lineHeight,
                        view.mEtAiContent.lineCount * lineHeight
                    )
                    val layoutParams = view.mEtAiContent.layoutParams
                    layoutParams.height = DisplayUtils.dpToPx(view.context, 8.0f) + min
                    // Assigning layoutParams back makes the view request a new layout with the
                    // changed height; editing the object alone would not be picked up.
                    view.mEtAiContent.layoutParams = layoutParams
                }
            }
            // Cases 4 to 6 and the default each hand the target to a helper on the named class;
            // the default covers every other caseId.
            4 -> CameraSDKBaseActivity.resetTextView(target as TextView)
            5 -> GuideBottomCountdownView.runAutoJump(target as GuideBottomCountdownView)
            6 -> PracticeMathBFragment.dismissGuideWindow(target as PopupWindow)
            else -> BottomKeyPointControlView.hideBubbleViaWeakRef(target as BottomKeyPointControlView)
        }
    }
}
