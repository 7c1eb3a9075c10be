/*
 * Keeps one ad configuration object, taken from the network or reloaded from preferences, and
 * turns it into ad request settings for the kp, jgy and sy slots and for the resume ad.
 * fetchAdConfig requests the config. On success it stores the Ad in memory and in preferences,
 * then hands a freshly built resume config to ZybAdManager. On failure it clears the saved copy.
 * Every query and builder first calls ensureConfigLoaded, so after a process restart the last
 * saved config is read lazily before use, and each public method returns the PatchProxy result
 * instead of running its body when that result is supported.
 */
package com.baidu.homework.ads

import android.app.Activity
import android.content.Context
import com.baidu.homework.activity.init.InitActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1
import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1.Ad
import com.baidu.homework.common.stat.StatsManager
import app.display2.DisplayUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StatusBarUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.R
import com.dradenor.ad.AdConfig
import com.dradenor.ad.AdConfig.Builder
import com.dradenor.ad.AdResumeConfig
import com.dradenor.ad.ZybAdManager
import com.dradenor.parent.base.CommonPreference
import kotlin.jvm.JvmStatic

/**
 *================================================
 *describe: 广告配置下发管理器
 *================================================
 */
object AdConfigManager {

    /**
     * Passed to every PatchProxy.proxy call in this object as the redirect target.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * In-memory copy of the config. It stays null until setAdConfig runs or ensureConfigLoaded
     * reads a saved copy, and while it is null each access reads preferences again.
     */
    private var adConfig: Ad? = null

    /**
     * Replaces only the in-memory config and does not persist it; passing null makes the next
     * ensureConfigLoaded read preferences again.
     */
    fun setAdConfig(ad: Ad?) {
        adConfig = ad
    }

    /**
     * True only when the loaded config has a non-null, non-empty kp list, so it is false when
     * nothing is in memory or saved.
     */
    @JvmStatic
    fun hasKpAds(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 13062, arrayOf(), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        ensureConfigLoaded()
        val kp = adConfig?.kp
        return !kp.isNullOrEmpty()
    }

    /**
     * Same check as hasKpAds, applied to the jgy list.
     */
    @JvmStatic
    fun hasJgyAds(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 13063, arrayOf(), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        ensureConfigLoaded()
        val jgy = adConfig?.jgy
        return !jgy.isNullOrEmpty()
    }

    /**
     * Same check as hasKpAds, applied to the sy list.
     */
    @JvmStatic
    fun hasSyAds(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 13064, arrayOf(), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        ensureConfigLoaded()
        val sy = adConfig?.sy
        return !sy.isNullOrEmpty()
    }

    /**
     * Fills adConfig from KEY_LOCAL_AD_CONFIG only while it is null, so a value already set in
     * memory wins over the saved one. If nothing is saved, adConfig stays null and callers fall
     * back to their defaults or null fields.
     */
    private fun ensureConfigLoaded() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13065, arrayOf(), Void.TYPE).isSupported) return
        if (adConfig == null) {
            adConfig = PreferenceUtils2.getObject(
                (AdPreference.KEY_LOCAL_AD_CONFIG),
                (Ad::class.java)
            )
        }
    }

    /**
     * Sizes the kp request to the full screen minus the logo strip. The status bar height is added
     * to the screen height in px, the sum is converted to dp, and the logo height is subtracted,
     * e.g. 840 dp minus a 100 dp logo leaves 740 dp. The fetch delay is null when kpTimeout is
     * missing, unlike getKpTimeout, which falls back to 3500.
     */
    @JvmStatic
    fun buildKpAdConfig(context: Context): AdConfig? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 13066, arrayOf(Context::class.java), AdConfig::class.java)
        if (patch.isSupported) {
            return patch.result as AdConfig
        }
        ensureConfigLoaded()
        val statusbarHeight = StatusBarUtils.getStatusBarHeight(context)
        val displayMetrics = DisplayUtils.getScreenMetrics(context)
        val widthDp = DisplayUtils.pxToDp(context, displayMetrics.widthPixels.toFloat())
        val heightDp = DisplayUtils.pxToDp(context, (displayMetrics.heightPixels + statusbarHeight).toFloat())
        val logoHeight = DisplayUtils.pxToDp(context, context.resources.getDimension(R.dimen.splash_ad_logo_height).toFloat())
        val fastBuilder = Builder()
            .setWidthDp(widthDp)
            .setHeightDp((heightDp - logoHeight))
            .setTag("kp")
            .setFetchDelay(adConfig?.kpTimeout?.toInt())

        // Each entry registers its sdkId with the network whose name matches, at its priority.
        // Entries whose sdkName matches none of the five strings are skipped, and a missing or
        // empty list builds a config with no networks.
        adConfig?.kp?.forEach { item ->
            when (item.sdkName) {
                "MS" -> fastBuilder.configMS(item.sdkId, item.priority.toInt())
                "YLH" -> fastBuilder.configYLH(item.sdkId, item.priority.toInt())
                "CHSJ" -> fastBuilder.configCSJ(item.sdkId, item.priority.toInt())
                "ZYBJH" -> fastBuilder.configFast(item.sdkId, item.priority.toInt())
                "GROMORE" -> fastBuilder.configGroMore(item.sdkId, item.priority.toInt())
            }
        }
        return fastBuilder.build()
    }

    /**
     * Asks for one ad at full screen width with no height set; jgyTimeout becomes the fetch delay,
     * or null when absent.
     */
    @JvmStatic
    fun buildJgyAdConfig(context: Context): AdConfig? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 13067, arrayOf(Context::class.java), AdConfig::class.java)
        if (patch.isSupported) {
            return patch.result as AdConfig
        }
        ensureConfigLoaded()
        val screenWidth = DisplayUtils.pxToDp(context, (DisplayUtils.getScreenMetrics(context).widthPixels).toFloat())
        val jgyBuilder = Builder()
            .setWidthDp(screenWidth)
            .setTag("jgy")
            .setCount(1)
            .setFetchDelay(adConfig?.jgyTimeout?.toInt())

        // Uses the same name-to-network mapping as the kp builder, applied to the jgy entries.
        adConfig?.jgy?.forEach { item ->
            when (item.sdkName) {
                "MS" -> jgyBuilder.configMS(item.sdkId, item.priority.toInt())
                "YLH" -> jgyBuilder.configYLH(item.sdkId, item.priority.toInt())
                "CHSJ" -> jgyBuilder.configCSJ(item.sdkId, item.priority.toInt())
                "ZYBJH" -> jgyBuilder.configFast(item.sdkId, item.priority.toInt())
                "GROMORE" -> jgyBuilder.configGroMore(item.sdkId, item.priority.toInt())
            }
        }
        return jgyBuilder.build()
    }

    /**
     * Built like the jgy config but from the sy list and syTimeout.
     */
    @JvmStatic
    fun buildSyAdConfig(context: Context): AdConfig? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 13068, arrayOf(Context::class.java), AdConfig::class.java)
        if (patch.isSupported) {
            return patch.result as AdConfig
        }
        ensureConfigLoaded()
        val screenWidth = DisplayUtils.pxToDp(context, (DisplayUtils.getScreenMetrics(context).widthPixels).toFloat())
        val sy = Builder()
            .setWidthDp(screenWidth)
            .setCount(1)
            .setTag("sy")
            .setFetchDelay(adConfig?.syTimeout?.toInt())
        adConfig?.sy?.forEach { item ->
            when (item.sdkName) {
                "MS" -> sy.configMS(item.sdkId, item.priority.toInt())
                "YLH" -> sy.configYLH(item.sdkId, item.priority.toInt())
                "CHSJ" -> sy.configCSJ(item.sdkId, item.priority.toInt())
                "ZYBJH" -> sy.configFast(item.sdkId, item.priority.toInt())
                "GROMORE" -> sy.configGroMore(item.sdkId, item.priority.toInt())
            }
        }
        return sy.build()
    }

    /**
     * Builds the ad used when the app returns to the foreground. It reuses the size arithmetic of
     * buildKpAdConfig, also passes the logo height on its own, and lists InitActivity as a class
     * in the not-show list.
     */
    @JvmStatic
    fun buildAdResumeConfig(context: Context): AdResumeConfig {
        val patch = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 13069, arrayOf(Context::class.java), AdResumeConfig::class.java)
        if (patch.isSupported) {
            return patch.result as AdResumeConfig
        }
        ensureConfigLoaded()
        val statusbarHeight = StatusBarUtils.getStatusBarHeight(context)
        val displayMetrics = DisplayUtils.getScreenMetrics(context)
        val widthDp = DisplayUtils.pxToDp(context, displayMetrics.widthPixels.toFloat())
        val heightDp = DisplayUtils.pxToDp(context, (displayMetrics.heightPixels + statusbarHeight).toFloat())
        val logoHeight = DisplayUtils.pxToDp(context, context.resources.getDimension(R.dimen.splash_ad_logo_height).toFloat())
        val resumeInterval = adConfig?.resumeInterval
        // resumeInterval is in minutes. A positive value becomes milliseconds (5 -> 5*60*1000 =
        // 300000), while a null, zero or negative value falls back to 30 minutes = 1800000 ms.
        val configResumeInterval: Long = if (resumeInterval != null && resumeInterval > 0) resumeInterval * 60 * 1000 else 30 * 60 * 1000L //分钟转换
        val resumeBuilder = com.dradenor.ad.AdResumeConfig.Builder()
            .setResumeInterval(configResumeInterval) //从后台回到前台超过该间隔时显示热启动广告
            .setWindowBackgroundDrawableId(com.syronix.knowledge.R.drawable.init_splash_drawable)
            .setWidthDp(widthDp)
            .setHeightDp(heightDp - logoHeight)
            .setLogoHeightDp(logoHeight)
            .setNotShowList(listOf<Class<out Activity>>(InitActivity::class.java))
            .setTag("kp")

        // Reads the kp entries rather than a separate list, so the resume ad and the kp ad share
        // networks and priorities.
        adConfig?.kp?.forEach { item ->
            when (item.sdkName) {
                "MS" -> resumeBuilder.configMS(item.sdkId, item.priority.toInt())
                "YLH" -> resumeBuilder.configYLH(item.sdkId, item.priority.toInt())
                "CHSJ" -> resumeBuilder.configCSJ(item.sdkId, item.priority.toInt())
                "ZYBJH" -> resumeBuilder.configFast(item.sdkId, item.priority.toInt())
                "GROMORE" -> resumeBuilder.configGroMore(item.sdkId, item.priority.toInt())
            }
        }
        return resumeBuilder.build()
    }

    /**
     * 开屏超时时间 ms
     */
    @JvmStatic
    fun getKpTimeout(): Long {
        // Returns 3500 when no config is loaded or kpTimeout is null.
        val patch = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 13070, arrayOf(), Long::class.java)
        if (patch.isSupported) {
            return patch.result as Long
        }
        ensureConfigLoaded()
        return adConfig?.kpTimeout ?: 3500L
    }

    /**
     * 广告配置下发
     */
    @JvmStatic
    fun fetchAdConfig(context: Context) {
        // The request carries the current grade, and results arrive only through the two listeners
        // below, not through a return value.
        val patch = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 13071, arrayOf(Context::class.java), Void.TYPE)
        if (patch.isSupported) return
        NetRequest.request(
            context,
            KsnapiAppConfigv1.Input.buildInput(GradeHelper.getCurrentGrade()),
            object : NetRequest.ResponseListener<KsnapiAppConfigv1>() {
                override fun onResponse(response: KsnapiAppConfigv1?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 13074, arrayOf(Any::class.java), Void.TYPE).isSupported) return
                    applyConfig(response)
                }

                // Order matters here. The config is set in memory and saved before
                // buildAdResumeConfig runs, so the resume config is built from the new data. A
                // null response or null ad clears both copies, and the resume config then uses its
                // defaults and no networks.
                private fun applyConfig(config: KsnapiAppConfigv1?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 13073, arrayOf(KsnapiAppConfigv1::class.java), Void.TYPE).isSupported) return
                    setAdConfig(config?.ad)
                    PreferenceUtils2.setObject(AdPreference.KEY_LOCAL_AD_CONFIG, config?.ad)
                    ZybAdManager.setAdResumeConfig(buildAdResumeConfig(context))
                    // The NPS and printer-user values are written only for a non-null response;
                    // muid equal to 1 stores true, and any other value stores false.
                    if (config != null) {
                        PreferenceUtils2.setInt(CommonPreference.KEY_NPS_STAY_SECOND, config.npsGlobalConf.userStaySeconds)
                        PreferenceUtils2.setInt(CommonPreference.KEY_NPS_SHOW_INTERVAL, config.npsGlobalConf.userBlockedDays)
                        PreferenceUtils2.setBoolean(CommonPreference.KEY_IS_PRINTER_USER, 1 == config.muid) // 1: 打印用户
                    }
                }
            }, object : NetRequest.ErrorListener() {
                // Logs the error code and message, then clears the saved config. An adConfig
                // already in memory is kept, so only later reads from preferences see the cleared
                // value.
                override fun onErrorResponse(error: NetException?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 13075, arrayOf(NetException::class.java), Void.TYPE).isSupported) return
                    StatsManager.logParamsEvent(
                        "LOAD_AD_CONFIG_ERROR",
                        "code",
                        "${error?.errorCode}",
                        "message",
                        "${error?.message}"
                    ) //接口下发失败
                    PreferenceUtils2.setObject(AdPreference.KEY_LOCAL_AD_CONFIG, null)
                }
            })
    }
}
