/*
 * Renders an interstitial for a native ad in a full-screen dialog. showAdView is the entry point:
 * it stores the activity and listener, picks one file material, and inflates the layout. It then
 * looks up the image and video views, binds the secondary views and the click hot area into
 * clickMap, and starts loading the image or video. showDialog runs only from the image-ready or
 * video-prepared callbacks, so interaction registration, the dialog and render success all come
 * after the material is ready. Clicks, or a shake check that fails, lead to a one-time downgrade.
 * destroy dismisses the dialog and releases the video and animation once.
 */
package com.alrato.ks.half.interstitial

import android.app.Activity
import com.alrato.ks.R
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrato.ks.half.open.KsBaseTemplate
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.AdMaterials
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.alrato.common.tool.AdViewBinder2
import com.homework.alrato.common.tool.AppInfoLayout
import com.homework.alrato.common.tool.BlurHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import com.kwad.sdk.api.KsNativeAd

import ad.frequency.AdClickLimiter

import com.homework.alrato.AdFormat
import debug.DebugConfig

import app.data.DisplayConfig

import listener.AdActionListener2

/**
 * @Description 快手插页广告 2.0 模板
 */
class KsInterstitialV2(
    val ad: KsNativeAd?,
    private val renderModel: RenderModel,
    adSlot: AdSlot
) : KsBaseTemplate(adSlot) {

    /**
     * Set only in showAdView, and only when the activity is neither finishing nor destroyed;
     * showDialog and dismissDialog check it again before touching any window.
     */
    private var activity: Activity? = null
    private var adActionListener: AdActionListener2? = null

    /**
     * Filled by dealView; showImageOrVideo makes only one of this and videoView visible, depending
     * on the file type.
     */
    private var adImage: ImageView? = null

    private var videoView: BaseVideoPlayLayout? = null

    /**
     * Set only when setShakeAnim enables shaking. downgrade stops it but keeps the reference;
     * destroy stops it and clears it.
     */
    private var animationDrawable: AnimationDrawable? = null

    /**
     * Created in showDialog and cleared in dismissDialog, which clears it only if the dialog was
     * showing.
     */
    private var dialog: Dialog? = null

    /**
     * Picked once in showAdView; when it is null, rendering fails before any layout is inflated.
     */
    private var fileMaterial: AdMaterials.FileMaterials? = null

    /**
     * Must run after adView is inflated; if an id is missing, the field stays null and later ?.
     * calls skip it.
     */
    private fun dealView() {
        adImage = adView?.findViewById(R.id.i2_common_img)
        videoView = adView?.findViewById(R.id.i2_common_video)
    }

    /**
     * Nothing is done when the activity is destroyed. In that case dialog and adView keep their
     * references.
     */
    private fun dismissDialog() {
        activity?.run {
            if (isDestroyed) {
                return@run
            }
            dialog?.run {
                // A dialog that exists but is not showing keeps both references.
                if (isShowing) {
                    dismiss()
                    this@KsInterstitialV2.dialog = null
                    adView = null
                }
            }
        }
    }

    private fun setShakeAnim(animView: ImageView?, lookView: TextView?) {
        lookView?.visibility = View.VISIBLE
        // A downloadType of 0x01 gets the download label; any other value, including an unknown
        // one, gets the details label.
        if (renderModel.downloadType == 0x01) { //下载类型
            lookView?.text = "立即下载"
        } else {
            lookView?.text = "查看详情"
        }
        // Both the global strategy flag and the render model's enable flag must equal 0x01; a null
        // interactConfig makes this false.
        val adClickAreaInteract =
            AlraToStrategyConfig.getInstance().enableAdInteract == 0x01 && renderModel.interactConfig?.enable == 0x01 //是否开启交互
        // Needs interact type 0x02, a shake shield of 0x00, and a click-limit result of 0x01; a
        // null interactConfig gives false.
        val adImgInteract =
            renderModel.interactConfig?.run { type == 0x02 && renderModel.isAdSlotShakeShield == 0x00 && AdClickLimiter.checkClickLimit(adSlot, AdFormat.INTERSTITIAL, renderModel.strategyConfig) == 0x01 } ?: false//是否支持摇晃动画
        // Example: flags 1 and 1, type 2, shield 0 and limiter 1 start the animation and set
        // optimizeStatus to 1. With type 1, needDowngrade is set instead, and showDialog acts on
        // it after the dialog appears.
        if (adClickAreaInteract && adImgInteract) {
            // 开启摇晃动画
            optimizeStatus = 0x01
            animView?.setImageResource(R.drawable.anim_common_shake)
            // as? yields null if the resource does not inflate to an AnimationDrawable, and start
            // is then skipped.
            animationDrawable = animView?.drawable as? AnimationDrawable
            animationDrawable?.start()
        } else {
            needDowngrade = true
        }
    }

    private fun showDialog() {
        // This check also guards the adView!! used when the content view is set below.
        if (activity == null || adView == null) {
            return
        }
        activity?.run {
            if (isFinishing) {
                return@run
            }
            if (isDestroyed) {
                return@run
            }
            adView?.run {
                // Registration happens before the dialog is shown, using the clickMap entries that
                // showOtherView added, so taps on those views reach onAdClicked.
                ad?.registerViewForInteraction(
                    this@KsInterstitialV2.activity,
                    this@run,
                    clickMap,
                    object : KsNativeAd.AdInteractionListener {
                        override fun onAdShow(p0: KsNativeAd?) {
                            adActionListener?.onAdExposure()
                        }

                        override fun onAdClicked(p0: View?, p1: KsNativeAd?) {
                            // The area is 0x01 by default and 0x02 while optimization is active.
                            // isOptimize() is called a second time, after updateOptimizeFreq, to
                            // build DisplayConfig.
                            var adClickArea = 0x01
                            if (isOptimize()) {//摇一摇优化频控
                                updateOptimizeFreq(AdFormat.INTERSTITIAL)
                                adClickArea = 0x02
                            }
                            adActionListener?.onAdClick(
                                DisplayConfig(
                                    adClickArea,
                                    isOptimize()
                                )
                            )
                            // Every click downgrades; the hasDowngraded guard makes repeat clicks
                            // no-ops.
                            downgrade()
                        }

                        // Returns true without using the listener it is given.
                        override fun handleDownloadDialog(p0: DialogInterface.OnClickListener?): Boolean {
                            return true
                        }

                        override fun onDownloadTipsDialogShow() {
                        }

                        override fun onDownloadTipsDialogDismiss() {
                        }

                    })
            }
            dialog = Dialog(this)
            // dialog was just assigned, so the elvis return only satisfies the nullable var.
            with(dialog ?: return@run) {
                setContentView(adView!!)
                setCancelable(false)
                show()
                // Attributes are edited after show() and written back through window.attributes.
                // MATCH_PARENT in both directions plus a transparent background lets the ad layout
                // cover the screen.
                val layoutParams = window?.attributes
                layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                layoutParams?.let {
                    window?.attributes = it
                }
            }
            // A downgrade that setShakeAnim deferred is applied only once the dialog is up.
            if (needDowngrade) {
                downgrade()
            }
            // Not reached when the activity is finishing or destroyed; in that case neither
            // success nor failure is reported.
            adActionListener?.onAdRenderSuccess()
        }
    }

    private fun showImageOrVideo() {
        // Recorded before either image or video loading begins.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        if (fileMaterial?.fileType == 0x01) {// IMG
            adSlot.adCodePos.materialType = 0x01
            adImage?.visibility = View.VISIBLE
            videoView?.visibility = View.GONE
            // An empty URL skips the request and falls through to the failure below; the return
            // after into() prevents that failure once a request has started.
            if (!TextUtils.isEmpty(fileMaterial?.url)) {
                adImage?.run {
                    Glide.with(context).load(fileMaterial?.url)
                        .into(object : SimpleTarget<Drawable>() {
                            // The dialog is never shown on this path; the status arguments are
                            // material 1 (image) and result 2 (failed).
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (DebugConfig.debugEnabled) {
                                    AlraToLog.logError("InterstitialAd load image error")
                                }
                                adActionListener?.onAdRenderFail(
                                    0x01, "InterstitialAd load image error"
                                )
                                materialLoadStatus(
                                    AdFormat.INTERSTITIAL,
                                    0x01,
                                    0x02
                                )//素材类型:1 图片，2 视频; material load Status 2失败
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // The drawable is set before showDialog, so the dialog opens with
                                // the image already in place.
                                this@run.setImageDrawable(resource)
                                materialLoadStatus(
                                    AdFormat.INTERSTITIAL,
                                    0x01,
                                    0x01
                                )//material load Status 1成功
                                showDialog()
                            }
                        })
                    return
                }
            }
            adActionListener?.onAdRenderFail(0x1, "fileMaterials image url is null")
        } else if (fileMaterial?.fileType == 0x02 && !fileMaterial?.url.isNullOrEmpty()) {// VIDEO
            adSlot.adCodePos.materialType = 0x02
            adImage?.visibility = View.GONE
            videoView?.visibility = View.VISIBLE
            // Looked up once here; the listener below fills it with a blurred copy of the first
            // decoded frame.
            val adBlur = adView?.findViewById<ImageView>(R.id.i2_common_blur)
            videoView?.setAdPosData(
                AdFormat.INTERSTITIAL,
                adSlot.adCodePos,
                adSlot.adPos
            )
            videoView?.setPreviewImageUrl(fileMaterial?.videoPreviewUrl)
            videoView?.setSourceUrl(fileMaterial?.url, object : VideoPlayListener {

                override fun onRenderStart() {}

                override fun onFirstBitmapCreated() {
                    BlurHelper.applyBlur(adBlur, videoView?.frameBitmap)
                }

                override fun onVideoPlayStart(duration: Int) {
                    // Playback start and end are forwarded to the native ad object; progress and
                    // destroy events are ignored.
                    ad?.reportAdVideoPlayStart()
                }

                override fun onVideoPlayDestroy(currentTime: Int) {}

                override fun onVideoPlayProgress(duration: Int, currentTime: Int) {}

                override fun onVideoPlayError(
                    duration: Int,
                    errorCode: Int,
                    extraCode: Int,
                    message: String
                ) {
                    // The dialog is not shown, and the status reports material 2 (video) and
                    // result 2 (failed).
                    adActionListener?.onAdRenderFail(0x01, "video player error:$message")
                    materialLoadStatus(
                        AdFormat.INTERSTITIAL,
                        0x02,
                        0x02
                    )//material load Status 2失败
                }

                override fun onVideoPlayEnd(duration: Int) {
                    ad?.reportAdVideoPlayEnd()
                }

                // Preparation, not first render, triggers success reporting and the dialog.
                override fun onVideoPrepared() {
                    materialLoadStatus(
                        AdFormat.INTERSTITIAL,
                        0x02,
                        0x01
                    )//material load Status 1成功
                    showDialog()
                }
            })
        } else {
            adActionListener?.onAdRenderFail(
                0x1,
                "fileMaterials type is not match:${fileMaterial?.fileType}"
            )
        }
    }

    /**
     * Runs before showImageOrVideo, so clickMap is filled before showDialog registers it.
     */
    private fun showOtherView() {
        //appInfo
        val appInfoLayout = adView?.findViewById<AppInfoLayout>(R.id.i2_common_app_info)
        AdViewBinder2.bindAppInfo(
            appInfoLayout,
            renderModel.downloadType == 0x01,
            renderModel.downloadAppInfo,
            R.color.common_white
        )
        //adnLogo
        AdViewBinder2
            .bindAdnLogo(adView?.findViewById(R.id.i2_common_ad_label), renderModel.adnLogo)
        //close
        val close = adView?.findViewById<ImageView>(R.id.i2_common_close)
        // hotAreaClose defaults to 0x03 when the config or field is null. On close, the dialog is
        // dismissed, then the listener is notified, then destroy runs; its own dismissDialog then
        // finds dialog null and does nothing.
        AdViewBinder2.bindClose(
            close,
            renderModel.waterfallConfig?.hotAreaClose ?: 0x03
        ) {
            dismissDialog()
            adActionListener?.onAdClosed()
            destroy()
        }
        //label
        AdViewBinder2.bindAdMessage(
            adView?.findViewById(R.id.i2_common_ad_label_layout),
            adView?.findViewById(R.id.i2_common_ad_label_icon),
            adView?.findViewById(R.id.i2_common_ad_label_icon_sup),
            adView?.findViewById(R.id.i2_common_ad_label_text),
            adView?.findViewById(R.id.i2_common_rating_bar),
            renderModel.adOwner,
            renderModel.adMaterial?.title,
            renderModel.adMaterial?.desc
        )
        //shake
        setShakeAnim(adView?.findViewById(R.id.i2_common_shake), adView?.findViewById(R.id.i2_common_look))
        //hotArea
        val adHotArea = adView?.findViewById<FrameLayout>(R.id.i2_common_hot_area)
        // 0x01 registers the whole ad view. Any other value, including the default 0x02, registers
        // only the hot-area frame, and nothing is registered if that frame is missing.
        when (renderModel.waterfallConfig?.hotAreaHitType ?: 0x02) {
            0x01 -> {// 父布局
                adView?.run {
                    clickMap.put(this@run, 0x02)
                }
            }
            else -> {// 自身布局
                adHotArea?.run {
                    clickMap[this@run] = 0x02
                }
            }
        }
    }

    /**
     * Runs at most once. It clears the shake icon, resets the animation to its first frame and
     * resets optimizeStatus before the base class downgrade.
     */
    override fun downgrade() {
        if (hasDowngraded) {
            return
        }
        hasDowngraded = true
        optimizeStatus = 0x00
        adView?.run {
            findViewById<ImageView>(R.id.i2_common_shake)?.run {
                setImageResource(0)
                visibility = View.GONE
            }
        }
        // with on a nullable receiver, so both calls are skipped when no animation was started.
        with(animationDrawable) {
            this?.stop()
            this?.selectDrawable(0)
        }
        super.downgrade()
    }

    fun destroy() {
        // getAndSet makes repeated calls no-ops.
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        dismissDialog()
        // Releases the player even if no dialog was ever shown.
        videoView?.destroy()
        animationDrawable?.run {
            stop()
            selectDrawable(0)
            animationDrawable = null
        }
    }

    /**
     * A null, finishing or destroyed activity reports failure without storing anything.
     */
    fun showAdView(activity: Activity?, adActionListener: AdActionListener2?) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            this.activity = activity
            this.adActionListener = adActionListener

            fileMaterial =
                AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)

            if (fileMaterial == null) {
                adActionListener?.onAdRenderFail(0x01, "无素材")
                return
            }

            // Inflated with no parent, then set as the dialog's content in showDialog; a root that
            // is not a ViewGroup becomes null.
            this.adView = LayoutInflater.from(activity)
                .inflate(
                    R.layout.v2_common_ad_interstitial_layout,
                    null
                ) as? ViewGroup
            // Order matters: views must be found before binding, and binding must fill clickMap
            // before loading can trigger showDialog.
            if (adView != null) {
                dealView()//关联布局
                showOtherView()//配置其他布局
                showImageOrVideo()// 图片视频导入
            } else {
                adActionListener?.onAdRenderFail(0x1, "adView is null")
            }
        } else {
            adActionListener?.onAdRenderFail(0x1, "activity is null or finish")
        }
    }

}
