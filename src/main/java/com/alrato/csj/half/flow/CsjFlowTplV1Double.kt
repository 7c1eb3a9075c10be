/*
 * Builds a two-column feed ad view from a TTFeedAd and its render model. generateAdView inflates
 * the layout, sizes it from the slot, fills in the interaction and text parts, then loads either
 * an image through Glide or a video into the player. generated() is called once the image bitmap
 * arrives or the video is prepared. Missing material and load errors go to onAdRenderFail, and
 * load errors are also recorded through materialLoadStatus. Video milestones are reported to the
 * ad's customVideo, and destroy and downgrade each run their cleanup only once.
 */
package com.alrato.csj.half.flow

import com.alrato.csj.R
import com.homework.alrato.AdFormat
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.fastad.common.tool.AdViewBinder
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.util.AlraToUtils
import app.display2.DisplayUtils
import listener.AdActionListener
import app.splash2.AdViewBinder as FlowLayoutHelper

@SuppressLint("InflateParams")
/** 信息流双列类型 */
class CsjFlowTplV1Double(activity: Activity, ttAd: TTFeedAd, renderModel: RenderModel, adSlot: AdSlot) :
    CsjBaseFlowExpressTemplate(activity, ttAd, renderModel, adSlot) {

    /**
     * Kept as a field so destroy() can release the player. It stays null if the layout has no
     * video_layout view.
     */
    private var videoLayout: BaseVideoPlayLayout? = null

    /**
     * Set by whichever of onVideoPlayEnd or onVideoPlayDestroy fires first, so each ad sends only
     * one of reportVideoFinish or reportVideoBreak.
     */
    var hasCallEndOrBreak = false

    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        adView = LayoutInflater.from(activity).inflate(R.layout.layout_csj_flow_v1_double, null) as ViewGroup
        // dealAdView must run before showMore and showImageOrVideo, because both read totalHeight:
        // showShake uses it for the hand size and the image path uses it for the decode size.
        dealAdView()
        showMore()
        showImageOrVideo()
    }

    // 确定广告容器的宽高尺寸
    private fun dealAdView() {
        // The width and height pair returned by bindLayout becomes totalWidth and totalHeight for
        // the rest of the layout work.
        val (width, height) = FlowLayoutHelper.bindLayout(activity, adView, adSlot.width, adSlot.height, 80f)
        totalWidth = width
        totalHeight = height
    }

    // 加载视频和图片
    // 填充图片、视频容器
    // 分别调用 generated 或者 onAdRenderFail
    @SuppressLint("CheckResult")
    private fun showImageOrVideo() {
        // A null result means the file list has neither a usable image nor a video. Code 1 is then
        // reported and generated() is never called.
        val material = AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)
        if (material == null) {
            adActionListener?.onAdRenderFail(1, "图片和视频皆无")
            return
        }
        // The start time is stamped before the asynchronous load begins, so it covers both the
        // image and video paths.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()

        val ivImage = adView?.findViewById<ImageView>(R.id.iv_image)
        videoLayout = adView?.findViewById(R.id.video_layout)
        val ivImageBlur = adView?.findViewById<ImageView>(R.id.iv_image_blur)

        // fileType 1 takes the image path and any other value takes the video path. The second
        // argument of materialLoadStatus follows the same split (1 image, 2 video), and the third
        // is 1 for success and 2 for failure.
        if (material.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            videoLayout?.visibility = View.GONE
            ivImage ?: return
            // Example: if totalHeight is 400 and 10dp is 30px, the limit is 370. The override is
            // then 277 wide (370*3/4 with integer division) by 370 high, and AT_LEAST keeps the
            // decoded bitmap no smaller than that.
            val imageLimit = totalHeight - DisplayUtils.dpToPx(activity, 10f)
            Glide.with(ivImage)
                .asBitmap()
                .load(material.url)
                .override(imageLimit * 3 / 4, imageLimit)
                .downsample(DownsampleStrategy.AT_LEAST)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        adActionListener?.onAdRenderFail(1, "图片加载失败")
                        materialLoadStatus(AdFormat.FLOW, 1, 2)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        materialLoadStatus(AdFormat.FLOW, 1, 1)
                        ivImage.setImageBitmap(resource)
                        // The same bitmap also feeds the blurred background view.
                        BlurHelper.applyBlur(ivImageBlur, resource)
                        generated()
                    }
                })

        } else {
            adSlot.adCodePos.materialType = 2
            ivImage?.visibility = View.GONE
            // This local non-null copy is what the listener captures below to read frameBitmap.
            val videoLayout = this.videoLayout ?: return
            videoLayout.setAdPosData(AdFormat.FLOW, adSlot.adCodePos, adSlot.adPos)
            videoLayout.setPreviewImageUrl(material.videoPreviewUrl)
            videoLayout.setSourceUrl(material.url, object : VideoPlayListener {
                override fun onVideoPlayStart(playTimestamp: Int) {
                    ttAd.customVideo.reportVideoAutoStart()
                }

                override fun onVideoPlayProgress(current: Int, total: Int) {
                }

                override fun onVideoPlayEnd(playTimestamp: Int) {
                    if (hasCallEndOrBreak) return
                    ttAd.customVideo.reportVideoFinish()
                    hasCallEndOrBreak = true
                }

                override fun onVideoPlayError(playTimestamp: Int, code: Int, extra: Int, detail: String) {
                    ttAd.customVideo.reportVideoError(playTimestamp, code, extra)
                    // This path does not set hasCallEndOrBreak, so a later destroy callback can
                    // still report a break.
                    adActionListener?.onAdRenderFail(code, detail)
                    materialLoadStatus(AdFormat.FLOW, 2, 2)
                }

                override fun onVideoPlayDestroy(playTimestamp: Int) {
                    if (hasCallEndOrBreak) return
                    ttAd.customVideo.reportVideoBreak(playTimestamp)
                    hasCallEndOrBreak = true
                }

                override fun onVideoPrepared() {
                    materialLoadStatus(AdFormat.FLOW, 2, 1)
                    generated()
                }

                override fun onFirstBitmapCreated() {
                    // The blurred background is taken from the first decoded video frame.
                    BlurHelper.applyBlur(ivImageBlur, videoLayout.frameBitmap)
                }

                override fun onRenderStart() {
                }
            })
        }
    }

    // 填充转化组件

    private fun showInteract() {
        prepareInteractionStrategy(renderModel, activity)
        // flowStrategy is set by prepareInteractionStrategy. A value of 2 shows the shake hint, 3
        // builds the flow ad cell on adView, and any other value adds nothing.
        when (flowStrategy) {
            2 -> {
                showShake()
            }

            3 -> {
                adView?.let { cellListener ->
                    createFlowAdCell(cellListener)
                }
            }
        }
    }

    private fun showMore() {
        showInteract()

        showRightInfo()
    }

    // 填充样式部分
    @SuppressLint("SetTextI18n")
    private fun showRightInfo() {
        val tvTitle = adView?.findViewById<TextView>(R.id.tv_title)
        val ivLogo = adView?.findViewById<ImageView>(R.id.iv_logo)
        val tvDesc = adView?.findViewById<TextView>(R.id.tv_desc)
        val ivDownload = adView?.findViewById<ImageView>(R.id.iv_download)

        val desc = renderModel.adMaterial?.desc
        val title = renderModel.adMaterial?.title
        val adnLogo = renderModel.adnLogo
        val isDownload = renderModel.downloadType == 1
        AdViewBinder.INSTANCE.bindAll(tvTitle, ivLogo, tvDesc, ivDownload, desc, title, adnLogo, isDownload)

        adView?.let { clickList.add(it) }
        if (clickList.isEmpty()) {
            adView?.let { clickList.add(it) }
        }
    }

    private fun showShake() {
        val llAnimation = adView?.findViewById<View>(R.id.ll_animation)
        val ivSwitchHand = adView?.findViewById<ImageView>(R.id.iv_switch_hand)
        val tvSwitchDesc = adView?.findViewById<TextView>(R.id.tv_switch_desc)

        llAnimation?.visibility = View.VISIBLE
        ivSwitchHand?.apply {
            // Integer division runs before the multiply. For example, a totalHeight of 330 gives
            // 320/8*3 = 120px for both sides.
            layoutParams.height = (totalHeight - 10) / 8 * 3
            layoutParams.width = (totalHeight - 10) / 8 * 3

            setImageResource(R.drawable.ad_head_shake_anim_white)
            animationDrawable = (drawable as? AnimationDrawable)
            animationDrawable?.start()
        }
        tvSwitchDesc?.apply {
            visibility = View.VISIBLE
            text = "摇动了解更多"
        }
    }

    override fun destroy() {
        // getAndSet makes repeated calls return at once. The animation is reset to its first frame
        // and the player is released before the base cleanup runs.
        if (hasDestroyed.getAndSet(true)) return
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        animationDrawable = null
        videoLayout?.destroy()
        super.destroy()
    }

    override fun downgrade() {
        // This path runs once. It hides the shake hint, clears the hand image and stops the
        // animation before the base downgrade runs.
        if (hasDowngraded) return
        hasDowngraded = true
        optimizeStatus = 0

        adView?.findViewById<View>(R.id.ll_animation)?.visibility = View.GONE
        adView?.findViewById<ImageView>(R.id.iv_switch_hand)?.apply {
            setImageResource(0)
            visibility = View.GONE
        }
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        super.downgrade()
    }

}
