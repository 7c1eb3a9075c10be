/*
 * Shows a timed shake or slide prompt over a reward ad and turns the user's gesture into an ad
 * click. start() reads the ad's interaction config and, when it qualifies, schedules
 * showInteraction() on the handler. That call makes the prompt visible, wires the touch, shake or
 * slide detector and schedules hideInteraction(true). The detectors and the animation are held in
 * fields so that hideInteraction can release them; stop() and destroy() cancel both pending
 * runnables first.
 */
package com.alrato.api.reward

import com.homework.alrato.AdFormat
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alrato.api.R
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.common.tool.ComplianceShake
import com.homework.alrato.common.tool.ShakeAdTrigger
import com.homework.alrato.common.tool.TouchGestureHelper
import com.homework.alrato.model.local.ShakeStartConfig
import com.homework.alrato.strategy.AlraToStrategyConfig
import ad.frequency.AdClickLimiter
import sensor.data.AccData
import sensor.data.ClickMotionData

internal class RewardInteractionController(
    private val activity: Activity,
    private val handler: Handler,
    private val adModel: RenderModel,
    private val adSlot: AdSlot,
    private val rootView: ViewGroup,
    private val onAdClick: (targetArea: Int, linkType: Int, clickMotionData: ClickMotionData?, accData: AccData) -> Unit,
    private val restoreBaseClickArea: () -> Unit
) {

    /**
     * True only when hotAreaHitType is 1; a missing waterfall config falls back to 2, which gives
     * false.
     */
    val allAreaClick = (adModel.waterfallConfig?.hotAreaHitType ?: 2) == 1

    private val animLayout: View = activity.findViewById(R.id.ad_interactive_layout)
    private val animFrame: ImageView = activity.findViewById(R.id.ad_animation_frame)
    private val animTitle: TextView = activity.findViewById(R.id.txt_title)

    private var showMoment = 0
    private var showDuration = 0
    private var isShake = false
    private var isSlide = false
    private var interactionEnabled = false

    private var shakePhone: ShakeAdTrigger? = null
    private var complianceShake: ComplianceShake? = null
    private var animationDrawable: AnimationDrawable? = null

    private val showRunnable = Runnable { showInteraction() }
    private val dismissRunnable = Runnable { hideInteraction(true) }

    private fun showInteraction() {
        // Guards against a second setup, for example if the show runnable is posted again while
        // the prompt is already on screen.
        if (!interactionEnabled || animLayout.visibility == View.VISIBLE) return
        animLayout.visibility = View.VISIBLE
        if (!allAreaClick) {
            // Without whole-area clicks, only the animation frame takes taps, reported as target
            // area 1 with link type 4.
            TouchGestureHelper.setupTouch(animFrame) {
                onAdClick(1, 4, it, AccData())
            }
        }
        if (isShake) {
            startShakeInteraction()
        } else if (isSlide) {
            startSlideInteraction()
        }
        // The drawable is read only after the shake or slide branch sets its image, so it picks up
        // that branch's animation.
        animationDrawable = animFrame.drawable as? AnimationDrawable
        animationDrawable?.start()
        animTitle.text = adModel.interactConfig?.title ?: ""
        // showDuration is in seconds, so a value of 5 hides the prompt after 5000 ms.
        handler.postDelayed(dismissRunnable, showDuration * 1000L)
    }

    private fun startShakeInteraction() {
        animFrame.setImageResource(R.drawable.img_shake_anim)
        // A non-zero count selects ShakeAdTrigger and is passed on as its position; zero falls
        // back to ComplianceShake.
        val shieldCount = AdClickLimiter.checkClickLimit(adSlot, AdFormat.REWARD, adModel.strategyConfig)
        if (shieldCount != 0) {
            // If attach() returns null, listening never starts and shakePhone stays null, so
            // hideInteraction has nothing to destroy.
            shakePhone = ShakeAdTrigger(
                activity = activity,
                attachedView = rootView,
                config = ShakeStartConfig(
                    alraToType = AdFormat.REWARD,
                    adSlot = adSlot,
                    interactConfig = adModel.interactConfig,
                    strategyConfig = adModel.strategyConfig?.clickStrategyConfig
                ),
                position = shieldCount,
                onShake = {
                    onAdClick(2, 5, null, it)
                },
                onDestroy = {
                    animFrame.setImageResource(0)
                    animLayout.visibility = View.GONE
                }
            ).attach()?.apply { startListening() }
        } else {
            // Both shake paths report target area 2 with link type 5 and the accelerometer data,
            // and both clear the frame and hide the layout when their animation is removed.
            complianceShake = ComplianceShake(
                activity = activity,
                shakeConfig = adModel.interactConfig,
                adView = rootView,
                onYaoOneYao = {
                    onAdClick(2, 5, null, it)
                },
                onRemoveAnimation = {
                    animFrame.setImageResource(0)
                    animLayout.visibility = View.GONE
                }
            ).start()?.bind()
        }
    }

    private fun startSlideInteraction() {
        animFrame.setImageResource(R.drawable.img_slide_anim)
        val onSlide: (ClickMotionData) -> Unit = { clickMotionData ->
            onAdClick(3, 5, clickMotionData, AccData())
        }
        val sensitivity = adModel.interactConfig?.sensitivity ?: 1
        // Replace any previous slide detector on the root view with a new one
        val holder = TouchGestureHelper.getTouchState(rootView)
        // The previous holder is disabled before it is replaced, so an old detector can no longer
        // fire a slide click.
        holder.rootHolder?.enabled = false
        holder.rootHolder = TouchGestureHelper.GestureHolder(rootView, onSlide, sensitivity, 60, true)
        TouchGestureHelper.bindTouchState(rootView, holder)
        // With whole-area clicks, taps anywhere on the root view count as clicks, reported with
        // link type 5 rather than the 4 used for frame taps.
        if (allAreaClick) {
            TouchGestureHelper.setupTouch(rootView) {
                onAdClick(1, 5, it, AccData())
            }
        }
    }

    private fun hideInteraction(restoreClickArea: Boolean) {
        animLayout.visibility = View.GONE
        // Stopping the animation and selecting frame 0 resets it, so the next show starts from the
        // first frame.
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        animationDrawable = null
        complianceShake?.release()
        complianceShake = null
        shakePhone?.destroy()
        shakePhone = null
        // Drop the slide detector; release the touch listener once no gesture is left
        val holder = rootView.getTag(2131297770) as? TouchGestureHelper.TouchState
        if (holder != null) {
            holder.rootHolder?.enabled = false
            holder.rootHolder = null
            holder.currentHolder = null
            // rootHolder was just set to null, so this depends only on whether a gesture detector
            // is still registered.
            if (holder.gestureDetector == null && holder.rootHolder == null) {
                rootView.setOnTouchListener(null)
                rootView.setTag(2131297770, null)
            }
        }
        // The dismiss timer and stop() pass true; destroy() passes false, so the base click area
        // is not restored during teardown.
        if (restoreClickArea) {
            restoreBaseClickArea()
        }
    }

    fun start() {
        // Both the global switch and the ad's own enable flag must equal 1.
        interactionEnabled = AlraToStrategyConfig.getInstance().enableAdInteract ==
                 1 && adModel.interactConfig?.enable == 1
        showMoment = adModel.interactConfig?.showMoment ?:0
        showDuration = adModel.interactConfig?.showDuration ?:0
        // A type of 2 means shake, which needs a shake shield of 0; a type of 1 means slide. Any
        // other type leaves both false and disables the interaction below.
        isShake = adModel.interactConfig?.type == 2 &&
                adModel.isAdSlotShakeShield == 0
        isSlide = adModel.interactConfig?.type == 1

        interactionEnabled = interactionEnabled && (isShake || isSlide) && showMoment > 0 && showDuration > 0

        if (interactionEnabled) {
            // showMoment is used directly as milliseconds, so 3000 posts the prompt after three
            // seconds.
            handler.postDelayed(showRunnable, showMoment.toLong())
        }
    }

    fun stop() {
        interactionEnabled = false
        // Both runnables are cancelled before hiding, so a pending show or dismiss cannot fire
        // afterwards.
        handler.removeCallbacks(showRunnable)
        handler.removeCallbacks(dismissRunnable)
        hideInteraction(true)
    }

    fun destroy() {
        interactionEnabled = false
        handler.removeCallbacks(showRunnable)
        handler.removeCallbacks(dismissRunnable)
        hideInteraction(false)
    }
}
