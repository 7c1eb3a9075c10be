/*
 * Holds the settings for a splash ad shown when the user returns to the app: size, fetch delay,
 * window background, logo, a back app and code id, a tag, screens to skip, full-screen mode, and
 * up to five per-source entries. A caller fills a Builder through chained setters that each return
 * the same Builder, then calls build, which is the only path to the private constructor. The
 * resulting AdResumeConfig reads every Builder property once and exposes it as a read-only value.
 * Most setters first call PatchProxy.proxy with the static changeQuickRedirect and their own
 * number, and when the result reports isSupported they return that result instead of running their
 * own body.
 */
package com.dradenor.ad

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 回来了 开屏 广告配置类
 */
class AdResumeConfig private constructor(builder: Builder) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each value is copied from the Builder during construction, so later Builder changes do not
     * reach this object, while notShowList keeps the same list reference the Builder held. The
     * nullable values stay null when their setter was never called.
     */
    val width: Int? = builder.width
    val height: Int? = builder.height
    val fetchDelay: Int? = builder.fetchDelay
    val windowBackgroundDrawableId: Int? = builder.windowBackgroundDrawableId
    /**
     * Never null; these default to the Builder's 1,800,000 and 3500 when not set.
     */
    val resumeInterval: Long = builder.resumeInterval
    val resumeTimeOut: Long = builder.resumeTimeOut
    val logoHeight: Int = builder.logoHeight
    val logoDrawableId: Int? = builder.logoDrawableId
    val backAppId : String = builder.backAppId
    val backCodeId : String = builder.backCodeId
    /**
     * Each source entry is null until its config method runs; a non-null Triple holds the code id,
     * priority and enable flag, in that order.
     */
    val csjTriple : Triple<String, Int, Boolean>? = builder.csjTriple
    val ylhTriple : Triple<String, Int, Boolean>? = builder.ylhTriple
    val gmoTriple : Triple<String, Int, Boolean>? = builder.gmoTriple

    val msTriple : Triple<String, Int, Boolean>? = builder.msTriple
    val fastTriple : Triple<String, Int, Boolean>? = builder.fastTriple

    val adTag : String = builder.adTag
    val notShowList : List<Class<out Activity>>? = builder.notShowList

    val isFullScreen : Boolean = builder.isFullScreen

    /**
     * 是否开启了开屏广告
     */
    fun isOpen(): Boolean {
        // Only null checks count here, so a source configured as disabled, for example
        // configCSJ(id, 1, false), still makes this return true; with no config calls at all it
        // returns false.
        return csjTriple != null || ylhTriple != null || gmoTriple != null || msTriple != null || fastTriple != null
    }

    /**
     * Mutable holder with public vars; chained setters and direct property writes both land in
     * these fields.
     */
    class Builder {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        var width: Int? = null
        var height: Int? = null
        var fetchDelay: Int? = null
        var windowBackgroundDrawableId: Int? = null
        /**
         * 30 * 60 * 1000 = 1,800,000, which is thirty minutes if read as milliseconds, the same
         * unit the 3500 timeout uses when its comment calls it 3.5 seconds.
         */
        var resumeInterval = 30 * 60 * 1000L
        var resumeTimeOut: Long = 3500
        var notShowList : List<Class<out Activity>>? = null
        /**
         * 54 * 2 = 108, kept unless setLogoHeightDp replaces it.
         */
        var logoHeight = 54 * 2
        var logoDrawableId: Int? = null
        var backAppId : String = ""
            set(value) {
                // Every assignment, including the one inside setBackAppId, runs through this
                // custom setter; when the proxy result is supported, the new value is dropped and
                // the field keeps its previous value, an empty string by default.
                if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 30010, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = value
            }
        var backCodeId : String = ""
            set(value) {
                // Same guard as backAppId, so a supported result here leaves backCodeId unchanged.
                if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 30011, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = value
            }

        var csjTriple : Triple<String, Int, Boolean>? = null
        var ylhTriple : Triple<String, Int, Boolean>? = null

        var gmoTriple: Triple<String, Int, Boolean>? = null

        var msTriple : Triple<String, Int, Boolean>? = null

        var fastTriple : Triple<String, Int, Boolean>? = null

        var adTag : String = ""
            set(value) {
                // Same guard again, reached from setTag as well as from direct writes to adTag.
                if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 30012, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = value
            }

        var isFullScreen : Boolean = false

        fun setWidthDp(adWidth: Int): Builder {
            // The width is stored exactly as given, with no dp conversion here; a supported proxy
            // result is cast to Builder and returned, and width stays untouched.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(adWidth), this, changeQuickRedirect, false, 30013, arrayOf<Class<*>>(Int::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            width = adWidth
            return this
        }

        fun setHeightDp(adHeight: Int): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(adHeight), this, changeQuickRedirect, false, 30014, arrayOf<Class<*>>(Int::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            height = adHeight
            return this
        }

        fun setFetchDelay(delay: Int): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(delay), this, changeQuickRedirect, false, 30015, arrayOf<Class<*>>(Int::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            fetchDelay = delay
            return this
        }

        /**
         * This method, setResumeInterval, setResumeTimeout and setLogoHeightDp assign directly,
         * without consulting PatchProxy.
         */
        fun setFullScreen(isFullScreen : Boolean): Builder{
            this.isFullScreen = isFullScreen
            return this
        }

        fun setWindowBackgroundDrawableId(drawableId: Int): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(drawableId), this, changeQuickRedirect, false, 30016, arrayOf<Class<*>>(Int::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            windowBackgroundDrawableId = drawableId
            return this
        }

        /**
         * 再次回来显示广告的间隔
         */
        fun setResumeInterval(interval: Long): Builder {
            // No range check, so zero or negative intervals are stored as given.
            resumeInterval = interval
            return this
        }

        /**
         * 设置请求广告的超时时间，不设置默认为3.5秒
         */
        fun setResumeTimeout(timeout : Long):Builder{
            // No bounds check either; any Long, including zero, replaces the 3500 default.
            resumeTimeOut = timeout
            return this
        }

        /**
         * 不再展示广告的界面
         */
        fun setNotShowList(list : List<Class<out Activity>>):Builder{
            // The argument array is typed Any? here, and the declared parameter type is the raw
            // List class.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 30017, arrayOf<Class<*>>(List::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            // The list reference is stored as is, and build passes that same reference on to the
            // config.
            notShowList = list
            return this
        }

        fun setLogoHeightDp(height: Int): Builder {
            logoHeight = height
            return this
        }

        fun setLogoDrawableId(logoDrawableId: Int): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(logoDrawableId), this, changeQuickRedirect, false, 30018, arrayOf<Class<*>>(Int::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.logoDrawableId = logoDrawableId
            return this
        }

        fun setBackAppId(appId: String): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(appId), this, changeQuickRedirect, false, 30019, arrayOf<Class<*>>(String::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            // Assigning backAppId runs the property setter, so a second PatchProxy check, numbered
            // 30010, follows this one, numbered 30019.
            backAppId = appId
            return this
        }

        fun setBackCodeId(codeId: String): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(codeId), this, changeQuickRedirect, false, 30020, arrayOf<Class<*>>(String::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            // Likewise triggers the backCodeId setter's own check, numbered 30011.
            backCodeId = codeId
            return this
        }

        /**
         * Java callers get overloads taking the code id alone, the id plus priority, or all three;
         * omitted arguments default to priority 1 and enabled.
         */
        @JvmOverloads
        fun configCSJ(codeId: String, priority : Int = 1 , isEnable: Boolean = true): Builder {
            // The flag goes to the proxy boxed as a Byte, 1 or 0, while the type list names the
            // primitive boolean; the priority is boxed explicitly with Integer.valueOf.
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(
                            codeId,
                            Integer.valueOf(priority),
                            (if (isEnable) 1 else 0).toByte()
                    ), this, changeQuickRedirect, false, 30021, arrayOf<Class<*>>(
                        String::class.java,
                        Integer.TYPE,
                        Boolean::class.javaPrimitiveType!!
                    ), Builder::class.java
                )
            if (result.isSupported) {
                return result.result as Builder
            }
            // Calling this again replaces the earlier entry, so only one entry per source is kept.
            csjTriple = Triple(codeId, priority, isEnable)
            return this
        }

        @JvmOverloads
        fun configYLH(codeId: String, priority : Int = 1 ,isEnable: Boolean = true): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(
                            codeId,
                            Integer.valueOf(priority),
                            (if (isEnable) 1 else 0).toByte()
                    ), this, changeQuickRedirect, false, 30023, arrayOf<Class<*>>(
                        String::class.java,
                        Integer.TYPE,
                        Boolean::class.javaPrimitiveType!!
                    ), Builder::class.java
                )
            if (result.isSupported) {
                return result.result as Builder
            }
            // Overwrites any earlier entry for this source, as in configCSJ.
            ylhTriple = Triple(codeId, priority, isEnable)
            return this
        }

        @JvmOverloads
        fun configGroMore(codeId: String, priority : Int = 1 ,isEnable: Boolean = true): Builder {
            // Priority is autoboxed here, and its type is given as Int::class.javaPrimitiveType,
            // which is the same primitive int that Integer.TYPE names in the two methods above.
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(
                        codeId, priority,
                        (if (isEnable) 1 else 0).toByte()
                    ), this, changeQuickRedirect, false, 30025, arrayOf<Class<*>>(
                        String::class.java,
                        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
                    ), Builder::class.java
                )
            if (result.isSupported) {
                return result.result as Builder
            }
            // A later call overwrites this entry; isOpen counts it even when isEnable is false.
            gmoTriple = Triple(codeId, priority, isEnable)
            return this
        }

        @JvmOverloads
        fun configMS(codeId: String, priority : Int = 1 ,isEnable: Boolean = true): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(
                        codeId, priority,
                        (if (isEnable) 1 else 0).toByte()
                    ), this, changeQuickRedirect, false, 30027, arrayOf<Class<*>>(
                        String::class.java,
                        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
                    ), Builder::class.java
                )
            if (result.isSupported) {
                return result.result as Builder
            }
            // Same replace-on-repeat rule as the other sources.
            msTriple = Triple(codeId, priority, isEnable)
            return this
        }

        @JvmOverloads
        fun configFast(codeId: String, priority : Int = 1 ,isEnable: Boolean = true): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(
                        codeId, priority,
                        (if (isEnable) 1 else 0).toByte()
                    ), this, changeQuickRedirect, false, 30029, arrayOf<Class<*>>(
                        String::class.java,
                        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
                    ), Builder::class.java
                )
            if (result.isSupported) {
                return result.result as Builder
            }
            // Same replace-on-repeat rule; with this entry set, isOpen is true.
            fastTriple = Triple(codeId, priority, isEnable)
            return this
        }

        /**
         * @param tag 当前广告的tag
         */
        fun setTag(tag : String):Builder{
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(tag), this, changeQuickRedirect, false, 30031, arrayOf<Class<*>>(String::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            // Goes through the adTag setter, so a second proxy check, numbered 30012, runs after
            // this one.
            adTag = tag
            return this
        }

        fun build(): AdResumeConfig {
            // Sends an empty argument and type list, and a supported result must already be an
            // AdResumeConfig.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30032, arrayOf<Class<*>>(), AdResumeConfig::class.java)
            if (result.isSupported) {
                return result.result as AdResumeConfig
            }
            // Each call builds a new config, so one Builder can produce several configs, each
            // capturing the field values at the moment of that call.
            return AdResumeConfig(this)
        }
    }

}
