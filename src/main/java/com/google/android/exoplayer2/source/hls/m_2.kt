/*
 * Runs one of six actions, chosen by type, on a target whose expected class depends on that type.
 * Types 1, 2 and 3 first ask PatchProxy, and they skip their work when the proxy reports the call
 * as supported. Any type outside 0 to 4 falls to the keyboard branch, and a target of the wrong
 * class throws a ClassCastException.
 */
package com.google.android.exoplayer2.source.hls

import android.os.Handler
import android.view.ViewGroup
import com.homework.ai_dialog.widget.DialogAiBottomView
import com.homework.alrato.common.tool.BlurHelper
import com.meituan.robust.PatchProxy
import com.syronix.camel.cameraview.BackgroundThreadHolder
import com.dradenor.camera.activity.CameraSDKBaseActivity
import com.dradenor.keyboardprovider.deprecated.KeyboardHeightProviderAnim
import app.display2.DisplayUtils

/**
 * Switch runnable.
 */
class m_2(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {

    override fun run() {
        val type2 = this.type
        val any = this.target
        when (type2) {
            0 -> {
                val wrapper = any as n_2
                // F0 is set before C() is called, so C() already sees it as true.
                wrapper.F0 = true
                wrapper.C()
            }
            1 -> {
                val view = any as DialogAiBottomView
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        null,
                        DialogAiBottomView.EditHeightUpdater.changeQuickRedirect,
                        true,
                        26259,
                        arrayOf<Class<*>>(DialogAiBottomView::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Grow the input up to its max lines, plus 8dp of padding
                    val lineHeight = view.mEtAiContentEdit.lineHeight
                    // The lesser of the full height and the current height caps the growth. For
                    // example, maxLines 5, lineCount 3 and lineHeight 40 give min(200, 120) = 120,
                    // and the 8dp are then added.
                    val min = Math.min(
                        view.mEtAiContentEdit.maxLines * lineHeight,
                        view.mEtAiContentEdit.lineCount * lineHeight
                    )
                    val layoutParams: ViewGroup.LayoutParams = view.mEtAiContentEdit.layoutParams
                    layoutParams.height = DisplayUtils.dpToPx(view.context, 8.0f) + min
                    // Assigning the params back is what makes the view lay out again at the new
                    // height, because only changing the field does not trigger that.
                    view.mEtAiContentEdit.layoutParams = layoutParams
                }
            }
            2 -> {
                // This is a nullable cast, so a null target is allowed, and a null function simply
                // does nothing after the proxy check.
                val function = any as Function0<*>?
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(function),
                        null,
                        BlurHelper.changeQuickRedirect,
                        true,
                        28930,
                        arrayOf<Class<*>>(Function0::class.java),
                        Void.TYPE
                    ).isSupported && function != null
                ) {
                    function.invoke()
                }
            }
            3 -> {
                val handler = any as Handler
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(handler),
                        null,
                        BackgroundThreadHolder.changeQuickRedirect,
                        true,
                        34237,
                        arrayOf<Class<*>>(Handler::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // quitSafely lets messages that are already due finish before the looper
                    // stops, and later posts to this handler are dropped.
                    handler.looper.quitSafely()
                }
            }
            4 -> {
                // The work is delegated to a static helper, with the target as the activity.
                CameraSDKBaseActivity.handlePostedRun(any as CameraSDKBaseActivity)
            }
            else -> {
                (any as KeyboardHeightProviderAnim).layoutFinishedAction.run()
            }
        }
    }


}
