/*
 * Shows one image-based splash ad inside an activity and reports its display through stat events
 * and tracking pings. init() must run first: it inflates the subclass layout, binds the skip
 * button and click target, and loads the image from cache or by download. setVisible(true) then
 * shows the layout, sends the show events and starts a countdown runnable on a main-looper
 * handler. close() cancels only that runnable. Fields such as adxItem, showTime and
 * updateTimeTextRunnable are written by one of these steps and read by later ones.
 */
package com.syronix.imp.splash.view

import com.syronix.imp.R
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
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.syronix.imp.splash.ADXCacheItem
import com.syronix.imp.splash.AdxCacheUtils
import com.syronix.imp.splash.AdxClickHelper
import com.syronix.imp.splash.AdxClickListener
import com.syronix.imp.splash.AdxContainer
import com.syronix.imp.splash.AdxModuleHelper
import com.syronix.imp.splash.AdxSplashUtils
import com.syronix.imp.splash.DspType
import com.syronix.imp.splash.SplashAd
import com.syronix.imp.splash.SplashCloseListener
import com.syronix.imp.splash.SplashProcessorUtils
import com.syronix.imp.splash.UpdateTimeTextRunnable
import com.syronix.imp.splash.util.FlowPondDataUtil
import com.syronix.imp.splash.util.UrlParamUtil
import com.syronix.imp.util.NLogUtils

/**
 * Subclasses supply only the layout resource and may override processClick or getCountEndListener;
 * that layout must contain the ids looked up here, or the matching views stay null and their steps
 * are skipped.
 */
abstract class AdxImageContainer(val activity: Activity?,
                                 val needLoadImg: Boolean,
                                 val closeListener: SplashCloseListener?,
                                 val splash: SplashAd?) : AdxContainer {
    /**
     * Created in setVisible and posted to handler; close() removes it from that same handler so
     * the countdown stops.
     */
    var updateTimeTextRunnable: UpdateTimeTextRunnable? = null
    var adxItem: AdxAdExchange.ListItem? = null
    var clickBtn: View? = null
    var img: RecyclingImageView? = null
    var layout: RelativeLayout? = null
    var isAd: Boolean = false
    var innerClickListener: AdxClickListener? = null
    /**
     * Wall-clock millis set when setVisible shows an item; until then it is null and every reader
     * substitutes 0.
     */
    var showTime: Long? = null
    var layoutView: View? = null
    abstract fun getLayoutId(): Int

    /**
     * Created on first access and bound to the main looper, so posting and removing the countdown
     * always target the same queue.
     */
    private val handlerDelegate: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    val handler: Handler
        get() = handlerDelegate

    /**
     * Never returns null: with no item it builds a new empty ListItem on each call, so changes
     * made to that object are not kept.
     */
    override fun getData(): AdxAdExchange.ListItem {
        return adxItem ?: AdxAdExchange.ListItem()
    }

    /**
     * Order matters: layoutView and adxItem must be set before processClick and bindImage read
     * them; with a null activity nothing is inflated and every view lookup yields null.
     */
    override fun init(cacheItem: ADXCacheItem?, listener: View.OnClickListener?) {
        activity?.let {
            // With a non-null root, View.inflate attaches the layout to it and returns the root,
            // so the ids below are searched in the whole container.
            layoutView = View.inflate(it, getLayoutId(), splash?.containerView)
        }
        adxItem = cacheItem?.data
        layout = layoutView?.findViewById(R.id.layout)
        // isAd only changes the skip label built in setVisible.
        isAd = (adxItem?.adtype == 1)
        val skipTextView = layoutView?.findViewById<TextView>(R.id.skip_text)
        // Skipping logs the removal and closes the splash with true, while the countdown's close
        // and setVisible's failure paths pass false.
        skipTextView?.setOnClickListener {
            NLogUtils.onNlogStatEvent("ADX_ITEM_REMOVE",
                "from",
                adxItem?.dspname ?: "",
                "isBackground", if(splash?.isBackground==true)"1" else "0",
                "psId", adxItem?.psid ?: "")
            closeListener?.onSplashClose(true)
        }
        img = layoutView?.findViewById(R.id.img)
        processClick(listener)
        // needLoadImg false selects the cached-file branch; true downloads through the cache item.
        bindImage(cacheItem, !needLoadImg)
    }

    /**
     * Hook handed to UpdateTimeTextRunnable in setVisible; null by default.
     */
    open fun getCountEndListener(): (() -> Unit)? {
        return null
    }

    /**
     * When the item is not clickable the button is hidden and no listener is set, so neither image
     * nor button reacts to taps.
     */
    open fun processClick(listener: View.OnClickListener?) {
        clickBtn = layoutView?.findViewById(R.id.sponsor_rl)
        val hasClickBtn =
            AdxClickHelper.isClickable(activity, adxItem)
        AdxClickHelper.setClickBtnVisible(clickBtn, hasClickBtn)
        if (hasClickBtn) {
            innerClickListener = AdxClickListener(listener, adxItem, layout)
            // clickarea 1 makes only the image tappable, 2 enlarges the button's touch area by 16f
            // before using it, and any other value uses the plain button.
            when (adxItem?.clickarea) {
                1 -> {
                    img?.setOnClickListener(innerClickListener)
                }
                2 -> {
                    SplashProcessorUtils.addClickScreenArea(clickBtn, activity, 16f)
                    clickBtn?.setOnClickListener(innerClickListener)
                }
                else -> {
                    clickBtn?.setOnClickListener(innerClickListener)
                }
            }
        }
    }

    /**
     * In the cached branch a local cacheItem shadows the parameter, so the file is chosen from
     * adxItem.img alone.
     */
    private fun bindImage(cacheItem: ADXCacheItem?, cached: Boolean) {
        if (cached) {
            val cacheItem = ADXCacheItem.getCacheFile(0, false, adxItem?.img)
            var bmp: Bitmap? = null
            if (cacheItem.exists()) {
                val decodeOptions = BitmapFactory.Options()
                // A sample size of 1 decodes at full resolution; a decode failure is only printed
                // and leaves bmp null.
                decodeOptions.inSampleSize = 1
                try {
                    bmp = BitmapDecodeUtil.decodeFile(
                        cacheItem.absolutePath,
                        decodeOptions,
                        8
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bmp?.run {
                    img?.setImageBitmap(this)
                    pingImgShow()
                }
            }
            if (bmp == null) {
                // If the cache file is missing or can't be decoded, the image is loaded from its URL
                // instead. onError does nothing, so a failed load never sends the material-show ping.
                img?.bind(adxItem?.img, 0, 0, null, object : RecyclingImageView.BindCallback {
                    override fun onSuccess(
                        drawable: Drawable,
                        recyclingImageView: RecyclingImageView
                    ) {
                        pingImgShow()
                    }

                    override fun onError(recyclingImageView: RecyclingImageView) {

                    }
                })
            }
        } else {
            // With a null cacheItem nothing is downloaded or registered. This branch has no URL
            // fallback: if decoding the downloaded file fails, the image stays empty and no show
            // ping is sent.
            cacheItem?.run {
                AdxCacheUtils.download(0, this) { response ->
                    val decodeOptions = BitmapFactory.Options()
                    decodeOptions.inSampleSize = 1
                    var bmp: Bitmap? = null
                    try {
                        bmp =
                            BitmapDecodeUtil.decodeFile(
                                response.absolutePath,
                                decodeOptions,
                                8
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    bmp?.run {
                        img?.setImageBitmap(this)
                        pingImgShow()
                    }

                }
                // Adds the item to AdxCacheUtils' list right after download() is called.
                AdxCacheUtils.addCacheItems(mutableListOf(this))
            }
        }
    }

    /**
     * 统计物料内核view显示请求
     */
    private fun pingImgShow() {
        // Posted to the image's queue so the check runs on the UI thread; the event and ping are
        // sent only while the activity is alive, an item exists and the splash reports itself
        // showing.
        img?.post {
            if (activity != null && !activity!!.isFinishing && adxItem != null) splash?.let {
                if (it.isShowing()) {
                    NLogUtils.onNlogStatEvent("ADX_ITEM_SHOW_MATERIAL",
                        "from", adxItem!!.dspname,
                        "psId", adxItem!!.psid,
                        "img", adxItem!!.img,
                        "isBackground", if (it.isBackground) "1" else "0",
                        "adurl", adxItem!!.adurl)

                    // Timings: request 1000, response 1300, showTime 1500 and now 1800 give
                    // deliver 300, real deliver 200 and ctdp 300; before setVisible, showTime
                    // counts as 0.
                    AdxSplashUtils.sendPing(adxItem!!.creativedisplayurl,
                        "__DELIVER_TIME__", (it.responseTime-it.requestTime).toString(),
                        "__REALDELIVER_TIME__", ((showTime ?: 0) - it.responseTime).toString(),
                        "__CTDP_TIME__", (System.currentTimeMillis() - (showTime ?: 0)).toString());
                }
            }
        }
    }

    /**
     * Only logs the item's psid and dspname; no view is changed.
     */
    override fun onNotShowByPriority() {
        adxItem?.run {
            NLogUtils.onNlogStatEvent("SDK_FAILED_BY_PRIORITY",
                "position", psid,
                "dspname", dspname)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {

    }

    /**
     * Stops the countdown only; it neither hides views nor calls the close listener.
     */
    override fun close() {
        updateTimeTextRunnable?.run {
            handler.removeCallbacks(this)
        }
    }

    /**
     * The total-cost event measures from AdxModuleHelper's app start time and is logged on every
     * call, even when visible is false or the layout is missing.
     */
    override fun setVisible(visible: Boolean) {
        NLogUtils.onNlogStatEvent("SPLASH_DISPLAY_TOTALCOST",
            "adType", "0",
            "isCache", "${splash?.isCache}",
            "adsource", "${adxItem?.adsource ?: ""}",
            "totalTime", "${System.currentTimeMillis() - AdxModuleHelper.getInstance()
                .appStartTime}")
        activity?.run {
            // Looked up in the activity, not in layoutView, so the container must already be
            // attached to the activity.
            val rl = findViewById<View>(R.id.layout)
            // If the splash layout is absent from the activity, the splash is reported closed with
            // false and nothing further is shown.
            if (rl == null) {
                closeListener?.onSplashClose(false)
                return
            }
            if (visible) {
                val showTimeView = findViewById<TextView>(R.id.skip_text)
                showTimeView?.run {
                    // The label is adsource, " | ", then the skip word, with the ad word added
                    // only when isAd; an empty adsource leaves just the last two parts.
                    val spanStr = if (TextUtils.isEmpty(adxItem?.adsource)) {
                        StringBuilder().apply {
                            append("跳过")
                            append(if (isAd) "广告" else "")
                        }
                    } else {
                        StringBuilder().apply {
                            append(adxItem?.adsource)
                            append(" | ")
                            append("跳过")
                            append(if (isAd) "广告" else "")
                        }
                    }
                    text = spanStr
                }
                // With a null adxItem only the label is set: the layout stays hidden and no
                // countdown starts.
                adxItem?.let {
                    showTime = System.currentTimeMillis()
                    val flowPond = UrlParamUtil.getUrlParam(it.adurl, "flowPond")
                    val lastFrom = UrlParamUtil.getUrlParam(it.adurl, "lastfrom")
                    val dsp = it.dspname
                    val psid = it.psid
                    val pvid = it.pvid
                    val crtvid = it.creativeid.toString()
                    val cuid = AppContextHolder.getCuid()
                    val plat = "mjzybKnowledge"
                    NLogUtils.onNlogStatEvent("ADX_ITEM_SHOW",
                        "from", dsp,
                        "psId", psid,
                        "psid", psid,
                        "pvid", pvid,
                        "crtvid", crtvid,
                        "flowPond", flowPond,
                        "lastfrom", lastFrom,
                        "plat", plat,
                        "cuid", cuid,
                        "isBackground", if(splash?.isBackground == true)"1" else "0",
                        "adtitle", "${it.adtitle}",
                        "adtitle2", "${it.adtitle2}",
                        "img", "${it.img}",
                        "adurl", it.adurl,
                        "requestDuration", "${splash?.let { s -> s.responseTime - s.requestTime }}",
                        "showDuration", "${(showTime ?: 0) - (splash?.responseTime ?: 0)}",
                        "isTimeout", "${splash?.isTimeout}")
                    // For IMP items adurl is rewritten with flow-pond data on the shared item, so
                    // the ADX_ITEM_SHOW event above still logs the earlier URL.
                    if (DspType.IMP.toString() == it.dspname) {
                        val data: FlowPondDataUtil.FlowPondData = FlowPondDataUtil.getFlowPondData("10011"
                            , 0, 1, it.creativeid, it.customerid, it.psid)
                        NLogUtils.onNlogStatEvent("ZYB_SPLASH_01_SHOW",
                            "flowPond", "${data?.toString()}",
                            "lastfrom", "${FlowPondDataUtil.getLastFromValue(it.adurl)}",
                            "graID", "${AdxModuleHelper.getInstance().gradeId}",
                            "plat", "mjzybKnowledge")
                        it.adurl = FlowPondDataUtil.attachFlowPondData(
                            it.psid, "", it.creativeid, it.customerid, it.adurl)
                    }
                    // The show-back ping goes to rdposturl with a millisecond timestamp appended,
                    // filling the cache, IP, post-time and delivery macros.
                    val activityintercepturl =
                        AdxSplashUtils.getInstance().appendTimestampMillisecond(it.rdposturl)
                    AdxSplashUtils.sendPing(it, "ADX_ITEM_SHOW_BACK",
                        activityintercepturl,
                        "__CACHE__", if(splash?.isCache == true)"1" else "0",
                        "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                        "__POST_TIME__", System.currentTimeMillis().toString(),
                        "__DELIVER_TIME__", "${splash?.let { s -> s.responseTime - s.requestTime }}",
                        "__REALDELIVER_TIME__", "${(showTime ?: 0) - (splash?.responseTime ?: 0)}");
                    NLogUtils.onNlogStatEvent("F5T_001")
                    rl?.run {
                        visibility = View.VISIBLE
                    }
                    // elapsedRealtime gives the countdown a start time that wall-clock changes
                    // cannot move; the runnable keeps the handler and close listener it needs to
                    // finish.
                    updateTimeTextRunnable = UpdateTimeTextRunnable(showTimeView,
                        SystemClock.elapsedRealtime(), handler, closeListener, getCountEndListener())
                    handler.post(updateTimeTextRunnable!!)
                }
            }
        } ?: run {
            closeListener?.onSplashClose(false)
        }
    }

}
