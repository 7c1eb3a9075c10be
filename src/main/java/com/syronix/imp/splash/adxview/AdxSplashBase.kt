/*
 * Displays one ADX splash ad: showAd inflates the subclass layout, binds skip and click handlers,
 * and loads the creative image; showSkipText later reveals the container, logs the show, sends the
 * show ping and starts the countdown. The two calls share the adxItem, adView and isAd state, so
 * showAd must run first. Image loading goes two ways: a warm start tries the local cache file
 * before the network, and a cold start fetches through AdxCacheUtils. Once the image is on screen,
 * postMaterialReport logs the material event and pings the creative display url. Subclasses supply
 * the layout and may override click binding and the countdown finish action.
 */
package com.syronix.imp.splash.adxview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.utils.BitmapUtils2
import com.syronix.imp.R
import app.stat2.StatisticsLogger
import com.syronix.imp.splash.ADXCacheItem
import com.syronix.imp.splash.AdxCacheUtils
import com.syronix.imp.splash.AdxModuleHelper
import com.syronix.imp.splash.AdxSplashAd
import com.syronix.imp.splash.AdxSplashUtils
import com.syronix.imp.splash.AdxSplashUtils_Impl
import com.syronix.imp.splash.DspType
import com.syronix.imp.splash.SplashAdDisplay
import com.syronix.imp.splash.SplashAdxHelper
import com.syronix.imp.splash.SplashCloseListener
import com.syronix.imp.splash.SplashCountdown
import com.syronix.imp.splash.SplashProcessorUtils
import com.syronix.imp.splash.ThirdClickListener
import com.syronix.imp.splash.util.FlowPondDataUtil
import java.io.File

abstract class AdxSplashBase : SplashAdDisplay {
    /**
     * Nullable; when it is null no view is inflated, so every lookup on adView yields null and
     * showSkipText closes the splash.
     */
    private val activity: Activity?
    private var container: RelativeLayout? = null
    private var imageView: RecyclingImageView? = null
    private var adView: View? = null
    private var adxItem: AdxAdExchange.ListItem? = null
    private var clickListener: ThirdClickListener? = null
    private val adxSplashAd: AdxSplashAd?
    private val isCold: Boolean
    /**
     * True only when the item's adtype equals 1; it decides whether the skip label ends in the ad
     * suffix.
     */
    private var isAd = false
    private var clickButton: View? = null
    private var countdown: SplashCountdown? = null
    /**
     * Wall-clock time at which showSkipText logged the show; every duration that reads it treats
     * null as 0.
     */
    private var showTimestamp: Long? = null
    /**
     * Created on first use and bound to the main looper, so the countdown and its removal run on
     * the UI thread.
     */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val closeListener: SplashCloseListener?

    constructor(
        activity: Activity?,
        isCold: Boolean,
        closeListener: SplashCloseListener?,
        adxSplashAd: AdxSplashAd?,
    ) {
        this.activity = activity
        this.isCold = isCold
        this.closeListener = closeListener
        this.adxSplashAd = adxSplashAd
    }

    /**
     * 获取布局 ID
     */
    abstract fun getLayoutId(): Int

    @Override
    override fun showAd(item: ADXCacheItem?, imageClickListener: View.OnClickListener?) {
        activity?.let {
            val layoutId = getLayoutId()
            // When the ad's container is non-null the inflated layout is attached to it; otherwise
            // it is only inflated.
            adView = View.inflate(it, layoutId, adxSplashAd?.container)
        }
        adxItem = item?.data
        container = adView?.findViewById(R.id.adx_contianer)
        isAd = adxItem?.adtype == 1

        // The skip text closes the splash with true after logging the removal; the countdown's own
        // close path is handled inside SplashCountdown.
        adView?.findViewById<TextView>(R.id.adx_splash_skip_text)?.setOnClickListener {
            StatisticsLogger.logEvent(
                "ADX_ITEM_REMOVE",
                "from", adxItem?.dspname ?: "", "isBackground", if (adxSplashAd?.isBackground == true) "1" else "0",
                "psId", adxItem?.psid ?: ""
            )
            closeListener?.onSplashClose(true)
        }
        imageView = adView?.findViewById(R.id.adx_splash_container)
        bindClickListener(imageClickListener)
        // The flag is the inverse of isCold, so a warm start takes the cache-first branch and a
        // cold start fetches the file.
        loadAdImage(item, !isCold)
    }

    /**
     * Shows the real click button only when SplashAdxHelper reports a click target; when it does
     * not, no listener is attached anywhere.
     */
    open fun bindClickListener(imageClickListener: View.OnClickListener?) {
        clickButton = adView?.findViewById(R.id.splash_adx_click_real_btn)
        val isClickValid = SplashAdxHelper.hasClickTarget(activity, adxItem)
        SplashAdxHelper.setViewVisible(clickButton, isClickValid)
        if (isClickValid) {
            clickListener = ThirdClickListener(imageClickListener, adxItem, container)
            val clickArea = adxItem?.clickarea
            // Click area 1 makes the whole image clickable, 2 widens the button's touch area
            // (passing 16) and keeps the listener on the button, and any other value, including
            // null, uses the button alone.
            when (clickArea) {
                1 -> imageView?.setOnClickListener(clickListener)
                2 -> {
                    SplashProcessorUtils.addClickScreenArea(
                        clickButton, activity, 16
                    )
                    clickButton?.setOnClickListener(clickListener)
                }
                else -> clickButton?.setOnClickListener(clickListener)
            }
        }
    }


    @Override
    override fun showSkipText(isAd: Boolean) {

        // Total cost is measured from the app start time held by AdxModuleHelper up to the moment
        // the skip text is shown.
        StatisticsLogger.logEvent(
            "SPLASH_DISPLAY_TOTALCOST",
            "adType", "0",
            "isCache", adxSplashAd?.cacheChecked.toString(),
            "adsource", adxItem?.adsource ?: "",
            "totalTime", (System.currentTimeMillis() - AdxModuleHelper.getInstance().appStartTime).toString()
        )
        activity?.apply {
            // A missing container means the layout was never inflated into this activity, so the
            // splash closes with false and the method returns at once.
            val adxContainerView = findViewById<View>(R.id.adx_contianer)
            if (adxContainerView == null) {
                closeListener?.onSplashClose(false)
                return
            }

            if (isAd) {
                val skipTextView: TextView? = findViewById(R.id.adx_splash_skip_text)
                val skipText = if (TextUtils.isEmpty(adxItem?.adsource)) {
                    // 当广告来源为空时，显示"跳过"
                    "跳过" + if (this@AdxSplashBase.isAd) "广告" else ""
                } else {
                    // 当广告来源不为空时，用竖线分割广告来源和"跳过"
                    "${adxItem?.adsource} | " + "跳过" + if (this@AdxSplashBase.isAd) "广告" else ""
                }
                skipTextView?.setText(
                    skipText
                )

                if (adxItem != null) {
                    // This is set just above, so the fallback in showDuration is never taken here.
                    // The value logged is the time in ms since firstShowTime.
                    showTimestamp = System.currentTimeMillis()
                    val cur = adxItem!!
                    StatisticsLogger.logEvent(
                        "ADX_ITEM_SHOW",
                        "from",
                        cur.dspname,
                        "psId",
                        cur.psid,
                        "isBackground",
                        if (adxSplashAd?.isBackground == true) "1" else "0",
                        "adtitle",
                        cur.adtitle,
                        "adtitle2",
                        cur.adtitle2,
                        "img",
                        cur.img,
                        "adurl",
                        cur.adurl,
                        "requestDuration",
                        "${adxSplashAd?.let { it.firstShowTime - it.requestStartTime }}",
                        "showDuration",
                        "${(showTimestamp ?: 0L) - adxSplashAd?.firstShowTime!!}",
                        "isTimeout",
                        "${adxSplashAd?.isTimeout}"
                    )

                    val dspType = DspType.IMP.toString()
                    // Only items whose dspname equals the IMP type name get the flow-pond event
                    // and the rewritten url.
                    if (dspType == cur.dspname) {
                        val flowPondData = FlowPondDataUtil.getFlowPondData(
                            "10011",
                            0, 1, cur.creativeid, cur.customerid, cur.psid
                        )
                        StatisticsLogger.logEvent(
                            "ZYB_SPLASH_01_SHOW",
                            "flowPond",
                            flowPondData.toString(),
                            "lastfrom",
                            FlowPondDataUtil.getLastFromValue(cur.adurl),
                            "graID",
                            AdxModuleHelper.getInstance().gradeId.toString() + "",
                            "plat",
                            "zybAPP"
                        )
                        // The new url overwrites adurl on the shared item, so anything that reads
                        // adxItem afterwards sees the url with flow-pond data attached.
                        cur.adurl = FlowPondDataUtil.attachFlowPondData(
                            cur.psid, "", cur.creativeid, cur.customerid,
                            cur.adurl
                        )
                    }

                    val ping = cur.rdposturl
                    // Arguments after the url come in pairs, each placeholder name followed by its
                    // value; the delivery times match requestDuration and showDuration logged
                    // above.
                    AdxSplashUtils.sendPing(
                        ping,
                        "__CACHE__",
                        if (adxSplashAd?.cacheChecked == true) "1" else "0",
                        "__IP__",
                        AdxSplashUtils.getInstance().localIpAddress,
                        "__POST_TIME__",
                        "${System.currentTimeMillis()}",
                        "__DELIVER_TIME__",
                        "${adxSplashAd?.let { it.firstShowTime - it.requestStartTime }}",
                        "__REALDELIVER_TIME__",
                        "${(showTimestamp ?: 0L) - adxSplashAd?.firstShowTime!!}"
                    )
                    StatisticsLogger.logEvent("F5T_001")

                    adxContainerView?.visibility = View.VISIBLE
                    // 开始倒计时
                    countdown = SplashCountdown(
                        skipTextView, SystemClock.elapsedRealtime(),
                        mainHandler, closeListener, onFinish()
                    )
                    mainHandler.post(countdown!!)
                }
            }
        } ?: closeListener?.onSplashClose(false)
    }

    @Override
    override fun onVisibilityChanged(visibility: Boolean) {
    }

    @Override
    override fun stopCountdown() {
        // Removes only callbacks still queued on mainHandler; before showSkipText has created a
        // countdown this does nothing.
        if (countdown != null) {
            mainHandler.removeCallbacks(countdown!!) // 在不需要时取消倒计时
        }
    }

    @Override
    override fun reportFailed() {
        adxItem?.let {
            StatisticsLogger.logEvent(
                "SDK_FAILED_BY_PRIORITY",
                "position", it.psid,
                "dspname", it.dspname
            )
        }
    }

    @Override
    override fun getAdData(): AdxAdExchange.ListItem {
        // Never returns null: with no item it hands back a new empty ListItem that is not stored.
        return adxItem ?: AdxAdExchange.ListItem()
    }

    private fun loadAdImage(item: ADXCacheItem?, isIntroPage: Boolean) {
        // 优先读取本地缓存图片，不存在时再加载网络图片
        if (isIntroPage) {
            // The cache file is looked up by image url. On a decode failure the image loads from
            // the network.
            val cacheFile = ADXCacheItem.getCacheFile(0, false, adxItem?.img)
            var bitmap: Bitmap? = null
            if (cacheFile.exists()) {
                val options = BitmapFactory.Options().apply {
                    inSampleSize = 1
                }
                try {
                    // Decodes at full size (inSampleSize 1); any exception leaves bitmap null,
                    // which sends the code to the network bind below.
                    bitmap = BitmapUtils2.decodeFile(cacheFile.absolutePath, options, 8)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (bitmap != null) {
                    imageView?.setImageBitmap(bitmap)
                    postMaterialReport()
                }

            }
            // Covers both a missing cache file and a failed decode; the material report then waits
            // for the network image to load.
            if (bitmap == null) {
                imageView?.bind(adxItem?.img, 0, 0, null, object : RecyclingImageView.BitmapLoadListener {
                    override fun onLoadStart(view: RecyclingImageView) {

                    }

                    override fun onLoadSuccess(loadDrawable: Drawable, view: RecyclingImageView) {
                        postMaterialReport()
                    }
                })
            }
        } else {
            item?.let {
                // The downloaded file is decoded the same way as the cached one; on a decode
                // failure nothing is shown and no material report is sent.
                AdxCacheUtils.fetchCacheFile(0, it, object : com.android.volley.FileDownloadRequest.Listener() {
                    override fun onResponse(response: File) {
                        var bitmap: Bitmap? = null
                        val options = BitmapFactory.Options().apply {
                            inSampleSize = 1
                        }
                        try {
                            bitmap = BitmapUtils2.decodeFile(response.absolutePath, options, 8)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (bitmap != null) {
                            imageView?.setImageBitmap(bitmap)
                            postMaterialReport()
                        }
                    }
                })
                // Stores the item in the cache list right after the fetch is requested, without
                // waiting for the download to finish.
                AdxCacheUtils.saveCacheItems(mutableListOf(it))
            }
        }
    }

    fun getImageView(): RecyclingImageView? {
        return imageView
    }

    fun getClickListener(): ThirdClickListener? {
        return clickListener
    }

    fun setClickListener(listener: ThirdClickListener?) {
        clickListener = listener
    }

    fun getAdxItem(): AdxAdExchange.ListItem? {
        return adxItem
    }

    fun getContainer(): RelativeLayout? {
        return container
    }

    fun getAdView(): View? {
        return adView
    }

    fun getShowTimestamp(): Long? {
        return showTimestamp
    }

    fun getCloseListener(): SplashCloseListener? {
        return closeListener
    }

    fun getAdxSplashAd(): AdxSplashAd? {
        return adxSplashAd
    }

    /**
     * Posted to the image view's queue so the report runs after the image is set; it is skipped
     * when the activity is gone or finishing, the item or ad is null, or the ad refuses material
     * reports.
     */
    private fun postMaterialReport() {
        imageView?.post {
            if (activity == null || activity?.isFinishing == true || adxItem == null || adxSplashAd == null || !adxSplashAd!!.canReportMaterial()) {
                return@post
            }
            StatisticsLogger.logEvent(
                "ADX_ITEM_SHOW_MATERIAL",
                "from",
                adxItem!!.dspname,
                "psId",
                adxItem!!.psid,
                "img",
                adxItem!!.img,
                "isBackground",
                if (adxSplashAd!!.isBackground) "1" else "0",
                "adurl",
                adxItem!!.adurl
            )
            AdxSplashUtils_Impl.sendPing(
                adxItem!!.creativedisplayurl,
                "__DELIVER_TIME__",
                "${adxSplashAd!!.firstShowTime - adxSplashAd!!.requestStartTime}",
                "__REALDELIVER_TIME__",
                "${(showTimestamp ?: 0L) - adxSplashAd!!.firstShowTime}",
                "__CTDP_TIME__",
                "${System.currentTimeMillis() - (showTimestamp ?: 0L)}",
            )
        }
    }

    fun getActivity(): Activity? {
        return activity
    }

    /**
     * Default finish action for the countdown is null; subclasses return a lambda to run their own
     * step when it ends.
     */
    open fun onFinish(): (() -> Unit)? {
        return null
    }

}
