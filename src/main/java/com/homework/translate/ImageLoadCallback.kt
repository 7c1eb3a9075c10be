/*
 * Turns bitmap load outcomes into an integer result for an ImageLoadResultCallback: a failed load
 * reports 0 and a ready bitmap reports 1, and the bitmap itself is not passed on. Each override
 * first offers the call to the patch proxy and returns early if it is handled.
 */
package com.homework.translate

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.dialog.ResourceTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ImageLoadCallback(private val listener: ImageLoadResultCallback) : ResourceTarget<Bitmap>() {
    override fun onLoadFailed(drawable: Drawable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 32718, arrayOf<Class<*>>(Drawable::class.java), Void.TYPE).isSupported) return
        listener.callback(0)
    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap, transition), this, changeQuickRedirect, false, 32720, arrayOf<Class<*>>(Any::class.java, Transition::class.java), Void.TYPE).isSupported) return
        // Two proxy checks run in turn, one on the generic Any signature and one on the Bitmap
        // signature, and either can end the call before the listener is told 1.
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap, transition), this, changeQuickRedirect, false, 32719, arrayOf<Class<*>>(Bitmap::class.java, Transition::class.java), Void.TYPE).isSupported) return
        listener.callback(1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
