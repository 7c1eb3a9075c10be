/*
 * Lottie view that loads asset compositions through a per-instance cache of weak references. It
 * also wraps drawing, pausing and resource setting in try/catch, so failures are dropped instead
 * of thrown. loadCompositionFromAsset answers from the cache while the composition is still
 * reachable; otherwise it asks LottieCompositionFactory and reports through the callback, passing
 * null when loading cannot start. Every overridden method and loadCompositionFromAsset first let
 * the Robust PatchProxy hook take the call.
 */
package com.dradenor.parent.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.RenderMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function1

/**
 * 捕获 Lottie 绘制和播放时抛出的异常
 */
open class SecureLottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LottieAnimationView(context, attrs, defStyle) {
    /**
     * Keyed by asset name. Weak values let the collector drop compositions that nothing else
     * holds; entries are only overwritten, never removed.
     */
    private val mAssetWeakRefCache = HashMap<String, WeakReference<LottieComposition>>()

    /**
     * 缓存动画资源
     */
    fun loadCompositionFromAsset(animationName: String, completeCallback: (LottieComposition?) -> Unit) {
        if (PatchProxy.proxy(arrayOf(animationName, completeCallback), this, changeQuickRedirect, false, 51086, arrayOf<Class<*>>(String::class.java, Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        // When a key exists but its reference has been collected, the asset is loaded again.
        val cached = mAssetWeakRefCache[animationName]?.get()
        if (cached != null) {
            completeCallback.invoke(cached)
        } else if (context == null) {
            completeCallback.invoke(null)
        } else {
            try {
                // The result is cached under animationName before completeCallback runs, and both
                // happen only inside the listener passed to addListener.
                LottieCompositionFactory.fromAsset(context, animationName).addListener(LottieListener<LottieComposition> { lottieComposition ->
                    mAssetWeakRefCache.put(animationName, WeakReference(lottieComposition))
                    completeCallback.invoke(lottieComposition)
                })
            } catch (e: Throwable) {
                // Only exceptions thrown while fromAsset or addListener is being called land here,
                // and the callback then receives null.
                completeCallback.invoke(null)
            }

        }
    }


    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 51087, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        // A frame whose drawing throws is skipped instead of crashing the draw pass.
        try {
            super.onDraw(canvas)
        } catch (throwable: Throwable) {
            // Ignore the error
        }

    }

    override fun pauseAnimation() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 51088, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Only Exception is caught here, unlike onDraw, so an Error from pausing still propagates.
        try {
            super.pauseAnimation()
        } catch (e: Exception) {
            // Ignore the error
        }

    }

    override fun setImageResource(resId: Int) {
        if (PatchProxy.proxy(arrayOf(resId), this, changeQuickRedirect, false, 51089, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        try {
            // Only Exception is caught, so an Error raised while setting the image still
            // propagates.
            super.setImageResource(resId)
        } catch (e: Exception) {
            // Ignore the error
        }

    }

    /** Draws on the GPU (true) or lets Lottie choose (false). */
    fun useHardwareAcceleration(use: Boolean) {
        setRenderMode(if (use) RenderMode.HARDWARE else RenderMode.AUTOMATIC)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
