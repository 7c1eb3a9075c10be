/*
 * Routes the player UI's requests for host-app services to the app's own login, web page,
 * download, grade, VIP and AB-test helpers. Most methods first hand their arguments to PatchProxy
 * along with the shared changeQuickRedirect field. When the returned result has isSupported set,
 * the method returns that result, or just stops for Unit methods, and its own body is skipped.
 * Otherwise the body runs. Several getters have no local logic and defer to the interface defaults
 * through super. getFallbackDomainList builds its domain map from an AB-test item.
 */
package com.baidu.homework.common.video_sdk

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils

import app.config.AppInstallTimeUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.utils.UrlParamUtils
import com.baidu.homework.base.ResultCallback
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.gson.GsonUtils
import com.dradenor.sdk.player.ui.BaseVipActivity
import com.dradenor.sdk.player.ui.download.VideoDownloadUtil
import com.dradenor.sdk.player.ui.model.MultipleVideoBean
import com.baidu.homework.common.net.model.v1.Picture
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter
import com.dradenor.sdk.player.ui.util.MediaNLogManager

import abtest.AbTestFacade

import stats.LoginManager

import app.reward.PlayerJumpSecondListener

/**
 * 播放器实现类
 */
@Route(path = "/player/ui")
public class PlayerUIRouterImpl : IPlayerUIRouter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * There is nothing to set up, because the router keeps no state of its own apart from the
     * companion hook.
     */
    override fun init(context: Context?) {}

    override fun requestVideoAd(activity: Activity, tid: String, videoCategory: String, fetchResult: ResultCallback<Boolean>) {
        PatchProxy.proxy(arrayOf(activity, tid, videoCategory, fetchResult), this, changeQuickRedirect, false, 21805, arrayOf(
            Activity::class.java, String::class.java, String::class.java, ResultCallback::class.java), Void.TYPE)
    }

    override fun jumpToUrl(context: Context, url: String) {
        // If a patch handles the call, the URL is not rewritten and no activity is started.
        if (PatchProxy.proxy(arrayOf(context, url), this, changeQuickRedirect, false, 21803, arrayOf(
            Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        var url = url
        // Each flag is appended only when its exact, case-sensitive text is missing, so existing
        // flags are not duplicated. For example, a URL that already has hideNativeTitleBar=1 but
        // no ZybScreenFull=1 gets only the second parameter appended.
        if (!url.contains("hideNativeTitleBar=1", false)) {
            url = UrlParamUtils.appendQueryParam(url, "hideNativeTitleBar", "1")
        }
        if (!url.contains("ZybScreenFull=1", false)) {
            url = UrlParamUtils.appendQueryParam(url, "ZybScreenFull", "1")
        }
        context.startActivity(ZybWebActivity.createIntent(context, url))
    }

    override fun uploadScreenShot(context: Context, path: String, callback: ResultCallback<Picture>) {
        PatchProxy.proxy(arrayOf(context, path, callback), this, changeQuickRedirect, false, 21809,
            arrayOf(Context::class.java, String::class.java, ResultCallback::class.java), Void.TYPE)
    }

    override fun login(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 21804,
            arrayOf(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        // The context is cast to Activity, so callers must pass an Activity or the cast throws
        // ClassCastException. The value 10010 is forwarded as given.
        LoginManager.getInstance().startLoginActivity(context as Activity, 10010)
    }

    override fun startSubPlayerActivity(activity: Activity, bean: MultipleVideoBean) {
        if (PatchProxy.proxy(arrayOf(activity, bean), this, changeQuickRedirect, false, 21806,
            arrayOf(Activity::class.java, MultipleVideoBean::class.java), Void.TYPE).isSupported) {
            return
        }
        // The download is started with a listener that wraps this helper before the player
        // activity is launched. The same launchTime and startTime values feed both the render log
        // and the intent.
        val helper = PlayerJumpHelper()
        val startTime = SystemClock.elapsedRealtime()
        val launchTime = SystemClock.elapsedRealtime()
        MediaNLogManager.logRenderPerformance(1, launchTime - startTime)
        VideoDownloadUtil.download(bean.url, "", bean.videoPlayKey, bean.encryption, PlayerJumpSecondListener(helper))
        activity.startActivity(VideoPlayerActivity.createIntent(activity, bean, null, launchTime, startTime))
    }

    /**
     * This returns a fixed page address that is not read from any config, and it does not go
     * through the patch hook.
     */
    override fun getVipBuyWebViewUrl(): String {
        return "https://vip.app.example/static/hy/vip-vue/vip-buy.html"
    }

    override fun getGradeId(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21812,
            arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Without a patch, the current grade is converted to its string form.
        return GradeHelper.getCurrentGrade().toString()
    }

    override fun getUID(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21810,
            arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Every step is null-safe, so a missing manager or uid falls through to the empty string
        // returned below instead of throwing.
        LoginManager.getInstance()?.getUid()?.let {
            return it.toString()
        }
        return ""
    }

    override fun isVipUser(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21808, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This needs both a logged-in user and a vipStatus of exactly 1. Any other status value
        // gives false.
        return LoginManager.getInstance().isLoggedIn && LoginManager.getInstance().vipStatus == 1
    }

    override fun isLogin(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21802, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return LoginManager.getInstance().isLoggedIn
    }

    override fun invokeActionVideoStatusCheck(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 21813, arrayOf(
            Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only BaseVipActivity subclasses are flagged to recheck VIP status. Any other activity is
        // ignored without an error.
        if (activity is BaseVipActivity<*>) {
            val base = activity as BaseVipActivity<*>
            base.setNeedCheckVipStatus(true)
        }
    }

    override fun getAbValue(key: String, defaultValue: String): String {
        val result = PatchProxy.proxy(arrayOf(key, defaultValue), this, changeQuickRedirect, false, 21816,
            arrayOf(String::class.java, String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Without a patch, the interface's default implementation decides. isHDMode and
        // getRenderOptAbTestValue fall back the same way.
        return super.getAbValue(key, defaultValue)
    }

    override fun isHDMode(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21814,
            arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.isHDMode()
    }

    override fun getRenderOptAbTestValue(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21815,
            arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return super.getRenderOptAbTestValue()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getFallbackDomainList(originalDomain: String): List<String>? {
        val result = PatchProxy.proxy(arrayOf(originalDomain), this, changeQuickRedirect, false, 21811,
            arrayOf(String::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<String>?
        }
        // An empty domain skips the lookup entirely and ends in the null return.
        if (originalDomain.isNotEmpty()) {
            // Fallback domains come from the "player_multiple_domain" AB config
            val abItem: ABItemBean? = AbTestFacade.findItem("player_multiple_domain")
            // The item's value is parsed as PlayerMultiDomainData only when the item exists and
            // its type is "5". In every other case domainData stays null.
            val domainData = if (abItem != null && abItem.type == "5") {
                GsonUtils.fromJsonSafe(abItem.value, PlayerMultiDomainData::class.java)
            } else {
                null
            }
            val hosts = domainData?.host
            if (!hosts.isNullOrEmpty()) {
                // Only the first host entry equal to originalDomain is used, so later entries with
                // the same host are never read. For example, originalDomain "x" with hosts [{host
                // "y"}, {host "x", fallback ["p", "", "q"]}] returns ["p", "q"].
                for (data in hosts) {
                    if (!TextUtils.equals(originalDomain, data.host ?: "")) {
                        continue
                    }
                    val list = ArrayList<String>()
                    for (fallback in data.fallback) {
                        if (!fallback.isNullOrEmpty()) {
                            list.add(fallback)
                        }
                    }
                    // A matching entry whose fallbacks are all empty returns an empty list. This
                    // differs from the null returned when no entry matches.
                    return list
                }
            }
        }
        // Null covers an empty domain, a missing or non-type-"5" AB item, a parse that yields no
        // hosts, and a domain that is not listed.
        return null
    }

    /**
     * Both AB ad switches always return false and skip the patch hook.
     */
    override fun isAbTestAdEnable(): Boolean {
        return false
    }

    override fun isAbTestRewardAdEnable(): Boolean {
        return false
    }

    override fun getAppInstallTime(): Long {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21807,
            arrayOf<Class<*>>(), Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Long
        }
        // Without a patch, the install time comes straight from AppInstallTimeUtil.
        return AppInstallTimeUtil.getAppInstallTime()
    }
}
