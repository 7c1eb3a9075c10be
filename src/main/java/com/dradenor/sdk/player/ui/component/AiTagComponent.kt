/*
 * Shows a text tag over the player for two seconds, at most once per component instance. Two
 * things must both hold: a PlayerContext whose bean has a non-null videoType and a non-empty
 * aiTag, and a rendering-start event from the player. setPlayerContext and the
 * STATE_RENDERING_START event can arrive in either order. Both call tryShowAiTag, which acts only
 * once both conditions are met. The pending hide is a Runnable posted on this view; it is removed
 * on detach and posted again on reattach while the tag is still visible. Most other control
 * callbacks do nothing beyond the PatchProxy check.
 */
package com.dradenor.sdk.player.ui.component

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.sdk.player.R
import com.dradenor.sdk.player.base.videoview.VideoViewState
import com.dradenor.sdk.player.controller.ControlWrapper
import com.dradenor.sdk.player.controller.IControlComponent
import com.dradenor.sdk.player.ui.PlayerContext
import com.dradenor.sdk.player.ui.model.MultipleVideoBean
import com.dradenor.sdk.player.util.ViewUtil

class AiTagComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {
    /**
     * Stored by attach but not read anywhere else in this component.
     */
    private var controlWrapper: ControlWrapper? = null
    private var playerContext: PlayerContext? = null
    /**
     * Set on the first STATE_RENDERING_START and never cleared.
     */
    private var isRenderingStart = false
    /**
     * Never reset, so once the tag has been shown it is not shown again for this instance.
     */
    private var isShowed = false

    companion object {
        const val TAG = "AiTagComponent"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun findTvAiTag(component: AiTagComponent): TextView? {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(component), null as Any?, changeQuickRedirect, true, 52734,
                arrayOf(AiTagComponent::class.java as Class<*>), TextView::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as TextView?
            }
            // Looks the view up inside the component's own inflated layout. It returns null if the
            // layout has no tvAiTag.
            return component.findViewById<TextView>(R.id.tvAiTag)
        }
    }

    /**
     * Runs before hideRunnable and tvAiTagDelegate are initialized, because property initializers
     * below run in declaration order. initView must not use them.
     */
    init {
        initView()
    }

    private fun initView() {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this as Any, changeQuickRedirect, false, 52724, arrayOf<Class<Any>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // Starts hidden; it only becomes visible through tryShowAiTag.
        visibility = View.GONE
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.BOTTOM
        this.layoutParams = layoutParams
        // Passing this with attachToRoot true adds the inflated layout directly as children of
        // this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.zyb_player_view_ai_tag, this, true)
    }

    /**
     * Inside this lambda, this refers to the component, so the whole component is hidden, not just
     * the text.
     */
    private val hideRunnable = Runnable {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null as Any?, changeQuickRedirect, true, 52733,
            arrayOf(AiTagComponent::class.java as Class<*>), Void.TYPE
        )
        if (patchProxyResult.isSupported) {
            return@Runnable
        }
        ViewUtil.hideView(this)
    }

    /**
     * The lookup happens on first read and is cached after that.
     */
    private val tvAiTagDelegate by lazy { findTvAiTag(this) }

    private val tvAiTag: TextView? get() {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this as Any, changeQuickRedirect, false, 52723, arrayOf<Class<Any>>(), TextView::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as TextView?
        }
        return tvAiTagDelegate
    }

    /**
     * 尝试显示AI标签
     */
    private fun tryShowAiTag(multipleVideoBean: MultipleVideoBean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(multipleVideoBean), this as Any, changeQuickRedirect, false, 52732,
                arrayOf(MultipleVideoBean::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
        // The guards let the tag appear only on the call where all conditions hold. For example,
        // setPlayerContext with a bean whose aiTag is "x" does nothing until rendering starts, and
        // then the tag is shown.
        if (isShowed) return
        if (!isRenderingStart) return
        if (multipleVideoBean == null) return
        if (multipleVideoBean.videoType == null) return
        if (multipleVideoBean.aiTag.isNullOrEmpty()) return
        // Marked before showing, so a second caller during the two-second window returns early.
        isShowed = true
        tvAiTag?.text = multipleVideoBean.aiTag
        // 显示view
        ViewUtil.showView(this)
        // 2秒后隐藏
        postDelayed(hideRunnable, 2000)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        if (PatchProxy.proxy(arrayOf<Any?>(controlWrapper), this as Any, changeQuickRedirect, false, 52725,
                arrayOf(ControlWrapper::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (isVisible) 1.toByte() else 0.toByte(), anim), this as Any, changeQuickRedirect, false, 52726,
                arrayOf(java.lang.Boolean.TYPE, Animation::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
    }

    override fun onPlayStateChanged(playState: VideoViewState) {
        if (PatchProxy.proxy(arrayOf<Any?>(playState), this as Any, changeQuickRedirect, false, 52727,
                arrayOf(VideoViewState::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
        when (playState) {
            VideoViewState.STATE_RENDERING_START -> {
                isRenderingStart = true
                // playerContext may still be null here; if so, this call returns early and
                // setPlayerContext triggers the display later.
                tryShowAiTag(playerContext?.multipleVideoBean)
            }
            else -> {

            }
        }
    }

    override fun setProgress(duration: Int, position: Int) {

    }

    override fun onPlayerStateChanged(playerState: VideoViewState) {
        if (PatchProxy.proxy(arrayOf<Any?>(playerState), this as Any, changeQuickRedirect, false, 52728,
                arrayOf(VideoViewState::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this as Any, changeQuickRedirect, false, 52729,
                arrayOf(Configuration::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
        super.onConfigurationChanged(newConfig)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posts the hide again when the tag is still visible after a reattachment.
        if (isShowed && visibility == View.VISIBLE) {
            // Removing the callback first keeps only one hide pending. Without this reposting, a
            // tag detached mid-display would stay visible, since detach drops the queued hide.
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 2000)
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this as Any, changeQuickRedirect, false, 52730,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        super.onDetachedFromWindow()
        // Drops the pending hide so it does not run against a detached view.
        removeCallbacks(hideRunnable)
    }

    /**
     * 设置PlayerContext
     */
    fun setPlayerContext(playerContext: PlayerContext?) {
        if (PatchProxy.proxy(arrayOf<Any?>(playerContext), this as Any, changeQuickRedirect, false, 52731,
                arrayOf(PlayerContext::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
        // The display is attempted right away, so a context set after rendering has started still
        // shows the tag.
        this.playerContext = playerContext
        // 显示隐藏AI标签
        tryShowAiTag(this.playerContext?.multipleVideoBean)
    }


}
