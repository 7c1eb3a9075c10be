package com.homework.alrato.common.tool

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.alrato.api.request.AdOwner
import com.alrato.api.request.DownloadAppInfo
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect

/**
 * Fills the common parts of the ad networks' splash and interstitial templates: the app facts of
 * a download ad, the network's logo, the close button and the advertiser's message.
 */
object AdViewBinder2 {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Shows the app facts (in colorRes) for a download ad with app info; hides them otherwise. */
    @JvmStatic
    fun bindAppInfo(layout: AppInfoLayout?, isDownload: Boolean, appInfo: DownloadAppInfo?, colorRes: Int) {
        layout ?: return
        if (isDownload && appInfo != null) {
            layout.visibility = View.VISIBLE
            layout.setTextColor(colorRes)
            layout.setDownloadAppInfo(appInfo)
        } else {
            layout.visibility = View.GONE
        }
    }

    /** Loads the ad network's logo; with none the view is hidden. */
    @JvmStatic
    fun bindAdnLogo(imageView: ImageView?, logoUrl: String?) {
        imageView ?: return
        if (TextUtils.isEmpty(logoUrl)) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView.context).load(logoUrl).into(imageView)
        }
    }

    /**
     * The close button calls onClose. hotAreaClose is the close hot area of the waterfall config
     * (the server's default 3).
     */
    @JvmStatic
    fun bindClose(closeView: View?, hotAreaClose: Int, onClose: () -> Unit) {
        closeView ?: return
        closeView.visibility = View.VISIBLE
        closeView.setOnClickListener { onClose() }
    }

    /**
     * The advertiser's logo, name, description and rating; the ad's own title and description
     * stand in for a missing name and description.
     */
    @JvmStatic
    fun bindAdMessage(
        container: View?,
        iconView: ImageView?,
        titleView: TextView?,
        descView: TextView?,
        ratingBar: RatingBar?,
        adOwner: AdOwner?,
        adTitle: String?,
        adDesc: String?
    ) {
        val title = adOwner?.title?.takeIf { it.isNotEmpty() } ?: adTitle
        val desc = adOwner?.desc?.takeIf { it.isNotEmpty() } ?: adDesc
        container?.visibility = if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) View.GONE else View.VISIBLE
        titleView?.text = title.orEmpty()
        descView?.text = desc.orEmpty()
        iconView?.let {
            val logo = adOwner?.logo
            if (TextUtils.isEmpty(logo)) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                Glide.with(it.context).load(logo).into(it)
            }
        }
        ratingBar?.let {
            // A rating outside 1..5, such as 0 when the advertiser has none, hides the bar.
            val rate = adOwner?.rate ?: 0
            if (rate in 1..5) {
                it.visibility = View.VISIBLE
                it.rating = rate.toFloat()
            } else {
                it.visibility = View.GONE
            }
        }
    }
}
