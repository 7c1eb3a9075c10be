/*
 * Lottie animation view that loads compositions from assets through a per-view cache and keeps
 * drawing, pausing and image-setting exceptions from escaping. A cache miss starts an asset load
 * whose success listener stores the result and forwards it. Every failure path reports null to the
 * same callback.
 */
package com.dradenor.jump.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference
import java.util.HashMap

open class SecureLottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LottieAnimationView(context, attrs, defStyle) {

    /**
     * Weak values let a composition be garbage collected once nothing else holds it; get() then
     * returns null and the asset is loaded again.
     */
    private val mAssetWeakRefCache = HashMap<String, WeakReference<LottieComposition>?>()

    fun loadCompositionFromAsset(animationName: String, completeCallback: (LottieComposition?) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(animationName, completeCallback), this, changeQuickRedirect, false, 34133, arrayOf(String::class.java, Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        val cachedComposition = mAssetWeakRefCache[animationName]?.get()
        if (cachedComposition != null) {
            // A cache hit calls back synchronously before this method returns; a miss calls back
            // later from a task listener.
            completeCallback.invoke(cachedComposition)
            return
        }
        if (context == null) {
            completeCallback.invoke(null)
            return
        }
        try {
            LottieCompositionFactory.fromAsset(context, animationName).addListener { composition ->
                if (PatchProxy.proxy(arrayOf(this@SecureLottieAnimationView, animationName, completeCallback, composition), null, changeQuickRedirect, true, 34137, arrayOf(SecureLottieAnimationView::class.java, String::class.java, Function1::class.java, LottieComposition::class.java), Void.TYPE).isSupported) {
                    return@addListener
                }
                // Stored before the callback runs, so a repeated request for the same name made
                // from inside the callback already hits the cache.
                mAssetWeakRefCache.put(animationName, WeakReference(composition))
                completeCallback.invoke(composition)
            }.addFailureListener { completeCallback.invoke(null) }
        } catch (e: Throwable) {
            // Covers exceptions thrown while starting the task, apart from the asynchronous
            // failure listener.
            completeCallback.invoke(null)
        }

    }

    public override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 34134, arrayOf(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        try {
            // Catches Throwable, so errors thrown during drawing are dropped as well as
            // exceptions.
            super.onDraw(canvas)
        } catch (throwable: Throwable) {
        }

    }

    override fun pauseAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 34135, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        try {
            super.pauseAnimation()
        } catch (e: Exception) {
        }

    }

    override fun setImageResource(localResource: Int) {
        if (PatchProxy.proxy(arrayOf(localResource), this, changeQuickRedirect, false, 34136, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        try {
            super.setImageResource(localResource)
        } catch (e: Exception) {
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
