/*
 * Dispatches posted actions by opcode. One branch asks an AnswerSheet's callback to keep loading,
 * and another resizes a translate input box to fit its text. The rest forward to keyboard,
 * camera-error or DashMediaSource code.
 */
package app.grade

import app.display2.DisplayUtils
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.homework.ai_tab.widget.AiBottomView
import com.homework.translate.TranslateAiBottomView
import com.syronix.camel.cameraview.CameraErrorHandler
import kotlin.math.min

/**
 * 按 opcode 分派执行的 Runnable。
 */
class ViewRunnable(
    @JvmField val target: Any?,
    @JvmField val opcode: Int
) : Runnable {

    override fun run() {
        when (opcode) {
            0 -> {
                val sheet = target as AnswerSheet
                // A released sheet no longer asks its callback for more loading.
                if (!sheet.released) {
                    sheet.callback.onContinueLoadingRequested(sheet)
                }
            }

            1 -> {
                AiBottomView.showEditKeyboard(target as AiBottomView)
            }

            2 -> {
                val view = target as TranslateAiBottomView
                val lineHeight = view.mEtAiContentEdit.lineHeight
                // The height grows with the line count but is capped at maxLines. For example,
                // lineHeight 40, maxLines 4 and 6 lines give 160 px, and 8 dp is added below.
                val p = min(
                    view.mEtAiContentEdit.maxLines * lineHeight,
                    view.mEtAiContentEdit.lineCount * lineHeight
                )
                val layoutParams = view.mEtAiContentEdit.layoutParams
                layoutParams.height = DisplayUtils.dpToPx(view.context, 8.0f) + p
                // Assigning the params back makes the view request a new layout with the new
                // height.
                view.mEtAiContentEdit.layoutParams = layoutParams
            }

            3 -> {
                val handler = target as CameraErrorHandler
                handler.onError(IllegalStateException("opener destroyed!"))
            }

            else -> {
                (target as DashMediaSource).v()
            }
        }
    }
}
