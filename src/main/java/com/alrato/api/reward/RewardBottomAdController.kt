/*
 * Fills a reward ad's bottom info panel from a RenderModel and its file materials, pulses an
 * optional hand image, and forwards taps to a click callback. bind() is the entry point: it sets
 * the image, title and description, network logo and action label, then starts the animators and
 * installs the touch handler. The views are looked up from the activity when the controller is
 * built, so the layout must already be inflated. destroy() cancels the animators that
 * startRewardHandAnimation keeps in fields.
 */
package com.alrato.api.reward

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import com.alrato.api.R
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.homework.fastad.common.model.AdMaterials
import com.alrato.api.request.AdOwner
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.tool.TouchGestureHelper
import sensor.data.ClickMotionData

internal class RewardBottomAdController(
    private val activity: Activity,
    private val adModel: RenderModel,
    private val fileMaterials: AdMaterials.FileMaterials,
    private val rootView: ViewGroup,
    private val rewardHand: ImageView?,
    private val allAreaClick: Boolean,
    private val onAdClick: (areaType: Int, clickMotion: ClickMotionData) -> Unit
) {
    /**
     * These lookups run at construction, and the non-null assertion throws at once if an id is
     * missing from the current layout.
     */
    private val bottomAdInfoLayout = activity.findViewById<View>(R.id.mh_bottom_ad_info_layout)!!
    private val bottomAdInfoImage = activity.findViewById<ImageView>(R.id.bottom_ad_info_image)!!
    private val adTitle = activity.findViewById<TextView>(R.id.mh_ad_title)!!
    private val adDesc = activity.findViewById<TextView>(R.id.mh_ad_desc)!!
    private val adnIcon = activity.findViewById<ImageView>(R.id.mh_ad_icon)!!
    private val adClickLook = activity.findViewById<TextView>(R.id.mh_ad_look)!!

    /**
     * These fields stay null until startRewardHandAnimation runs and are cancelled in destroy.
     */
    private var scaleUp: ObjectAnimator? = null
    private var scaleDown: ObjectAnimator? = null
    private var scaleUpY: ObjectAnimator? = null
    private var scaleDownY: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null

    /**
     * Uses the owner logo with FIT_CENTER when it is non-empty, otherwise the video preview URL
     * with CENTER_CROP. If the chosen path is empty, the bundled avatar drawable is shown instead.
     * Glide loads asynchronously, so the image appears after bind returns.
     */
    private fun bindImage() {
        val path = if (!TextUtils.isEmpty(adModel.adOwner?.logo)) {
            bottomAdInfoImage.scaleType = ImageView.ScaleType.FIT_CENTER
            adModel.adOwner?.logo
        } else if (TextUtils.isEmpty(adModel.adOwner?.logo)) {
            bottomAdInfoImage.scaleType = ImageView.ScaleType.CENTER_CROP
            fileMaterials.videoPreviewUrl
        } else ""
        if (!TextUtils.isEmpty(path)) {
            Glide.with(activity).load(path).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    bottomAdInfoImage.setImageDrawable(resource)
                }

                // A failed load leaves whatever the image view already shows.
                override fun onLoadFailed(errorDrawable: Drawable?) {}
            })
        } else {
            bottomAdInfoImage.setImageResource(R.drawable.expand_reward_ad_avatar)
        }
    }

    /**
     * The title falls back from the owner title to the material title to DEFAULT_TITLE. The
     * description falls back from the owner desc to the material desc, then to the title. Example:
     * with no descs and the title "X", the description becomes "X".
     */
    private fun bindText() {
        adTitle.text =
            if (!TextUtils.isEmpty(adModel.adOwner?.title)) {
                adModel.adOwner?.title
            } else if (TextUtils.isEmpty(adModel.adMaterial?.title)) {
                DEFAULT_TITLE
            } else {
                adModel.adMaterial?.title
            }

        adDesc.text =
            if (!TextUtils.isEmpty(adModel.adOwner?.desc)) {
                adModel.adOwner?.desc
            } else if (!TextUtils.isEmpty(adModel.adMaterial?.desc)) {
                adModel.adMaterial?.desc
            } else {
                // The title is reused only when it is a real title, so the two default strings are
                // never shown together.
                if (adTitle.text != DEFAULT_TITLE) {
                    adTitle.text
                } else {
                    DEFAULT_DESCRIPTION
                }
            }
    }

    private fun bindAdnLogo() {
        // The icon is made visible even with no logo URL, so it then keeps whatever drawable the
        // layout gives it.
        adnIcon.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(adModel.adnLogo)) {
            Glide.with(adnIcon).load(adModel.adnLogo).into(adnIcon)
        }
    }

    private fun bindActionText() {
        // Only downloadType 1 selects the download label; any other value, including null, gives
        // the details label.
        adClickLook.text = if (adModel.downloadType == 1) "立即下载" else "查看详情"
    }

    /**
     * Each animator runs 500 ms and reverses forever, so one full swing between 0.8 and 1.2 takes
     * 1000 ms; the set starts all four together.
     */
    private fun startRewardHandAnimation() {
        scaleUp = ObjectAnimator.ofFloat(rewardHand, "scaleX", 0.8f, 1.2f)
        scaleUpY = ObjectAnimator.ofFloat(rewardHand, "scaleY", 0.8f, 1.2f)
        scaleDown = ObjectAnimator.ofFloat(rewardHand, "scaleX", 1.2f, 0.8f)
        scaleDownY = ObjectAnimator.ofFloat(rewardHand, "scaleY", 1.2f, 0.8f)
        listOf(scaleUp, scaleUpY, scaleDown, scaleDownY).forEach {
            it?.duration = 500
            it?.repeatCount = ValueAnimator.INFINITE
        }
        scaleUp?.repeatMode = ValueAnimator.REVERSE
        scaleUpY?.repeatMode = ValueAnimator.REVERSE
        scaleDown?.repeatMode = ValueAnimator.REVERSE
        scaleDownY?.repeatMode = ValueAnimator.REVERSE

        animatorSet = AnimatorSet().apply {
            play(scaleUp).with(scaleUpY).with(scaleDown).with(scaleDownY)
        }
        animatorSet?.start()
    }

    /**
     * restoreClickArea runs last, so the touch handler goes on after the views are filled.
     */
    fun bind() {
        bindImage()
        bindText()
        bindAdnLogo()
        bindActionText()
        startRewardHandAnimation()
        restoreClickArea()
    }

    fun destroy() {
        // Any exception thrown by cancel is ignored, so destroy always returns normally.
        try {
            scaleUp?.cancel()
            scaleUpY?.cancel()
            scaleDown?.cancel()
            scaleDownY?.cancel()
            animatorSet?.cancel()
        } catch (e: Exception) {

        }
    }

    // Area type 0: whole root view clickable, 1: only the bottom info layout
    fun restoreClickArea() {
        // allAreaClick picks the target view, and the helper passes each gesture's ClickMotionData
        // to onAdClick together with the area type.
        if (allAreaClick) {
            TouchGestureHelper.setupTouch(rootView) { clickMotion -> onAdClick.invoke(0, clickMotion) }
        } else {
            TouchGestureHelper.setupTouch(bottomAdInfoLayout) { clickMotion -> onAdClick.invoke(1, clickMotion) }
        }
    }

    /**
     * DEFAULT_TITLE also serves as the marker bindText checks before reusing the title as the
     * description.
     */
    private companion object {
        const val DEFAULT_TITLE = "揭秘！这里藏着你意想不到的惊喜"

        const val DEFAULT_DESCRIPTION = "别让惊喜从指尖溜走，惊喜就藏在不经意的探索里"
    }
}
