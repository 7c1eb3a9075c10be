/*
 * Builds a 60 dp feed ad view for a NativeUnifiedADData and binds it for display. generateAdView
 * drives the whole sequence: it inflates one of two layouts, sets sizes and the download button,
 * fills the interaction, text and logo views, and then loads the image or video material. The
 * views collected in clickList are handed to ad.bindAdToView, so the ad must be bound only after
 * they are added. Success is reported through generated() once a bitmap is shown or the video
 * initialises. Failure is reported through adActionListener.onAdRenderFail together with
 * materialLoadStatus.
 */
package com.alrato.ylh.half.flow

import com.homework.alrato.AdFormat
import app.splash2.AdViewBinder
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.GlideListHelper
import androidx.cardview.widget.CardView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrato.ylh.R
import com.alrato.ylh.util.YlhAdViewUtil
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.AdMaterials
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.util.AlraToUtils
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import app.display2.DisplayUtils
import listener.AdActionListener

class YlhFlowExpressTemplateV5(
    activity: Activity,
    ad: NativeUnifiedADData,
    renderModel: RenderModel,
    adSlot: AdSlot
) : YlhBaseFlowExpressTemplate(activity, ad, renderModel, adSlot) {

    /**
     * True only when the waterfall config's hotAreaHitType is 1. A missing config falls back to 2,
     * so the click area stays narrow.
     */
    private val allAreaClick: Boolean
    private var cardView: CardView? = null
    private var adDownloadArea: LinearLayout? = null

    init {
        val waterfallConfig = renderModel.waterfallConfig
        allAreaClick = (waterfallConfig?.hotAreaHitType ?: 2) == 1
    }

    /**
     * Chooses what goes into clickList: the whole adView for all-area or double-express ads,
     * otherwise only the download area. If that area is absent from the layout, nothing is added.
     */
    private fun addClickView() {
        if (allAreaClick || adSlot.adCodePos.isDoubleExpress) {
            adView?.let {
                clickList.add(it)
            }
        } else if (adDownloadArea != null) {
            adDownloadArea?.let {
                clickList.add(it)
            }
        }
    }

    /**
     * Needs adView to be inflated already, or every lookup here yields null.
     */
    private fun initView() {
        cardView = adView?.findViewById(R.id.flow_model_feeds)
        adDownloadArea = adView?.findViewById(R.id.ad_download_area)
        // The 60 dp container height matches the totalHeight set in generateAdView.
        mContainer?.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(activity, 60f)
            )
        )
        mContainer?.setTag(R.id.ad_close_btn_tag_key, "ylhAdContainer")
        adView?.tag = "ylhAdView"
    }

    private fun showImageOrVideo() {
        // With no usable image or video, rendering stops before any binding or click registration.
        val fileMaterial: AdMaterials.FileMaterials? = AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)
        if (fileMaterial == null) {
            adActionListener?.onAdRenderFail(1, "图片和视频皆无")
            return
        }
        // Records the load start using the monotonic clock, before the ad is bound and the
        // material is fetched.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        addClickView()

        // clickList must already be filled by addClickView at this point, because those views are
        // passed to the SDK here.
        ad.bindAdToView(activity, mContainer, FrameLayout.LayoutParams(0, 0), clickList)
        val ylh_image_view = adView?.findViewById<ImageView?>(R.id.ylh_image_view)

        mediaView = adView?.findViewById<MediaView?>(R.id.ylh_media_view)
        var adImageBg: ImageView? = adView?.findViewById(R.id.ylh_image_view_bg)

        // Only fileType 1 takes the image path; every other value is treated as video.
        // materialType records 1 for image and 2 for video.
        if (fileMaterial.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            mediaView?.visibility = View.GONE
            ylh_image_view?.let { image ->
                val dimension = activity.resources.getDimensionPixelSize(R.dimen.flow_image_prefer_size)
                // Requests a 3:2 bitmap. For example, a dimension of 200 px gives 300 x 200, and
                // AT_LEAST keeps the decoded bitmap no smaller than that.
                val width = dimension * 3 / 2
                val height = dimension
                GlideListHelper.a(image).asBitmap().load(fileMaterial.url)
                    .override(width, height)
                    .downsample(DownsampleStrategy.AT_LEAST)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Arguments follow the pattern used throughout: material kind (1
                            // image, 2 video), then result (1 loaded, 2 failed).
                            materialLoadStatus(
                                AdFormat.FLOW,
                                1,
                                1
                            )
                            image.setImageBitmap(resource)
                            // The same bitmap is blurred into the background view behind the
                            // image.
                            BlurHelper.applyBlur(adImageBg, resource)
                            // Success is signalled only after the bitmap is on screen.
                            generated()
                        }

                        // An image failure reports the error but does not call destroy, unlike the
                        // video error path.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            adActionListener?.onAdRenderFail(1, "图片加载失败")
                            materialLoadStatus(
                                AdFormat.FLOW,
                                1,
                                2
                            )
                        }
                    })
            }
        } else {
            adSlot.adCodePos.materialType = 2
            ylh_image_view?.visibility = View.GONE

            // The blurred preview is only decoration: it needs both the background view and a
            // preview URL, and a failure here is ignored.
            if (adImageBg != null && !TextUtils.isEmpty(fileMaterial.videoPreviewUrl)) {
                GlideListHelper.a(adImageBg).asBitmap().load(fileMaterial.videoPreviewUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            BlurHelper.applyBlur(adImageBg, resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                    })
            }
            mediaView?.let { mediaView ->
                ad.bindMediaView(
                    mediaView,
                    VideoOption.Builder().setAutoPlayMuted(true)
                        .setAutoPlayPolicy(YlhAdViewUtil.getVideoAutoPlayOption(adSlot.adPos))
                        .setDetailPageMuted(true).setNeedProgressBar(false).build(),
                    object : NativeADMediaListener {
                        // Video initialisation is the render-success point for the video path.
                        override fun onVideoInit() {
                            generated()
                            materialLoadStatus(
                                AdFormat.FLOW,
                                2,
                                1
                            )
                        }

                        override fun onVideoError(error: AdError?) {
                            adActionListener?.onAdRenderFail(1, "video player error")
                            materialLoadStatus(
                                AdFormat.FLOW,
                                2,
                                2
                            )
                            // After a player error the template tears itself down; the guard in
                            // destroy keeps repeated calls harmless.
                            destroy()
                        }

                        override fun onVideoLoading() {

                        }

                        override fun onVideoReady() {

                        }

                        override fun onVideoLoaded(videoDuration: Int) {

                        }

                        override fun onVideoStart() {

                        }

                        override fun onVideoPause() {

                        }

                        override fun onVideoResume() {

                        }

                        override fun onVideoCompleted() {

                        }

                        override fun onVideoStop() {

                        }

                        override fun onVideoClicked() {

                        }
                    })
            }
        }
    }

    /**
     * flowStrategy is read after prepareInteractionStrategy has run; only the value 3 adds a flow
     * ad cell built on adView.
     */
    private fun showInteract() {
        prepareInteractionStrategy(renderModel, activity)
        if (flowStrategy == 3) adView?.let {
            createFlowAdCell(
                it
            )
        }
    }

    /**
     * Interaction and text views are filled and the content is added to the container before any
     * material loads.
     */
    private fun showMore() {
        showInteract()
        showRightInfo()
        addAdContentToContainer()
    }

    private fun showRightInfo() {
        val tvTitle: TextView? = adView?.findViewById(R.id.ylh_title)
        val tvDesc: TextView? = adView?.findViewById(R.id.ylh_desc)
        val dspLogo = adView?.findViewById<ImageView?>(R.id.ylh_logo)
        AdViewBinder.bindTitles(tvTitle, tvDesc, renderModel.adMaterial?.title, renderModel.adMaterial?.desc)
        AdViewBinder.bindImage(dspLogo, renderModel.adnLogo)
        val textView = adView?.findViewById<TextView?>(R.id.btn_right_top)
        val imageView = adView?.findViewById<ImageView?>(R.id.ylh_right_top_image)

        // The top-right text and image are bound according to whether downloadType equals 1.
        AdViewBinder.bindTextImage(
            textView,
            imageView,
            renderModel.downloadType == 1
        )

    }

    /**
     * getAndSet lets only the first call through to super.destroy; every later call returns at
     * once.
     */
    override fun destroy() {
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        super.destroy()
    }

    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)

        // Double-express ads use the full v5 layout and all others the half layout; the same flag
        // widens the click area in addClickView.
        adView = if (adSlot.adCodePos.isDoubleExpress) {
            LayoutInflater.from(activity).inflate(R.layout.flow_adv_v5, null) as? ViewGroup
        } else {
            LayoutInflater.from(activity).inflate(R.layout.flow_adv_half_v5, null) as? ViewGroup
        }

        mContainer?.setTag(R.id.ad_close_btn_view_tag_key, true)

        // The same converted 60 dp value becomes totalHeight and the width-matching height of
        // adView.
        var heightPixels = DisplayUtils.dpToPx(activity, 60f)
        totalHeight = heightPixels
        AdViewBinder.applyMatchWidth(heightPixels, adView)
        initView()


        val downloadBtn = adView?.findViewById<TextView?>(R.id.ylh_half_download)
        // The download button's state depends on downloadType and the app info taken from the
        // render model.
        AdViewBinder.bindDownloadState(downloadBtn, renderModel.downloadType, renderModel.downloadAppInfo)

        showMore()

        // Media loads last, so the views, click targets and container are ready when generated()
        // fires from its callbacks.
        showImageOrVideo()
    }


}
