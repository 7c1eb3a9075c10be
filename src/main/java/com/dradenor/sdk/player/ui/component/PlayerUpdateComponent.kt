/*
 * Re-shows the player controls whenever the screen orientation changes. If the controls are
 * visible, they are hidden and shown again 100 ms later; if not, they are shown at once. The last
 * seen orientation is kept, so a repeated configuration change with the same orientation does
 * nothing. attach must run before any configuration change reaches this view, because
 * controlWrapper is lateinit. The other control callbacks are empty or only run the PatchProxy
 * check.
 */
package com.dradenor.sdk.player.ui.component

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.sdk.player.base.videoview.VideoViewState
import com.dradenor.sdk.player.controller.ControlWrapper
import com.dradenor.sdk.player.controller.IControlComponent

class PlayerUpdateComponent(context: Context) : FrameLayout(context), IControlComponent {
    /**
     * Starts at 0, which never matches a real portrait or landscape value. The first orientation
     * change always triggers the re-show.
     */
    private var lastOrientation = 0
    /**
     * Accessing this before attach throws, so attach must come first.
     */
    private lateinit var controlWrapper: ControlWrapper

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun attach(controlWrapper: ControlWrapper) {
        if (PatchProxy.proxy(arrayOf<Any?>(controlWrapper), this as Any, changeQuickRedirect, false, 52962,
                arrayOf(ControlWrapper::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
        this.controlWrapper = controlWrapper
        return
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: VideoViewState) {
        if (PatchProxy.proxy(arrayOf<Any?>(playState), this as Any, changeQuickRedirect, false, 52963,
                arrayOf(VideoViewState::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onPlayerStateChanged(playerState: VideoViewState) {
        if (PatchProxy.proxy(arrayOf<Any?>(playerState), this as Any, changeQuickRedirect, false, 52964,
                arrayOf(VideoViewState::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this as Any, changeQuickRedirect, false, 52965,
                arrayOf(Configuration::class.java as Class<*>), Void.TYPE
            ).isSupported
        ) return
        super.onConfigurationChanged(newConfig)
        if (newConfig == null) return
        // For example, with lastOrientation 1 and a new orientation of 2, the code continues. A
        // second change that again reports 2 returns here.
        if (lastOrientation == newConfig.orientation) return
        if (controlWrapper.isShowing) {
            controlWrapper.hide()
            // The Runnable's this is the component, so the delayed show uses the same
            // controlWrapper field after 100 ms.
            postDelayed(Runnable {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null as Any?, changeQuickRedirect, true, 52966,
                    arrayOf(PlayerUpdateComponent::class.java as Class<*>), Void.TYPE
                )
                if (patchProxyResult.isSupported) {
                    return@Runnable
                }
                controlWrapper.show()
            }, 100)
        } else {
            controlWrapper.show()
        }
        // Recorded only after the controls are handled, so early returns above leave the previous
        // orientation in place.
        lastOrientation = newConfig.orientation
    }
}
