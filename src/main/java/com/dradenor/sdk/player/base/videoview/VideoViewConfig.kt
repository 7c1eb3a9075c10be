/*
 * Holds the playback and display settings for a video view together with the factories that create
 * its player and render view. Builder collects values, and build passes the Builder to the private
 * constructor, where each field copies its getter's value once. Changing the Builder afterwards
 * therefore does not alter a config that is already built. Only the player factory, through
 * setPlayerFactory, and renderViewFactory, as a var, can change after building.
 */
package com.dradenor.sdk.player.base.videoview

import android.graphics.Color
import androidx.annotation.ColorInt
import com.dradenor.sdk.player.player.AbstractPlayer
import com.dradenor.sdk.player.player.PlayerFactory
import com.dradenor.sdk.player.player.ProgressManager
import com.dradenor.sdk.player.player.exo.ExoMediaPlayerFactory
import com.dradenor.sdk.player.render.RenderViewFactory
import com.dradenor.sdk.player.render.TextureRenderViewFactory

/**
 * VideoView配置类
 * 1. 播放器Factory配置，动态申明如播放器、渲染View等
 * 2. 播放功能，包括是否循环播放、是否监听音频焦点变化等
 */
class VideoViewConfig<P: AbstractPlayer>
private constructor(builder: Builder<P>) {

    companion object {

        /**
         * 通过Builder构建个性化配置
         */
        @JvmStatic
        fun <P : AbstractPlayer> newBuilder(): Builder<P> {
            // Each call returns a new Builder holding only default values.
            return Builder()
        }
    }

    /**
     * 播放器背景颜色
     */
    @ColorInt
    @JvmField
    val videoViewBgColor: Int = builder.getVideoViewBgColor()

    /**
     * 是否旋转屏幕来切换全屏或者对应的View播放
     */
    @JvmField
    val isEnableOrientation: Boolean = builder.getEnableOrientation()

    /**
     * 是否适配刘海屏
     */
    @JvmField
    val isAdaptCutout: Boolean = builder.getAdaptCutout()

    /**
     * 播放器开始播放时的进度管理器
     */
    val progressManager: ProgressManager? = builder.getProgressManager()

    /**
     * 是否监听音频焦点变化
     */
    @JvmField
    val isEnableAudioFocus: Boolean = builder.getEnableAudioFocus()

    /**
     * Always false: the Builder has no loop setting, so every config built here reports loop mode
     * off.
     */
    val isLoopModeOn: Boolean = false


    /**
     * 屏幕的等比缩放类型
     */
    val screenScaleType: Int = builder.getScreenScaleType()

    /**
     * 播放器
     */
    private var playerFactory: PlayerFactory<out AbstractPlayer>? = builder.getPlayerFactory()
        ?: ExoMediaPlayerFactory.create()

    /**
     * 获取播放器Factory
     */
    @Suppress("UNCHECKED_CAST")
    fun getPlayerFactory(): PlayerFactory<AbstractPlayer>? {
        // Unchecked widening of the stored PlayerFactory<out AbstractPlayer>. The value is the
        // builder's factory, one later passed to setPlayerFactory, or the ExoMediaPlayerFactory
        // default.
        return playerFactory as PlayerFactory<AbstractPlayer>?
    }

    /**
     * Replaces the factory after building. Passing null makes getPlayerFactory return null,
     * because the Exo default is applied only during construction.
     */
    fun setPlayerFactory(playerFactory: PlayerFactory<out AbstractPlayer>?) {
        this.playerFactory = playerFactory
    }

    /**
     * Falls back to a TextureRenderViewFactory when the builder has none; being a var, it can
     * still be reassigned afterwards, including to null.
     */
    var renderViewFactory: RenderViewFactory? = builder.getRenderViewFactory()
        ?: TextureRenderViewFactory.create()

    /**
     * The Builder's defaults are an opaque black background, cutout adaptation on, orientation
     * switching off, no progress manager and scale type 0. It also starts with no player or render
     * factory, which the config then replaces with the Exo and texture factories. The audio-focus
     * default is copied from VideoViewGlobalConfig.mEnableAudioFocus when the Builder is created,
     * so a later change to that global affects only builders made afterwards. Every setter returns
     * this for chaining.
     */
    class Builder<P : AbstractPlayer> {

        /**
         * 播放器背景颜色
         */
        private var videoViewBgColor: Int = Color.parseColor("#000000")

        /**
         * 视频是否进行适配刘海屏
         */
        private var adaptCutout: Boolean = true


        /**
         * 视频播放器的Factory，用于创建不同的播放器内核
         */
        private var playerFactory: PlayerFactory<out P>? = null

        /**
         * 是否监听音频焦点变化
         */
        private var enableAudioFocus: Boolean = VideoViewGlobalConfig.mEnableAudioFocus

        /**
         * 是否旋转屏幕来切换全屏或者对应的View播放
         */
        private var enableOrientation: Boolean = false

        /**
         * 是否保存播放进度
         */
        private var progressManager: ProgressManager? = null

        /**
         * 屏幕的等比缩放类型
         */
        private var screenScaleType: Int = 0

        /**
         * 自定义渲染View播放
         */
        private var renderViewFactory: RenderViewFactory? = null

        constructor()

        /**
         * 设置播放器背景颜色
         */
        fun setVideoViewBgColor(@ColorInt bgColor: Int): Builder<P> {
            videoViewBgColor = bgColor
            return this
        }

        fun getVideoViewBgColor(): Int {
            return videoViewBgColor
        }


        /**
         * 设置是否适配刘海屏
         */
        fun setAdaptCutout(adaptCutout: Boolean): Builder<P> {
            this.adaptCutout = adaptCutout
            return this
        }

        fun getAdaptCutout(): Boolean {
            return adaptCutout
        }

        /**
         * 是否监听音频焦点变化
         */
        fun setEnableAudioFocus(enableAudioFocus: Boolean): Builder<P> {
            this.enableAudioFocus = enableAudioFocus
            return this
        }

        fun getEnableAudioFocus(): Boolean {
            return enableAudioFocus
        }

        /**
         * 是否旋转屏幕来切换全屏或者对应的View播放
         *
         * @param enableOrientation 默认为false
         */
        fun setEnableOrientation(enableOrientation: Boolean): Builder<P> {
            this.enableOrientation = enableOrientation
            return this
        }

        fun getEnableOrientation(): Boolean {
            return enableOrientation
        }

        /**
         * 播放器的Factory，用于创建不同的播放器内核
         */
        fun setPlayerFactory(playerFactory: PlayerFactory<out P>?): Builder<P> {
            this.playerFactory = playerFactory
            return this
        }

        // Casts PlayerFactory<out P> to PlayerFactory<P> without a runtime check; the stored value
        // always comes from setPlayerFactory, whose parameter is bounded by P.
        @Suppress("UNCHECKED_CAST")
        fun getPlayerFactory(): PlayerFactory<P>? {
            return playerFactory as PlayerFactory<P>?
        }


        /**
         * 设置播放开始的进度管理器
         *
         * @param progressManager 默认为null
         */
        fun setProgressManager(progressManager: ProgressManager?): Builder<P> {
            this.progressManager = progressManager
            return this
        }

        fun getProgressManager(): ProgressManager? {
            return progressManager
        }


        /**
         * 设置屏幕的等比缩放类型
         *
         * @param screenScaleType 默认为0
         */
        fun setScreenScaleType(screenScaleType: Int): Builder<P> {
            this.screenScaleType = screenScaleType
            return this
        }

        fun getScreenScaleType(): Int {
            return screenScaleType
        }

        /**
         * 自定义渲染View播放
         */
        fun setRenderViewFactory(renderViewFactory: RenderViewFactory?): Builder<P> {
            this.renderViewFactory = renderViewFactory
            return this
        }

        fun getRenderViewFactory(): RenderViewFactory? {
            return renderViewFactory
        }

        /**
         * 设置完成后，通过build创建具体配置类
         */
        fun build(): VideoViewConfig<P> {
            // Every call creates a new config from the Builder's current values. One Builder can
            // therefore produce several configs, which share the same progress manager and factory
            // objects.
            return VideoViewConfig(this)
        }
    }

}
