/*
 * Builds a 60 dp flow ad row, choosing a card layout for double-express slots, and fills in its
 * title, subtitle, logo, button and download state before loading either an image or a video
 * material. generateAdView does the synchronous setup in a fixed order: interaction strategy, then
 * text and click targets, then media. The base class's generated() is called only when the image
 * bitmap arrives or the video is prepared, so registration waits for the media. Video lifecycle
 * events go to the feed ad's custom video tracker, and destroy and downgrade are each guarded by a
 * flag.
 */
package com.alrato.csj.half.flow

import com.alrato.csj.R
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.AdFormat
import listener.AdActionListener
import app.splash2.AdViewBinder
import app.display2.DisplayUtils

class CsjFlowTpl2V5(
    activity: Activity,
    ttAd: TTFeedAd,
    renderModel: RenderModel,
    adSlot: AdSlot
) :
    CsjBaseFlowExpressTemplate(activity, ttAd, renderModel, adSlot) {

    private var videoLayout: BaseVideoPlayLayout? = null
    /**
     * The end and destroy callbacks share this flag, so only the first of finish or break is ever
     * reported.
     */
    var hasCallEndOrBreak = false


    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        // Double-express slots get the card layout; all others get the plain row layout.
        adView = if (adSlot.adCodePos.isDoubleExpress) {
            LayoutInflater.from(activity).inflate(R.layout.layout_flow_csj_tpl2_v5_card, null) as? ViewGroup
        } else {
            LayoutInflater.from(activity).inflate(R.layout.layout_flow_csj_tpl2_v5, null) as? ViewGroup
        }
        adView?.setTag(2131297764, true)
        // totalHeight must be set here, because applyMatchWidth and the image target size both
        // read it.
        totalHeight = DisplayUtils.dpToPx(activity, 60f)
        AdViewBinder.applyMatchWidth(totalHeight, adView)
        AdViewBinder.bindDownloadState(
            adView?.findViewById<TextView>(2131298141),
            renderModel.downloadType,
            renderModel.downloadAppInfo
        )
        // showMore runs before the media load, so flowStrategy and clickList are filled by the
        // time generated() registers them.
        showMore()
        showImageOrVideo()
    }

    private fun showImageOrVideo() {
        // A null material means neither an image nor a video is usable. Failure code 1 is reported
        // and generated() is never reached.
        val fileMaterial = AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)
        if (fileMaterial == null) {
            adActionListener?.onAdRenderFail(1, "图片和视频皆无")
            return
        }
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        val imageView = adView?.findViewById<ImageView>(R.id.iv_flow_flow_banner)
        videoLayout = adView?.findViewById<BaseVideoPlayLayout>(R.id.lay_flow_flow_banner_video)
        val blurImageView = adView?.findViewById<ImageView>(R.id.iv_flow_flow_banner_blur)
        // A fileType of 1 takes the image path and any other value takes the video path.
        // materialType records 1 or 2 to match.
        if (fileMaterial.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            videoLayout?.visibility = View.GONE
            imageView?.let {
                // The width uses integer math, so a 181 px row gives 1*181*3/2 = 271 px wide by
                // 181 px high.
                val rowHeight = totalHeight
                // The target size is 1.5 × the row height by the row height, and AT_LEAST keeps
                // the decoded bitmap no smaller than that.
                androidx.appcompat.view.menu.GlideListHelper.a(it).asBitmap()
                    .load(fileMaterial.url)
                    .override(1 * rowHeight * 3 / 2, 1 * rowHeight)
                    .downsample(DownsampleStrategy.AT_LEAST)
                    .into(object : SimpleTarget<Bitmap>() {

                        // On failure, render fail code 1 is reported and material status is
                        // recorded as type 1, result 2. The view is never registered.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            adActionListener?.onAdRenderFail(1, "图片加载失败")
                            materialLoadStatus(AdFormat.FLOW, 1, 2)
                        }

                        // The order is: record success, show the bitmap, blur it into the backdrop
                        // view, then register through generated().
                        override fun onResourceReady(
                            bitmap: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            materialLoadStatus(AdFormat.FLOW, 1, 1)
                            it.setImageBitmap(bitmap)
                            BlurHelper.applyBlur(blurImageView, bitmap)
                            generated()
                        }
                    })
            }
        } else {
            // The video path hides the image view and hands slot data, the preview image and the
            // source URL to the player layout.
            adSlot.adCodePos.materialType = 2
            imageView?.visibility = View.GONE
            videoLayout?.let {
                it.setAdPosData(AdFormat.FLOW, adSlot.adCodePos, adSlot.adPos)
                it.setPreviewImageUrl(fileMaterial.videoPreviewUrl)
                it.setSourceUrl(
                    fileMaterial.url,
                    object : VideoPlayListener {
                        override fun onRenderStart() {
                        }

                        // Registration waits until the player reports that the video is prepared.
                        override fun onVideoPrepared() {
                            materialLoadStatus(AdFormat.FLOW, 2, 1)
                            generated()
                        }

                        override fun onVideoPlayEnd(seconds: Int) {
                            if (hasCallEndOrBreak) {
                                return
                            }
                            // The finish is reported only if neither a finish nor a break was
                            // reported before.
                            ttAd.customVideo.reportVideoFinish()
                            hasCallEndOrBreak = true
                        }

                        override fun onVideoPlayStart(seconds: Int) {
                            ttAd.customVideo.reportVideoAutoStart()
                        }

                        override fun onVideoPlayError(
                            seconds: Int,
                            errorCode: Int,
                            extraCode: Int,
                            message: String
                        ) {
                            // The error goes to both the SDK video tracker and the listener, using
                            // the player's own error code. Material status is recorded as type 2,
                            // result 2.
                            ttAd.customVideo.reportVideoError(seconds, errorCode, extraCode)
                            adActionListener?.onAdRenderFail(errorCode, message)
                            materialLoadStatus(AdFormat.FLOW, 2, 2)
                        }

                        override fun onVideoPlayProgress(current: Int, total: Int) {
                        }

                        override fun onVideoPlayDestroy(seconds: Int) {
                            if (hasCallEndOrBreak) {
                                return
                            }
                            // A destroy that arrives before the end is reported as a break at the
                            // elapsed seconds.
                            ttAd.customVideo.reportVideoBreak(seconds)
                            hasCallEndOrBreak = true
                        }

                        override fun onFirstBitmapCreated() {
                            // The backdrop blur is taken from the player's first decoded frame.
                            BlurHelper.applyBlur(blurImageView, it?.frameBitmap)
                        }

                    }
                )
            }
        }
    }


    private fun showInteract() {
        prepareInteractionStrategy(renderModel, activity)
        // Strategy 2 shows the shake animation and strategy 3 builds a flow cell over adView. Any
        // other value adds nothing.
        when (flowStrategy) {
            2 -> {
                showShake()
            }

            3 -> {
                adView?.let {
                    createFlowAdCell(it)
                }
            }
        }
    }

    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    private fun showRightInfo() {
        val titleView = adView?.findViewById<TextView>(R.id.tv_flow_flow_title)
        val mTvSubTitle = adView?.findViewById<TextView>(R.id.tv_flow_flow_subtitle)
        val logoImageView = adView?.findViewById<ImageView>(R.id.iv_flow_flow_logo)
        AdViewBinder.bindTitles(
            titleView,
            mTvSubTitle,
            renderModel.adMaterial?.title,
            renderModel.adMaterial?.desc
        )
        AdViewBinder.bindImage(logoImageView, renderModel.adnLogo)
        val buttonTextView = adView?.findViewById<TextView>(R.id.tv_flow_flow_button)
        val buttonImageView = adView?.findViewById<ImageView>(R.id.btn_flow_flow_button)
        val buttonLayout = adView?.findViewById<LinearLayout>(R.id.lay_flow_flow_button)
        AdViewBinder.bindTextImage(buttonTextView, buttonImageView, renderModel.downloadType == 1)
        // The whole view is clickable for all-area clicks or double-express slots; otherwise only
        // the button layout is. If the button layout is missing, the fallback below adds the whole
        // view.
        if (allAreaClick || adSlot.adCodePos.isDoubleExpress) {
            adView?.let {
                clickList.add(it)
            }
        } else {
            buttonLayout?.let {
                clickList.add(it)
            }
        }
        if (clickList.isEmpty()) {
            adView?.let {
                clickList.add(it)
            }
        }
    }

    private fun showShake() {
        // The drawable is kept in animationDrawable so destroy and downgrade can stop it. The cast
        // yields null when the drawable is not an animation.
        val fl = adView?.findViewById<ImageView>(R.id.fl_flow_flow_shake)
        fl?.let {
            fl.visibility = View.VISIBLE
            fl.setImageResource(R.drawable.iv_gdt_splash_shake)
            animationDrawable = fl.drawable as? AnimationDrawable
            animationDrawable?.start()
        }
    }

    override fun destroy() {
        // getAndSet makes teardown run once. It also sets hasDestroyed, so a later media
        // callback's generated() does nothing.
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        // Stopping and selecting frame 0 leaves the animation reset at its first frame before the
        // reference is dropped.
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        animationDrawable = null
        videoLayout?.destroy()
        super.destroy()
    }

    override fun downgrade() {
        // hasDowngraded makes this run once. It clears optimizeStatus, hides the shake icon and
        // stops the animation before the base downgrade disables the flow area.
        if (hasDowngraded) {
            return
        }
        hasDowngraded = true
        optimizeStatus = 0
        adView?.findViewById<ImageView>(R.id.fl_flow_flow_shake)?.let {
            it.setImageResource(0)
            it.visibility = View.GONE
        }
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        super.downgrade()
    }
}
