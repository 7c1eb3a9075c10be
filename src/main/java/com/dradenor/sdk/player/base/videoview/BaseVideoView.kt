/*
 * A FrameLayout that hosts a pluggable media player. A PlayerFactory makes the AbstractPlayer and
 * a RenderViewFactory makes the surface view; both live in a lazily created inner container, with
 * an optional BaseVideoController overlay on top. start leads to startPlay, which builds the
 * player and render view and calls startPrepare. The player then reports back through the
 * PlayerEventListener callbacks, which move currentPlayState via setPlayState and pass each change
 * to the controller and the OnStateChangeListeners. Source, looping, mute, position and screen
 * mode are kept in fields so they can be applied again to a fresh player or a new parent view.
 * Many members begin with a PatchProxy.proxy check; when its result isSupported, they return that
 * result, or return at once, instead of running their own body.
 */
package com.dradenor.sdk.player.base.videoview

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import com.baidu.homework.common.utils.IoUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.sdk.player.controller.BaseVideoController
import com.dradenor.sdk.player.controller.MediaPlayerControl
import com.dradenor.sdk.player.player.AbstractPlayer
import com.dradenor.sdk.player.player.AudioFocusHelper
import com.dradenor.sdk.player.player.PlayerFactory
import com.dradenor.sdk.player.player.ProgressManager
import com.dradenor.sdk.player.player.exo.ExoMediaPlayerFactory
import com.dradenor.sdk.player.render.IRenderView
import com.dradenor.sdk.player.render.RenderViewFactory
import com.dradenor.sdk.player.render.TextureRenderViewFactory
import com.dradenor.sdk.player.util.PlayerLog
import com.dradenor.sdk.player.util.PlayerScreenUtil
import com.dradenor.sdk.player.util.PlayerUtils

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 视频播放器基类。
 * 它主要由2部分组成，第一部分是播放器内部的状态变换；第二部分是UI部分控制器。
 * 1.播放器内部状态变更完全由内部维护，主要接收{@link AbstractPlayer}的回调，然后根据AbstractPlayer 的回调
 * 处理不同的逻辑，从而改变自身状态。
 * 2.UI部分，{@link BaseVideoView} 本身不实现任何控制UI逻辑，具体控制逻辑全部由VideoController 实现。
 */
open class BaseVideoView<P : AbstractPlayer> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), IVideoViewCache, MediaPlayerControl,
        AbstractPlayer.PlayerEventListener {

    //----------------------------------------------------------------------------------------------
    // parts of BaseVideoView
    //----------------------------------------------------------------------------------------------
    var mAudioFocusHelper: AudioFocusHelper? = null                 // 用来管理AudioFocus
    /**
     * Created by initPlayer from mPlayerFactory and set back to null only by release. Most
     * playback calls check it for null first, so calls made before start or after release do
     * nothing or return 0.
     */
    var mMediaPlayer: AbstractPlayer? = null                   // 实际的播放器

    //----------------------------------------------------------------------------------------------
    // parts of url parameter
    //----------------------------------------------------------------------------------------------
    var mUrl: String? = null                                // 播放地址
    /**
     * Takes priority over mUrl in prepareDataSource and isLocalDataSource. release closes and
     * clears it, so a descriptor must be set again before the next start.
     */
    var mAssetFileDescriptor: AssetFileDescriptor? = null   // assets目录下的资源
    /**
     * Passed to setDataSource together with mUrl. setUrl(url) resets it to null, and
     * setAssetFileDescriptor leaves it unchanged.
     */
    var mHeaders: Map<String, String>? = null

    //----------------------------------------------------------------------------------------------
    // parts of BaseVideoView
    //----------------------------------------------------------------------------------------------
    private val mOnStateChangeListenersLazy = lazy { mutableListOf<OnStateChangeListener>() }
    /**
     * Backed by a lazily created list, so no list exists until the first listener call. add keeps
     * duplicates, and a duplicated listener is notified once per entry.
     */
    val mOnStateChangeListeners: MutableList<OnStateChangeListener>
        get() {
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52149, arrayOf(), MutableList::class.java)
            return if (proxyResult.isSupported) {
                proxyResult.result as MutableList<OnStateChangeListener>
            } else mOnStateChangeListenersLazy.value
        }                     // 播放状态监听

    /**
     * Set from the config by applyConfig or by setProgressManager. When null, startPlay keeps
     * mCurrentPosition as it stands, and saveProgress and onCompletion store nothing.
     */
    var mProgressManager: ProgressManager? = null           // 进度管理器 ，保存播放进度

    /**
     * Uses the same unit as the player's currentPosition and seekTo. It is refreshed only by the
     * currentPosition getter, skipPositionWhenPlay, the saved-progress load in startPlay and the
     * resets to 0. saveProgress therefore stores the last value read, not the live one, and
     * onPrepared seeks to it.
     */
    var mCurrentPosition: Long = 0                   // 当前播放位置

    /**
     * Read by initPlayer, so changing it affects the next player created, not the current one.
     */
    var mPlayerFactory: PlayerFactory<out AbstractPlayer>? = null  // 播放器Factory

    /**
     * Read by addDisplay each time a render view is made. setRenderViewFactory refuses null, but
     * applyConfig assigns whatever the config holds.
     */
    var mRenderViewFactory: RenderViewFactory? = null       // RenderView Factory

    /**
     * addDisplay replaces this without taking the old view out of the container.
     * removeLastRenderView later removes whatever lastRenderView holds.
     */
    var renderView: IRenderView? = null                     // 视频渲染View

    /**
     * Written only inside the runnable posted by removeLastRenderView, so it trails renderView by
     * one rendering start. After render start N it holds the view that render start N+1 will
     * remove.
     */
    private var lastRenderView: IRenderView? = null                 // 上一个IRenderView，新的开始渲染后移除

    /**
     * Optional UI overlay. setVideoController keeps it as the top child of mPlayerContainer.
     */
    var mVideoController: BaseVideoController? = null       // 播放控制器

    /**
     * Kept so that onVideoSizeChanged and setScreenScaleType can apply the same scale type to each
     * new render view.
     */
    var currentScreenScaleType = 0                    // 当前屏幕缩放类型

    //----------------------------------------------------------------------------------------------
    // parts of status
    //----------------------------------------------------------------------------------------------
    var currentPlayState: VideoViewState = VideoViewState.STATE_IDLE         // 当前播放器的状态 (缓冲中,播放中,暂停...)
        set(value) {
            // Within this class it is written only by setPlayState. The guard can swallow the
            // write, leaving the old state in place.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 52151, arrayOf(VideoViewState::class.java), Void.TYPE).isSupported)
                return
            else field = value
        }

    /**
     * Reports normal, full-screen or tiny-screen mode. The layout itself follows mIsFullScreen and
     * mIsTinyScreen, which can differ from this value.
     */
    var currentPlayerState: VideoViewState = VideoViewState.PLAYER_NORMAL    // 播放器的状态 (普通状态,全屏,小屏)
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 52152, arrayOf(VideoViewState::class.java), Void.TYPE).isSupported)
                return
            else field = value
        }

    /**
     * setOptions applies this to every new or reset player, so the value from setLooping survives
     * replay.
     */
    var isLoop: Boolean = false                   // 是否循环播放, 默认不循环播放

    /**
     * When true, setOptions and the isMute setter give volume 0. Audio focus is then neither
     * requested nor abandoned in start, resume, pause or onPrepared.
     */
    var mIsMute: Boolean = false                  // 是否静音播放中，默认不静音

    /**
     * Stops startFullScreen and stopFullScreen from acting twice, and tells onWindowFocusChanged
     * to hide the system bars again.
     */
    var mIsFullScreen: Boolean = false            // 是否全屏播放中

    /**
     * Stops startTinyScreen and stopTinyScreen from acting twice. It is independent of
     * mIsFullScreen, and startPrepare reports full screen first when both are true.
     */
    var mIsTinyScreen: Boolean = false            // 是否小屏播放中

    /**
     * Index 0 is the width and index 1 the height. A value of 0 or less makes startTinyScreen fall
     * back to half the screen width and a height of 9/16 of that width.
     */
    var mTinyScreenSize = intArrayOf(0, 0) // 小屏窗口大小
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 52153, arrayOf(IntArray::class.java), Void.TYPE).isSupported)
                return
            else field = value
        }

    private val mVideoSizeLazy = lazy { intArrayOf(0, 0) }
    /**
     * Every call returns the same array, which onVideoSizeChanged fills in place, so a reference
     * taken earlier sees later sizes. It stays 0 by 0 until the first size callback.
     */
    val mVideoSize: IntArray                //播放视频的宽高
        get() {
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52150, arrayOf(), IntArray::class.java)
            return if (proxyResult.isSupported) {
                proxyResult.result as IntArray
            } else mVideoSizeLazy.value
        }

    /**
     * Returns the mVideoSize array itself, with index 0 the width and index 1 the height.
     */
    override val videoSize: IntArray
        get() {
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52209, arrayOf(), IntArray::class.java)
            return if (proxyResult.isSupported) {
                proxyResult.result as IntArray
            } else mVideoSize
        }

    /**
     * Read only by startPlay. applyConfig does not change it, so it keeps the global default
     * unless setEnableAudioFocus is called.
     */
    var mEnableAudioFocus: Boolean = VideoViewGlobalConfig.mEnableAudioFocus                    //是否开启AudioFocus监听

    //----------------------------------------------------------------------------------------------
    // parts of PlayerContainer
    //----------------------------------------------------------------------------------------------
    private val mPlayerContainerLazy = lazy {
        // Created on first access to mPlayerContainer and added to this view at once, filling it.
        // Render views and the controller go into this container, and full screen and tiny screen
        // move it between parents.
        FrameLayout(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }
    val mPlayerContainer: FrameLayout
        get() {
            val proxyResult = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 52154, arrayOf(), FrameLayout::class.java)
            return if (proxyResult.isSupported)
                proxyResult.result as FrameLayout
            else mPlayerContainerLazy.value             // 将AbstractPlayer返回的View添加到此container中去
        }

    /**
     * The default config uses the exo player factory and the texture render view factory, with
     * orientation handling off and cutout adaption and audio focus on. Assigning a new value only
     * stores it; applyConfig must be called to use its factories and settings.
     */
    var videoViewConfig: VideoViewConfig<P> = VideoViewConfig.newBuilder<AbstractPlayer>()
        .setPlayerFactory(ExoMediaPlayerFactory.create())
        .setRenderViewFactory(TextureRenderViewFactory.create())
        .setEnableOrientation(false)
        .setAdaptCutout(true)
        .setEnableAudioFocus(true)
        .build() as VideoViewConfig<P>
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 52155, arrayOf(VideoViewConfig::class.java), Void.TYPE).isSupported)
                return
            else field = value
        }

    /**
     * Must stay below the lazy holders and videoViewConfig, because Kotlin runs initializers in
     * declaration order. applyConfig reads videoViewConfig and reaches mPlayerContainer through
     * its lazy holder.
     */
    init {
        applyConfig(videoViewConfig)
    }

    //****************************************************************************************************************
    // initialize
    //****************************************************************************************************************

    fun applyConfig(videoViewConfig: VideoViewConfig<P>?) {
        // A null config leaves every field untouched. Otherwise the background colour, progress
        // manager, both factories and the scale type are copied, but mEnableAudioFocus and looping
        // are not. The factories take effect only at the next initPlayer or addDisplay.
        if (PatchProxy.proxy(arrayOf<Any?>(videoViewConfig), this, changeQuickRedirect, false, 52156, arrayOf(VideoViewConfig::class.java), Void.TYPE).isSupported)
            return
        if (videoViewConfig != null) {
            setPlayerBackgroundColor(videoViewConfig.videoViewBgColor)
            mProgressManager = videoViewConfig.progressManager
            mPlayerFactory = videoViewConfig.getPlayerFactory()
            mRenderViewFactory = videoViewConfig.renderViewFactory
            currentScreenScaleType = videoViewConfig.screenScaleType
        }
    }


    /**
     * 创建并初始化新的AbstractPlayer
     */
    fun initPlayer() {
        // A null factory leaves mMediaPlayer null, and every later step then skips. The listener
        // is set before the player's own initPlayer so its callbacks reach this view.
        // setInitOptions runs before that call and setOptions after it.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52162, arrayOf(), Void.TYPE).isSupported)
            return
        mMediaPlayer = mPlayerFactory?.createPlayer(context)
        mMediaPlayer?.let { player ->
            player.setPlayerEventListener(this)
            setInitOptions()
            player.initPlayer()
            setOptions()
        }
    }

    /**
     * Runs between creating the player and calling its initPlayer; it does nothing here.
     */
    fun setInitOptions() {}

    fun setOptions() {
        // Applies isLoop and the mute flag to the current player: muted gives volume 0, otherwise
        // 1. A volume set earlier through setVolume is therefore replaced whenever this runs.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52163, arrayOf(), Void.TYPE).isSupported)
            return
        mMediaPlayer?.apply {
            setLooping(isLoop)
            val volume = if (mIsMute) 0f else 1f
            mMediaPlayer!!.setVolume(volume, volume)
        }

    }


    fun setPlayerFactory(playerFactory: PlayerFactory<out P>) {
        // Only stored. The player already created keeps running, and the next initPlayer uses the
        // new factory.
        if (PatchProxy.proxy(arrayOf<Any>(playerFactory), this, changeQuickRedirect, false, 52191, arrayOf(PlayerFactory::class.java), Void.TYPE).isSupported) {
            return
        }
        mPlayerFactory = playerFactory
    }

    fun setProgressManager(progressManager: ProgressManager?) {
        // Null turns off loading and saving of progress.
        mProgressManager = progressManager
    }

    fun setRenderViewFactory(renderViewFactory: RenderViewFactory?) {
        // Null is rejected with IllegalArgumentException. The factory is used from the next
        // addDisplay.
        if (PatchProxy.proxy(arrayOf<Any?>(renderViewFactory), this, changeQuickRedirect, false, 52192, arrayOf(RenderViewFactory::class.java), Void.TYPE).isSupported) {
            return
        }
        if (renderViewFactory == null) {
            throw IllegalArgumentException("RenderViewFactory can not be null!")
        }
        mRenderViewFactory = renderViewFactory
    }

    fun setVideoController(mediaController: BaseVideoController?) {
        if (PatchProxy.proxy(arrayOf<Any?>(mediaController), this, changeQuickRedirect, false, 52204, arrayOf(BaseVideoController::class.java), Void.TYPE).isSupported) {
            return
        }
        // The old controller is taken out of the container before the new one goes in, so only one
        // overlay is attached. Passing null just removes the old one.
        mPlayerContainer.removeView(mVideoController)
        mVideoController = mediaController
        mediaController?.let {
            // The controller gets this view as its MediaPlayerControl. It is added last so it lies
            // above render views, which addDisplay inserts at index 0.
            it.setMediaPlayer(this)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            mPlayerContainer.addView(mVideoController, params)
        }
    }

    fun setPlayerBackgroundColor(@ColorInt color: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(color), this, changeQuickRedirect, false, 52157, arrayOf(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Touching mPlayerContainer here creates and attaches it if needed, which is how the init
        // call sets the container up.
        mPlayerContainer.setBackgroundColor(color)
    }

    fun setEnableAudioFocus(enableAudioFocus: Boolean) {
        mEnableAudioFocus = enableAudioFocus
    }


    //****************************************************************************************************************
    // diff part
    //****************************************************************************************************************
    fun addDisplay() {
        // A null factory leaves renderView null. The new view is attached to the current
        // mMediaPlayer, so initPlayer must run first. The previous renderView is not removed here.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52164, arrayOf(), Void.TYPE).isSupported)
            return
        renderView = if (mRenderViewFactory != null) mRenderViewFactory!!.createRenderView(context) else null
        renderView?.let {
            it.attachToPlayer(mMediaPlayer)
            val params = LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    Gravity.CENTER)
            // Index 0 keeps the render view below the controller that setVideoController added.
            mPlayerContainer.addView(it.view, 0, params)
        }
    }

    fun removeLastRenderView() {
        // Posts to the current render view, so the work runs later on the UI queue. When it runs,
        // the previous view is taken out and released, and lastRenderView then points at the
        // current one. With no renderView nothing is posted, and lastRenderView keeps its old
        // value.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52165, arrayOf(), Void.TYPE).isSupported)
            return
        renderView?.view?.post {
            if (PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 52221, arrayOf(BaseVideoView::class.java), Void.TYPE).isSupported) {
                return@post
            }
            // 移除并释放上一个渲染View，再记下当前的
            if (lastRenderView != null) {
                mPlayerContainer.removeView(lastRenderView!!.view)
                lastRenderView!!.release()
            }
            // This reads renderView when the runnable runs, so if addDisplay replaced it again in
            // the meantime, the newer view is recorded.
            lastRenderView = renderView
        }
    }

    fun setRenderViewParamsBottom(isBottom: Boolean) {
        // Posts the change, and does nothing when there is no render view. The cast holds because
        // addDisplay gives the view this FrameLayout's params. Any exception is swallowed, leaving
        // the layout as it was.
        if (PatchProxy.proxy(arrayOf<Any>((if (isBottom) 1 else 0).toByte()), this, changeQuickRedirect, false, 52219, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported)
            return
        renderView?.view?.let { view ->
            post {
                if (PatchProxy.proxy(arrayOf<Any>((if (isBottom) 1 else 0).toByte(), this, view), null, changeQuickRedirect, true, 52222, arrayOf(Boolean::class.javaPrimitiveType, BaseVideoView::class.java, View::class.java), Void.TYPE).isSupported) {
                    return@post
                }
                try {
                    if (isBottom) {
                        // 竖屏时把渲染View靠底部放置
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            val params = view.layoutParams as FrameLayout.LayoutParams
                            params.gravity = Gravity.BOTTOM
                            // The margin is 0.5625 of the available height minus half of 0.5625 of
                            // the available width, truncated. For 2000 by 1080 that is 1125 minus
                            // 303.75, giving 821. In landscape, the bottom flag changes nothing.
                            params.bottomMargin = (PlayerScreenUtil.getAvailableScreenHeight(activity) * 0.5625 - PlayerScreenUtil.getAvailableScreenWidth(activity) * 0.5625 / 2).toInt()
                            view.layoutParams = params
                        }
                    } else {
                        // The false branch restores centred gravity and a zero margin in any
                        // orientation.
                        val params = view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.CENTER
                        params.bottomMargin = 0
                        view.layoutParams = params
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 是否需要弹出提示流量弹出
     */
    open fun showNetWarning(): Boolean {
        // Local sources never warn. Otherwise the controller decides, and with no controller no
        // warning is shown. A true result makes startPlay abort.
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52160, arrayOf(), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported)
            return proxyResult.result as Boolean
        //如果是本地数据，则不需要弹出流量提示
        if (isLocalDataSource) return false
        return mVideoController != null && mVideoController!!.showNetWarning()
    }

    val isLocalDataSource: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52161, arrayOf(), Boolean::class.javaPrimitiveType)
            if (proxyResult.isSupported)
                return proxyResult.result as Boolean
            if (mAssetFileDescriptor != null) {
                return true
            }
            if (!TextUtils.isEmpty(mUrl)) {
                val uri = Uri.parse(mUrl)
                return ContentResolver.SCHEME_ANDROID_RESOURCE == uri.scheme || ContentResolver.SCHEME_FILE == uri.scheme || "rawresource" == uri.scheme
            }
            return false
        }

    fun startPlay(): Boolean {
        // When the net warning applies, the state becomes STATE_START_ABORT and nothing is built.
        // A later start treats that state like idle and tries again.
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52159, arrayOf(), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported)
            return proxyResult.result as Boolean
        PlayerLog.d("sequence", "BaseVideoView startPlay")
        if (showNetWarning()) {
            setPlayState(VideoViewState.STATE_START_ABORT)
            return false
        }
        //监听AudioFocus改变
        if (mEnableAudioFocus) {
            // A new helper is created on each startPlay while audio focus is enabled; release
            // abandons the focus and clears it.
            mAudioFocusHelper = AudioFocusHelper(context, this)
        }
        // The position saved for mUrl becomes the point onPrepared seeks to. Without a progress
        // manager, mCurrentPosition keeps any value from skipPositionWhenPlay.
        mProgressManager?.let { mCurrentPosition = it.getSavedProgress(mUrl) }
        // 初始化
        initPlayer()
        // addDisplay attaches the render view to the player that initPlayer just created, so this
        // order must stay.
        addDisplay()
        // false, because a player that was just created needs no reset.
        startPrepare(false)
        return true
    }

    fun startPrepare(reset: Boolean) {
        // With reset, the existing player is reset, and looping and volume are applied again
        // before the source is set, as replay requires.
        if (PatchProxy.proxy(arrayOf<Any>((if (reset) 1 else 0).toByte()), this, changeQuickRedirect, false, 52166, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported)
            return
        if (reset) {
            mMediaPlayer?.reset()
            setOptions()
        }
        // With no source set or no player, nothing is prepared and both states stay as they were.
        if (prepareDataSource()) {
            mMediaPlayer?.prepareAsync()
            setPlayState(VideoViewState.STATE_PREPARING)
            setPlayerState(if (isFullScreen) VideoViewState.PLAYER_FULL_SCREEN else if (isTinyScreen) VideoViewState.PLAYER_TINY_SCREEN else VideoViewState.PLAYER_NORMAL)
        }


    }

    fun prepareDataSource(): Boolean {
        // The asset descriptor wins when both are set. Headers go only with the url.
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52167, arrayOf(), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported)
            return proxyResult.result as Boolean
        if (mMediaPlayer == null)
            return false
        if (mAssetFileDescriptor != null) {
            mMediaPlayer!!.setDataSource(this.mAssetFileDescriptor)
            return true
        } else if (!TextUtils.isEmpty(mUrl)) {
            mMediaPlayer!!.setDataSource(mUrl, mHeaders)
            return true
        }
        return false
    }

    fun startInPlaybackState() {
        // Starts the player without checking isPlaying, and does not set STATE_PLAYING itself;
        // within this class only onInfo sets that state. Audio focus is requested only when not
        // muted, and the screen is kept on.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52168, arrayOf(), Void.TYPE).isSupported)
            return
        PlayerLog.d("sequence", "BaseVideoView startInPlaybackState")
        if (mMediaPlayer != null) {
            mMediaPlayer!!.start()
            if (mAudioFocusHelper != null && !isMute) mAudioFocusHelper!!.requestFocus()
            mPlayerContainer.keepScreenOn = true
        }
    }

    fun resume() {
        // Does nothing when already playing, or when the state is idle, preparing, start-abort,
        // completed or error. So resume after completion does not restart; replay prepares again.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52170, arrayOf(), Void.TYPE).isSupported)
            return
        if (mMediaPlayer != null) {
            if (!isInPlaybackState() || mMediaPlayer!!.isPlaying()) return
            mMediaPlayer!!.start()
            if (mAudioFocusHelper != null && !isMute) mAudioFocusHelper!!.requestFocus()
            mPlayerContainer.keepScreenOn = true
        }
    }

    override fun pause() {
        // Pauses only a playing player in a playback state. Focus is given up only when not muted,
        // matching where it was requested.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52169, arrayOf(), Void.TYPE).isSupported)
            return
        if (mMediaPlayer != null) {
            if (!isInPlaybackState() || !mMediaPlayer!!.isPlaying()) return
            mMediaPlayer!!.pause()
            setPlayState(VideoViewState.STATE_PAUSED)
            if (mAudioFocusHelper != null && !isMute) mAudioFocusHelper!!.abandonFocus()
            mPlayerContainer.keepScreenOn = false
        }
    }

    /**
     * 释放播放器
     */
    override fun release() {
        // Runs only when the state is not idle, so a second call does nothing. saveProgress reads
        // mCurrentPosition before it is reset to 0. Idle is set last, which lets start go through
        // startPlay again.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52172, arrayOf(), Void.TYPE).isSupported)
            return
        PlayerLog.d("sequence", "BaseVideoView release: ")
        if (!isInIdleState) {
            PlayerLog.d("sequence", "BaseVideoView release: isInIdleState = $isInIdleState")
            if (mMediaPlayer != null) {
                mMediaPlayer!!.release()
                mMediaPlayer = null
            }
            if (renderView != null) {
                // Only the current renderView is removed here; lastRenderView is left as it is.
                mPlayerContainer.removeView(renderView!!.view)
                renderView!!.release()
                renderView = null
            }
            if (mAssetFileDescriptor != null) {
                try {
                    mAssetFileDescriptor!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                mAssetFileDescriptor = null
            }
            if (mAudioFocusHelper != null) {
                mAudioFocusHelper!!.abandonFocus()
                mAudioFocusHelper = null
            }
            mPlayerContainer.keepScreenOn = false
            //释放播放器，保存进度
            saveProgress()
            mCurrentPosition = 0
            setPlayState(VideoViewState.STATE_IDLE)
        }
    }

    /**
     * True before the first start and after release; start then runs startPlay.
     */
    val isInIdleState: Boolean
        get() = currentPlayState == VideoViewState.STATE_IDLE

    /**
     * Set when startPlay stops for the net warning; start treats it like idle.
     */
    private val isInStartAbortState: Boolean
        get() = currentPlayState == VideoViewState.STATE_START_ABORT

    /**
     * 是否处于播放状态
     */
    fun isInPlaybackState(): Boolean {
        // Needs a player and any state other than error, idle, preparing, start-abort and
        // completed, so STATE_PREPARED and STATE_PAUSED count. seekTo, resume, pause and speed are
        // ignored outside these states.
        return mMediaPlayer != null &&
            currentPlayState != VideoViewState.STATE_ERROR &&
            currentPlayState != VideoViewState.STATE_IDLE &&
            currentPlayState != VideoViewState.STATE_PREPARING &&
            currentPlayState != VideoViewState.STATE_START_ABORT &&
            currentPlayState != VideoViewState.STATE_PLAYBACK_COMPLETED
    }

    override val isPlaying: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52178, arrayOf(), Boolean::class.javaPrimitiveType)
            if (proxyResult.isSupported)
                return proxyResult.result as Boolean
            // Both this view's state and the player's own flag must agree.
            return isInPlaybackState() && mMediaPlayer != null && mMediaPlayer!!.isPlaying()
        }

    override val currentPosition: Long
        get() {
            // Reading this also stores the value in mCurrentPosition, which saveProgress later
            // writes. With no player it returns 0 and leaves mCurrentPosition unchanged.
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52176, arrayOf(), Long::class.javaPrimitiveType)
            if (proxyResult.isSupported)
                return proxyResult.result as Long
            if (mMediaPlayer != null) {
                mCurrentPosition = mMediaPlayer!!.currentPosition
                return mCurrentPosition
            }
            return 0
        }

    override fun skipPositionWhenPlay(position: Long) {
        // Sets the start point for the next prepare, which onPrepared seeks to when it is above 0.
        // It does not move the running player.
        mCurrentPosition = position
    }

    override fun getDuration(): Long {
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52175, arrayOf(), Long::class.javaPrimitiveType)
        if (proxyResult.isSupported)
            return proxyResult.result as Long
        return mMediaPlayer?.duration ?: 0
    }

    override fun getBufferedPercentage(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52179, arrayOf(), Int::class.javaPrimitiveType)
        return if (proxyResult.isSupported)
            proxyResult.result as Int
        else mMediaPlayer?.bufferedPercentage ?: 0
    }

    override fun seekTo(pos: Long) {
        // Ignored outside a playback state, so a seek asked for while preparing is lost unless
        // given through skipPositionWhenPlay.
        if (PatchProxy.proxy(arrayOf<Any>(pos), this, changeQuickRedirect, false, 52177, arrayOf(Long::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (mMediaPlayer != null && isInPlaybackState()) {
            mMediaPlayer!!.seekTo(pos)
        }
    }

    //----------------------------------------------------------------------------------------------
    // 全屏播放
    //----------------------------------------------------------------------------------------------
    override val isFullScreen: Boolean
        get() = mIsFullScreen

    /**
     * 从上一个播放位置开始播放。
     */
    override fun replay(resetPosition: Boolean) {
        // Unlike startPlay, this keeps the existing player, resets it through startPrepare(true)
        // and makes a new render view. The old view is removed when the new one reports rendering
        // start. With resetPosition false, onPrepared seeks back to mCurrentPosition. After
        // release there is no player, so nothing is prepared.
        if (PatchProxy.proxy(arrayOf<Any>((if (resetPosition) 1 else 0).toByte()), this, changeQuickRedirect, false, 52174, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (resetPosition) {
            mCurrentPosition = 0
        }
        addDisplay()
        startPrepare(true)
    }

    val activity: Activity?
        get() {
            // The controller's context is tried first and this view's context second, so a
            // controller created with its own context can still find the Activity. Returns null
            // when neither leads to one.
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52200, arrayOf(), Activity::class.java)
            if (proxyResult.isSupported)
                return proxyResult.result as Activity?
            //当VideoController自己创建时，利用其本身的context获取Activity对象
            var activity: Activity? = null

            mVideoController?.let {
                activity = PlayerUtils.scanForActivity(it.context)
            }
            return activity ?: PlayerUtils.scanForActivity(context)
        }

    val contentView: ViewGroup?
        get() {
            // Null when no Activity is found; startTinyScreen uses it as the parent.
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52199, arrayOf(), ViewGroup::class.java)
            if (proxyResult.isSupported)
                return proxyResult.result as ViewGroup?
            val activity = activity ?: return null
            return activity.findViewById(android.R.id.content)
        }

    val decorView: ViewGroup?
        get() {
            // Null when no Activity is found; startFullScreen uses it as the parent.
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52198, arrayOf(), ViewGroup::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as ViewGroup?
            }
            val activity = activity ?: return null
            return activity.window.decorView as ViewGroup
        }

    /**
     * 进入全屏
     * 进入全屏时，播放器容器布局从此VideoView中移除，然后添加到DecorView中
     */

    override fun startFullScreen() {
        // Does nothing when already in full screen or when no Activity is found, and mIsFullScreen
        // is set only once a decor view exists. The container moves, with its render view and
        // controller, from this view to the decor view, leaving this view empty in its own parent.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52193, arrayOf(), Void.TYPE).isSupported)
            return
        if (mIsFullScreen) return
        val decorView = decorView
        decorView?.let {
            mIsFullScreen = true
            hideSysBar(it)
            this.removeView(mPlayerContainer)
            it.addView(mPlayerContainer)
            setPlayerState(VideoViewState.PLAYER_FULL_SCREEN)
        }

    }

    /**
     * 退出全屏
     */
    override fun stopFullScreen() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52196, arrayOf(), Void.TYPE).isSupported)
            return
        // Reverses startFullScreen and adds the container back to this view without explicit
        // layout params.
        if (!mIsFullScreen) return
        val decorView = decorView
        decorView?.let {
            mIsFullScreen = false
            showSysBar(it)
            it.removeView(mPlayerContainer)
            addView(mPlayerContainer)
            setPlayerState(VideoViewState.PLAYER_NORMAL)
        }

    }

    private fun hideSysBar(decorView: ViewGroup?) {
        // Adds the navigation-hiding and sticky immersive bits to the existing system UI flags and
        // sets the window full-screen flag. On Android P and above, it also lets content extend
        // into short-edge cutouts.
        if (PatchProxy.proxy(arrayOf<Any?>(decorView), this, changeQuickRedirect, false, 52194, arrayOf(ViewGroup::class.java), Void.TYPE).isSupported)
            return
        // 隐藏导航栏并保持沉浸式
        var uiOptions = decorView!!.systemUiVisibility
        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions
        activity!!.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //适配刘海屏
            activity!!.window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    private fun showSysBar(decorView: ViewGroup) {
        // Clears exactly the three bits hideSysBar set and keeps any other flags. On P and above,
        // the cutout mode goes back to the default.
        if (PatchProxy.proxy(arrayOf<Any>(decorView), this, changeQuickRedirect, false, 52197, arrayOf(ViewGroup::class.java), Void.TYPE).isSupported)
            return
        var uiOptions = decorView.systemUiVisibility
        uiOptions = uiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        uiOptions = uiOptions and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
        uiOptions = uiOptions and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        decorView.systemUiVisibility = uiOptions
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //适配刘海屏
            activity!!.window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
    }

    //----------------------------------------------------------------------------------------------
    // 小屏播放
    //----------------------------------------------------------------------------------------------
    override val isTinyScreen: Boolean
        get() = mIsTinyScreen

    /**
     * 开启小窗播放
     * 小窗口播放时，播放器容器从此VideoView中移除，然后添加到Activity的content view中去。
     */

    override fun startTinyScreen() {
        // With no content view nothing changes. For example, mTinyScreenSize of 0,0 on a 1080-wide
        // screen gives w 540 and h 540*9/16 = 303 after integer division. The container then sits
        // at the bottom end corner of the content view.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52201, arrayOf(), Void.TYPE).isSupported)
            return
        if (mIsTinyScreen) return
        val contentView = contentView
        contentView?.let {
            this.removeView(mPlayerContainer)
            var w = mTinyScreenSize[0]
            if (w <= 0) {
                w = PlayerScreenUtil.getAvailableScreenWidth(context) / 2
            }
            var h = mTinyScreenSize[1]
            if (h <= 0) {
                h = w * 9 / 16
            }
            val params = FrameLayout.LayoutParams(w, h)
            params.gravity = Gravity.BOTTOM or Gravity.END
            it.addView(mPlayerContainer, params)
            mIsTinyScreen = true
            setPlayerState(VideoViewState.PLAYER_TINY_SCREEN)
        }
    }

    /**
     * 退出小窗
     */
    override fun stopTinyScreen() {
        // Puts the container back into this view at full size, replacing the small-window params.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52202, arrayOf(), Void.TYPE).isSupported) return
        if (!mIsTinyScreen) return
        val contentView = contentView
        contentView?.let {
            it.removeView(mPlayerContainer)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(mPlayerContainer, params)
            mIsTinyScreen = false
            setPlayerState(VideoViewState.PLAYER_NORMAL)
        }

    }

    /**
     * Read only at the next startTinyScreen; a small window already shown keeps its size.
     */
    fun setTinyScreenSize(tinyScreenSize: IntArray) {
        if (PatchProxy.proxy(arrayOf<Any>(tinyScreenSize), this, changeQuickRedirect, false, 52211, arrayOf(IntArray::class.java), Void.TYPE).isSupported)
            return
        mTinyScreenSize = tinyScreenSize
    }

    //----------------------------------------------------------------------------------------------
    // 常规操作
    //----------------------------------------------------------------------------------------------
    override fun setVolume(v1: Float, v2: Float) {
        // Goes to the player only and leaves mIsMute unchanged. The next setOptions or isMute
        // write replaces these values with 0 or 1.
        if (PatchProxy.proxy(arrayOf<Any>(v1, v2), this, changeQuickRedirect, false, 52189, arrayOf(Float::class.java, Float::class.java), Void.TYPE).isSupported)
            return
        mMediaPlayer?.setVolume(v1, v2)
    }

    fun setLooping(isLooping: Boolean) {
        // Also kept in isLoop, so a player created later gets the same setting.
        if (PatchProxy.proxy(arrayOf<Any>((if (isLooping) 1 else 0).toByte()), this, changeQuickRedirect, false, 52190, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return
        isLoop = isLooping
        mMediaPlayer?.setLooping(isLooping)
    }

    override var isMute: Boolean
        get() = mIsMute
        set(isMute) {
            // The flag is stored even without a player, so setOptions applies it at the next
            // initPlayer or reset. Audio focus is not requested or abandoned here.
            if (PatchProxy.proxy(arrayOf<Any>((if (isMute) 1 else 0).toByte()), this, changeQuickRedirect, false, 52180, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported)
                return
            this.mIsMute = isMute
            mMediaPlayer?.let {
                val volume = if (isMute) 0.0f else 1.0f
                it.setVolume(volume, volume)
            }
        }

    override var speed: Float
        get() {
            // Outside a playback state the getter reports 1.0 and the setter drops the value, so a
            // speed set before preparing finishes is not kept.
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52187, arrayOf(), Float::class.javaPrimitiveType)
            return if (proxyResult.isSupported) proxyResult.result as Float else if (isInPlaybackState()) mMediaPlayer!!.speed else 1.0f
        }
        set(speed) {
            if (PatchProxy.proxy(arrayOf<Any>(speed), this, changeQuickRedirect, false, 52186, arrayOf(Float::class.javaPrimitiveType), Void.TYPE).isSupported) return
            if (isInPlaybackState()) {
                mMediaPlayer!!.speed = speed
            }
        }

    override val tcpSpeed: Long
        get() {
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52185, arrayOf(), Long::class.javaPrimitiveType)
            return if (proxyResult.isSupported)
                proxyResult.result as Long
            else if (mMediaPlayer != null) mMediaPlayer!!.tcpSpeed else 0
        }

    override fun setRotation(rotation: Float) {
        // The float is truncated, so 90.9 becomes 90. Only the current render view is rotated; a
        // view made later by addDisplay does not get this value.
        if (PatchProxy.proxy(arrayOf<Any>(rotation), this, changeQuickRedirect, false, 52210, arrayOf(Float::class.javaPrimitiveType), Void.TYPE).isSupported)
            return
        if (renderView != null) renderView!!.setVideoRotation(rotation.toInt())
    }

    override fun setMirrorRotation(enable: Boolean) {
        // A scaleX of -1 flips the render view horizontally and 1 restores it. As with rotation,
        // it is not carried to a new render view.
        if (PatchProxy.proxy(arrayOf<Any>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 52206, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported)
            return
        if (renderView != null) renderView!!.view!!.scaleX = if (enable) -1f else 1f
    }

    override fun getVideoViewContext(): Context {
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52171, arrayOf(), Context::class.java)
        return if (proxyResult.isSupported)
            proxyResult.result as Context
        else context
    }


    override fun setScreenScaleType(screenScaleType: Int) {
        // Stored so that onVideoSizeChanged applies the same type to later render views.
        if (PatchProxy.proxy(arrayOf<Any>(screenScaleType), this, changeQuickRedirect, false, 52205, arrayOf(Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
        currentScreenScaleType = screenScaleType
        if (renderView != null) renderView!!.setScaleType(screenScaleType)
    }


    override fun doScreenShot(): Bitmap? {
        // Null when there is no render view, as in doVisibleAreaScreenShot.
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52207, arrayOf(), Bitmap::class.java)
        if (proxyResult.isSupported)
            return proxyResult.result as Bitmap?
        return if (renderView != null) renderView!!.doScreenShot() else null
    }

    fun doVisibleAreaScreenShot(): Bitmap? {
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52208, arrayOf(), Bitmap::class.java)
        return if (proxyResult.isSupported)
            proxyResult.result as Bitmap?
        else renderView?.doVisibleAreaScreenShot()
    }

    //****************************************************************************************************************
    // override from others (请小心修改)
    //****************************************************************************************************************

    override fun onSaveInstanceState(): Parcelable? {
        // Saves progress whenever the view state is saved, then returns only the FrameLayout
        // state; no playback state is restored from it.
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52220, arrayOf(), Parcelable::class.java)
        if (proxyResult.isSupported)
            return proxyResult.result as Parcelable?
        PlayerLog.d("BaseVideoView onSaveInstanceState: $mCurrentPosition")
        saveProgress()
        return super.onSaveInstanceState()
    }

    fun saveProgress() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52173, arrayOf(), Void.TYPE).isSupported) return
        // Position 0 is never stored here, so a reset position does not overwrite saved progress;
        // onCompletion writes 0 directly to clear it. Progress is keyed by mUrl, which is null for
        // asset sources.
        if (mProgressManager != null && mCurrentPosition > 0) {
            PlayerLog.d("BaseVideoView saveProgress: $mCurrentPosition")
            mProgressManager!!.saveProgress(mUrl, mCurrentPosition)
        }
    }

    fun onBackPressed(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52218, arrayOf(), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported)
            return proxyResult.result as Boolean
        // False without a controller.
        return mVideoController != null && mVideoController!!.onBackPressed()
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52158, arrayOf(), Void.TYPE).isSupported)
            return
        PlayerLog.d("sequence", "BaseVideoView start: isInIdleState=" + isInIdleState + " isInStartAbortState=" + isInStartAbortState + " isInPlaybackState=" + isInPlaybackState())
        // From idle or start-abort, a full startPlay runs; in a playback state, the player is only
        // started. While preparing, after completion or after an error, nothing happens, and
        // replay or release is needed first.
        if (isInIdleState || isInStartAbortState) {
            startPlay()
        } else if (isInPlaybackState()) {
            startInPlaybackState()
        }
    }


    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        // The size is stored even without a render view. The stored scale type is set on the
        // render view before the size.
        if (PatchProxy.proxy(arrayOf<Any>(videoWidth, videoHeight), this, changeQuickRedirect, false, 52203, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
        mVideoSize[0] = videoWidth
        mVideoSize[1] = videoHeight
        if (renderView != null) {
            with(renderView!!) {
                setScaleType(currentScreenScaleType)
                setVideoSize(videoWidth, videoHeight)
            }
        }
    }


    //------- AbstractPlayer.PlayerEventListener -------//

    override fun onPrepared() {
        // STATE_PREPARED is set before the seek because seekTo ignores calls outside a playback
        // state. With mCurrentPosition 12000 the player seeks to 12000; with 0, no seek happens.
        // Playback is not started here.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52181, arrayOf(), Void.TYPE).isSupported) return
        setPlayState(VideoViewState.STATE_PREPARED)
        if (!isMute && mAudioFocusHelper != null) {
            mAudioFocusHelper!!.requestFocus()
        }
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition)
        }
    }


    /**
     * Saves 0 for mUrl so the next startPlay begins at the start. The completed state makes
     * isInPlaybackState false, so resume and seekTo are ignored until replay.
     */
    override fun onCompletion() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52184, arrayOf(), Void.TYPE).isSupported) return
        mPlayerContainer.keepScreenOn = false
        mCurrentPosition = 0
        if (mProgressManager != null) mProgressManager!!.saveProgress(mUrl, 0)
        setPlayState(VideoViewState.STATE_PLAYBACK_COMPLETED)
    }

    override fun onError(error: PlaybackException?) {
        // Only an ExoPlaybackException is reported to listeners with details; any other error, or
        // null, just sets STATE_ERROR. Listeners get the error text before the state changes.
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 52183, arrayOf(PlaybackException::class.java), Void.TYPE).isSupported)
            return
        mPlayerContainer.keepScreenOn = false
        error?.let {
            if (it is ExoPlaybackException) {
                // The trace is rebuilt for each listener. A TYPE_SOURCE error gives the full trace
                // followed by the source exception's message. Type 4 gives only the text
                // TYPE_OUT_OF_MEMORY, and unknown types give the text other.
                for (listener in PlayerUtils.getSnapshot(mOnStateChangeListeners)) {
                    if (listener != null) {
                        // 把完整堆栈和异常信息一起回调给监听者
                        var stringWriter: StringWriter? = null
                        var printWriter: PrintWriter? = null
                        val errorMsg: String
                        try {
                            stringWriter = StringWriter()
                            printWriter = PrintWriter(stringWriter)
                            it.printStackTrace(printWriter)
                            errorMsg = stringWriter.toString()
                        } finally {
                            // The finally block closes both writers even when printing the trace
                            // throws.
                            IoUtils.closeQuietly(stringWriter)
                            IoUtils.closeQuietly(printWriter)
                        }
                        val simple: String = when (it.type) {
                            ExoPlaybackException.TYPE_SOURCE -> errorMsg + it.sourceException.message
                            ExoPlaybackException.TYPE_RENDERER -> errorMsg + it.rendererException.message
                            ExoPlaybackException.TYPE_UNEXPECTED -> errorMsg + it.unexpectedException.message
                            ExoPlaybackException.TYPE_REMOTE -> errorMsg + it.message
                            4 -> "TYPE_OUT_OF_MEMORY"
                            else -> "other"
                        }
                        // Passes the exception's errorCode with the text built above. This loop
                        // does not depend on a controller being set.
                        listener.onErrorLog(it.errorCode, simple)
                    }
                }
            }
        }
        // Set for every error, so start does nothing until replay or release.
        setPlayState(VideoViewState.STATE_ERROR)
    }

    override fun onInfo(what: Int, extra: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(what, extra), this, changeQuickRedirect, false, 52182, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported)
            return
        // Maps 3 to rendering start, 701 to buffering, 702 to buffered, and 703 to playing with
        // the screen kept on. 10001 passes extra to the render view as its rotation, and every
        // other code is ignored.
        when (what) {
            // 视频开始渲染
            3 -> {
                setPlayState(VideoViewState.STATE_RENDERING_START)
            }
            701 -> setPlayState(VideoViewState.STATE_BUFFERING)
            702 -> setPlayState(VideoViewState.STATE_BUFFERED)
            703 -> {
                setPlayState(VideoViewState.STATE_PLAYING)
                mPlayerContainer.keepScreenOn = true
            }
            // 视频旋转角度变化
            10001 -> if (renderView != null) renderView!!.setVideoRotation(extra)
        }
    }

    //****************************************************************************************************************
    // inner part (主要处理BaseVideoView 内部控件及相关状态)
    //****************************************************************************************************************

    fun setPlayState(playState: VideoViewState) {
        if (PatchProxy.proxy(arrayOf<Any>(playState), this, changeQuickRedirect, false, 52212, arrayOf(VideoViewState::class.java), Void.TYPE).isSupported) return
        when (playState) {
            VideoViewState.STATE_RENDERING_START -> {
                // Rendering start first schedules removal of the previous render view, so the old
                // view stays until the new one reports this state.
                removeLastRenderView()
            }
            else -> {}
        }
        // Without a controller the new state is stored in currentPlayState but not sent to
        // listeners. isInPlaybackState, seekTo and release all read currentPlayState.
        currentPlayState = playState
        if (mVideoController == null) {
            return
        }
        // The controller is told before the listeners, and setPlayerState keeps the same order.
        mVideoController!!.setPlayState(playState)
        for (listener in PlayerUtils.getSnapshot(mOnStateChangeListeners)) {
            listener?.onPlayStateChanged(playState)
        }
    }

    fun setPlayerState(playerState: VideoViewState) {
        if (PatchProxy.proxy(arrayOf<Any>(playerState), this, changeQuickRedirect, false, 52213, arrayOf(VideoViewState::class.java), Void.TYPE).isSupported) return
        // With no controller, currentPlayerState keeps its value and listeners are not told.
        if (mVideoController == null) {
            return
        }
        currentPlayerState = playerState
        mVideoController!!.setPlayerState(playerState)
        for (listener in PlayerUtils.getSnapshot(mOnStateChangeListeners)) {
            listener?.onPlayerStateChanged(playerState)
        }
    }


    fun addOnStateChangeListener(listener: OnStateChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 52214, arrayOf(OnStateChangeListener::class.java), Void.TYPE).isSupported)
            return
        mOnStateChangeListeners.add(listener)
    }

    /**
     * Removes the first matching entry only.
     */
    fun removeOnStateChangeListener(listener: OnStateChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 52215, arrayOf(OnStateChangeListener::class.java), Void.TYPE).isSupported)
            return
        mOnStateChangeListeners.remove(listener)
    }

    /**
     * Replaces every registered listener with this one.
     */
    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 52216, arrayOf(OnStateChangeListener::class.java), Void.TYPE).isSupported)
            return
        mOnStateChangeListeners.clear()
        mOnStateChangeListeners.add(listener)
    }

    fun clearOnStateChangeListeners() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52217, arrayOf(), Void.TYPE).isSupported)
            return
        mOnStateChangeListeners.clear()
    }

    /**
     * onPlayStateChanged and onPlayerStateChanged are called only while a controller is set.
     * onErrorLog is sent from onError whether or not a controller exists.
     */
    interface OnStateChangeListener {
        /**
         * 播放状态发生变化
         *
         * @param playState 播放状态
         */
        fun onPlayStateChanged(playState: VideoViewState)


        /**
         * 播放器状态发生了变化
         *
         * @param playerState 播放器状态
         */
        fun onPlayerStateChanged(playerState: VideoViewState)


        /**
         * errorMs holds the text built in onError: the stack trace plus a cause message, or a
         * short type label.
         */
        fun onErrorLog(errorCode: Int, errorMs: String?)
    }


    /**
     * OnStateChangeListener apply
     */

    open class SimpleOnStateChangeListener : OnStateChangeListener {


        /**
         * Each callback does nothing, so a subclass overrides only the ones it needs.
         */
        override fun onPlayStateChanged(playState: VideoViewState) {
            if (PatchProxy.proxy(arrayOf<Any>(playState), this, changeQuickRedirect, false, 52224, arrayOf(VideoViewState::class.java), Void.TYPE).isSupported) return
        }

        override fun onPlayerStateChanged(playerState: VideoViewState) {
            if (PatchProxy.proxy(arrayOf<Any>(playerState), this, changeQuickRedirect, false, 52223, arrayOf(VideoViewState::class.java), Void.TYPE).isSupported) return
        }

        override fun onErrorLog(errorCode: Int, errorMs: String?) {}

        /**
         * Separate from the BaseVideoView field of the same name; the guards in this nested class
         * resolve to this one.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    fun setUrl(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 52188, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Goes through the two-argument form, which clears the headers and any asset descriptor.
        setUrl(url, null)
    }

    fun setAssetFileDescriptor(fd: AssetFileDescriptor?) {
        // Clears mUrl so the two sources never both apply. Headers are kept but unused while a
        // descriptor is set, and release closes the descriptor.
        this.mUrl = null
        this.mAssetFileDescriptor = fd
    }

    fun setUrl(url: String?, headers: Map<String, String>?) {
        // Only stored; it takes effect at the next prepare through startPlay or replay.
        this.mAssetFileDescriptor = null
        this.mUrl = url
        this.mHeaders = headers
    }

    companion object {
        /**
         * One static field for all BaseVideoView instances, passed to each PatchProxy.proxy call
         * in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (hasWindowFocus) 1 else 0).toByte()), this, changeQuickRedirect, false, 52195, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return
        super.onWindowFocusChanged(hasWindowFocus)
        // When the window regains focus in full screen, the system bars are hidden again; losing
        // focus changes nothing.
        if (hasWindowFocus && mIsFullScreen) {
            hideSysBar(decorView)
        }
    }
}
