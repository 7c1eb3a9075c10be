/*
 * Extends LottieAnimationView, turning on safe mode at construction, and loads then starts an
 * animation from a raw resource, a zip file, an asset or a URL. The resource loader sets the image
 * folder, animation and playback directly in the call. The other three ask
 * LottieCompositionFactory for a task and apply composition, image folder and playAnimation in its
 * listener, so playback begins whenever loading succeeds. Each listener repeats a PatchProxy check
 * with a null receiver and the view passed as its first argument. Only the asset loader calls
 * onStart.
 */
package com.baidu.homework.widget

import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.zip.ZipInputStream

import kotlin.jvm.functions.Function0

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

class ZybLottieAnimationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Set once in init, before any of the loaders below can be called.
        setSafeMode(true)
    }

    fun setCustomAnimationFromRes(resId: Int, images: String?) {
        if (PatchProxy.proxy(arrayOf(resId, images),
                this,
                changeQuickRedirect,
                false,
                25371,
                arrayOf(Int::class.java, String::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // A null images falls back to images/; the other loaders assign images as given, null
        // included.
        imageAssetsFolder = images ?: "images/"
        setAnimation(resId)
        playAnimation()
    }

    /**
     * Opening the file happens before any loading: a path that cannot be opened throws
     * FileNotFoundException from FileInputStream to the caller, and no listener is registered.
     */
    @Throws(FileNotFoundException::class)
    fun setCustomAnimationFromFile(filePath: String, images: String?, onStart: (() -> Unit)?) {
        if (PatchProxy.proxy(arrayOf(filePath, images, onStart),
                this,
                changeQuickRedirect,
                false,
                25373,
                arrayOf(String::class.java,
                    String::class.java,
                    Function0::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        val inputStream = ZipInputStream(FileInputStream(File(filePath)))
        // No cache key is passed here, unlike the asset and URL loaders.
        LottieCompositionFactory.fromZipStream(inputStream, null).addListener {
            if (PatchProxy.proxy(arrayOf(this@ZybLottieAnimationView, images, it),
                    null,
                    ZybLottieAnimationView.changeQuickRedirect,
                    true,
                    25376,
                    arrayOf(ZybLottieAnimationView::class.java,
                        String::class.java,
                        LottieComposition::class.java),
                    Void.TYPE).isSupported || it == null
            ) {
                return@addListener
            }
            this.setComposition(it)
            this.imageAssetsFolder = images
            this.playAnimation()
        }
    }

    fun setCustomAnimationFromAssets(
            json: String?,
            images: String?,
            onStart: (() -> Unit)?
    ) {
        if (PatchProxy.proxy(arrayOf(json, images, onStart),
                this,
                changeQuickRedirect,
                false,
                25370,
                arrayOf(String::class.java,
                    String::class.java,
                    Function0::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // For json anim/star.json the key is asset_anim/star.json; a null json is concatenated as
        // asset_null.
        val cacheKey = "asset_" + json
        // The asset load is given the application context, whereas the URL load uses the view's
        // own context.
        val applicationContext = context.applicationContext
        LottieCompositionFactory.fromAsset(applicationContext, json, cacheKey).addListener {
            if (PatchProxy.proxy(arrayOf(this@ZybLottieAnimationView,
                    images,
                    onStart,
                    it),
                    null,
                    ZybLottieAnimationView.changeQuickRedirect,
                    true,
                    25374,
                    arrayOf(ZybLottieAnimationView::class.java,
                        String::class.java,
                        Function0::class.java,
                        LottieComposition::class.java),
                    Void.TYPE).isSupported
            ) {
                return@addListener
            }
            this.setComposition(it)
            imageAssetsFolder = images
            playAnimation()
            // onStart runs after playAnimation has been called, and only when loading succeeded
            // and no patch handled the listener.
            if (null != onStart) {
                onStart()
            }
        }
    }

    fun setCustomAnimationFromUrl(url: String, images: String?) {
        if (PatchProxy.proxy(arrayOf(url, images),
                this,
                changeQuickRedirect,
                false,
                25372,
                arrayOf(String::class.java, String::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Keys are prefixed by source, so url_ keys cannot match asset_ keys for the same string.
        val cacheKey = "url_" + url
        LottieCompositionFactory.fromUrl(context, url, cacheKey).addListener {
            if (PatchProxy.proxy(arrayOf(this@ZybLottieAnimationView, images, it),
                    null,
                    ZybLottieAnimationView.changeQuickRedirect,
                    true,
                    25375,
                    arrayOf(ZybLottieAnimationView::class.java,
                        String::class.java,
                        LottieComposition::class.java),
                    Void.TYPE).isSupported
            ) {
                return@addListener
            }
            setComposition(it)
            imageAssetsFolder = images
            playAnimation()
        }
    }
}
