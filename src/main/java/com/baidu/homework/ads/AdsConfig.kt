/*
 * Keeps the server's ad configuration and turns it into AdConfig and AdResumeConfig objects for
 * the splash, search and resume ad slots. request fetches the app config, stores its ad section in
 * netAd and in preferences, then pushes a new resume config to ZybAdManager. Each getter first
 * calls getNetAd, which fills netAd from preferences while it is still null. Every method first
 * asks PatchProxy and returns the patched result when the call is reported as supported.
 */
package com.baidu.homework.ads

import app.display2.DisplayUtils
import android.content.Context
import com.baidu.homework.activity.init.InitActivity
import com.baidu.homework.ads.advertise.AdConfig
import com.baidu.homework.ads.advertise.AdResumeConfig
import com.baidu.homework.ads.advertise.ZybAdManager
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.StatusBarUtils
import com.baidu.homework.common.utils.PreferenceUtil
import com.baidu.homework.common.utils.DeviceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.base.CommonPreference

object AdsConfig {
  /**
   * Tag set on the splash and resume builders, and the name of the list read for splash entries.
   */
  private const val SPLASH_AD_POSITION_NAME = "kp"

  /**
   * Tag set on the search builder.
   */
  private const val SEARCH_AD_POSITION_NAME = "jgy"

  /**
   * Only list entries whose sdkName equals this value configure the fast app.
   */
  private const val FAST_APP_NAME = "ZYBJH"

  const val FAST_APP_ID = "100016"

  @JvmField
  var changeQuickRedirect:ChangeQuickRedirect? = null

  /**
   * Shared in-memory cache read by every getter; request overwrites it, and it may be null when
   * nothing is stored.
   */
  private var netAd: KsnapiAppConfigv1.Ad? = null

  /**
   * Reads preferences only while netAd is null, so once filled it stays in use until request
   * replaces it.
   */
  private fun getNetAd() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 14331, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      return
    }
    if (netAd == null) {
      netAd = PreferenceUtil.getObject(AdPreference.KEY_LOCAL_AD_CONFIG, KsnapiAppConfigv1.Ad::class.java)
    }
  }

  @JvmStatic
  fun isSplashAdEnable(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 14329, arrayOf<Class<*>>(), Boolean::class.java)
    if (result.isSupported) {
      return result.result as Boolean
    }
    getNetAd()
    // False when no config is cached or the list is null or empty; one entry is enough for true.
    return netAd?.kp?.isNotEmpty() ?: false
  }

  @JvmStatic
  fun isSearchAdEnable(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 14330, arrayOf<Class<*>>(), Boolean::class.java)
    if (result.isSupported) {
      return result.result as Boolean
    }
    getNetAd()
    return netAd?.jgy?.isNotEmpty() ?: false
  }

  @JvmStatic
  fun getSplashTimeout(): Long {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 14335, arrayOf<Class<*>>(), Long::class.java)
    if (result.isSupported) {
      return result.result as Long
    }
    getNetAd()
    // 3500 applies only when no config is cached; a cached config supplies its own kpTimeout even
    // when that is zero.
    return netAd?.kpTimeout ?: 3500L
  }

  @JvmStatic
  fun getSearchAdConfig(context: Context): AdConfig {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 14333, arrayOf<Class<*>>(Context::class.java), AdConfig::class.java)
    if (result.isSupported) {
      return result.result as AdConfig
    }
    getNetAd()
    val displayMetrics = DeviceUtils.getDisplayMetrics(context)
    val widthDp = DisplayUtils.pxToDp(context, displayMetrics.widthPixels.toFloat())
    // The fetch delay is null when no config is cached, and jgyTimeout is narrowed with toInt.
    val builder = AdConfig.Builder().setWidthDp(widthDp).setTag(SEARCH_AD_POSITION_NAME).setFetchDelay(netAd?.let{ it.jgyTimeout.toInt() })
    if (netAd != null) {
      // Each matching entry calls configFast in list order; whether a later call overrides an
      // earlier one depends on the builder.
      for (jgyItem in netAd!!.jgy.orEmpty()) {
        // Calling equals on the constant keeps a null sdkName from throwing; it just does not
        // match.
        if (FAST_APP_NAME.equals(jgyItem.sdkName)) {
          builder.configFast(jgyItem.sdkId, jgyItem.priority.toInt())
        }
      }
    }
    return builder.build()
  }

  @JvmStatic
  fun getSplashAdConfig(context: Context): AdConfig {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 14332, arrayOf<Class<*>>(Context::class.java), AdConfig::class.java)
    if (result.isSupported) {
      return result.result as AdConfig
    }
    getNetAd()
    val topHeightPx = StatusBarUtils.getStatusBarHeight(context)
    val displayMetrics = DeviceUtils.getDisplayMetrics(context)
    val widthDp = DisplayUtils.pxToDp(context, displayMetrics.widthPixels.toFloat())
    // The status bar height is added to the display height, so the ad height counts the full
    // screen.
    val heightDp = DisplayUtils.pxToDp(context, (displayMetrics.heightPixels + topHeightPx).toFloat())
    // A dimension resource converted to dp and taken off the height, so the ad area leaves room
    // for the logo.
    val splashLogoHeight = DisplayUtils.pxToDp(context, context.resources.getDimension(2131166372).toFloat())
    val builder = AdConfig.Builder().setWidthDp(widthDp).setHeightDp(heightDp - splashLogoHeight).setTag(SPLASH_AD_POSITION_NAME).setFetchDelay(netAd?.let{ it.kpTimeout.toInt() })
    if (netAd != null) {
      for (kpItem in netAd!!.kp.orEmpty()) {
        if (FAST_APP_NAME.equals(kpItem.sdkName)) {
          builder.configFast(kpItem.sdkId, kpItem.priority.toInt())
        }
      }
    }
    return builder.build()
  }

  @JvmStatic
  fun getResumeAdConfig(context: Context): AdResumeConfig {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 14334, arrayOf<Class<*>>(Context::class.java), AdResumeConfig::class.java)
    if (result.isSupported) {
      return result.result as AdResumeConfig
    }
    getNetAd()
    val topHeightPx = StatusBarUtils.getStatusBarHeight(context)
    val displayMetrics = DeviceUtils.getDisplayMetrics(context)
    val widthDp = DisplayUtils.pxToDp(context, displayMetrics.widthPixels.toFloat())
    val heightDp = DisplayUtils.pxToDp(context, (displayMetrics.heightPixels + topHeightPx).toFloat())
    val splashLogoHeight = DisplayUtils.pxToDp(context, context.resources.getDimension(2131166372).toFloat())
    // The configured interval is in minutes; defaults to 30 minutes
    val resumeInterval = if (netAd?.resumeInterval != null && netAd!!.resumeInterval > 0) netAd!!.resumeInterval * 60 * 1000 else (30 * 60 * 1000).toLong()
    // InitActivity is passed to setNotShowList, and the splash tag and kp entries are reused for
    // the resume slot.
    val builder = AdResumeConfig.Builder().setResumeInterval(resumeInterval).setWindowBackgroundDrawableId(2131232165).setWidthDp(widthDp).setHeightDp(heightDp - splashLogoHeight).setLogoHeightDp(splashLogoHeight).setNotShowList(listOf(InitActivity::class.java)).setTag(SPLASH_AD_POSITION_NAME)
    if (netAd != null) {
      for (kpItem in netAd!!.kp.orEmpty()) {
        if (FAST_APP_NAME.equals(kpItem.sdkName)) {
          builder.configFast(kpItem.sdkId, kpItem.priority.toInt())
        }
      }
    }
    return builder.build()
  }

  @JvmStatic
  fun request(context: Context) {
    if (PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 14336, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
      return
    }
    // Responses go to the first listener and failures to the second.
    NetRequestHelper.request(context, KsnapiAppConfigv1.Input.buildInput(), object : NetRequestHelper.ResponseListener<KsnapiAppConfigv1>() {
      override fun onResponse(response: KsnapiAppConfigv1?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 14337, arrayOf<Class<*>>(KsnapiAppConfigv1::class.java), Void.TYPE).isSupported) {
          return
        }
        // netAd is set before getResumeAdConfig runs, so the resume config uses the new response;
        // a null response clears it and the getters fall back to their defaults.
        netAd = response?.ad
        PreferenceUtil.putObject(AdPreference.KEY_LOCAL_AD_CONFIG, response?.ad)
        ZybAdManager.setAdResumeConfig(getResumeAdConfig(context))
        if (response != null) {
          // These settings are written only for a non-null response; muid equal to 1 sets the
          // printer-user flag.
          PreferenceUtil.putInt(CommonPreference.KEY_NPS_STAY_SECOND, response.npsGlobalConf.userStaySeconds)
          PreferenceUtil.putInt(CommonPreference.KEY_NPS_SHOW_INTERVAL, response.npsGlobalConf.userBlockedDays)
          PreferenceUtil.putBoolean(CommonPreference.KEY_IS_PRINTER_USER, response.muid == 1)
          PreferenceUtil.putObject(CommonPreference.KEY_LIVE_LESSON_INFO, response.liveLesson)
          PreferenceUtil.putInt(CommonPreference.KEY_APP_HOME_GUIDE_LIMIT_DAY, response.homeGuideLimitDay)
        }
      }
    }, object : NetRequestHelper.ErrorListener() {
      override fun onErrorResponse(error: NetError?) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 14339, arrayOf<Class<*>>(NetError::class.java), Void.TYPE).isSupported) {
          return
        }
        // A null error logs the text "null" for both code and message.
        StatisticsLogger.logEvent("LOAD_AD_CONFIG_ERROR", "code", error?.code.toString(), "message", error?.message.toString())
        // Only the stored copy is cleared; netAd keeps any value it already holds until it is next
        // set.
        PreferenceUtil.putObject(AdPreference.KEY_LOCAL_AD_CONFIG, null)
      }
    })
  }
}
