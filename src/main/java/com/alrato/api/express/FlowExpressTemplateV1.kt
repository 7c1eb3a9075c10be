/*
 * Builds a flow express ad view from a RenderModel and reports its progress through
 * FlowExpressAdActionListener. generateAdView inflates the layout, keeps the video player and
 * hands the image and video views to the inherited setImageVideo at a fixed 104 by 78 dp.
 * setTextInfo reads the itemView, activity and listener set there, so it only works after
 * generateAdView. It fills the text, logo and action label, wires click handling, reports render
 * success and then starts exposure tracking. destroy also releases the video player.
 */
package com.alrato.api.express

import app.display2.DisplayUtils
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.alrato.api.R
import com.alrato.api.player.VideoPlayLayout
import com.homework.fastad.common.model.RenderModel
import com.alrato.api.util.AdExposurePost
import com.alrato.api.util.SlidePhoneUtil

class FlowExpressTemplateV1(apiAdModel: RenderModel): BaseFlowExpressTemplate(apiAdModel) {
    private var videoLayout: VideoPlayLayout? = null

    override fun generateAdView(activity: Activity, adActionListener: FlowExpressAdActionListener?) {
        super.generateAdView(activity, adActionListener)
        this.itemView = LayoutInflater.from(activity).inflate(R.layout.flow_express_v1_layout, null)
        if (itemView == null) {
            adActionListener?.onAdRenderFail(1, "inflate view is null")
            return
        }
        this.videoLayout = itemView?.findViewById(R.id.id_ad_video)
        // Both sizes are converted from dp to pixels for the current screen density before being
        // passed on.
        setImageVideo(
            itemView?.findViewById(R.id.id_ad_image), videoLayout,
            DisplayUtils.dpToPx(activity, 104f),
            DisplayUtils.dpToPx(activity, 78f))
    }

    override fun setTextInfo() {
        // Comparing with != false makes a null activity fail the check too, so rendering stops
        // instead of continuing without an activity.
        if (activity?.isFinishing != false || activity?.isDestroyed != false) {
            adActionListener?.onAdRenderFail(1, "activity is null or finish")
            return
        }
        val titleTv = itemView?.findViewById<TextView>(R.id.id_ad_title)
        val title = apiAdModel.adMaterial?.title
        // An empty or null title leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(title) && titleTv != null) {
            titleTv.text = title
        }

        val descTv = itemView?.findViewById<TextView>(R.id.id_ad_description)
        val desc = apiAdModel.adMaterial?.desc
        if (!TextUtils.isEmpty(desc) && descTv != null) {
            descTv.text = desc
        }
        itemView?.findViewById<ImageView>(R.id.id_adn_icon)?.apply {
            if (!TextUtils.isEmpty(apiAdModel.adnLogo)) {
                Glide.with(context).load(apiAdModel.adnLogo).into(this)
            }
        }

        val goodAction = itemView?.findViewById<TextView>(R.id.id_ad_click_look)

        // Only downloadType 1 gets the download label; any other value, including null, gets the
        // details label.
        if (apiAdModel.downloadType == 1) {
            goodAction?.text = "立即下载"
        } else {
            goodAction?.text = "查看详情"
        }
        // 热区类型为1时整个广告区域可点击，否则仅按钮可点击
        if (apiAdModel.waterfallConfig?.hotAreaHitType?: 2 == 1) {
            itemView?.let { view ->
                activity?.let {
                    SlidePhoneUtil.registerClick(view) { downEvent, upEvent ->
                    onAdClickAction(it, downEvent, upEvent)
                } }
            }
        } else {
            goodAction?.let {
                activity?.let { acivity ->
                    SlidePhoneUtil.registerClick(it) { downEvent, upEvent ->
                        onAdClickAction(acivity, downEvent, upEvent)
                    } } }
        }

        // Stored in the inherited closeArea field.
        closeArea = itemView?.findViewById<ImageView>(R.id.id_ad_close)

        setDownloadText(itemView?.findViewById(R.id.id_banner_line), itemView?.findViewById(R.id.id_banner_app_info))

        // Success is reported before exposure tracking starts, so onAdRenderSuccess always comes
        // first.
        adActionListener?.onAdRenderSuccess(itemView)

        itemView?.let { view ->
            mAdExposurePost = AdExposurePost(view, apiAdModel.reportInfo?.show?.urls)
            mAdExposurePost?.startPostExposure {
                adActionListener?.onAdExposure()
            }
        }

    }

    override fun destroy() {
        // The base class is torn down first, and then the video player is released.
        super.destroy()
        videoLayout?.destroy()
    }
}
