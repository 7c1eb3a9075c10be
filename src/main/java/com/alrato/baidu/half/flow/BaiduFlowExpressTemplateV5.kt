/*
 * Builds a Baidu native feed ad card. It inflates one of two layouts and binds the agreement text,
 * title, description, logo and download widgets. It may add a shake interaction or a fallback
 * card. Finally it loads either an image with a blurred backdrop or a muted video. The order is
 * generateAdView, then showMore (showInteract and showRightInfo), then showImageOrVideo. Success
 * is signalled through generated() and failure through onAdRenderFail. The methods share adView,
 * adDownloadArea, clickList and shakeContainerView, and ShakeViewCallback clears the shake state
 * through hideShakeView when the shake view is dismissed.
 */
package com.alrato.baidu.half.flow

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.menu.GlideListHelper
import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.homework.R
import com.baidu.mobads.sdk.api.INativeVideoListener
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.common.tool.AdAgreementTextBinder
import com.homework.alrato.common.tool.BlurHelper
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.AdFormat
import debug.DebugConfig
import listener.AdActionListener
import app.display2.DisplayUtils
import app.splash2.AdViewBinder

class BaiduFlowExpressTemplateV5(
    activity: Activity,
    ad: NativeResponse,
    renderModel: RenderModel,
    adSlot: AdSlot,
) : BaiduBaseFlowExpressTemplate(activity, ad, renderModel, adSlot) {
    /**
     * Assigned in generateAdView before showImageOrVideo runs, because addClickView reads it
     * there.
     */
    private var adDownloadArea: LinearLayout? = null

    // 全屏点击开关为1时，允许全屏点击
    private val allAreaClick = (renderModel.waterfallConfig?.hotAreaHitType ?: 2) == 1

    private fun addClickView() {
        // Exactly one click target is registered: the download area normally, or the whole adView
        // when full-area click is on or the layout is double express. If that view is null, the
        // elvis return adds nothing.
        if (!(allAreaClick || adSlot.adCodePos.isDoubleExpress)) {
            clickList.add(adDownloadArea ?: return)
        } else {
            clickList.add(adView ?: return)
        }
    }

    // 只保留摇一摇图标并垂直居中，再将摇一摇视图居中放入广告视图。
    private fun addShakeView(shakeView: View) {
        try {
            // Views that are not ViewGroups are added unchanged. Otherwise, if several children
            // share a type, the last ImageView and the last TextView win.
            if (shakeView is ViewGroup) {
                val childCount = shakeView.childCount
                var iconImageView: View? = null
                var iconTextView: View? = null
                for (i in 0 until childCount) {
                    val childAt = shakeView.getChildAt(i)
                    if (childAt is ImageView) {
                        iconImageView = childAt
                    }
                    if (childAt is TextView) {
                        iconTextView = childAt
                    }
                }
                if (iconTextView != null) {
                    shakeView.removeView(iconTextView)
                }
                // This cast throws if the icon's params are not RelativeLayout params. The catch
                // below prints and swallows it, so the shake view may then never be added.
                if (iconImageView != null) {
                    (iconImageView.layoutParams as RelativeLayout.LayoutParams).addRule(
                        RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.TRUE
                    )
                    iconImageView.setPadding(0, 0, 0, 0)
                    val params = iconImageView.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.setMargins(0, 0, 0, 0)
                    iconImageView.layoutParams = params
                }
            }
            val shakeParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(activity, 46f)
            )
            adView?.addView(shakeView, shakeParams)
            // addView installs shakeParams on the view, so they are read back here. Pinning all
            // four edges to the parent centres the 46dp-high view both ways.
            val adParams = shakeView.layoutParams as? ConstraintLayout.LayoutParams
            adParams?.apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            shakeView.layoutParams = adParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles one picked material. Type 1 takes the image branch and returns, and any other type
     * is treated as video.
     */
    private fun showImageOrVideo() {
        val material =
            AlraToUtils.pickFileMaterial(renderModel?.adMaterial?.fileList)
        if (material == null) {
            adActionListener?.onAdRenderFail(1, "图片和视频皆无")
            return
        }
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        // Depends on generateAdView having already set adView and adDownloadArea.
        addClickView()
        val ivImg: ImageView? = adView?.findViewById(R.id.baidu_flow_picture)
        xNativeView = adView?.findViewById(R.id.baidu_flow_video)
        val ivBlurImg: ImageView? = adView?.findViewById(R.id.iv_flow_picture_blur)
        if (material.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            xNativeView?.visibility = View.GONE
            ivImg?.let { imageView ->
                val width = activity.resources.getDimensionPixelSize(R.dimen.flow_image_width)
                // Requests a 3:2 size from flow_image_width; for example, a width of 200px asks
                // for 300×200. AT_LEAST downsampling keeps the decoded bitmap no smaller than
                // that.
                GlideListHelper.a(imageView).asBitmap()
                    .load(material.url)
                    .override(width * 3 / 2, width)
                    .downsample(DownsampleStrategy.AT_LEAST)
                    .into(object : SimpleTarget<Bitmap>() {
                        // On failure the listener gets a render failure, the load status is 2, and
                        // generated() is never called.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            adActionListener?.onAdRenderFail(
                                1,
                                "图片加载失败"
                            )

                            materialLoadStatus(AdFormat.FLOW, 1, 2)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // For images, generated() waits until the bitmap is shown and its
                            // blurred copy fills the backdrop.
                            materialLoadStatus(AdFormat.FLOW, 1, 1)
                            imageView.setImageBitmap(resource)
                            BlurHelper.applyBlur(ivBlurImg, resource)
                            generated()
                        }

                    })
            }
            return
        }
        adSlot.adCodePos.materialType = 2
        ivImg?.visibility = View.GONE
        // The backdrop is blurred from the preview frame only when a preview URL exists. Load
        // failures are ignored, so the video still shows without a backdrop.
        if (!material.videoPreviewUrl.isNullOrEmpty()) {
            ivBlurImg?.let {
                GlideListHelper
                    .a(it).asBitmap()
                    .load(material.videoPreviewUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            BlurHelper.applyBlur(it, resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                        }
                    })
            }

        }
        xNativeView?.apply {
            //设置是否静音播放
            setVideoMute(true)
            //设置是否显示播放进度
            setShowProgress(false)
            setUseDownloadFrame(false)
            // 绑定广告物料
            setNativeItem(ad)
            //设置视频状态监听器
            setNativeVideoListener(object : INativeVideoListener {
                override fun onError() {
                    if (DebugConfig.debugEnabled) AlraToLog.logError("baidu 视频播放错误")
                }

                // When autoPlayLimited is set, playback is stopped as soon as the first frame
                // renders.
                override fun onRenderingStart() {
                    if (DebugConfig.debugEnabled) AlraToLog.logError("baidu 视频开始播放")
                    if (autoPlayLimited) {
                        xNativeView?.stop()
                    }
                }

                override fun onCompletion() {

                }

                override fun onPause() {

                }

                // Resuming calls render() again to restart the video.
                override fun onResume() {
                    render()
                }
            })
            // 加载视频广告素材并播放
            render()
            // Unlike the image path, generated() follows render() immediately without waiting for
            // playback. If xNativeView is null, neither call happens.
            generated()
        }
    }

    private fun showInteract() {
        // Filled only if prepareInteractionStrategy invokes extraCheck. The lambda asks the SDK
        // for an 80×80 shake view whose dismissal reaches hideShakeView.
        var shakeView: View? = null
        prepareInteractionStrategy(
            renderModel, activity,
            extraCheck = {
                shakeView = ad.renderShakeView(
                    80,
                    80,
                    ShakeViewCallback(this@BaiduFlowExpressTemplateV5)
                )
                shakeView != null
            },
        )
        // Strategies other than 2 and 3 add nothing here.
        when (flowStrategy) {
            // 摇一摇
            2 -> {
                shakeView?.let {
                    showShake(it)
                }
            }
            // 兜底卡片
            3 -> {
                val baseContainer = adView ?: return
                createFlowAdCell(baseContainer)
            }
        }
    }

    private fun showMore() {
        // The interaction is set up before the right-side text, and both finish before any media
        // loads.
        showInteract()
        showRightInfo()
    }

    private fun showRightInfo() {
        val tvTitle: TextView? = adView?.findViewById(R.id.tv_flow_title)
        val tvDesc: TextView? = adView?.findViewById(R.id.tv_flow_desc)
        val company: ImageView? = adView?.findViewById(R.id.iv_flow_company)
        AdViewBinder.bindTitles(
            tvTitle,
            tvDesc,
            renderModel.adMaterial?.title,
            renderModel.adMaterial?.desc
        )
        AdViewBinder.bindImage(company, renderModel.adnLogo)
        //下载信息
        val tvAdAction: TextView? = adView?.findViewById(R.id.tv_flow_download)
        val ivAdAction: ImageView? = adView?.findViewById(R.id.iv_flow_download)
        // Only whether the download type equals 1 is passed on.
        AdViewBinder.bindTextImage(tvAdAction, ivAdAction, renderModel.downloadType == 1)
    }

    private fun showShake(shakeView: View) {
        // Kept so that downgrade can remove the view and hideShakeView can clear it.
        shakeContainerView = shakeView
        addShakeView(shakeView)
        if (DebugConfig.debugEnabled) AlraToLog.logDebug("baidu shakeView show")
    }

    override fun destroy() {
        // getAndSet ensures only the first call reaches super.destroy, and repeated calls return
        // early.
        if (hasDestroyed.getAndSet(true)) return
        super.destroy()
    }

    override fun downgrade() {
        // 移除可能存在的摇一摇区域。
        shakeContainerView?.let { shakeView ->
            val parent = shakeView.parent as? ViewGroup
            parent?.removeView(shakeView)
            shakeContainerView = null
        }
        super.downgrade()
    }

    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        // Inflated without a parent, so the root has no layout params until applyMatchWidth and
        // attachment. Double express uses native_flow_new.
        adView = if (adSlot.adCodePos.isDoubleExpress)
            LayoutInflater.from(activity).inflate(R.layout.native_flow_new, null) as? ViewGroup
        else
            LayoutInflater.from(activity).inflate(R.layout.native_flow_card, null) as? ViewGroup
        adView?.setTag(R.id.ad_view_tag, true)
        // A fixed 60dp height is passed to applyMatchWidth.
        totalHeight = DisplayUtils.dpToPx(activity, 60f)
        AdViewBinder.applyMatchWidth(totalHeight, adView)
        adDownloadArea = adView?.findViewById(R.id.ll_ad_action_area)
        val adDscTextView: TextView? = adView?.findViewById(R.id.tv_ad_desc)
        val downloadInfoType = renderModel.downloadType
        val downloadAppInfo = renderModel.downloadAppInfo
        // 下载类广告展示应用信息（隐私、权限、功能）
        if (downloadInfoType == 1) {
            adDscTextView?.visibility = View.VISIBLE
            // The three callbacks forward to the ad's function, privacy and permission actions.
            AdAgreementTextBinder().setup(
                adDscTextView,
                downloadAppInfo,
                { functionClick(this) },
                { privacyClick(this) },
                { permissionClick(this) },
            )
        } else {
            adDscTextView?.visibility = View.GONE
        }
        // Text and interaction are bound first, and media loading last, since it may call
        // generated().
        showMore()
        showImageOrVideo()
    }

    companion object {
        private fun functionClick(v: BaiduFlowExpressTemplateV5) {
            // runCatching swallows any exception from the SDK call, so a failing link does
            // nothing.
            runCatching {
                v.ad.functionClick()
            }
        }

        private fun permissionClick(v: BaiduFlowExpressTemplateV5) {
            runCatching {
                v.ad.permissionClick()
            }
        }

        private fun privacyClick(v: BaiduFlowExpressTemplateV5) {
            runCatching {
                v.ad.privacyClick()
            }
        }

        /**
         * Only drops the reference and resets optimizeStatus, leaving the view itself in the
         * layout.
         */
        fun hideShakeView(v: BaiduFlowExpressTemplateV5) {
            if (DebugConfig.debugEnabled) AlraToLog.logDebug("baidu shakeView gone")
            v.shakeContainerView = null
            v.optimizeStatus = 0
        }
    }
}
