/*
 * Runs a splash-screen ad. recycle() builds an ad request for psId and hands it to SymeDorManager
 * with an AdxLoadCallback that holds the presenter only weakly. The callback records load timing
 * in the shared companion fields, flags the presenter and stores the returned cache list through
 * dispatchCacheList. In onAdClicked it also turns the list item whose psid matches into an
 * ADXCacheItem and passes it to loadItem, which picks a splash view by module id (or closes the
 * splash) and binds the item and an ItemClickListener. onShow, onClose and destroy forward to that
 * view, and the click listener logs stats, opens the ad and pings third-party click URLs.
 */
package com.syronix.imp.splash

import app.symedor.AdListener
import app.symedor.AdRequest
import app.symedor.SymeDorManager
import ads.AdInfoBase
import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.util.AdxExtraUtils
import com.syronix.imp.splash.util.FlowPondDataUtil
import com.syronix.imp.splash.view.AdxSplashItemView
import com.syronix.imp.splash.view.AdxSplashView
import com.syronix.imp.splash.view.AdxSplashView2
import com.syronix.imp.splash.view.AdxSplashViewAlt
import com.syronix.imp.splash.view.AdxSplashViewLegacy
import com.syronix.imp.splash.view.ShakeSplashAdView
import com.syronix.imp.splash.view.ShakeSplashView
import app.stat.NlogStat
import app.stats.StatReporter
import sensor.UriQueryUtils
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.UUID

class AdxSplashPresenter(activity: Activity?, listener: SplashCloseListener?, container: ViewGroup?, paused: Boolean) :
    AbstractSplashView(activity, listener, container, paused) {
    /**
     * Ad position id. recycle adds it to the request when non-empty, and it is copied into the
     * callback, where each returned item's psid is compared against it.
     */
    @JvmField
    var psId: String? = null
    /**
     * Set only by loadItem. It stays null until then, and loadItem leaves it unassigned in the
     * branches that close the splash, so every use here goes through ?. or !!.
     */
    @JvmField
    var splashView: SplashAdContract? = null
    /**
     * Set together with pendingItem by loadItem for the module ids that close the splash instead
     * of building a view.
     */
    @JvmField
    var hasSpecialAd = false
    /**
     * Wall-clock millis stamped in onAdClicked. Subtracting the callback's startTime from it gives
     * the __DELIVER_TIME__ value.
     */
    @JvmField
    var requestTime: Long = 0
    /**
     * When true, onAdClicked does not pass the matched item to loadItem.
     */
    @JvmField
    var isFinished = false
    /**
     * Item kept when loadItem hits one of the module ids that set hasSpecialAd; no view is bound
     * for it.
     */
    @JvmField
    var pendingItem: ADXCacheItem? = null

    override fun destroy() {
        // When PatchProxy reports isSupported, the redirected code has taken the call and the body
        // is skipped. Most methods here open with this same guard.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38960, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.destroy()
        splashView?.close()
        // Reports the time from loadEndTime to now as stat type 2, e.g. loadEndTime 5000 and now
        // 7500 give "2500". Both timers are companion fields, so zeroing them clears them for
        // every presenter.
        StatReporter.getInstance().reportStat("ad_splash_to_index", 2, (SystemClock.elapsedRealtime() - loadEndTime).toString())
        loadStartTime = 0L
        loadEndTime = 0L
    }

    override fun recycle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38957, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Elapsed time since the app start recorded by AdxModuleHelper, reported before the
        // request is sent.
        val time = (SystemClock.elapsedRealtime() - AdxModuleHelper.getInstance().getAppStartTime()).toString()
        StatReporter.getInstance().reportStat("launch_adx", 1, time)
        // A fresh id is made for each request. It goes into ADX_START_LOAD here and into the
        // callback's ADX_LOAD_SUCCESS event, so the two can be matched.
        val pageId = UUID.randomUUID().toString()
        val psId = this.psId
        var adRequestBuilder = AdRequest.AdRequestBuilder()
        // A second guard can supply a whole replacement builder. In that case psId is not added;
        // otherwise it is added only when non-empty.
        val result = PatchProxy.proxy(arrayOf<Any?>(psId), adRequestBuilder, AdRequest.AdRequestBuilder.changeQuickRedirect, false, 38847,
                arrayOf<Class<*>>(String::class.java), AdRequest.AdRequestBuilder::class.java)
        if (result.isSupported) {
            adRequestBuilder = result.result as AdRequest.AdRequestBuilder
        } else if (!StringUtils.isEmpty(psId)) {
            adRequestBuilder.psIds.add(psId)
        }
        // pageId and isBackground are set on whichever builder resulted, including a substituted
        // one.
        adRequestBuilder.pageId = pageId
        val isBackground = isBackground
        adRequestBuilder.isBackground = isBackground
        val build = adRequestBuilder.build()
        NlogStat.logStatEvent("ADX_START_LOAD", "pageId", pageId, "psId", psId, "isBackground", if (isBackground) "1" else "0")
        // Starts with an empty params array. The callback keeps a reference to this same object
        // and replaces the array with the __DELIVER_TIME__ pair in onAdClicked.
        val deliverExtras = DeliverExtras()
        deliverExtras.extraParams = arrayOf()
        // Each callback computes loadEndTime minus this value, e.g. start 1000 and onAdLoaded at
        // 1800 report "800".
        loadStartTime = SystemClock.elapsedRealtime()
        val manager = SymeDorManager.getInstance()
        val application = activity.application
        val callback = AdxLoadCallback()
        // The weak reference keeps a pending request from holding the presenter, so each callback
        // checks get() for null before touching it.
        callback.presenterRef = WeakReference(this)
        // startTime comes from the base class and is the baseline for the request duration
        // computed in onAdClicked.
        callback.startTime = startTime
        callback.isBackground = isBackground
        callback.pageId = pageId
        callback.psId = this.psId
        callback.deliverParams = deliverExtras
        manager.requestAd(application, build, callback, deliverExtras)
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38961, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        splashView?.show()
    }

    override fun onClose(refresh: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(1.toByte(), (if (refresh) 1 else 0).toByte()), this, changeQuickRedirect, false, 38959,
                        arrayOf<Class<*>>(java.lang.Boolean.TYPE, java.lang.Boolean.TYPE),
                        Void.TYPE).isSupported) {
            return
        }
        // cancelled is set by onAdShown. In that case the listener is told to close with false and
        // the view is neither marked closed nor released.
        if (this.cancelled) {
            (this.listener as SplashCloseListener).onSplashClose(false)
            return
        }
        this.closed = true
        // needsRefresh is read later by loadItem to decide whether to trim the cache and save the
        // item.
        this.needsRefresh = refresh
        splashView?.release()
    }

    fun loadItem(item: ADXCacheItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 38958,
                        arrayOf<Class<*>>(ADXCacheItem::class.java),
                        Void.TYPE).isSupported) {
            return
        }
        val data = item.data
        // Copies the item's adpriority onto the presenter before any view is chosen.
        this.priority = data.adpriority
        val matchesDspName: Boolean
        // For BAP or IMP items, the outcome depends on state: with needsRefresh the cache is
        // trimmed, the item is saved and the flag is false; a non-video item gives true and is not
        // saved; a video item is saved and gives false. Any other dsp name gives false with no
        // caching.
        if (DspType.BAP.matchesDspName(data.dspname) || DspType.IMP.matchesDspName(item.data.dspname)) {
            if (this.needsRefresh) {
                AdxCacheUtils.trimSavedCache()
                AdxCacheUtils.saveCacheItems(Arrays.asList(item))
                matchesDspName = false
            } else if (!item.isVideo) {
                matchesDspName = true
            } else {
                AdxCacheUtils.saveCacheItems(Arrays.asList(item))
                matchesDspName = false
            }
        } else {
            matchesDspName = false
        }
        val listItem = item.data
        val clickListener = ItemClickListener(listItem)
        // The module id chooses the view class, and the computed flag is passed to each
        // constructor except SimpleSplashView. Ids not listed close the splash through the else
        // branch.
        when (listItem.ahjsonmoduleid) {
            "10031" -> splashView = ShakeSplashAdView(this.activity, matchesDspName, this.listener as SplashCloseListener?, this)
            "10034" -> splashView = ShakeSplashView(this.activity, matchesDspName, this.listener as SplashCloseListener?, this)
            "10029" -> splashView = AdxSplashItemView(this.activity, matchesDspName, this.listener as SplashCloseListener?, this)
            "10012" -> {
                // SimpleSplashView is configured field by field instead of through a constructor,
                // and it receives the listener uncast.
                val simpleView = SimpleSplashView()
                simpleView.isShown = false
                simpleView.showTime = 0L
                simpleView.isClicked = false
                simpleView.activity = this.activity
                simpleView.listener = this.listener
                simpleView.presenter = this
                splashView = simpleView
            }
            "10028" -> splashView = AdxSplashViewAlt(this.activity, matchesDspName, this.listener as SplashCloseListener?, this)
            "10400", "10180", "10401", "10207", "10185" -> {
                this.hasSpecialAd = true
                this.pendingItem = item
                (this.listener as SplashCloseListener).onSplashClose(false)
            }
            "10001" -> splashView = AdxSplashViewLegacy(this.activity, matchesDspName, this.listener as SplashCloseListener?, this)
            "10080" -> splashView = AdxSplashView2(this.activity, matchesDspName, this.listener as SplashCloseListener?, this)
            "10027" -> splashView = AdxSplashView(this.activity, matchesDspName, this.listener as SplashCloseListener?, this)
            else -> (this.listener as SplashCloseListener).onSplashClose(false)
        }
        // bindAd runs only if splashView is non-null, which it is not in the closing branches when
        // no earlier view exists.
        this.splashView?.bindAd(item, clickListener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Companion timers are shared by all presenters and callbacks. Whichever callback fires
         * last overwrites loadEndTime.
         */
        @JvmField
        var loadStartTime: Long = 0
        @JvmField
        var loadEndTime: Long = 0

        @JvmStatic
        fun dispatchCacheList(presenter: AdxSplashPresenter?, list: List<AdxAdExchange.CachelistItem>?) {
            // Two guards are checked, one static and one on the presenter. A null list does
            // nothing; an empty list still reaches saveCacheItems as an empty list.
            if (!PatchProxy.proxy(arrayOf<Any?>(presenter, list), null, changeQuickRedirect, true, 38965, arrayOf<Class<*>>(AdxSplashPresenter::class.java, List::class.java), Void.TYPE).isSupported
                    && !PatchProxy.proxy(arrayOf<Any?>(list), presenter, changeQuickRedirect, false, 38956, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported
                    && list != null) {
                // Every exchange entry is wrapped as an ADXCacheItem, and all of them are saved in
                // a single saveCacheItems call.
                val arrayList = ArrayList<ADXCacheItem>()
                for (adxAd in list) {
                    arrayList.add(ADXCacheItem(adxAd))
                }
                AdxCacheUtils.saveCacheItems(arrayList)
            }
        }
    }

    /**
     * Request extras object. getExtraParams returns the array as currently set, so a later write
     * in onAdClicked changes what it returns.
     */
    class DeliverExtras : AdInfoBase() {
        @JvmField
        var extraParams: Array<String>? = null

        override fun getExtraParams(): Array<String>? {
            return extraParams
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Holds copies of the presenter's request-time values (pageId, psId, isBackground, startTime),
     * so later changes on the presenter do not alter them.
     */
    class AdxLoadCallback : AdListener {
        @JvmField
        var presenterRef: WeakReference<AdxSplashPresenter>? = null
        @JvmField
        var startTime: Long = 0
        @JvmField
        var isBackground = false
        @JvmField
        var pageId: String? = null
        @JvmField
        var psId: String? = null
        @JvmField
        var deliverParams: DeliverExtras? = null

        override fun onReady() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38971, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // Each callback method stamps loadEndTime and reports stat type 1 the same way, so
            // more than one callback for a request produces more than one report.
            AdxSplashPresenter.loadEndTime = SystemClock.elapsedRealtime()
            StatReporter.getInstance().reportStat("ad_splash_to_index", 1, (AdxSplashPresenter.loadEndTime - AdxSplashPresenter.loadStartTime).toString())
            // presenterRef is assigned in recycle before requestAd, so it is non-null here. get()
            // returns null once the presenter has been collected.
            val presenter = this.presenterRef!!.get()
            if (presenter != null) {
                presenter.paused = true
            }
        }

        override fun onAdLoaded(adxAdExchange: AdxAdExchange) {
            if (PatchProxy.proxy(arrayOf<Any?>(adxAdExchange), this, changeQuickRedirect, false, 38969, arrayOf<Class<*>>(AdxAdExchange::class.java), Void.TYPE).isSupported) {
                return
            }
            AdxSplashPresenter.loadEndTime = SystemClock.elapsedRealtime()
            StatReporter.getInstance().reportStat("ad_splash_to_index", 1, (AdxSplashPresenter.loadEndTime - AdxSplashPresenter.loadStartTime).toString())
            val presenter = this.presenterRef!!.get()
            if (presenter != null) {
                presenter.paused = true
                // Unlike onReady, a loaded exchange also has its cache list stored, but only while
                // the presenter is still reachable.
                AdxSplashPresenter.dispatchCacheList(presenter, adxAdExchange.cachelist)
            }
        }

        override fun onAdShown(adxAdExchange: AdxAdExchange) {
            if (PatchProxy.proxy(arrayOf<Any?>(adxAdExchange), this, changeQuickRedirect, false, 38970, arrayOf<Class<*>>(AdxAdExchange::class.java), Void.TYPE).isSupported) {
                return
            }
            AdxSplashPresenter.loadEndTime = SystemClock.elapsedRealtime()
            StatReporter.getInstance().reportStat("ad_splash_to_index", 1, (AdxSplashPresenter.loadEndTime - AdxSplashPresenter.loadStartTime).toString())
            val presenter = this.presenterRef!!.get()
            if (presenter != null) {
                // Sets cancelled, which makes a later onClose notify the listener with false and
                // skip releasing the view.
                presenter.cancelled = true
                AdxSplashPresenter.dispatchCacheList(presenter, adxAdExchange.cachelist)
            }
        }

        override fun onAdClicked(adxAdExchange: AdxAdExchange) {
            if (PatchProxy.proxy(arrayOf<Any?>(adxAdExchange), this, changeQuickRedirect, false, 38968, arrayOf<Class<*>>(AdxAdExchange::class.java), Void.TYPE).isSupported) {
                return
            }
            AdxSplashPresenter.loadEndTime = SystemClock.elapsedRealtime()
            StatReporter.getInstance().reportStat("ad_splash_to_index", 1, (AdxSplashPresenter.loadEndTime - AdxSplashPresenter.loadStartTime).toString())
            val presenter = this.presenterRef!!.get()
            // Called before the presenter null check, so it runs even after the presenter is gone.
            AdxSplashUtils_Impl.updateTextFilter(adxAdExchange.sdkbl)
            // only the first item for this ad position is handled
            for (listItem in adxAdExchange.list) {
                // Computed for every list item before the psid filter, so presenter.requestTime is
                // updated even for skipped items. For example, startTime 1000 and now 4200 give
                // "3200"; without a presenter it is an empty string.
                val requestTime = if (presenter != null) {
                    presenter.requestTime = System.currentTimeMillis()
                    (presenter.requestTime - startTime).toString()
                } else {
                    ""
                }
                // Null items and items whose psid differs from the request's psId are passed over.
                if (listItem == null || !TextUtils.equals(listItem.psid, psId)) {
                    continue
                }
                if (presenter != null) {
                    presenter.loaded = true
                }
                NlogStat.logStatEvent("SPLASH_ADX_SDK_SWITCH", "sdkswitch", listItem.sdkswitch.toString(), "isBackground", if (isBackground) "1" else "0")
                if (presenter != null) {
                    AdxSplashPresenter.dispatchCacheList(presenter, adxAdExchange.cachelist)
                }
                // Replaces the empty extras array set in recycle with the delivery-time pair.
                this.deliverParams!!.extraParams = arrayOf("__DELIVER_TIME__", requestTime)
                // A presenter that is finished or already shown does not get the item. A further
                // static guard can also take over the loadItem call.
                if (presenter != null && !presenter.isFinished && !presenter.shown) {
                    val cacheItem = ADXCacheItem(listItem)
                    if (!PatchProxy.proxy(arrayOf<Any?>(presenter, cacheItem), null, AdxSplashPresenter.changeQuickRedirect, true, 38966,
                                    arrayOf<Class<*>>(AdxSplashPresenter::class.java, ADXCacheItem::class.java), Void.TYPE).isSupported) {
                        presenter.loadItem(cacheItem)
                    }
                }
                if (DspType.IMP.matchesDspName(listItem.dspname)) {
                    NlogStat.logStatEvent("ZYB_SPLASH_01_LOAD", "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, listItem.creativeid, listItem.customerid, listItem.psid)
                            .toString(), "lastfrom", FlowPondDataUtil.getLastFromValue(listItem.adurl), "graID", "${AdxModuleHelper.getInstance().getGradeId()}", "plat", "mjzybKnowledge")
                }
                // ADX_LOAD_SUCCESS is logged only when ishavead is exactly "1".
                if (TextUtils.equals("1", listItem.ishavead)) {
                    val psId = this.psId
                    val dspname = listItem.dspname
                    val pvid = listItem.pvid
                    NlogStat.logStatEvent("ADX_LOAD_SUCCESS", "pageId", this.pageId, "psId", psId, "isBackground", if (isBackground) "1" else "0", "isEmpty", "0", "from", dspname, "pvid", pvid, "psid", psId, "crtvid", "${listItem.creativeid}", "requestDuration", requestTime)
                }
                // Returns after the first matching item. If no item matches, nothing is loaded and
                // no success event is logged.
                return
            }
        }

        override fun onError(netException: NetException?) {
            if (PatchProxy.proxy(arrayOf<Any?>(netException), this, changeQuickRedirect, false, 38972, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
                return
            }
            AdxSplashPresenter.loadEndTime = SystemClock.elapsedRealtime()
            StatReporter.getInstance().reportStat("ad_splash_to_index", 1, (AdxSplashPresenter.loadEndTime - AdxSplashPresenter.loadStartTime).toString())
            val presenter = this.presenterRef!!.get()
            // An error is handled like onReady: timing is reported and the presenter is paused,
            // with no cache dispatch.
            if (presenter != null) {
                presenter.paused = true
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Inner class, so it reads the owning presenter's listener, activity, splashView and
     * isBackground at click time.
     */
    inner class ItemClickListener(@JvmField val listItem: AdxAdExchange.ListItem) : View.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onClick(view: View?) {
            val presenter = this@AdxSplashPresenter
            // isBackground and activity are read before the guard, so they are taken even when the
            // guard handles the click.
            val isBackground = presenter.isBackground
            val activity = presenter.activity
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 38967, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return
            }
            if (DspType.IMP.matchesDspName(listItem.dspname)) {
                NlogStat.logStatEvent("ZYB_SPLASH_01_CLICK", "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, listItem.creativeid, listItem.customerid, listItem.psid)
                        .toString(), "lastfrom", FlowPondDataUtil.getLastFromValue(listItem.adurl), "graID", "${AdxModuleHelper.getInstance().getGradeId()}", "plat", "mjzybKnowledge")
            }
            (presenter.listener as SplashCloseListener).onSplashClose(true)
            // The default target is the URL of the bound view's data, which needs loadItem to have
            // bound a view; a grid cell can override it below.
            var adUrl = presenter.splashView!!.getData().adurl
            val creativemeta = listItem.creativemeta
            // The click counts as a download only when creativemeta is present and its advertype
            // is 1.
            val isDownload = creativemeta != null && creativemeta.advertype == 1
            val query = UriQueryUtils.getQueryParam(listItem.adurl, "flowPond")
            val query2 = UriQueryUtils.getQueryParam(listItem.adurl, "lastfrom")
            if (view != null && view.tag is AdxSplashView2.GridCell) {
                val gridCell = view.tag as AdxSplashView2.GridCell
                adUrl = gridCell.adUrl
                if (listItem.thirdclickurl != null) {
                    var i = 0
                    while (i < listItem.thirdclickurl.size) {
                        val strArr = listItem.thirdclickurl
                        // The grid position replaces __CLKAREA__ in the item's array itself, e.g.
                        // position 2 writes "2". After one click the placeholder is gone for any
                        // later click on the same item.
                        strArr[i] = strArr[i].replace("__CLKAREA__", gridCell.position.toString())
                        i++
                    }
                }
                val dspname = listItem.dspname
                val str = listItem.psid
                val pvid = listItem.pvid
                val crtvid = "${listItem.creativeid}"
                val cuid = AppContext.getCuid()
                val str2 = if (isDownload) "1" else "0"
                val str3 = if (isBackground) "1" else "0"
                val str4 = gridCell.position.toString()
                // Twelve key/value pairs, with keys at even indexes and values at the following
                // odd ones. imgId carries the grid position.
                val strArr2 = arrayOfNulls<String>(24)
                strArr2[0] = "from"
                strArr2[1] = dspname
                strArr2[2] = "psId"
                strArr2[3] = str
                strArr2[4] = "psid"
                strArr2[5] = str
                strArr2[6] = "pvid"
                strArr2[7] = pvid
                strArr2[8] = "crtvid"
                strArr2[9] = crtvid
                strArr2[10] = "flowPond"
                strArr2[11] = query
                strArr2[12] = "lastfrom"
                strArr2[13] = query2
                strArr2[14] = "plat"
                strArr2[15] = "mjzybKnowledge"
                strArr2[16] = "cuid"
                strArr2[17] = cuid
                strArr2[18] = "isDownload"
                strArr2[19] = str2
                strArr2[20] = "isBackground"
                strArr2[21] = str3
                strArr2[22] = "imgId"
                strArr2[23] = str4
                NlogStat.logStatEvent("ADX_ITEM_CLICK", *strArr2)
            } else {
                // Same keys as the grid branch without imgId, since there is no cell position.
                NlogStat.logStatEvent("ADX_ITEM_CLICK", "from", listItem.dspname, "psId", listItem.psid, "psid", listItem.psid, "pvid", listItem.pvid, "crtvid", "${listItem.creativeid}", "flowPond", query, "lastfrom", query2, "plat", "mjzybKnowledge", "cuid", AppContext.getCuid(), "isBackground", if (isBackground) "1" else "0", "isDownload", if (isDownload) "1" else "0")
            }
            if (isDownload) {
                NlogStat.logStatEvent("ADX_ITEM_DOWNLOAD", "from", listItem.dspname, "psId", listItem.psid)
            }
            // skip type written into the third-party click urls
            var clickSkipType = 0
            // opentype 2 opens adUrl in the browser (skip type 2) only if adUrl is non-empty.
            // Otherwise a deep link that consumes the click gives 3. Failing both, opentype 0 is
            // changed to 1 and, with a non-empty adUrl, a ClickContext is built and opentype 1
            // gives 8 for an article or 1 otherwise. Every other path leaves 0.
            try {
                if (listItem.opentype == 2) {
                    if (!TextUtils.isEmpty(adUrl)) {
                        clickSkipType = 2
                        ADXClickHelper.openUrlInBrowserWithoutDialog(activity, adUrl)
                    }
                } else if (AdxSplashUtils.getInstance().isDeepLinkConsumeClick(activity, listItem.deeplink)) {
                    clickSkipType = 3
                } else {
                    if (listItem.opentype == 0) {
                        listItem.opentype = 1
                    }
                    if (!TextUtils.isEmpty(adUrl)) {
                        val clickContext = ADXClickHelper.ClickContext(activity, listItem.opentype, adUrl)
                        // The psid is parsed to a number to serve as the context's mode.
                        clickContext.mode = NumberParseUtils.parseInt(listItem.psid)
                        clickContext.text = listItem.handlescheme
                        clickContext.isPreClickHandled()
                        if (listItem.opentype == 1) {
                            clickSkipType = if (listItem.adarticle == 1) 8 else 1
                        }
                    }
                }
            } finally {
                // Inside finally, so the skip type is filled in and the ping sent even if opening
                // throws; the exception still propagates afterwards.
                AdxExtraUtils.getInstance().replaceCommon(clickSkipType, "__CLICK_SKIP_TYPE__", listItem.thirdclickurl, listItem.thirdclickurl_extra)
                // Appends a millisecond timestamp to the click URLs and fills the __IP__,
                // __CLICK_TYPE__ and __POST_TIME__ placeholders before sending.
                AdxSplashUtils.sendPing(listItem, "ADX_ITEM_CLICK_BACK", AdxSplashUtils.getInstance().appendTimestampMillisecond(listItem.thirdclickurl), "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(), "__CLICK_TYPE__", "2", "__POST_TIME__", System.currentTimeMillis().toString())
            }
        }
    }
}
