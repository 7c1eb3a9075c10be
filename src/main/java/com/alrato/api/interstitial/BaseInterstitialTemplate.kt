/*
 * Renders an ad described by a RenderModel as a full-screen, non-cancelable dialog and wires up
 * its tracking and interactions. Subclasses call showAd, which stores the activity and listener,
 * then build their own view and call the protected helpers to fill media, owner info, click areas,
 * the close button and the shake animation, before calling showDialog. State is shared through
 * protected fields: parentView must be assigned before showDialog and setShakeAnim, because
 * exposure tracking, shake detection and click reports all use it. Media callbacks reach back into
 * subclasses through setTextInfo, and destroy releases the shake sensor and the exposure tracker.
 */
package com.alrato.api.interstitial

import app.display2.DisplayUtils
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrato.api.R
import com.alrato.api.player.OnVideoPlayListener
import com.alrato.api.player.VideoPlayLayout
import com.homework.fastad.common.model.RenderModel
import com.alrato.api.util.AdClickAction
import com.alrato.api.util.AdExposurePost
import com.alrato.api.util.ReportAdnInfo
import com.alrato.api.util.ShakePhoneUtil
import com.alrato.api.util.SlidePhoneUtil
import com.homework.alrato.common.tool.AppInfoLayout
import com.homework.alrato.dispatch.AdStrategyManager
import com.homework.alrato.model.local.ClickExtraInfo
import com.homework.alrato.util.AlraToLog

/**
 * Every helper reads the constructor's RenderModel; subclasses override showAd, setTextInfo and
 * destroy.
 */
open class BaseInterstitialTemplate(protected val apiAdModel: RenderModel) {

    protected var activity: Activity? = null
    /**
     * A new Dialog is created on each showDialog call; dismissDialog only affects the most recent
     * one.
     */
    private var dialog: Dialog? = null
    /**
     * Created only when shake interaction is enabled for this ad; destroy unregisters it.
     */
    private var shakePhoneUtil: ShakePhoneUtil? = null
    /**
     * If this is still null when showDialog runs, no exposure tracker is created and onAdExposure
     * is never sent.
     */
    protected var parentView: View? = null
    protected var adActionListener: InterstitialAdActionListener? = null

    private var mAdExposurePost: AdExposurePost? = null

    /**
     * Only stores references; an override should call this before using helpers that notify
     * adActionListener, or those callbacks are lost.
     */
    open fun showAd(activity: Activity, adActionListener: InterstitialAdActionListener?) {
        this.activity = activity
        this.adActionListener = adActionListener
    }

    /**
     * Hook invoked once media is ready (image loaded or video prepared); the base version does
     * nothing.
     */
    protected open fun setTextInfo() {

    }

    /**
     * Does not dismiss the dialog; the close handler dismisses first and then calls this.
     */
    open fun destroy() {
        shakePhoneUtil?.unregisterSensor()
        mAdExposurePost?.removePost()
    }

    /**
     * The app info row appears only when downloadType is 1 and downloadAppInfo is present; any
     * other combination hides it.
     */
    protected fun setDownloadText(appInfoLayout: AppInfoLayout?) {
        val downloadType = apiAdModel.downloadType
        val downloadAppInfo = apiAdModel.downloadAppInfo
        if (downloadType == 1 && downloadAppInfo != null) {
            appInfoLayout?.visibility = View.VISIBLE
            appInfoLayout?.setTextColor(R.color.c_9DA0A3)
            appInfoLayout?.setDownloadAppInfo(downloadAppInfo)
        } else {
            appInfoLayout?.visibility = View.GONE
        }
    }

    /**
     * The button label depends on downloadType, then the animation is hidden unless both the
     * global switch and this ad's interactConfig.enable are non-zero; a missing interactConfig
     * counts as 0.
     */
    protected fun setShakeAnim(activity: Activity, animView: ImageView?, lookView: TextView?, animRes: Int) {
        lookView?.visibility = View.VISIBLE
        if (apiAdModel.downloadType == 1) {
            lookView?.text = "立即下载"
        } else {
            lookView?.text = "查看详情"
        }
        val isEnableInteract = AdStrategyManager.getInstance().getEnableAdInteract()
        val enableInteract = apiAdModel.interactConfig?.enable ?: 0
        if (isEnableInteract == 0 || enableInteract == 0) {
            animView?.visibility = View.GONE
            return
        }
        // type 2: shake the phone to click the ad
        if (apiAdModel.interactConfig?.type == 2) {
            animView?.setImageResource(animRes)
            shakePhoneUtil = ShakePhoneUtil()
            // Sensitivity falls back to 1; a detected shake calls onAdClickAction with no motion
            // events, so the click report gets null touches.
            shakePhoneUtil?.registerSensor(
                activity,
                { _, _, _ -> onAdClickAction(activity) },
                apiAdModel.interactConfig?.sensitivity ?: 1,
                parentView
            )
            (animView?.drawable as? AnimationDrawable)?.start()
        }

    }

    protected fun showDialog(activity: Activity, view: View) {
        // When the activity is finishing or destroyed, nothing is shown and exposure tracking
        // never starts.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog = Dialog(activity)
            dialog?.setContentView(view)
            dialog?.setCancelable(false)
            dialog?.show()
            // Attributes are read after show(); -1 is MATCH_PARENT, making the dialog fill the
            // window over a transparent background.
            val layoutParams = dialog?.window?.attributes
            layoutParams?.width = -1
            layoutParams?.height = -1
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            if (layoutParams != null) {
                dialog?.also { window ->
                    window.window?.also {
                        it.attributes = layoutParams
                    }
                }
            }
            parentView?.apply {
                // Uses the model's show report URLs and forwards exposure to the listener through
                // the callback.
                mAdExposurePost = AdExposurePost(this, apiAdModel.reportInfo?.show?.urls)
                mAdExposurePost?.startPostExposure {
                    adActionListener?.onAdExposure()
                }
            }
        }
    }

    protected fun dismissDialog(activity: Activity) {
        // Dismissal is skipped if the activity is going away or the dialog is not showing.
        if (!activity.isFinishing && !activity.isDestroyed && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    protected fun setCloseArea(activity: Activity, adCloseView: ImageView?) {
        adCloseView?.visibility = View.VISIBLE
        // With the default level 3 the close button becomes (3-1)*6+12 = 24dp square; level 1
        // gives 12dp.
        var hotAreaClose = apiAdModel.waterfallConfig?.hotAreaClose ?: 3
        val layoutParams = adCloseView?.layoutParams
        if (layoutParams != null) {
            // close button grows by 6dp per hot-area level, starting at 12dp
            layoutParams.width = DisplayUtils.dpToPx(((hotAreaClose - 1) * 6 + 12f).toFloat())
            layoutParams.height = DisplayUtils.dpToPx(((hotAreaClose - 1) * 6 + 12f).toFloat())
        }
        // Closing dismisses the dialog, then notifies onAdClosed, then releases sensors and
        // exposure tracking.
        adCloseView?.setOnClickListener {
            dismissDialog(activity)
            adActionListener?.onAdClosed()
            destroy()
        }
    }

    protected fun setClickView(activity: Activity, contentView: View?, buttonView: View?) {
        // Type 1 makes the whole content view clickable; any other value, including a missing
        // config (default 2), limits clicks to the button.
        when (apiAdModel.waterfallConfig?.hotAreaHitType ?: 2) {
            1 -> contentView?.apply {
                SlidePhoneUtil.registerClick(this) { downMotionEvent, upMotionEvent ->
                    onAdClickAction(activity, downMotionEvent, upMotionEvent)
                }
            }
            else -> buttonView?.apply {
                SlidePhoneUtil.registerClick(this) { downMotionEvent, upMotionEvent ->
                    onAdClickAction(activity, downMotionEvent, upMotionEvent)
                }
            }
        }
    }

    protected fun setAdOwnerContent(
        ownerLayout: View?,
        appLogo: ImageView?, appName: TextView?, appDesc: TextView?, appRate: RatingBar?
    ) {
        // A null owner hides the whole block; otherwise each field is hidden on its own when
        // empty.
        val adOwner = apiAdModel.adOwner
        if (adOwner == null) {
            ownerLayout?.visibility = View.GONE
        } else {
            ownerLayout?.visibility = View.VISIBLE
            if (appLogo != null) {
                if (!TextUtils.isEmpty(adOwner.logo)) {
                    Glide.with(appLogo.context).load(adOwner.logo).into(appLogo)
                } else {
                    appLogo.visibility = View.GONE
                }
            }
            if (!TextUtils.isEmpty(adOwner.title)) {
                appName?.text = adOwner.title
            } else {
                appName?.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(adOwner.desc)) {
                appDesc?.text = adOwner.desc
            } else {
                appDesc?.visibility = View.GONE
            }
            // Ratings outside 1..5, such as 0 or 6, hide the rating bar instead of showing it.
            if (adOwner.rate in 1..5) {
                appRate?.rating = adOwner.rate.toFloat()
            } else {
                appRate?.visibility = View.GONE
            }
        }
    }

    /**
     * Shared by taps and shakes: opens the deep link or target URL, sends onAdClick with an empty
     * ClickExtraInfo, then reports the click URLs with the touch events.
     */
    private fun onAdClickAction(
        activity: Activity,
        downMotion: MotionEvent? = null,
        upMotionEvent: MotionEvent? = null
    ) {
        AdClickAction.clickAction(
            activity,
            apiAdModel.adMaterial?.deepLink,
            apiAdModel.adMaterial?.targetUrl
        )
        adActionListener?.onAdClick(ClickExtraInfo())
        ReportAdnInfo.reportClickEvent(
            apiAdModel.reportInfo?.click?.urls,
            parentView,
            downMotion,
            upMotionEvent
        )
    }

    protected fun setAdnLogo(imageView: ImageView?) {
        // When adnLogo is empty the image view is left untouched.
        if (!TextUtils.isEmpty(apiAdModel.adnLogo) && imageView != null) {
            Glide.with(imageView.context).load(apiAdModel.adnLogo).into(imageView)
        }
    }

    protected fun setFileMaterials(imageView: ImageView?, videoView: VideoPlayLayout?) {
        // Only the first file is used; fileType 1 is an image and 2 a video, and every failure
        // goes to onAdRenderFail with code 1.
        val fileMaterials = apiAdModel.adMaterial?.fileList?.firstOrNull()
        if (fileMaterials == null) {
            adActionListener?.onAdRenderFail(1, "fileMaterials is null")
            return
        }
        if (fileMaterials.fileType == 1) {
            if (!TextUtils.isEmpty(fileMaterials.url) && imageView != null) {
                Glide.with(imageView.context).load(fileMaterials.url)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            AlraToLog.logError("InterstitialAd load image error")
                            adActionListener?.onAdRenderFail(
                                1,
                                "fileMaterials image url is null"
                            )
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            AlraToLog.logInfo("InterstitialAd load image success")
                            imageView.setImageDrawable(resource)
                            setTextInfo()
                        }
                    })
                // The video view is hidden right away, before the image finishes loading.
                videoView?.visibility = View.GONE
            } else {
                adActionListener?.onAdRenderFail(
                    1,
                    "fileMaterials image url is null"
                )
            }
        } else if (fileMaterials.fileType == 2) {
            if (!TextUtils.isEmpty(fileMaterials.url) && videoView != null) {
                // The preview image and progress report URLs are set alongside the source;
                // setTextInfo waits for onVideoPrepared.
                videoView.setSourceUrl(fileMaterials.url)
                videoView.setPreviewImageUrl(fileMaterials.videoPreviewUrl)
                videoView.setReportProgressUrls(apiAdModel.reportInfo?.videoPlay?.process)
                videoView.setVideoPlayListener(object : OnVideoPlayListener {
                    override fun onVideoPrepared() {
                        setTextInfo()
                    }

                    override fun onVideoPlayError(code: Int, message: String) {
                        adActionListener?.onAdRenderFail(
                            1,
                            "video player error:$message"
                        )
                    }
                })
                // The image view is hidden as soon as the video source is set.
                imageView?.visibility = View.GONE
            } else {
                adActionListener?.onAdRenderFail(
                    1,
                    "fileMaterials video url is null"
                )
            }
        } else {
            // Any type other than 1 or 2 fails rendering, with the type included in the message.
            adActionListener?.onAdRenderFail(
                1,
                "fileMaterials type is not match:${fileMaterials.fileType}"
            )
        }
    }


}
