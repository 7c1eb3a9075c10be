/*
 * Shows one ad image inside a caller-supplied container and turns a share of its height into the
 * click target. bindView replaces the container's children with the inflated view, loads the image
 * with rounded corners and logs a show. It then posts the click-area sizing, so that the sizing
 * runs after layout. A click routes the ad URL, logs the click and notifies the jump callback.
 * Subclasses can override either step.
 */
package com.dradenor.imp.module.ad

import com.dradenor.imp.R
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.volley.toolbox.RoundedCornersTransformation
import com.baidu.homework.common.utils.NumberParseUtils
import com.bumptech.glide.Glide
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.implog.IMPLogUtil
import com.dradenor.imp.models.AdxAdExchange2
import com.dradenor.imp.router.ImpRouter
import com.dradenor.infra.commoncore.InitApplication

/**
 * 通用item图片展示
 *
 */
open class BaseVirtualViewHolder(
    val mContext: Activity,
    private val nativeContainerView: FrameLayout?,
    val iJumpCallback: AdUrlJumpCallback?
) {

    /**
     * Inflated once with no parent, so the same view is moved into the container on every bind.
     */
    val parentView: View? = LayoutInflater.from(mContext).inflate(R.layout.view_holder_virtual_ad, null)
    private val ivAdPic by lazy { parentView?.findViewById<ImageView>(R.id.ivDialogPic) }
    private val viewClickArea by lazy { parentView?.findViewById<View>(R.id.ad_view_click) }

    open fun bindView(item: AdxAdExchange2.ListItem) {
        nativeContainerView?.apply {
            removeAllViews()
            addView(parentView)
            ivAdPic?.run {
                Glide.with(mContext).load(item.img).centerCrop()
                    .transform(RoundedCornersTransformation(8.dp2px()))
                    .into(this)
                IMPLogUtil.logShow(item)
            }
            // Size the click area once the layout has been measured
            post {
                // columnclick is a percentage of the ad height. For example, "60" gives 0.6, so a
                // 500px view gets a 300px click area.
                var ratio = NumberParseUtils.parseFloat(item.columnclick) / 100
                // A ratio of 0 falls back to the full height.
                if (ratio == 0f) ratio = 1f
                parentView?.let { v ->
                    if (v.height > 0) {
                        viewClickArea?.layoutParams?.height = (v.height * ratio).toInt()
                        viewClickArea?.requestLayout()
                    }
                    if (InitApplication.isQaOrDebug()) {
                        viewClickArea?.setBackgroundColor(Color.YELLOW)
                    }
                }
                // The listener is only attached once the posted block runs, so clicks before that
                // do nothing.
                viewClickArea?.setOnClickListener {
                    onItemViewClick(item)
                }
            }
        }
    }

    open fun onItemViewClick(item: AdxAdExchange2.ListItem) {
        val url = item.adurl
        ImpRouter.processZybIntent(mContext, url)
        IMPLogUtil.logClick(item)
        // Always reports success, whatever the router did.
        iJumpCallback?.onJumpResult(true, url)
    }
}
