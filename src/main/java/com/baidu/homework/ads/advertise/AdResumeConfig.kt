/*
 * Holds the settings for showing an ad when the app resumes, built only through Builder because
 * the constructor is private. Each chained Builder setter stores one value and returns the same
 * builder, and build() hands the builder to the constructor, which copies every value into a
 * read-only property. Values never set keep the Builder defaults: null for sizes, delay and
 * drawables, 1,800,000 for the resume interval, 3500 for the timeout, 108 for logo height and an
 * empty tag. isOpen() depends only on whether configFast was called.
 */
package com.baidu.homework.ads.advertise

import android.app.Activity

/**
 * 广告恢复配置
 * @ width 广告宽度 DP
 * @ height 广告高度 DP
 * @ fetchDelay 拉取广告延迟
 * @ windowBackgroundDrawableId 窗口背景资源
 * @ logoHeight logo高度 DP
 * @ logoDrawableId Logo图片资源
 * @ adTag 用于区分不同配置（默认“”）
 * @ notShowList 不显示广告的界面
 */
class AdResumeConfig private constructor(builder: Builder) {

    /**
     * 是否开启（已配置 configFast）
     */
    fun isOpen(): Boolean = fastTriple != null

    /**
     * Width, height, fetch delay and background id stay null unless their setters were called, so
     * readers of these properties must handle null.
     */
    val width = builder.width
    val height = builder.height
    val fetchDelay = builder.fetchDelay
    val windowBackgroundDrawableId = builder.windowBackgroundDrawableId
    /**
     * Taken from the builder, where the default is 30 * 60 * 1000 = 1,800,000.
     */
    val resumeInterval = builder.resumeInterval

    /**
     * 恢复超时时间
     */
    val resumeTimeOut = builder.resumeTimeOut
    /**
     * Declared without an initializer and assigned in the init block below; the result is the same
     * as copying it inline like the other properties.
     */
    val logoHeight: Int
    val logoDrawableId = builder.logoDrawableId
    /**
     * Holds codeId, priority and isEnable in that order; isOpen() checks only for non-null, so a
     * triple with isEnable false still counts as open.
     */
    val fastTriple = builder.fastTriple
    val adTag = builder.adTag
    val notShowList = builder.notShowList
    init {
        logoHeight = builder.logoHeight
    }

    class Builder {
        var width: Int? = null
        var height: Int? = null
        var fetchDelay: Int? = null
        var windowBackgroundDrawableId: Int? = null
        var resumeInterval: Long = 30 * 60 * 1000L
        var resumeTimeOut: Long = 3500L
        var logoHeight: Int = 108
        var logoDrawableId: Int? = null
        /**
         * Set only by configFast; it stays null otherwise, which makes isOpen() false.
         */
        var fastTriple: Triple<String, Int, Boolean>? = null
        var notShowList: List<Class<out Activity>>? = null

        /**
         * The custom setter only stores the value, so it behaves like a plain property with an
         * empty default.
         */
        var adTag: String = ""
            set(value) {
                field = value
            }

        /**
         * 广告宽（单位：dp）
         */
        fun setWidthDp(adWidth: Int): Builder {
            this.width = adWidth
            return this
        }

        /**
         * 广告高（单位：dp）
         */
        fun setHeightDp(adHeight: Int): Builder {
            this.height = adHeight
            return this
        }

        /**
         * 设置拉取广告延迟
         */
        fun setFetchDelay(delay: Int): Builder {
            this.fetchDelay = delay
            return this
        }

        fun setWindowBackgroundDrawableId(drawableId: Int): Builder {
            this.windowBackgroundDrawableId = drawableId
            return this
        }

        /**
         * Stores the interval with no range check; it replaces the 1,800,000 default.
         */
        fun setResumeInterval_2(interval: Long): Builder {
            this.resumeInterval = interval
            return this
        }

        fun setLogoHeightDp(height: Int): Builder {
            this.logoHeight = height
            return this
        }

        /**
         * 设置恢复超时时间
         */
        fun setResumeTimeout(timeout: Long): Builder {
            this.resumeTimeOut = timeout
            return this
        }

        // 设置广告标识
        fun setTag(tag: String): Builder {
            this.adTag = tag
            return this
        }

        @JvmOverloads
        fun configFast(codeId: String, priority: Int = 1, isEnable: Boolean = true): Builder {
            this.fastTriple = Triple(codeId, priority, isEnable)
            return this
        }

        /**
         * Stores the list reference itself, replacing any earlier list; a null list means no
         * screen is excluded.
         */
        fun setNotShowList_2(list: List<Class<out Activity>>): Builder {
            this.notShowList = list
            return this
        }

        /**
         * Each call creates a new config; later changes to scalar builder fields do not reach
         * configs that were already built.
         */
        fun build(): AdResumeConfig {
            return AdResumeConfig(this)
        }
    }
}
