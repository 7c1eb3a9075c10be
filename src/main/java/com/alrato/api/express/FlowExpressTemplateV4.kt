/*
 * Renders a self-drawn feed ad card. generateAdView inflates the layout, sizes it to the slot, and
 * sets up the shake or cell interaction plus the title, logo and touch handling. It then loads
 * either an image through Glide or a video into the player. Render success and exposure tracking
 * are reported only from generated(), which runs when the image is ready or the video is prepared.
 * The shake triggers, animation and player are kept in fields so destroy() can tear them down, and
 * downgrade() can swap a ShakeAdTrigger for a ComplianceShake.
 */
package com.alrato.api.express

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
import com.alrato.api.R
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.alrato.api.util.AdExposurePost
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.fastad.common.tool.AdViewBinder
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.common.tool.ComplianceShake
import com.homework.alrato.common.tool.ShakeAdTrigger
import com.homework.alrato.common.tool.TouchGestureHelper
import com.homework.alrato.model.local.ShakeStartConfig
import com.homework.alrato.util.MainThreadUtil
import com.homework.fastad.util.AlraToUtils

import com.homework.alrato.AdFormat
import app.display2.DisplayUtils
import listener.AdActionListener
import sensor.data.AccData

/**
 * 自渲染信息流模版
 */
internal class FlowExpressTemplateV4(
  activity: Activity,
  apiAdModel: RenderModel,
  apiAdSlot: AdSlot
) : BaseFlowExpressTemplate(activity, apiAdModel, apiAdSlot) {

  /**
   * Started in showShake; destroy stops it and rewinds it to its first frame.
   */
  private var animationDrawable: AnimationDrawable? = null
  /**
   * Set only when flowStrategy is 2; downgradeShake destroys it and sets it back to null.
   */
  private var shakePhone: ShakeAdTrigger? = null
  /**
   * Created for strategy 1 or by downgradeShake; released in destroy.
   */
  private var complianceShake: ComplianceShake? = null
  private var videoLayout: BaseVideoPlayLayout? = null

  /**
   * The returned pair becomes totalWidth and totalHeight, which the shake icon and image override
   * sizes read later, so this must run before showMore and showImageOrVideo.
   */
  private fun dealAdView() {
    val layoutParamsInfo =
      app.splash2.AdViewBinder.bindLayout(activity, adView, apiAdSlot.width, apiAdSlot.height, 80f)
    totalWidth = layoutParamsInfo.first
    totalHeight = layoutParamsInfo.second
  }

  /**
   * Reports flowAdCell when strategy 3 has built one, otherwise adView, then starts exposure
   * posting, whose callback fires onAdExposure.
   */
  private fun generated() {
    adActionListener?.onAdRenderSuccess(flowAdCell ?: adView)
    adView?.let { nonNullAdView ->
      mAdExposurePost = AdExposurePost(AdFormat.FLOW, nonNullAdView, apiAdSlot.adCodePos)
      mAdExposurePost?.startPostExposure {
        adActionListener?.onAdExposure()
      }
    }
  }

  private fun showImageOrVideo() {
    // A fileType of 1 takes the image path; any other type falls through to the video path.
    val fileMaterialBean = AlraToUtils.pickFileMaterial(apiAdModel.adMaterial?.fileList)
    if (fileMaterialBean == null) {
      adActionListener?.onAdRenderFail(1, "图片和视频皆无")
      return
    }
    if (MainThreadUtil.isActivityDestroyed(activity)) {
      adActionListener?.onAdRenderFail(1, "加载图片页面被销毁")
      return
    }
    // Load start is stamped on the slot before the asynchronous load begins.
    apiAdSlot.startLoadTime = SystemClock.elapsedRealtime()
    val mIvSplashImage = adView?.findViewById<ImageView>(R.id.iv_splash_image)
    videoLayout = adView?.findViewById<BaseVideoPlayLayout>(R.id.bpe_video_layout)
    val mBlurIv = adView?.findViewById<ImageView>(R.id.bpe_blur_image)
    if (fileMaterialBean.fileType == 1) {
      apiAdSlot.adCodePos.materialType = 1
      videoLayout?.visibility = View.GONE
      // If the image view is missing, the method returns with neither a success nor a failure
      // callback.
      if (mIvSplashImage == null) return

      // Decode target is the card height less 10dp, with a width of three quarters of that. For
      // example, totalHeight 410 with 10dp = 30px gives 380 by 285, and AT_LEAST keeps the bitmap
      // at least that large.
      val screenHeight =
        totalHeight - DisplayUtils.dpToPx(activity, 10f)
      val strategy = DownsampleStrategy.AT_LEAST

      Glide.with(activity).asBitmap().load(fileMaterialBean.url)
        .override(screenHeight * 3 / 4, screenHeight).downsample(strategy)
        .into(object : SimpleTarget<Bitmap>() {
          override fun onLoadFailed(errorDrawable: Drawable?) {
            adActionListener?.onAdRenderFail(1, "图片加载失败")
            // The status argument is 2 here and 1 on success, with 1 as the image material type.
            materialLoadStatus(AdFormat.FLOW, 1, 2)
          }

          override fun onResourceReady(
            bitmap: Bitmap,
            transition: Transition<in Bitmap>?
          ) {
            materialLoadStatus(AdFormat.FLOW, 1, 1)
            mIvSplashImage.setImageBitmap(bitmap)
            // The same bitmap is also shown blurred in the background view.
            BlurHelper.applyBlur(mBlurIv, bitmap)
            generated()
          }

        })
      return
    }
    // Video path; if the player view is missing, nothing is reported.
    apiAdSlot.adCodePos.materialType = 2
    mIvSplashImage?.visibility = View.GONE
    videoLayout?.let { videoLayout ->
      val adTypeByType = AdFormat.FLOW
      videoLayout.setAdPosData(adTypeByType, apiAdSlot.adCodePos, apiAdSlot.adPos)
      videoLayout.setPreviewImageUrl(fileMaterialBean.videoPreviewUrl)
      videoLayout.setVideoPlayReportUrls(
        apiAdModel.reportInfo?.videoPlay,
        apiAdModel.adnId,
        adTypeByType
      )
      videoLayout.setSourceUrl(fileMaterialBean.url, object : VideoPlayListener {
        override fun onVideoPlayStart(index: Int) {
        }

        override fun onVideoPlayEnd(index: Int) {
        }

        override fun onVideoPlayError(
          index: Int,
          errorType: Int,
          errorCode: Int,
          errorMsg: String
        ) {
          adActionListener?.onAdRenderFail(1, "video player error")
          materialLoadStatus(AdFormat.FLOW, 2, 2)
        }

        override fun onRenderStart() {
        }

        override fun onFirstBitmapCreated() {
          // The first decoded frame plays the role the bitmap plays in the image path, feeding the
          // blurred background.
          BlurHelper.applyBlur(mBlurIv, videoLayout.frameBitmap)
        }

        // Preparation, not play start, counts as a successful render.
        override fun onVideoPrepared() {
          materialLoadStatus(AdFormat.FLOW, 2, 1)
          generated()
        }

        override fun onVideoPlayDestroy(index: Int) {
        }

        override fun onVideoPlayProgress(allDuration: Int, playedTime: Int) {
        }
      })
    }
  }

  private fun showInteract() {
    // flowStrategy is read after this call: 1 and 2 show a shake, 3 wraps adView in a flow ad
    // cell, and any other value adds no interaction.
    prepareInteractionStrategy(totalHeight)
    when (flowStrategy) {
      1, 2 -> showShake()
      3 -> {
        adView?.let { createFlowAdCell(it) }
      }
    }
  }

  private fun showRightInfo() {
    val mTvAdTitle = adView?.findViewById<TextView>(R.id.bpe_tv_right_title)
    // Both the description and the title are passed to setTitle.
    AdViewBinder.INSTANCE.setTitle(mTvAdTitle, apiAdModel.adMaterial?.desc, apiAdModel.adMaterial?.title)

    // 处理Logo
    if (!MainThreadUtil.isActivityDestroyed(activity)) {
      val mIvRightLogo = adView?.findViewById<ImageView>(R.id.iv_right_ad_logo)
      AdViewBinder.INSTANCE.loadImage(mIvRightLogo, apiAdModel.adnLogo)
    }
    // Taps report click type 1 with the touch motion, while shakes report 2 and 3 with sensor
    // data.
    TouchGestureHelper.setupTouch(adView) { clickMotion ->
      onAdClickAction(1, 0, clickMotion)
    }
  }

  private fun showMore() {
    // Runs before the material load, so any flow ad cell already exists when generated() picks
    // what to report.
    showInteract()
    showRightInfo()
  }

  private fun showShake() {
    val bottomArea = adView?.findViewById<View>(R.id.shake_bottom_area)
    val mShakeIv = adView?.findViewById<ImageView>(R.id.iv_shake)
    val shakeDesc = adView?.findViewById<TextView>(R.id.shake_tv_desc)
    bottomArea?.visibility = View.VISIBLE
    mShakeIv?.apply {
      apply {
        val params = layoutParams
        // The icon is square and sized from the card height. Integer division happens first, so
        // totalHeight 410 gives 400 / 8 = 50, times 3 = 150.
        val width = (totalHeight - 10) / 8 * 3
        params.width = width
        params.height = width
      }
      setImageResource(R.drawable.shake_flow_anim3)
      animationDrawable = drawable as? AnimationDrawable
      animationDrawable?.start()
      val listener: (AccData) -> Unit = { accData ->
        onAdClickAction(2, 3, accData = accData)
      }
      // Runs when the shake finishes: it clears the icon and hides the bottom area.
      val shakeViewListener: () -> Unit = {
        setImageResource(0)
        bottomArea?.visibility = View.GONE
      }
      // Strategy 1 uses the compliance shake; strategy 2 uses ShakeAdTrigger with the slot config
      // and optimizeStatus.
      if (flowStrategy == 1) {
        complianceShake = ComplianceShake(
          activity,
          apiAdModel.interactConfig,
          adView,
          listener,
          shakeViewListener
        ).initialize()
      } else {
        shakePhone = ShakeAdTrigger(
          activity,
          adView,
          ShakeStartConfig(
            AdFormat.FLOW,
            apiAdSlot,
            apiAdModel.interactConfig,
            apiAdModel.strategyConfig?.clickStrategyConfig
          ),
          optimizeStatus,
          listener,
          shakeViewListener
        ).attach()
      }
    }
    (shakeDesc ?: return).apply {
      // Reached only when the description view exists; otherwise the earlier return skips it.
      visibility = View.VISIBLE
      text = "摇动了解更多"
    }
  }

  private fun downgradeShake() {
    // Acts only on a live ShakeAdTrigger. Under strategy 1, or after the trigger is destroyed,
    // nothing changes.
    if (shakePhone == null || shakePhone?.destroyed == true) return
    // onDestroy is detached before destroy(), and the field is nulled so a later destroy() skips
    // this trigger.
    shakePhone?.onDestroy = null
    shakePhone ?.destroy()
    shakePhone = null

    val bottomArea = adView?.findViewById<View>(R.id.shake_bottom_area)
    val mShakeIv = adView?.findViewById<ImageView>(R.id.iv_shake)

    val localComplianceShake = ComplianceShake(
      activity,
      apiAdModel.interactConfig,
      adView,
      { accData ->
        onAdClickAction(2, 3, accData = accData)
      },
      {
        mShakeIv?.setImageResource(0)
        bottomArea?.visibility = View.GONE
      })
    // Holds the result of initialize()?.activate(), so it stays null if initialize returns null.
    complianceShake = localComplianceShake.initialize()?.activate()

  }

  override fun destroy() {
    // getAndSet lets teardown run only once, even when destroy is called repeatedly.
    if (hasDestroyed.getAndSet(true)) return
    super.destroy()
    animationDrawable?.stop()
    animationDrawable?.selectDrawable(0)
    animationDrawable = null
    videoLayout?.destroy()
    complianceShake?.release()
    shakePhone?.destroy()
  }

  override fun downgrade() {
    super.downgrade()
    // The cell's extra area is disabled before the shake is switched to the compliance variant.
    flowAdCell?.disableExtraArea()
    downgradeShake()
  }

  override fun generateAdView(adActionListener: AdActionListener?) {
    super.generateAdView(adActionListener)
    adView = LayoutInflater.from(activity)
      .inflate(R.layout.ad_full_video_normal_flow_including_an_exception, null) as ViewGroup

    // Order matters: sizing must precede the interaction setup and the material load, which both
    // read totalHeight.
    dealAdView()
    showMore()
    showImageOrVideo()
  }
}
