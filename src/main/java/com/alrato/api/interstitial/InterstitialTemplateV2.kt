/*
 * Builds the second interstitial layout and shows it as a dialog. showAd inflates the container,
 * finds the image and video views and hands them the file material picked from the model.
 * setTextInfo then fills the description, logo, close, owner, shake and click views and shows the
 * dialog. destroy releases the video player once.
 */
package com.alrato.api.interstitial

import com.alrato.api.R
import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView

import com.alrato.api.player.VideoPlayLayout
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.util.AlraToUtils

import listener.AdActionListener2

class InterstitialTemplateV2(apiAdModel: RenderModel, apiAdSlot: AdSlot) : BaseInterstitialTemplate(apiAdModel, apiAdSlot) {

    /**
     * Kept so destroy can release the player. It is null until showAd finds the view, and null
     * again after destroy.
     */
    private var adVideo: VideoPlayLayout? = null

    override fun showAd(activity: Activity, adActionListener: AdActionListener2?) {
        super.showAd(activity, adActionListener)
        val inflater = LayoutInflater.from(activity)
        parentView = inflater.inflate(R.layout.mv_interstitial_container_v2, null)
        // If inflation gives nothing, no views are looked up and no material is set.
        parentView ?: return


        val adImage: ImageView? = parentView?.findViewById(R.id.ad_image)
        adVideo = parentView?.findViewById(R.id.ad_video)


        val fileMaterial = AlraToUtils.pickFileMaterial(apiAdModel?.adMaterial?.fileList)

        setFileMaterials(adImage, adVideo, fileMaterial)
    }

    override fun setTextInfo(fileType: Int) {
        super.setTextInfo(fileType)
        // Views are not set up on a missing, finishing or destroyed activity. The listener gets
        // render failure code 1 instead.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            adActionListener?.onAdRenderFail(1, "activity is null or finish")
            return
        }
        setDownloadText(parentView?.findViewById(R.id.ad_des_layout))
        setAdnLogo(parentView?.findViewById(R.id.ad_logo))
        setCloseArea(activity!!, parentView?.findViewById(R.id.ad_close_icon))
        setAdOwner()
        setShakeAnim(activity!!, parentView?.findViewById(R.id.window_close_shake_center), parentView?.findViewById(R.id.window_close_shake_tip), R.drawable.video_shake_interstitial_v2)
        setClickView(activity!!, parentView, parentView?.findViewById(R.id.ad_close_area))
        // The dialog is shown last, after every view above has been set up.
        showDialog(activity!!, parentView!!)
    }

    private fun setAdOwner() {
        setAdOwnerContent(parentView?.findViewById(R.id.ad_owner_layout),
            parentView?.findViewById(R.id.ad_owner_icon),
            parentView?.findViewById(R.id.ad_owner_name),
            parentView?.findViewById(R.id.ad_owner_desc),
            parentView?.findViewById(R.id.ad_owner_rate))
    }

    override fun destroy() {
        // Only the first call flips the flag and goes on, so the base cleanup and the player
        // release run at most once.
        if (hasDestroyed.getAndSet(true)) return
        super.destroy()
        adVideo?.destroy()
        adVideo = null
    }
}
