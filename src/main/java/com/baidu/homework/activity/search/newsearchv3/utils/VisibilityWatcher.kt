/*
 * Tracks whether a view is at least partly on screen and calls back with true or false only when
 * that changes. observeVisibility creates one shared last-known state, one reusable Rect and three
 * listeners built from them. It always adds the attach-state listener, and it calls
 * registerListeners at once if the view is already attached. registerListeners adds the
 * global-layout and pre-draw listeners to the view tree and runs checkVisibility immediately, so
 * the state is set without waiting for the next layout or draw. checkVisibility measures the
 * on-screen part of the view and updates the shared state.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

object VisibilityWatcher {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun observeVisibility(
        view: View,
        onVisibilityChanged: (Boolean) -> Unit
    ) {
        // Patch entry of the variant that takes the default visibility ratio
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, 0f, onVisibilityChanged, 1, null),
                null,
                changeQuickRedirect,
                true,
                8684,
                arrayOf<Class<*>?>(
                    View::class.java,
                    Float::class.javaPrimitiveType,
                    Function1::class.java,
                    Int::class.javaPrimitiveType,
                    Any::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, 0f, onVisibilityChanged),
                null,
                changeQuickRedirect,
                true,
                8683,
                arrayOf<Class<*>?>(
                    View::class.java,
                    Float::class.javaPrimitiveType,
                    Function1::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Starts as false. A view that is hidden at the first check therefore reports nothing, and
        // the first callback is true when the view appears.
        val state = Ref.BooleanRef()
        // Shared by every check through the listeners; getGlobalVisibleRect overwrites it on each
        // use.
        val rect = Rect()
        val observer = view.viewTreeObserver
        val layoutListener = GlobalLayoutAction(state, onVisibilityChanged, view, rect)
        val preDrawListener = PreDrawAction(state, onVisibilityChanged, view, rect)
        val attachListener = AttachStateListener(
            view,
            layoutListener,
            preDrawListener,
            state,
            onVisibilityChanged,
            rect
        )
        // Added whether or not the view is attached yet. The attach listener is built with the
        // same view, listeners, state, callback and rect that registerListeners takes.
        view.addOnAttachStateChangeListener(attachListener)
        if (ViewCompat.isAttachedToWindow(view)) {
            registerListeners(
                view,
                layoutListener,
                preDrawListener,
                state,
                onVisibilityChanged,
                rect
            )
        }
    }

    @JvmStatic
    fun checkVisibility(
        state: Ref.BooleanRef,
        onVisibilityChanged: (Boolean) -> Unit,
        view: View,
        rect: Rect
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(state, onVisibilityChanged, view, rect, 0f),
                null,
                changeQuickRedirect,
                true,
                8687,
                arrayOf<Class<*>?>(
                    Ref.BooleanRef::class.java,
                    Function1::class.java,
                    View::class.java,
                    Rect::class.java,
                    Float::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Defaults to not visible, which also covers a view that is not shown or has no on-screen
        // rect.
        var isVisible = false
        val ratioResult = PatchProxy.proxy(
            arrayOf<Any?>(view, rect, 0f),
            null,
            changeQuickRedirect,
            true,
            8686,
            arrayOf<Class<*>?>(
                View::class.java,
                Rect::class.java,
                Float::class.javaPrimitiveType
            ),
            Boolean::class.javaPrimitiveType
        )
        if (ratioResult.isSupported) {
            isVisible = ratioResult.result as Boolean
        } else if (view.isShown && view.getGlobalVisibleRect(rect)) {
            // Example: a 100 by 200 view clipped to 100 by 50 on screen gives 5000 / 20000 = 0.25,
            // which is above 0, so it counts as visible. A view not yet measured has a total area
            // of 0 and stays not visible.
            val visibleArea = rect.width() * rect.height()
            val totalArea = view.width * view.height
            // Visible as soon as any part of the view is on screen
            if (totalArea > 0 && visibleArea.toFloat() / totalArea > 0f) {
                isVisible = true
            }
        }
        // The callback fires only on a change, so repeated layout and draw passes with the same
        // result stay silent.
        if (isVisible != state.element) {
            state.element = isVisible
            onVisibilityChanged.invoke(isVisible)
        }
    }

    @JvmStatic
    fun registerListeners(
        view: View,
        layoutListener: GlobalLayoutAction,
        preDrawListener: PreDrawAction,
        state: Ref.BooleanRef,
        onVisibilityChanged: (Boolean) -> Unit,
        rect: Rect
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, layoutListener, preDrawListener, state, onVisibilityChanged, rect, 0f),
                null,
                changeQuickRedirect,
                true,
                8690,
                arrayOf<Class<*>?>(
                    View::class.java,
                    ViewTreeObserver.OnGlobalLayoutListener::class.java,
                    ViewTreeObserver.OnPreDrawListener::class.java,
                    Ref.BooleanRef::class.java,
                    Function1::class.java,
                    Rect::class.java,
                    Float::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        checkVisibility(
            state,
            onVisibilityChanged,
            view,
            rect
        )
    }
}
