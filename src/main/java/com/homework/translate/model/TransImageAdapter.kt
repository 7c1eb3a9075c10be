/*
 * Turns the different forms a translation image can take (a bare URL, raw image data, a
 * TranslateBean or a TransImage) into one CompatTransImage tagged by imageType. fromTranslateBean
 * and fromTransImage only choose a source and delegate: non-empty imageData goes through
 * fromImageData, otherwise the url goes through fromUrl. Each public method first asks PatchProxy
 * whether the call is redirected and, if so, returns that result instead of running its own body.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object TransImageAdapter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * value holds either the URL or the data-URI string, depending on imageType, and may be null;
     * it has no default, so every caller must pass it.
     */
    data class CompatTransImage(
        var imageType: Int = 1, // 1-url 2-imageData
        var value: String?
    ) : INoProguard {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    fun fromUrl(url: String?): CompatTransImage {
        val result = PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 32862, arrayOf(String::class.java), CompatTransImage::class.java)
        if (result.isSupported) {
            return result.result as CompatTransImage
        }
        return CompatTransImage(1, url)
    }

    /**
     * 如果已经包含前缀则返回，若没有则拼接上固定的前缀 data:image/png;base64,
     */
    fun fromImageData(imageData: String?): CompatTransImage {
        // Starts as the raw input, so a null imageData skips the prefix logic and yields a type 2
        // result with a null value.
        var compatStr: String? = imageData
        val result = PatchProxy.proxy(arrayOf(imageData), this, changeQuickRedirect, false, 32863, arrayOf(String::class.java), CompatTransImage::class.java)
        if (result.isSupported) {
            return result.result as CompatTransImage
        }
        if (imageData != null) {
            // The prefixing step has its own redirect check with a String result, separate from
            // the whole-method check above.
            val compatResult = PatchProxy.proxy(arrayOf(imageData), this, changeQuickRedirect, false, 32866, arrayOf(String::class.java), String::class.java)
            if (compatResult.isSupported) {
                compatStr = compatResult.result as String?
            } else {
                // Empty input stays empty rather than becoming a bare prefix; "abc" becomes
                // "data:image/png;base64,abc", while anything already starting with "data:image"
                // passes through as is.
                compatStr = if (imageData.isEmpty() || imageData.startsWith("data:image")) {
                    imageData
                } else {
                    "data:image/png;base64,$imageData"
                }
            }
        }
        return CompatTransImage(
            imageType = 2,
            value = compatStr
        )

    }


    fun fromTranslateBean(translateBean: TranslateBean?): CompatTransImage {
        val result = PatchProxy.proxy(arrayOf(translateBean), this, changeQuickRedirect, false, 32864, arrayOf(TranslateBean::class.java), CompatTransImage::class.java)
        if (result.isSupported) {
            return result.result as CompatTransImage
        }
        // A null bean still yields a result, typed as a URL with an empty value.
        if (translateBean == null) {
            return fromUrl("")
        }
        // imageData takes precedence, and the url is used only when imageData is empty, even if
        // the url is empty too.
        return if (translateBean.transImage.imageData.isNotEmpty()) {
            fromImageData(translateBean.transImage.imageData)
        } else {
            fromUrl(translateBean.transImage.url)
        }
    }

    fun fromTransImage(translateBean: TransImage?): CompatTransImage {
        val result = PatchProxy.proxy(arrayOf(translateBean), this, changeQuickRedirect, false, 32865, arrayOf(TransImage::class.java), CompatTransImage::class.java)
        if (result.isSupported) {
            return result.result as CompatTransImage
        }
        if (translateBean == null) {
            return fromUrl("")
        }
        return if (translateBean.imageData.isNotEmpty()) {
            fromImageData(translateBean.imageData)
        } else {
            fromUrl(translateBean.url)
        }
    }

}
