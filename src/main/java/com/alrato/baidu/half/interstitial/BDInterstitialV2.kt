/*
 * Shows a Baidu native ad as a full-screen, non-cancelable interstitial dialog. showAdView checks
 * the activity, picks one file material and inflates the layout, then binds views in a fixed
 * order: view lookup, then the surrounding widgets and click areas, then the image or video.
 * showDialog runs only after the image has loaded, or right away for video, and registers the
 * views that showOtherView collected in clickList. An optional shake view becomes the
 * click-optimization state (shakeContainerView, optimizeStatus), which a click or downgrade
 * clears. destroy acts only on its first call, and the close button, dismissDialog and destroy
 * share the dialog and adView references.
 */
package com.alrato.baidu.half.interstitial

import com.baidu.homework.R
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.baidu.mobads.sdk.api.INativeVideoListener
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrato.baidu.half.open.BaiduBaseTemplate
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.AdMaterials
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.tool.AdViewBinder2
import com.homework.alrato.common.tool.AppInfoLayout
import com.homework.alrato.common.tool.BlurHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils

import ad.frequency.AdClickLimiter
import app.data.DisplayConfig
import com.homework.alrato.AdFormat
import debug.DebugConfig
import listener.AdActionListener2

class BDInterstitialV2 constructor(ad: NativeResponse, renderModel: RenderModel, adSlot: AdSlot) :
    BaiduBaseTemplate(ad, renderModel, adSlot) {
    /**
     * Set by showAdView; showDialog and dismissDialog read it again before touching the dialog.
     */
    private var activity: Activity? = null
    private var adImage: ImageView? = null
    private var adActionListener: AdActionListener2? = null
    private var xNativeView: XNativeView? = null
    /**
     * The material chosen in showAdView; its fileType picks the image or video branch in
     * showImageOrVideo.
     */
    private var fileMaterial: AdMaterials.FileMaterials? = null
    /**
     * Non-null only while the dialog shows; dismissDialog clears it together with adView.
     */
    private var dialog: Dialog? = null

    /**
     * Trims the SDK shake view down to its icon: when it is a ViewGroup, the loop keeps the last
     * ImageView and the last TextView child it meets, removes that text, and strips the icon's
     * padding and margins so it centers. Any exception is printed and swallowed, so a layout
     * mismatch leaves the shake view partly set up instead of failing the render.
     */
    private fun addShakeView(view: CardView?, shakeView: View) {
        try {
            val group = shakeView as? ViewGroup
            var relativeLayout: ImageView? = null
            var text: TextView? = null
            if (group != null) {
                val childCount = group.childCount
                for (i in 0 until childCount) {
                    val rl = group.getChildAt(i)
                    if (rl is ImageView) {
                        relativeLayout = rl
                    }
                    if (rl is TextView) {
                        text = rl
                    }
                }
                // keep only the shake icon, centered without padding or margins
                if (text != null) {
                    group.removeView(text)
                }
                if (relativeLayout != null) {
                    val relativeLP =
                        relativeLayout.layoutParams as RelativeLayout.LayoutParams
                    // -1 is RelativeLayout.TRUE, so the icon is centered vertically within its
                    // parent.
                    relativeLP.addRule(RelativeLayout.CENTER_VERTICAL, -1)
                    relativeLayout.setPadding(0, 0, 0, 0)

                    val iconMargin =
                        relativeLayout.layoutParams as? ViewGroup.MarginLayoutParams
                    iconMargin?.setMargins(0, 0, 0, 0)
                    relativeLayout.layoutParams = iconMargin
                }
            }
            // The FrameLayout.LayoutParams cast below relies on CardView being a FrameLayout,
            // which gives the child FrameLayout params once it is added.
            view?.addView(shakeView)
            val fl = shakeView.layoutParams as FrameLayout.LayoutParams
            fl.gravity = Gravity.CENTER
            shakeView.layoutParams = fl
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entry point; every failure is reported as onAdRenderFail with code 1 and returns before any
     * view is shown.
     */
    fun showAdView(
        activity: Activity?,
        autoPlayLimited: Boolean,
        adActionListener: AdActionListener2?
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onAdRenderFail(
                1, "activity is null or finish"
            )
            return
        }
        this.activity = activity
        this.autoPlayLimited = autoPlayLimited
        this.adActionListener = adActionListener
        // When no material is picked, rendering stops here with a failure and the layout is never
        // inflated.
        val fileMaterials =
            AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)
        this.fileMaterial = fileMaterials
        if (fileMaterials == null) {
            adActionListener?.onAdRenderFail(1, "无素材")
            return
        }

        val customView =
            LayoutInflater.from(activity).inflate(R.layout.layout_baidu_half_interstitial_v2, null)
        adView = customView as? ViewGroup
        if (adView == null) {
            adActionListener?.onAdRenderFail(1, "adView is null")
            return
        }
        // Order matters: showOtherView fills clickList and showImageOrVideo uses the views found
        // by dealView, so both must run before showDialog registers clicks.
        dealView()
        showOtherView()
        showImageOrVideo()
    }

    private fun dealView() {
        adImage = adView?.findViewById(R.id.alrato_baidu_half_interstitial_v2_image)
        xNativeView = adView?.findViewById(R.id.alrato_baidu_half_interstitial_v2_bd_video)
    }

    private fun showImageOrVideo() {
        // Recorded before the image or video load begins, so the load time covers the asynchronous
        // image fetch.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        val fileMaterial =
            fileMaterial
        // fileType 1 is an image and 2 is a video; any other value reports failure with the type
        // appended, e.g. 3 gives "...match:3".
        if (fileMaterial != null && fileMaterial.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            adImage?.visibility = View.VISIBLE
            xNativeView?.visibility = View.GONE
            if (!TextUtils.isEmpty(fileMaterial.url) && adImage != null) {
                adImage?.apply {
                    // Reads the field rather than the local copy; both hold the same material at
                    // this point.
                    Glide.with(context).load(this@BDInterstitialV2.fileMaterial?.url)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (DebugConfig.isDebug) {
                                    AlraToLog.logError("InterstitialAd load image error")
                                }
                                adActionListener?.onAdRenderFail(
                                    1,
                                    "InterstitialAd load image error"
                                )
                                // The failure path passes 2 as the last argument where the success
                                // path passes 1, and no dialog is shown after a failed load.
                                materialLoadStatus(
                                    AdFormat.INTERSTITIAL,
                                    1,
                                    2
                                )
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                this@apply.setImageDrawable(resource)
                                materialLoadStatus(
                                    AdFormat.INTERSTITIAL,
                                    1,
                                    1
                                )
                                // For images the dialog appears only once the drawable is ready,
                                // so a slow load delays the whole interstitial.
                                showDialog()
                            }
                        })
                }
            } else {
                adActionListener?.onAdRenderFail(
                    1,
                    "fileMaterials image url is null"
                )
            }
        } else if (fileMaterial != null && fileMaterial.fileType == 2) {
            adSlot.adCodePos.materialType = 2
            adImage?.visibility = View.GONE
            xNativeView?.visibility = View.VISIBLE
            // blurred video preview shown behind the player
            adView?.findViewById<ImageView>(R.id.alrato_baidu_half_interstitial_v2_blur)?.run {
                // With no preview URL the blur view stays as the layout defines it, and only a
                // failed load hides it.
                if (fileMaterial.videoPreviewUrl.isNullOrEmpty()) {
                    return@run
                }
                Glide.with(this).asBitmap().load(fileMaterial.videoPreviewUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            this@run.visibility = View.GONE
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            BlurHelper.applyBlur(this@run, resource)
                        }
                    })
            }
            // Muted and without a progress bar; setNativeItem binds this ad's video to the player
            // before render starts it.
            xNativeView?.apply {
                setVideoMute(true)
                setShowProgress(false)
                setUseDownloadFrame(false)
                setNativeItem(this@BDInterstitialV2.ad)
                setNativeVideoListener(object : INativeVideoListener {
                    override fun onCompletion() {
                    }

                    override fun onPause() {
                    }

                    override fun onError() {
                        if (DebugConfig.isDebug) {
                            AlraToLog.logError("baidu 视频播放错误")
                        }
                    }

                    override fun onRenderingStart() {
                        if (DebugConfig.isDebug) {
                            AlraToLog.logError("baidu 视频开始播放")
                        }
                        // With autoPlayLimited set, playback is stopped as soon as its first frame
                        // renders, so the video does not keep auto-playing.
                        if (this@BDInterstitialV2.autoPlayLimited) {
                            this@BDInterstitialV2.xNativeView?.stop()
                        }
                    }

                    // Rendering is restarted whenever the SDK reports a resume.
                    override fun onResume() {
                        render()
                    }
                })
                // For video the dialog is shown right after render(), without waiting for playback
                // or the blur preview.
                render()
                showDialog()
            }
        } else {
            adActionListener?.onAdRenderFail(
                1,
                "fileMaterials type is not match:" + fileMaterial?.fileType
            )
        }
    }

    fun destroy() {
        // The getAndSet makes destroy act once; later calls, including the one the close button
        // makes, do nothing.
        if (!hasDestroyed.getAndSet(true)) {
            dismissDialog()
            xNativeView?.stop()
        }
    }

    /**
     * Bails out silently when the activity is gone; when adView is null, no dialog is created and
     * neither success nor failure is reported.
     */
    private fun showDialog() {
        if (this.activity == null) {
            return
        }
        if (adView != null) {
            val activity = this.activity
            if (activity == null || activity.isFinishing) {
                return
            }

            if (this.activity != null && this.activity!!.isDestroyed) {
                return
            }
            // Registers adView with the clickable views that showOtherView collected; clicks and
            // exposures arrive through this listener.
            ad.registerViewForInteraction(adView, clickList, null, object :
                NativeResponse.AdInteractionListener {
                override fun onAdClick() {
                    // clickType is 1 for a normal click and 2 while the shake optimization is
                    // active, which also updates its frequency count before the listener hears of
                    // the click.
                    var clickType = 1
                    if (isOptimize()) {
                        updateOptimizeFreq(AdFormat.INTERSTITIAL)
                        clickType = 2
                    }
                    adActionListener?.onAdClick(
                        DisplayConfig(
                            clickType,
                            isOptimize()
                        )
                    )
                    // Every click removes the shake view via downgrade, so the optimized click
                    // type applies to one click at most.
                    downgrade()
                }

                override fun onADExposed() {
                    adActionListener?.onAdExposure()
                }

                override fun onADExposureFailed(reason: Int) {
                    // The SDK's reason code is passed through as the failure code, with an empty
                    // message.
                    adActionListener?.onAdRenderFail(reason, "")
                }

                override fun onADStatusChanged() {

                }

                override fun onAdUnionClick() {

                }

                override fun adActRewardSuccess() {

                }

                override fun adActReward(p0: Int) {

                }
            })
            // Not cancelable, so Back does not close the ad; only the close button bound in
            // showOtherView dismisses it.
            dialog = Dialog(activity!!).apply {
                setContentView(adView!!)
                setCancelable(false)
                show()
            }
            // The window attributes are changed after show() and assigned back so the dialog fills
            // the screen; the transparent background removes the default dialog frame.
            val params: WindowManager.LayoutParams? = dialog?.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            if (params != null) {
                dialog?.window?.attributes = params
            }
            // Reported only after the dialog has been created and shown.
            adActionListener?.onAdRenderSuccess()
        }
    }

    private fun showOtherView() {
        adView?.apply {
            // The app info block is bound as a download when downloadType is 1.
            AdViewBinder2.bindAppInfo(
                findViewById<AppInfoLayout>(R.id.alrato_baidu_half_interstitial_v2_app_info),
                renderModel.downloadType == 1,
                renderModel.downloadAppInfo,
                R.color.alrato_baidu_half_interstitial_v2_app_info_text
            )
            AdViewBinder2.bindAdnLogo(
                findViewById<ImageView>(R.id.alrato_baidu_half_interstitial_v2_logo),
                renderModel.adnLogo
            )
            AdViewBinder2.bindClose(
                findViewById<ImageView>(R.id.alrato_baidu_half_interstitial_v2_close),
                renderModel.waterfallConfig?.hotAreaClose ?: 3
            ) {
                // Dismisses first and clears dialog and adView, so the dismissDialog inside
                // destroy finds nothing left to close.
                dismissDialog()
                adActionListener?.onAdClosed()
                destroy()
            }
            AdViewBinder2.bindAdMessage(
                findViewById<View>(R.id.alrato_baidu_half_interstitial_v2_cta_container),
                findViewById<ImageView>(R.id.alrato_baidu_half_interstitial_v2_icon),
                findViewById<TextView>(R.id.alrato_baidu_half_interstitial_v2_title),
                findViewById<TextView>(R.id.alrato_baidu_half_interstitial_v2_desc),
                findViewById<RatingBar>(R.id.alrato_baidu_half_interstitial_v2_rating),
                renderModel.adOwner,
                renderModel.adMaterial?.title,
                renderModel.adMaterial?.desc
            )
            setShakeAnim(findViewById(R.id.alrato_baidu_half_interstitial_v2_shake_view_cta))
            val actionLayout = findViewById<FrameLayout>(R.id.alrato_baidu_half_interstitial_v2_action_wrapper)
            // hit type 1 makes the whole ad view clickable, otherwise only the action area
            if ((renderModel.waterfallConfig?.hotAreaHitType ?: 2) == 1) {
                clickList.add(this)
            } else if (actionLayout != null) {
                clickList.add(actionLayout)
            }
        }
    }

    /**
     * Sets the call-to-action label (a download label when downloadType is 1, a details label
     * otherwise) and decides whether to attach the shake view.
     */
    private fun setShakeAnim(lookView: TextView?) {
        lookView?.visibility = View.VISIBLE
        if (renderModel.downloadType == 1) {
            lookView?.text = "立即下载"
        } else {
            lookView?.text = "查看详情"
        }

        // The shake view needs all of these: the global interact switch, the slot's interact
        // enable flag, interact type 2, no shake shield on the slot, a non-null view from the SDK,
        // and the click limiter returning 1.
        var canShake: Boolean =
            AlraToStrategyConfig.getInstance().enableAdInteract == 1 && renderModel.interactConfig?.enable == 1

        val isShakeType =
            renderModel.interactConfig?.type == 2 && renderModel.isAdSlotShakeShield == 0
        // The SDK view is created before the checks run; the callback clears the optimization
        // state when the SDK reports the shake view gone.
        val shakeView = ad.renderShakeView(80, 80) {
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("baidu shakeView gone")
            }
            shakeContainerView = null
            optimizeStatus = 0
        }
        val canShowShake = isShakeType && shakeView != null
                && AdClickLimiter.checkClickLimit(
            adSlot,
            AdFormat.INTERSTITIAL,
            renderModel.strategyConfig
        ) == 1
        canShake = canShake && canShowShake
        val cardView = adView?.findViewById<CardView>(R.id.alrato_baidu_half_interstitial_v2_shake_view)
        if (canShake) {
            if (shakeView != null) {
                // optimizeStatus 1 together with shakeContainerView marks the shake optimization
                // as active until downgrade or the SDK callback clears it.
                optimizeStatus = 1
                shakeContainerView = shakeView
                addShakeView(cardView, shakeView)
                if (DebugConfig.isDebug) {
                    AlraToLog.logDebug("baidu shakeView show")
                }
            } else {
                if (DebugConfig.isDebug) {
                    AlraToLog.logDebug("baidu shakeView cannot show")
                }
            }
        }
    }

    /**
     * A no-op when no shake view is attached; otherwise it detaches the view from its parent,
     * resets optimizeStatus and calls the base downgrade.
     */
    override fun downgrade() {
        if (shakeContainerView == null) {
            return
        }
        optimizeStatus = 0
        shakeContainerView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            shakeContainerView = null
            super.downgrade()
        }
    }

    private fun dismissDialog() {
        if (activity != null) {
            // When the activity is destroyed, nothing is dismissed, and dialog and adView keep
            // their references.
            if (this.activity != null && this.activity!!.isDestroyed) {
                return
            }
            // Only a dialog that is showing gets dismissed; clearing adView means a later
            // showDialog would skip creating a dialog.
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
                dialog = null
                adView = null
            }
        }
    }
}
