/*
 * Holds a fixed set of ad-loading settings that is built through a fluent Builder. Callers chain
 * setters on AdConfig.Builder, each of which returns the same builder, and then call build().
 * build() passes the builder to the private constructor, and the init block copies every builder
 * value into read-only properties. Most setters, and build(), first call PatchProxy.proxy with the
 * companion's changeQuickRedirect. When that call reports isSupported, its result is returned in
 * place of the normal work. The five per-source triples each hold a code id, a priority and an
 * enable flag.
 */
package com.dradenor.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdConfig private constructor(builder: Builder) {

    val width: Int? //广告拉取宽度
    val height: Int? //广告拉取高度
    val fetchDelay: Int?
    val backAppId: String
    val backCodeId: String
    /**
     * Each triple is (codeId, priority, isEnable), in the order the matching config call builds
     * it. A null triple means that source was never configured on the builder.
     */
    val csjTriple: Triple<String, Int, Boolean>?
    val ylhTriple: Triple<String, Int, Boolean>?
    val gmoTriple: Triple<String, Int, Boolean>?
    val msTriple: Triple<String, Int, Boolean>?
    val fastTriple: Triple<String, Int, Boolean>?
    val loadCount: Int
    val adTag: String
    val isFullScreen: Boolean

    /**
     * The builder's current values are copied once. Setter calls made on the same builder
     * afterwards do not change a config that was already built, so one builder can produce several
     * differing configs.
     */
    init {
        this.width = builder.width
        this.height = builder.height
        this.fetchDelay = builder.fetchDelay
        this.backAppId = builder.backAppId
        this.backCodeId = builder.backCodeId
        this.csjTriple = builder.csjTriple
        this.ylhTriple = builder.ylhTriple
        this.gmoTriple = builder.gmoTriple
        this.msTriple = builder.msTriple
        this.fastTriple = builder.fastTriple
        this.loadCount = builder.loadCount
        this.adTag = builder.adTag
        this.isFullScreen = builder.isFullScreen
    }

    class Builder {

        var width: Int? = null //广告拉取宽度
        var height: Int? = null //广告拉取高度
        var isFullScreen: Boolean = false
        /**
         * Like width and height, this stays null unless its setter is called or the public
         * property is assigned. These four setters assign directly, with no proxy check.
         */
        var fetchDelay: Int? = null

        var backAppId: String = ""
        var backCodeId: String = ""
        var csjTriple: Triple<String, Int, Boolean>? = null
        var ylhTriple: Triple<String, Int, Boolean>? = null
        var gmoTriple: Triple<String, Int, Boolean>? = null
        var msTriple: Triple<String, Int, Boolean>? = null
        var fastTriple: Triple<String, Int, Boolean>? = null
        var loadCount: Int = 1
        var adTag: String = ""

        fun setWidthDp(adWidth: Int?): Builder = this.apply { width = adWidth } //单位dp

        fun setHeightDp(adHeight: Int?): Builder = this.apply { height = adHeight } //单位dp

        fun setFetchDelay(delay: Int?): Builder = this.apply { fetchDelay = delay }

        fun setFullScreen(isFullScreen: Boolean): Builder = this.apply { this.isFullScreen = isFullScreen }

        /**
         * apply is inline, so the return inside its block leaves setBackAppId itself with the
         * proxy's Builder and skips the assignment. Otherwise apply returns this after backAppId
         * is set.
         */
        fun setBackAppId(appId: String): Builder = this.apply {
            val result = PatchProxy.proxy(arrayOf<Any?>(appId), this, changeQuickRedirect, false, 29968, arrayOf<Class<*>>(String::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                backAppId = appId
            }
        }

        fun setBackCodeId(codeId: String): Builder = this.apply {
            val result = PatchProxy.proxy(arrayOf<Any?>(codeId), this, changeQuickRedirect, false, 29969, arrayOf<Class<*>>(String::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                backCodeId = codeId
            }
        }

        @JvmOverloads
        fun configCSJ(codeId: String, priority: Int = 1, isEnable: Boolean = true): Builder = this.apply {
            val result = PatchProxy.proxy(arrayOf<Any?>(codeId, priority, isEnable), this, changeQuickRedirect, false, 29970, arrayOf<Class<*>>(String::class.java, Int::class.java, Boolean::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                csjTriple = Triple(codeId, priority, isEnable)
            }
        }

        @JvmOverloads
        fun configYLH(codeId: String, priority: Int = 1, isEnable: Boolean = true): Builder = this.apply {
            val result = PatchProxy.proxy(arrayOf<Any?>(codeId, priority, isEnable), this, changeQuickRedirect, false, 29972, arrayOf<Class<*>>(String::class.java, Int::class.java, Boolean::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                ylhTriple = Triple(codeId, priority, isEnable)
            }
        }

        /**
         * Follows the same pattern as configCSJ but writes gmoTriple. On the proxy path the method
         * returns early and gmoTriple keeps its previous value.
         */
        @JvmOverloads
        fun configGroMore(codeId: String, priority: Int = 1, isEnable: Boolean = true): Builder = this.apply {
            val result = PatchProxy.proxy(arrayOf<Any?>(codeId, priority, isEnable), this, changeQuickRedirect, false, 29974, arrayOf<Class<*>>(String::class.java, Int::class.java, Boolean::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                gmoTriple = Triple(codeId, priority, isEnable)
            }
        }

        @JvmOverloads
        fun configMS(codeId: String, priority: Int = 1, isEnable: Boolean = true): Builder = this.apply {
            val result = PatchProxy.proxy(arrayOf<Any?>(codeId, priority, isEnable), this, changeQuickRedirect, false, 29976, arrayOf<Class<*>>(String::class.java, Int::class.java, Boolean::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                msTriple = Triple(codeId, priority, isEnable)
            }
        }

        @JvmOverloads
        fun configFast(codeId: String, priority: Int = 1, isEnable: Boolean = true): Builder = this.apply {
            val result = PatchProxy.proxy(arrayOf<Any?>(codeId, priority, isEnable), this, changeQuickRedirect, false, 29978, arrayOf<Class<*>>(String::class.java, Int::class.java, Boolean::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                fastTriple = Triple(codeId, priority, isEnable)
            }
        }

        // Clamped to the range 1..3
        fun setCount(count: Int): Builder = this.apply {
            // Worked examples: setCount(0) and setCount(-4) give 1, setCount(2) gives 2, and
            // setCount(7) gives 3. Unlike the other setters here that write strings or triples,
            // this one runs no PatchProxy check.
            var realCount = count
            if (realCount <= 0) realCount = 1
            else if (realCount > 3) realCount = 3
            this.loadCount = realCount
        }

        fun setTag(tag: String): Builder = this.apply {
            val result = PatchProxy.proxy(arrayOf<Any?>(tag), this, changeQuickRedirect, false, 29980, arrayOf<Class<*>>(String::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                adTag = tag
            }
        }

        /**
         * When the proxy reports isSupported, its AdConfig is returned and no instance is made
         * from this builder's fields. Otherwise the whole builder is handed to the private
         * constructor.
         */
        fun build(): AdConfig {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29981, arrayOf<Class<*>>(), AdConfig::class.java)
            return if (result.isSupported) {
                result.result as AdConfig
            } else {
                AdConfig(this)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * AdConfig's own public static hook, distinct from Builder's, which starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
