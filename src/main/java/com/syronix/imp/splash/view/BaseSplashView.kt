/*
 * Builds and runs a splash ad screen: a subclass supplies the layout, and this base class fills it
 * from one ad item and reports its display. bindAd must run first; it inflates the layout into the
 * presenter's container, loads the image from the cache file or the network, and wires the skip
 * and click handlers. release then sets the skip label, logs and pings the show with timing data,
 * reveals the image container and posts a SplashTimeoutTask on the main-thread handler. close
 * removes that task, and getData exposes the bound item.
 */
package com.syronix.imp.splash.view

import com.syronix.imp.R
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.AdxAdExchange.ListItem
import com.baidu.homework.common.utils.BitmapUtils2
import com.syronix.imp.splash.ADXCacheItem
import com.syronix.imp.splash.AdClickListener
import com.syronix.imp.splash.AdxCacheUtils
import com.syronix.imp.splash.AdxModuleHelper
import com.syronix.imp.splash.AdxSplashPresenter
import com.syronix.imp.splash.AdxSplashUtils
import com.syronix.imp.splash.DspType
import com.syronix.imp.splash.SplashAdContract
import com.syronix.imp.splash.SplashAdUtils
import com.syronix.imp.splash.SplashCloseListener
import com.syronix.imp.splash.SplashProcessorUtils
import com.syronix.imp.splash.SplashTimeoutTask
import com.syronix.imp.splash.util.FlowPondDataUtil

import sensor.UriQueryUtils

import app.stat.NlogStat

abstract class BaseSplashView(
    val activity: Activity?,
    private val fromNetwork: Boolean,
    protected val callback: SplashCloseListener?,
    private val parentSplash: AdxSplashPresenter
) : SplashAdContract {
    /**
     * Set from the cache item in bindAd; null until then, and release skips all show reporting
     * while it stays null.
     */
    protected var adItem: ListItem? = null
    var imageView: RecyclingImageView? = null
    protected var clickArea: View? = null
    protected var rootView: View? = null
    var clickHandler: AdClickListener? = null

    /**
     * Created on first use and bound to the main looper, so the timeout task runs on the UI thread
     * whichever thread calls release.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    val handler: Handler
        get() = mainHandler

    private var showAdLabel = false
    private var showTime: Long? = null
    /**
     * Holds the task posted by release so that close can remove it; null before release has run.
     */
    private var delayedTask: SplashTimeoutTask? = null

    final override fun show() {
        adItem?.run {
            NlogStat.logStatEvent(
                "SDK_FAILED_BY_PRIORITY",
                "position", psid,
                "dspname", dspname
            )
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) { }

    /**
     * The listener must be an AdxSplashPresenter.ItemClickListener or null because of the cast
     * passed to bindClickListener.
     */
    override fun bindAd(item: ADXCacheItem?, listener: View.OnClickListener?) {
        activity?.let {
            // Passing the container as root attaches the inflated layout to it, so later
            // findViewById calls on rootView find this layout's views.
            rootView = View.inflate(it, layoutId, parentSplash.container)
        }
        adItem = item?.data
        rootView?.findViewById<RelativeLayout>(R.id.layoutImageContainer)
        // Only an adtype of 1 adds the ad marker to the skip label built in release.
        showAdLabel = adItem?.adtype == 1

        rootView?.findViewById<TextView?>(R.id.textviewJump)?.setOnClickListener {
            // The skip text closes the splash with true, while release closes with false when it
            // cannot show the ad.
            callback?.onSplashClose(true)
        }

        imageView = rootView?.findViewById(R.id.imageviewImage)
        bindClickListener(listener as AdxSplashPresenter.ItemClickListener?)

        // A cached ad reads its image from the local file first; a network ad instead has its file
        // downloaded and the item stored for later launches.
        val isCacheFile = !fromNetwork
        if (isCacheFile) {
            val imgFile = ADXCacheItem.getCacheFile(0, false, adItem?.img)
            var bitmap: Bitmap? = null
            if (imgFile.exists()) {
                val opts = BitmapFactory.Options().also {
                    // A sample size of 1 decodes the image at full resolution.
                    it.inSampleSize = 1
                }
                try {
                    // A decode failure is swallowed; with a null bitmap the image is loaded from the network.
                    bitmap = BitmapUtils2.decodeFile(imgFile.absolutePath, opts, 8)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (bitmap != null) {
                    imageView?.setImageBitmap(bitmap)
                    showImageDelayed()
                }
            }
            if (bitmap == null) {
                imageView?.bind(adItem?.img, 0, 0, null, SplashImageCallback(this))
            }
        } else {
            if (item != null) {
                // The listener's onResponse is passed as a function reference, so it receives the
                // downloaded file result.
                AdxCacheUtils.loadCacheFile(0, item, SplashImageFileListener(this)::onResponse)
                AdxCacheUtils.saveCacheItems(arrayListOf(item))
            }
        }
    }

    /**
     * Null by default; a subclass can override it to give SplashTimeoutTask an action to run on
     * timeout.
     */
    open val timeoutCallback: (() -> Unit)?
        get() = null

    final override fun release() {
        parentSplash.run {
            NlogStat.logStatEvent(
                "SPLASH_DISPLAY_TOTALCOST",
                "adType", "0",
                "isCache", isFinished.toString(),
                "adsource", adItem?.adsource ?: "",
                "totalTime", (System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime()).toString()
            )

            // The label picks this view's activity, not a member of the same name in the presenter
            // receiver of run.
            val act = this@BaseSplashView.activity
            if (act == null) {
                callback?.onSplashClose(false)
                return
            }
            val layoutImageContainer = act.findViewById<View>(R.id.layoutImageContainer)
            if (layoutImageContainer == null) {
                callback?.onSplashClose(false)
                return
            }
            val jumpHint = act.findViewById<TextView>(R.id.textviewJump)
            val sb = StringBuilder()
            // With adsource "X" and showAdLabel true, the label becomes "X | " followed by the
            // skip text and the ad marker; with an empty adsource the prefix is left out.
            if (TextUtils.isEmpty(adItem?.adsource)) {
                sb.append("跳过").append(if (showAdLabel) "广告" else "")
            } else {
                sb.append((adItem?.adsource ?: "")).append(" | ").append("跳过").append(if (showAdLabel) "广告" else "")
            }
            jumpHint?.text = sb
            adItem?.let { adBean ->
                showTime = System.currentTimeMillis()
                // Both query values are read before the IMP branch rewrites adurl, so the show
                // event logs the original URL.
                val flowPond = UriQueryUtils.getQueryParam(adBean.adurl, "flowPond")
                val lastfrom = UriQueryUtils.getQueryParam(adBean.adurl, "lastfrom")
                // Durations come from presenter timestamps: with startTime 1000, requestTime 1300
                // and showTime 1800, requestDuration is 300 and showDuration is 500.
                NlogStat.logStatEvent(
                    "ADX_ITEM_SHOW",
                    "from", adBean.dspname,
                    "psId", adBean.psid,
                    "psid", adBean.psid,
                    "pvid", adBean.pvid,
                    "crtvid", adBean.creativeid.toString(),
                    "flowPond", flowPond,
                    "lastfrom", lastfrom,
                    "plat", "mjzybKnowledge",
                    "cuid", AppContext.getCuid(),
                    "isBackground", if (isBackground) "1" else "0",
                    "adtitle", adBean.adtitle,
                    "adtitle2", adBean.adtitle2,
                    "img", adBean.img,
                    "adurl", adBean.adurl,
                    "requestDuration", "${requestTime - startTime}",
                    "showDuration", "${(showTime ?: 0L) - requestTime}",
                    "isTimeout", "${needsRefresh}"
                )
                if (DspType.IMP.toString() == adBean.dspname) {
                    NlogStat.logStatEvent(
                        "ZYB_SPLASH_01_SHOW",
                        "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, adBean.creativeid, adBean.customerid, adBean.psid).toString(),
                        "lastfrom", FlowPondDataUtil.getLastFromValue(adBean.adurl),
                        "graID", "${AdxModuleHelper.getInstance().gradeId}",
                        "plat", "mjzybKnowledge"
                    )
                    // adurl is changed on the shared item, so later uses of it, such as clicks,
                    // see the URL with flow pond data attached.
                    adBean.adurl = FlowPondDataUtil.attachFlowPondData(adBean.psid, "", adBean.creativeid, adBean.customerid, adBean.adurl)
                }
                // The arguments after the URL are macro and value pairs, such as __CACHE__ with 1
                // or 0, that the ping fills into the report.
                AdxSplashUtils.sendPing(
                    adBean,
                    "ADX_ITEM_SHOW_BACK",
                    AdxSplashUtils.getInstance().appendTimestampMillisecond(adBean.rdposturl),
                    "__CACHE__",
                    if (isFinished) "1" else "0",
                    "__IP__",
                    AdxSplashUtils.getInstance().localIpAddress,
                    "__POST_TIME__",
                    System.currentTimeMillis().toString(),
                    "__DELIVER_TIME__",
                    (requestTime - startTime).toString(),
                    "__REALDELIVER_TIME__",
                    ((showTime ?: 0L) - requestTime).toString()
                )
                NlogStat.logStatEvent("F5T_001")
                layoutImageContainer?.visibility = View.VISIBLE
                // The task records the elapsed-realtime start here, so its timing counts from when
                // the container becomes visible.
                delayedTask = SplashTimeoutTask(
                    SystemClock.elapsedRealtime(),
                    handler,
                    callback,
                    timeoutCallback
                )
                handler.post(delayedTask!!)
            }
        }
    }

    /**
     * This does nothing if release has not posted a task; otherwise it stops the pending timeout
     * from firing.
     */
    override fun close() {
        delayedTask?.run {
            handler.removeCallbacks(this)
        }
    }

    /**
     * This never returns null: with no bound item it returns a new empty ListItem.
     */
    final override fun getData(): ListItem = adItem ?: ListItem()

    protected abstract val layoutId: Int

    fun showImageDelayed() {
        imageView?.post {
        }
    }

    /**
     * The click target depends on clickarea: 1 uses the image, 2 enlarges the click area by 16f
     * before using it, and null or any other value uses the click area as it is.
     */
    protected open fun bindClickListener(clickListener: View.OnClickListener?) {
        clickArea = rootView?.findViewById(R.id.click_area)
        val canHandleClick: Boolean = SplashAdUtils.canHandleClick(activity, adItem)
        // When the ad cannot handle clicks, the click area's visibility is set from that false
        // result and no listener is attached.
        SplashAdUtils.setViewVisible(clickArea, canHandleClick)
        if (canHandleClick) {
            clickHandler = AdClickListener(clickListener as AdxSplashPresenter.ItemClickListener?, adItem)
            when (adItem?.clickarea) {
                null -> clickArea?.setOnClickListener(clickHandler)
                1 -> imageView?.setOnClickListener(clickHandler)
                2 -> {
                    SplashProcessorUtils.addClickScreenArea(clickArea, activity, 16f)
                    clickArea?.setOnClickListener(clickHandler)
                }
                else -> clickArea?.setOnClickListener(clickHandler)
            }
        }
    }
}
