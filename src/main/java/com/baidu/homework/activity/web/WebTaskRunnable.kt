/*
 * Runs one of several small deferred tasks on an untyped payload, picked by the integer kind given
 * at construction, so one Runnable class can be posted for many jobs. Each branch casts payload to
 * the type its task expects, so pairing a kind with the wrong payload throws ClassCastException
 * only when run() executes, not when the object is built. Several branches first call
 * PatchProxy.proxy and do their own work only when the result's isSupported is false. Branch 5 is
 * the only one that reads and writes shared state, the static handler fields of
 * BackgroundThreadHolder.
 */
package com.baidu.homework.activity.web

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import com.baidu.homework.common.utils.ViewUtils
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedListAdapter
import com.alrato.api.util.ForceBackManager
import com.google.android.exoplayer2.source.hls.m_2
import com.google.android.exoplayer2.source.hls.n_2
import com.homework.ai_dialog.widget.DialogAiBottomView
import com.homework.alrato.common.tool.BlurHelper
import com.meituan.robust.PatchProxy
import com.syronix.camel.cameraview.BackgroundThreadHolder
import com.dradenor.camera.view.TakeingPhotoFakeView
import com.dradenor.keyboardprovider.base.BaseKeyboardHeightProvider
import kotlin.jvm.functions.Function0

/**
 * Runs one of several small deferred tasks on [payload], chosen by [kind].
 */
class WebTaskRunnable(@JvmField val payload: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val view = payload as View
                // When proxy reports isSupported, the call was handled elsewhere and the local
                // removal is skipped; the same guard wraps branches 3, 4, 5 and the final one.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view), null, WebPatchHolder.changeQuickRedirect, true, 13547,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    ViewUtils.removeFromParent(view)
                }
            }
            1 -> ForceBackManager.runNoTransitionCheck(payload as ForceBackManager.Session)
            2 -> (payload as n_2).C()
            3 -> {
                val view = payload as DialogAiBottomView
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view), null, DialogAiBottomView.ContentHeightUpdater.changeQuickRedirect, true,
                        26255, arrayOf<Class<*>>(DialogAiBottomView::class.java), Void.TYPE
                    ).isSupported
                ) {
                    val lineHeight = view.mEtAiContent.lineHeight
                    // The height is capped at maxLines: with lineHeight 40px, maxLines 5 and
                    // lineCount 3, min(200, 120) gives 120, and adding 8dp (24px at density 3)
                    // gives 144px; a lineCount of 0 leaves only the 8dp padding.
                    val min = Math.min(
                        view.mEtAiContent.maxLines * lineHeight,
                        view.mEtAiContent.lineCount * lineHeight
                    )
                    val layoutParams: ViewGroup.LayoutParams =
                        view.mEtAiContent.layoutParams
                    layoutParams.height = DisplayUtils.dpToPx(view.context, 8.0f) + min
                    // The params are assigned back because setLayoutParams requests a new layout,
                    // which mutating the height field alone does not.
                    view.mEtAiContent.layoutParams = layoutParams
                }
            }
            4 -> {
                // Unlike the other casts this one accepts null; a null payload passes the proxy
                // check and is then simply not invoked.
                val blurSnyc = payload as (() -> Unit)?
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(blurSnyc), null, BlurHelper.changeQuickRedirect, true, 28929,
                        arrayOf<Class<*>>(Function0::class.java), Void.TYPE
                    ).isSupported && blurSnyc != null
                ) {
                    blurSnyc.invoke()
                }
            }
            5 -> {
                val handler = payload as Handler
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(handler), null, BackgroundThreadHolder.changeQuickRedirect, true, 34238,
                        arrayOf<Class<*>>(Handler::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // A second, instance-level check against BackgroundThreadHolder.instance
                    // follows the static one; both must come back unsupported before the handler
                    // is released.
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(handler), BackgroundThreadHolder.instance,
                            BackgroundThreadHolder.changeQuickRedirect, false, 34235,
                            arrayOf<Class<*>>(Handler::class.java), Void.TYPE
                        ).isSupported
                    ) {
                        // Main-thread comparison; its result is not used.
                        Looper.myLooper() == Looper.getMainLooper()
                        // Only the handler currently held as BackgroundThreadHolder.handler is released. Any other
                        // handler is left untouched, so an older task cannot clear a newer
                        // handler.
                        if (handler == BackgroundThreadHolder.handler) {
                            // Both fields are cleared before posting, so if this task runs again
                            // with the same handler the equality check fails and no second m_2
                            // task is posted; the m_2 task still runs on the released handler
                            // itself.
                            BackgroundThreadHolder.handler = null
                            BackgroundThreadHolder.handlerThread = null
                            handler.post(m_2(handler, 3))
                        }
                    }
                }
            }
            6 -> TakeingPhotoFakeView.hideView(payload as TakeingPhotoFakeView)
            // Runs the provider's layoutChangedAction at once on whatever thread runs this task,
            // rather than posting it.
            7 -> (payload as BaseKeyboardHeightProvider).layoutChangedAction.run()
            else -> {
                // Any kind outside 0 to 7, negative ones included, lands here and needs a
                // DFeedListAdapter.
                val adapter = payload as DFeedListAdapter
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(adapter), null, DFeedListAdapter.changeQuickRedirect, true, 23337,
                        arrayOf<Class<*>>(DFeedListAdapter::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // A null recyclerView makes this a no-op; otherwise invalidateItemDecorations
                    // marks the decorations dirty and requests a layout.
                    val recyclerView: RecyclerView? = adapter.mPresenter.recyclerView
                    recyclerView?.invalidateItemDecorations()
                }
            }
        }
    }
}
