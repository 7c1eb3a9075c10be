/*
 * Renders one interstitial layout variant on top of BaseInterstitialTemplate. showAd inflates the
 * layout into the shared parentView and binds the image or video material. setTextInfo reads that
 * same parentView: it binds text, logo, close button, ad owner, shake animation and click area,
 * and finally shows the dialog. It therefore needs parentView to have been set, because its last
 * step dereferences it with !!. destroy runs its teardown at most once and releases the video
 * view.
 */
package com.alrato.api.interstitial

import com.alrato.api.R
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.alrato.api.player.VideoPlayLayout
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel

class InterstitialTemplateV3(apiAdModel: RenderModel, apiAdSlot: AdSlot) :
    BaseInterstitialTemplate(apiAdModel, apiAdSlot) {

    /**
     * Kept as a field so destroy can call destroy on the player and clear it; null until showAd
     * looks it up.
     */
    private var adVideo: VideoPlayLayout? = null

    override fun showAd(activity: Activity, listener: InterstitialAdActionListener?) {
        super.showAd(activity, listener)
        val inflater = LayoutInflater.from(activity)
        parentView = inflater.inflate(R.layout.alrato_interstitial_v3, null)
        // If inflation yields nothing, material binding is skipped; super.showAd has already run
        // by then.
        if (parentView == null) {
            return
        }
        val adImage: ImageView? = parentView?.findViewById(R.id.btm_image)
        adVideo = parentView?.findViewById(R.id.btm_video)

        val videoImageLayout = parentView?.findViewById<FrameLayout>(R.id.content_layout)
        //视频图片素材
        val adMaterial = findFileMaterials("10005")
        // The content container is stretched to match its parent in both directions only when the
        // material's fileType is 1; otherwise its size from the layout stays.
        if (adMaterial?.fileType == 1 && videoImageLayout != null) {
            val videoParams = videoImageLayout.layoutParams
            videoParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Receives both candidate views plus the material, which is null when findFileMaterials
        // matched nothing.
        setFileMaterials(adImage, adVideo, adMaterial)
    }

    override fun setTextInfo(title: Int) {
        super.setTextInfo(title)
        // This guard comes before any view work: a missing, finishing or destroyed activity is
        // reported to the listener as a render failure with code 1, and nothing is shown.
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
            adActionListener?.onAdRenderFail(1, "activity is null or finish")
            return
        }
        downloadText = parentView?.findViewById(R.id.DownLoad_App) //渲染下载信息
        adnLogo = parentView?.findViewById(R.id.btm_adn_logo) //adn logo
        val closeIdView: ImageView? = parentView?.findViewById(R.id.btj_Close)
        // The activity!! calls in this method rely on the guard above having returned for a null
        // activity.
        setCloseArea(activity!!, closeIdView)
        setAdOwner()
        //摇一摇效果图片
        val btmIshake: ImageView? = parentView?.findViewById(R.id.btm_ishake)
        val shakeText: TextView? = parentView?.findViewById(R.id.shake_tv)
        setShakeAnim(activity!!, btmIshake, shakeText, R.drawable.alrato_shake_btm)
        //点击区域设置
        val interactLayout: FrameLayout? = if (parentView == null) null else parentView!!.findViewById(R.id.fast_ad_click_view)
        setClickView(activity!!, parentView, interactLayout)
        // This is the last step and requires parentView to be set, since !! throws on null.
        showDialog(activity!!, parentView!!)
    }

    private fun setAdOwner() {
        //AdOwner
        val adOwnerView: View? = parentView?.findViewById(R.id.alrato_info_container)
        val adIconView: ImageView? = parentView?.findViewById(R.id.alrato_app_icon)
        val adNameView: TextView? = parentView?.findViewById(R.id.alrato_app_name)
        val adDescView: TextView? = parentView?.findViewById(R.id.alrato_app_desc)
        val adRatingView: RatingBar? = parentView?.findViewById(R.id.alrato_app_rb)
        setAdOwnerContent(adOwnerView, adIconView, adNameView, adDescView, adRatingView)
    }

    override fun destroy() {
        // The flag is set to true and its previous value returned, so only the first call
        // proceeds; every later call returns immediately.
        val hasDestroyed = hasDestroyed.getAndSet(true)
        if (hasDestroyed == true) {
            return
        }
        // Base cleanup runs before the video player is destroyed and cleared.
        super.destroy()
        adVideo?.destroy()
        adVideo = null
    }
}
