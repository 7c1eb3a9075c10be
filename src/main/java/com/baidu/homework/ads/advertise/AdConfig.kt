/*
 * Carries ad settings that are built through a nested builder. Callers chain setTag, configFast
 * and the size and delay setters on Builder, then call build(), which copies each builder field
 * into a read-only AdConfig. Most Builder methods first pass their arguments to PatchProxy with
 * the shared changeQuickRedirect. When the result reports isSupported, its value is returned and
 * the normal body is skipped.
 */
package com.baidu.homework.ads.advertise

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The private constructor means instances come only from Builder.build. Each builder property is
 * read once here, so changing the builder afterwards leaves an already built config unchanged.
 */
class AdConfig private constructor(builder: Builder) {

    /**
     * Stays null unless configFast was called on the builder.
     */
    val fastTriple = builder.fastTriple // codeId | priority | isEnable
    val width: Int? = builder.width
    val height: Int? = builder.height
    val fetchDelay: Int? = builder.fetchDelay
    val adTag: String = builder.adTag

    class Builder {

        var adTag: String = ""
            set(value) {
                // When a patch handles the assignment, the field keeps its old value.
                if (PatchProxy.proxy(arrayOf<Any?>(value), this@Builder, changeQuickRedirect, false, 14340, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = value
            }
        fun setTag(tag: String): AdConfig.Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tag), this, changeQuickRedirect, false, 14343, arrayOf<Class<*>>(String::class.java), AdConfig.Builder::class.java)
            if (result.isSupported) {
                return result.result as AdConfig.Builder
            } else {
                adTag = tag
                return this
            }
        }

        var fastTriple: Triple<String, Int, Boolean>? = null

        /**
         * JvmOverloads gives Java callers versions without priority and isEnable, which default to
         * 1 and true; for example, configFast("x") stores Triple("x", 1, true).
         */
        @JvmOverloads
        fun configFast(codeId: String, priority: Int = 1, isEnable: Boolean = true): AdConfig.Builder {
            // The Boolean goes into the argument array as a byte, 1 or 0.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(codeId, priority, (if (isEnable) 1 else 0).toByte()), this, changeQuickRedirect, false, 14341, arrayOf<Class<*>>(String::class.java, Int::class.java, Boolean::class.java), AdConfig.Builder::class.java)
            if (result.isSupported) {
                return result.result as AdConfig.Builder
            }
            fastTriple = Triple(codeId, priority, isEnable)
            return this
        }

        var width: Int? = null
        var height: Int? = null
        var fetchDelay: Int? = null

        /**
         * The value is stored as given with no unit conversion, and passing null clears it; the
         * two setters below work the same way.
         */
        fun setWidthDp(adWidth: Int?): AdConfig.Builder {
            width = adWidth
            return this
        }

        fun setHeightDp(adHeight: Int?): AdConfig.Builder {
            height = adHeight
            return this
        }

        fun setFetchDelay(delay: Int?): AdConfig.Builder {
            fetchDelay = delay
            return this
        }

        fun build(): AdConfig {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14344, arrayOfNulls<Class<*>>(0), AdConfig::class.java)
            if (result.isSupported) {
                return result.result as AdConfig
            } else {
                return AdConfig(this)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
