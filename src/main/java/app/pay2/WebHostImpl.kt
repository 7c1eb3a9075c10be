/*
 * Supplies the hybrid web layer with app services: it resolves JS action names to WebAction
 * instances by reflection, and provides cookies, location, user id, A/B flags and the router URL.
 * getAction and hasAction use the same lookup order: ActionRegistry.actionMap first, then the
 * WebActionContainer finder keyed by ActionRegistry.finderKey. Several overrides build a new
 * provider object on each call. The rest read preferences or app singletons.
 */
package app.pay2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.syronix.export.LocationParams
import app.WebHost
import com.syronix.export.ShareProvider
import app.CameraActionContract
import com.syronix.export.DebugProvider
import com.syronix.export.ExtensionProvider
import app.DownloadActionListener
import com.syronix.export.FePayProvider
import app.ImageFetchAction
import com.syronix.export.PhotoPreviewProvider
import app.stats.StatReporter
import app.network2.HwNetwork
import abtest.AbTestFacade
import camera.fetch.CameraActionImpl
import camera.fetch.DownloaderActions
import camera.fetch.CameraFetchAction
import stats.LoginManager
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.ActionRegistry
import com.baidu.homework.activity.web.actions.DefaultAction
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.CookieStore
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.DefaultValueHolder
import com.baidu.homework.common.utils.LocationUtils
import com.baidu.homework.debug.DebugSharePreference
import com.syronix.router.HybridLog
import com.dradenor.adid.ADidHelper
import com.dradenor.annotation.WebActionContainer
import com.dradenor.lib.LibPreference

/**
 *  WebHost 实现
 */
class WebHostImpl : WebHost() {
    override fun getAction(action: String): WebAction {
        // 先从actionMap中获取对应的处理类
        var actionClazz: String? = ActionRegistry.actionMap[action] ?: ""
        // 获取失败，从WebActionContainer中获取
        if (TextUtils.isEmpty(actionClazz)) {
            // This runs when the map has no entry (null is turned into an empty string) or maps to
            // an empty name. The finder's result may itself be null or empty, which makes
            // Class.forName below throw and leads to DefaultAction.
            actionClazz =
                WebActionContainer.getActionFinder(ActionRegistry.finderKey)
                    .findAction(action)
        }

        /**
         * 判断是否有onActivityResult回调
         */
        fun isIsNeedOnActiviyResult(clazz: Class<*>) =
            try {
                // getDeclaredMethod only sees methods declared on this exact class, not inherited
                // ones. A class that inherits onActivityResult without redeclaring it therefore
                // gets false. A missing method throws NoSuchMethodException, which is caught as
                // false.
                clazz.getDeclaredMethod(
                    "onActivityResult",
                    Activity::class.java,
                    HybridWebView::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Intent::class.java
                )
                true
            } catch (e: Exception) {
                false
            }

        return try {
            // Any failure falls to the catch and returns a DefaultAction, which isDefaultAction
            // recognizes. Failures include an unknown, empty or null class name, no accessible
            // no-arg constructor, or a class that is not a WebAction.
            val clazz = Class.forName(actionClazz)
            val webAction = clazz.newInstance() as WebAction
            // The flag is only ever set here, never cleared. When the method is absent, the action
            // keeps its own default.
            if (isIsNeedOnActiviyResult(clazz)) {
                webAction.isNeedOnActiviyResult = true
            }
            webAction
        } catch (exception: Exception) {
            exception.printStackTrace()
            DefaultAction()
        }
    }

    override fun getActivityClassName(): String {
        return ZybWebActivity::class.java.canonicalName
    }

    override fun getCameraActionContract(): CameraActionContract {
        return CameraActionImpl()
    }

    override fun getDownloadActionListener(): DownloadActionListener {
        return DownloaderActions()
    }

    override fun getAdid(): String {
        return ADidHelper.getADid(BaseApplication.getApplication())
    }

    override fun getImageFetchAction(): ImageFetchAction {
        return CameraFetchAction()
    }

    override fun getCookies(url: String): String {
        // The cookie values are joined with "; " in Cookie-header style. For example, [a=1, b=2]
        // becomes "a=1; b=2", and a null result gives an empty string.
        val value = CookieStore.getCookies(url, String::class.java)
        return TextUtils.join("; ", value ?: ArrayList())
    }

    override fun getDebugAction(): DebugProvider {
        return DebugLauncher()
    }

    override fun getDefaultValue(): String {
        return DefaultValueHolder.getDefaultValue()
    }

    override fun getActionMarker(): ExtensionProvider {
        return NoOpActionHandler()
    }

    override fun getFePayAction(): FePayProvider {
        return FePayActionImpl()
    }

    override fun getLocationInfo(): LocationParams? {
        // Latitude and longitude are the strings stored in preferences, while province, city and
        // district come from LocationUtils. A filled object is always returned, even though the
        // return type is nullable.
        val info = LocationParams()
        info.latitude = PreferenceHelper.getString(IndexPreference.KEY_LOCATION_LAT)
        info.longitude = PreferenceHelper.getString(IndexPreference.KEY_LOCATION_LON)
        info.province = LocationUtils.getProvince()
        info.city = LocationUtils.getCity()
        info.district = LocationUtils.getDistrict()
        return info
    }

    override fun getUid(): Long {
        // Logged-out users report uid 0, so 0 means no logged-in user.
        return if (!LoginManager.getInstance().isLoggedIn)
            0
        else
            LoginManager.getInstance().uid
    }

    override fun getPhotoPreviewAction(): PhotoPreviewProvider {
        return PhotoPreviewLauncher()
    }

    override fun getShareActionContract(): ShareProvider? {
        return ShareAction()
    }

    override fun isDefaultAction(action: WebAction?): Boolean {
        return action is DefaultAction
    }

    override fun isAbTestGray(key: String): Boolean {
        // Keys listed in ZuoWenDraft.leftPaths are forced on without consulting AbTestFacade.
        if (ZuoWenDraft.leftPaths.contains(key)) {
            return true
        }

        // The flag is on only when the item's value is exactly "true". A missing item or any other
        // value, such as "1" or "TRUE", gives false. Every found item is logged through
        // HybridLog.logError.
        val item = AbTestFacade.getItem(key)
        return if (item != null) {
            HybridLog.logError("%s isAbTestGray : %s", key, item.value)
            TextUtils.equals(item.value, "true")
        } else false
    }

    override fun hasAction(methond: String): Boolean {
        val action = ActionRegistry.actionMap[methond]
        // This is the same two-step lookup as getAction, but it only checks that a class name
        // exists, not that the class loads. A true result here does not mean getAction avoids
        // DefaultAction.
        val actionClazz = if (TextUtils.isEmpty(action)) {
            WebActionContainer.getActionFinder ((ActionRegistry.finderKey)).findAction (methond)
        } else {
            action
        }
        return !TextUtils.isEmpty(actionClazz)
    }

    /**
     * 获取路由链接
     */
    override fun getRouterUrl(): String {
        // A non-empty router host stored under the debug preference key overrides every other
        // rule.
        val routerHost = PreferenceHelper.getString(DebugSharePreference.KEY_ROUTER)
        if (!TextUtils.isEmpty(routerHost)) {
            return routerHost
        }

        // The https preference only affects the final fallback branch, where it picks the scheme.
        val https = PreferenceHelper.getBoolean(LibPreference.HTTPS)
        return when {
            // The branch order matters: the tips check wins over the base-URL check, and its URL
            // always uses https and carries __tips__=1.
            HwNetwork.shouldShowTips() -> {
                "https://sanxia.dradenor.com/sanxiav2/module/list?appId=knowledge&osType=android&__tips__=1"
            }
            // With useSubdomain, "www-" is first rewritten to "sanxia-" and "-e." to "-z."; for
            // example, a host starting "www-x-e." becomes "sanxia-x-z.". The host is then combined
            // with the module-list path by SuffixText.d.
            AppEnvironment.getBaseUrl().contains("suanshubang.com") -> {
                androidx.concurrent.futures.SuffixText.d(
                    if (AppEnvironment.useSubdomain) {
                        AppEnvironment.getBaseUrl().replace("www-", "sanxia-").replace("-e.", "-z.")
                    } else {
                        AppEnvironment.getBaseUrl()
                    }, "/sanxiav2/module/list?appId=knowledge&osType=android"
                )
            }
            else -> {
                "${if (https) "https://" else "http://"}sanxia.dradenor.com/sanxiav2/module/list?appId=knowledge&osType=android"
            }
        }
    }

    override fun getHost(): String {
        // This is the same base URL that getRouterUrl inspects.
        return AppEnvironment.getBaseUrl()
    }

    override fun recordBehavior(key: String?, value: Int, md5: String?) {
        // Forwards the values unchanged to the StatReporter singleton; key and md5 may be null.
        StatReporter.getInstance().reportStat(key, value, md5)
    }
}
