/*
 * Binds an ADX12680Item ad into a feed card: its texts, a countdown, the main image, a price, and
 * a row of up to six small round head images that cycles over time. bindAdItem fills the views and
 * calls bindHeadImages. That method stops any earlier animation and loop, builds a fresh
 * RelativeLayout inside headContainer and loads one CircleView per image URL. It then adds up to
 * maxCircles circles and posts loopRunnable, which adds one more circle every second and passes
 * the queue to CircleAnimator. The countdown follows window attach and detach, and release also
 * clears every pending handler post.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import app.display2.DisplayUtils
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.homework.activity.newhomepage.a_home.widget.CountdownView
import com.baidu.homework.activity.newhomepage.a_home.widget2.CircleAnimator
import com.baidu.homework.activity.newhomepage.a_home.widget2.HomeTextBinder
import com.baidu.homework.activity.newhomepage.utils.applyFillAndStroke
import com.baidu.homework.activity.newhomepage.view.CircleView
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.ad.ADX12680Item
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView
import com.baidu.homework.common.utils.NumberParser
import com.bumptech.glide.Glide
import com.syronix.imp.splash.nativ.AdItem
import com.syronix.knowledge.R
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone

import java.util.LinkedList

class ADNativeHolder12680 : ADNativeNewBaseHolder {

    constructor(layoutId: Int, context: Activity, viewGroup: ViewGroup) : super(layoutId, context, viewGroup)

    constructor(layoutId: Int, context: Activity, viewGroup: ViewGroup, contract: AskFeedItemContract?) :
        super(layoutId, context, viewGroup, contract)

    private val activity: Context = context
    private val moduleNameView: TextView = itemView.findViewById(R.id.moduleName)
    private val countdownView: CountdownView = itemView.findViewById(R.id.countdownView)
    private val adImageView: RecyclingGIFImageView = itemView.findViewById(R.id.adImage)
    private val headContainer: FrameLayout = itemView.findViewById(R.id.headContainer)
    private val adTitle2View: TextView = itemView.findViewById(R.id.adTitle2)
    private val adTitle3View: TextView = itemView.findViewById(R.id.adTitle3)
    private val lineView: View = itemView.findViewById(com.alrato.csj.R.id.line)
    private val adTitle4View: TextView = itemView.findViewById(R.id.adTitle4)
    private val currentPriceSignView: TextView = itemView.findViewById(R.id.ad_current_price_sign)
    private val currentPriceView: TextView = itemView.findViewById(R.id.ad_current_price)
    private val buttonContentView: TextView = itemView.findViewById(R.id.buttonContent)

    /**
     * Caps how many circles are added before the loop starts, and is passed to CircleAnimator on
     * every call.
     */
    private val maxCircles = 3
    /**
     * Starts at maxCircles because indices 0 to 2 are added first, so the loop goes on from 3.
     * With 5 images it adds 3, then 4, then wraps to 0. With 2 images, 3 >= 2 wraps it straight to
     * 0.
     */
    private var currentIndex = maxCircles
    private var adContainer: RelativeLayout? = null
    @get:JvmName("radiusValue")
    private val radius by lazy { DisplayUtils.dpToPx(AppContextHolder.getContext(), 12f).toFloat() }

    /**
     * Circles in the order they were added to the container, handed to CircleAnimator on each
     * tick. Only bindHeadImages clears it here.
     */
    private val circleQueue = LinkedList<CircleView>()
    /**
     * Every loaded circle, in head image order, indexed by currentIndex.
     */
    private val circleList = ArrayList<CircleView>()

    /**
     * The main looper keeps the loop on the UI thread, where views may be changed.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Adds the next head image to the container once per second, cycling through the list
    private val loopRunnable = object : Runnable {
        // If adContainer is null or there are no circles, the runnable does not post itself again,
        // so the loop stops.
        override fun run() {
            adContainer?.let { container ->
                if (circleList.isEmpty()) {
                    return@let
                }
                if (currentIndex >= circleList.size) {
                    currentIndex = 0
                }
                // A view can have only one parent, and addView throws if it still has one, so the
                // circle is removed from its old spot first.
                circleList[currentIndex].detachFromParent()
                // Index 0 puts the newest circle first in drawing order, so it is drawn beneath
                // the others.
                container.addView(circleList[currentIndex], 0)
                circleQueue.addLast(circleList[currentIndex])

                CircleAnimator.animateCircles(
                    container,
                    circleQueue,
                    getRadius(),
                    maxCircles
                )
                currentIndex++
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Styles the price views and rounds the ad image corners once for the holder's lifetime.
     */
    init {
        currentPriceSignView.applyFillAndStroke()
        currentPriceView.applyFillAndStroke()

        adImageView.cropCorner(8)
    }

    override fun bindAdItem(i: Int, item: AdItem) {
        super.bindAdItem(i, item)
        if(item is ADX12680Item){
            moduleNameView.text = item.moduleName
            countdownView.countdownDesc = item.adTitle
            // finishTime comes in as a string and is parsed to a long for the countdown.
            countdownView.finishTime = NumberParser.parseLong(item.finishTime)
            // If binding with placeholder drawables throws, the image is bound again with 0 for
            // both, so no placeholder is used.
            try {
                adImageView.bind(item.img, com.alrato.ks.R.drawable.common_uxc_placeholder_loading, com.alrato.ks.R.drawable.common_uxc_placeholder_loading)
            } catch (e: Exception) {
                adImageView.bind(item.img, 0, 0)
            }
            adTitle2View.text = item.adTitle2
            bindHeadImages(item)
            adTitle3View.text = item.adTitle3
            // Both branches set visibility because a recycled holder may still show the line and
            // text from an earlier item.
            if(item.adTitle4.isNullOrEmpty()){
                lineView.gone()
                adTitle4View.gone()
            }else{
                lineView.visibility = View.VISIBLE
                adTitle4View.visibility = View.VISIBLE
                adTitle4View.text = item.adTitle4
            }
            HomeTextBinder.bindText(currentPriceView, item.currentPrice, currentPriceSignView)
            buttonContentView.text = item.buttonContent
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        super.onViewAttachedToWindow(v)
        // The countdown runs only while the card is attached to a window.
        countdownView.start()
    }

    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        countdownView.stop()
    }

    override fun release() {
        super.release()
        countdownView.stop()
        // A null token removes every pending post, so loopRunnable cannot run after release.
        handler.removeCallbacksAndMessages(null)
    }

    private fun getRadius(): Float = radius

    private fun bindHeadImages(item: ADX12680Item) {
        val headList = arrayListOf<String>()
        if(!item.headImg1.isNullOrEmpty()){
            headList.add(item.headImg1)
        }
        if(!item.headImg2.isNullOrEmpty()){
            headList.add(item.headImg2)
        }
        if(!item.headImg3.isNullOrEmpty()){
            headList.add(item.headImg3)
        }
        if(!item.headImg4.isNullOrEmpty()){
            headList.add(item.headImg4)
        }
        if(!item.headImg5.isNullOrEmpty()){
            headList.add(item.headImg5)
        }
        if(!item.headImg6.isNullOrEmpty()){
            headList.add(item.headImg6)
        }

        // Stops animations and pending loop posts before rebinding. Without this, the post at the
        // end would start a second loop next to the old one.
        cancelAnimations()
        handler.removeCallbacksAndMessages(null)
        headContainer.removeView(adContainer)

        circleQueue.clear()
        loadCircleImages(activity, headList, circleList)

        // A new container is built on each bind, and the old one was removed above.
        adContainer = RelativeLayout(activity).apply {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            layoutParams = params
        }
        headContainer.addView(adContainer)

        currentIndex = maxCircles
        adContainer?.let { container ->
            val initialCount = if (circleList.size > maxCircles) maxCircles else circleList.size
            for (i in 0 until initialCount) {
                circleList[i].detachFromParent()
                container.addView(circleList[i], 0)
                circleQueue.addLast(circleList[i])
                // CircleAnimator is called once for each circle added here, with the queue as it
                // stands after that addition.
                CircleAnimator.animateCircles(container, circleQueue, getRadius(), maxCircles)
            }
        }

        // Posted with no delay, so the first loop tick follows soon after the initial circles.
        // With 5 images, circle 3 joins circles 0 to 2 right away.
        handler.post(loopRunnable)
    }

    private fun loadCircleImages(
        context: Context,
        imageUrls: List<String>,
        circleList: ArrayList<CircleView>
    ) {
        // Clears the shared circleList that the loop reads, and fills it again in URL order.
        circleList.clear()
        for (url in imageUrls) {
            CircleView(context).apply {
                // Each circle is a 15dp square with a white 1dp border, and its alpha starts at 0.
                val size = DisplayUtils.dpToPx(AppContextHolder.getContext(), 15f)
                val params = RelativeLayout.LayoutParams(size, size)
                alpha = 0f
                layoutParams = params
                scaleType = ImageView.ScaleType.CENTER_CROP
                borderColor = ContextCompat.getColor(context, android.R.color.white)
                borderWidth = DisplayUtils.dp2pxFloat(AppContextHolder.getContext(), 1f)
            }.also {
                // Glide errors are swallowed and the circle is still added, so circleList keeps
                // one entry per URL.
                try{
                    Glide.with(it).load(url)
                        .placeholder(com.alrato.ks.R.drawable.common_uxc_placeholder_loading)
                        .error(com.alrato.ks.R.drawable.common_uxc_placeholder_loading)
                        .into(it)
                }catch (e: Exception){
                    //ignore
                }
                circleList.add(it)
            }
        }
    }

    private fun View.detachFromParent() {
        // Casts the parent to RelativeLayout; in this code circles are only ever added to
        // adContainer, which is one.
        parent?.let { (it as RelativeLayout).removeView(this) }
    }

    private fun cancelAnimations() {
        // Cancels animators held on CircleAnimator itself rather than on this holder.
        CircleAnimator.currentAnimator?.cancel()
        CircleAnimator.animators.forEach { it?.cancel() }
        CircleAnimator.animatorSet?.cancel()
    }
}
