/*
 * Bridges the host app to a routed native interface that ARouter registers at this path, giving
 * callers an AppInfo snapshot, login checks and prompts, scheme intents, and WeChat or web window
 * openings. Each public method first asks Robust's PatchProxy whether a patch replaces it, and
 * returns the patched result if so. Otherwise it reads app, login, location and grade state from
 * singletons and preferences, or hands the request to existing web actions. Apart from the shared
 * changeQuickRedirect field no state is kept, and getAppInfo reads every value fresh on each call.
 */
package com.baidu.homework.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.user.login.LoginDialogHelper2
import com.baidu.homework.activity.web.actions.LiveOpenWxAppletAction
import com.baidu.homework.activity.web.actions.OpenWindowWebAction
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.JumpPopupDialog
import com.baidu.homework.common.utils.LocationUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.common.utils.UserAgentHelper
import com.baidu.homework.common.utils.WeChatCustomerServiceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.imp.models.IMPCommonData
import com.dradenor.imp.router.AppInfo
import com.dradenor.imp.router.ILoginState
import com.dradenor.imp.router.ImpNaRoute
import com.dradenor.parent.base.CommonPreference
import abtest.AbLogger
import abtest.AbTestFacade
import app.config.AppInstallTimeUtil
import org.json.JSONException
import org.json.JSONObject
import stats.LoginManager
import app.usergrade.GradeCatalog
import ad.splash2.OpenWindowRunnable
import wechat.WebNavigationHelper

/**
 * ARouter resolves this class by the path string, so callers that navigate by this path stop
 * finding it if the string changes.
 */
@Route(path = "/imp/native/path")
class ImpNaImpl : ImpNaRoute {

    override fun getAppInfo(): AppInfo {
        // When Robust has a patch for this method, isSupported is true and the patched AppInfo is
        // returned without running anything below.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24896, arrayOf<Class<*>>(), AppInfo::class.java)
        if (result.isSupported) {
            return result.result as AppInfo
        }

        var channel_no = BaseApplication.getCuid()
        var versionCode = BaseApplication.getVersionCode()
        var versionName = BaseApplication.getVersionName()
        // The uid is cast through Number so whatever numeric type getUid returns is widened to
        // Long.
        var knowledgeVersion = (stats.LoginManager.getInstance().getUid() as Number).toLong()
        var clientIp = UserAgentHelper.getUserAgent()
        // The city code goes through LocationUtils' own patch hook first, and without a patch
        // falls back to the stored location city code preference.
        val cityCodeResult = PatchProxy.proxy(arrayOf<Any?>(), null, LocationUtils.changeQuickRedirect, true, 21003, arrayOf<Class<*>>(), Int::class.java)
        var cityCode =
            if (cityCodeResult.isSupported) cityCodeResult.result as Int else PreferenceHelper.getInt(IndexPreference.KEY_LOCATION_CITY_CODE)
        var grade = com.baidu.homework.activity.papers.paper_list.GradeHelper.getCurrentGrade()
        var address = PreferenceHelper.getString(IndexPreference.KEY_LOCATION_ADDR)
        var poiName = PreferenceHelper.getString(IndexPreference.KEY_LOCATION_POI)
        // userId carries the same login uid as text that is passed as the numeric uid above.
        var token = LoginManager.getInstance().getUid().toString()

        var gradeModifyTime = GradeCatalog.getLastChangeGradeTime()
        var enrollment = GradeCatalog.getEnrollmentYear()
        var system = GradeCatalog.getEduSystem()
        var region = GradeCatalog.getCityId().toString()
        // The AB tag string is built anew on each call.
        var strexp = getAbAll()
        // These two values use GradeCatalog's patch hook first, then fall back to the last cuid
        // change time and the previous grade id kept in CommonPreference.
        val astTimeResult = PatchProxy.proxy(arrayOf<Any?>(), null, GradeCatalog.changeQuickRedirect, true, 16769, arrayOf<Class<*>>(), Long::class.java)
        var astTime =
            if (astTimeResult.isSupported) astTimeResult.result as Long else PreferenceHelper.getLong(CommonPreference.KEY_LAST_CUID_CHANGE_TIME)
        val beforeGradeResult = PatchProxy.proxy(arrayOf<Any?>(), null, GradeCatalog.changeQuickRedirect, true, 16771, arrayOf<Class<*>>(), Long::class.java)
        var beforeGrade =
            if (beforeGradeResult.isSupported) beforeGradeResult.result as Long else PreferenceHelper.getLong(CommonPreference.KEY_BEFORE_GRADE_ID)
        var firstActiveTime = AppInstallTimeUtil.getAppInstallTime()
        // webViewUserAgent reuses the same user agent string already sent as userAgent.
        var realIp = UserAgentHelper.getUserAgent()
        var source ="mjzybKnowledge"
        // Latitude and longitude are always sent as the string 0, so only the city code, address
        // and POI carry location.
        return AppInfo(
            appId = "knowledge",
            cuid = channel_no,
            versionCode = versionCode,
            versionName = versionName,
            uid = knowledgeVersion,
            userAgent = clientIp,
            impCommonData = IMPCommonData(
                appIdForImp = 12,
                platform = 2,
                cityCode = cityCode,
                localLatitude = "0",
                localLongitude = "0",
                gradeId = grade,
                localAddr = address,
                localPOI = poiName,
                userId = token,
                lastChangeGradeTime = gradeModifyTime,
                eduYear = enrollment,
                eduSystem = system,
                eduArea = region,
                zybGroupIds = strexp,
                lastCuidChangeTime = astTime,
                beforeGradeId = beforeGrade,
                appInstallTime = firstActiveTime,
                webViewUserAgent = realIp,
                appIdForImpLogMonitor = source
            )
        )
    }

    override fun getZybIntent(activity: Activity, url: String) : Intent {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity, url), this, changeQuickRedirect, false, 24897, arrayOf<Class<*>>(Activity::class.java, String::class.java), Intent::class.java)
        if (result.isSupported) {
            return result.result as Intent
        }

        // The url goes to SchemeIntentUtils unchanged, whereas ShortVideoServiceImpl decorates it
        // first.
        return SchemeIntentUtils.getZYBIntent(activity, url)
    }

    override fun isLogin(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24898, arrayOf<Class<*>>(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Login state is read live from the LoginManager singleton on every call.
        return stats.LoginManager.getInstance().isLoggedIn()
    }

    override fun login(activity: Activity?, state: ILoginState) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, state), this, changeQuickRedirect, false, 24899, arrayOf<Class<*>>(Activity::class.java, ILoginState::class.java), Void.TYPE).isSupported) {
            return
        }

        // The dialog's outcome reaches the caller through LoginStateCallback, which turns success,
        // failure and cancel into the codes 1, 2 and 3.
        LoginDialogHelper2.showLoginDialog(activity, "mofang", LoginStateCallback(state))
    }

    /**
     * Nothing needs setting up, so the router can be used right after creation.
     */
    override fun init(context: Context?) {

    }

    @Throws(JSONException::class)
    override fun openWindow(activity: Activity, params: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params), this, changeQuickRedirect, false, 24900, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // A second hook lets a patch on WebNavigationHelper take over the whole open-window flow
        // as well.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params), WebNavigationHelper, WebNavigationHelper.changeQuickRedirect, false, 15520, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }

        // Both flags default to 1, so params without them go through the jump popup; for example
        // feSwitch 0 skips the popup and opens the window at once.
        val feSwitch = params.optInt("feSwitch", 1)
        val handleScheme = params.optInt("handleScheme", 1)
        if (feSwitch == 1 && handleScheme == 1) {
            // The window action runs inside the lambda handed to the popup, so it opens only when
            // the popup invokes it.
            JumpPopupDialog.open(activity, "wxmini://") {
                OpenWindowWebAction().onAction(activity, params, null)
            }
            return
        }
        OpenWindowWebAction().onAction(activity, params, null)
    }

    @Throws(JSONException::class)
    override fun openWxKF(activity: Activity, params: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params), this, changeQuickRedirect, false, 24901, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params), WebNavigationHelper, WebNavigationHelper.changeQuickRedirect, false, 15519, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }

        // isFast defaults to true when params lacks it.
        val corpId = params.optString("corpId")
        val kfUrl = params.optString("kfUrl")
        val url = params.optString("url")
        val isFast = params.optBoolean("isFast", true)
        val handlesUrlScheme = params.optInt("handlesURLScheme", 1)
        val handleScheme = params.optInt("handleScheme", 1)
        // With both scheme flags at their default of 1, the popup is shown with flowPond and
        // OpenWindowRunnable receives corpId, kfUrl, url and isFast, leaving the choice among them
        // to it.
        if (handlesUrlScheme == 1 && handleScheme == 1) {
            val flowPond = params.optString("flowPond")
            JumpPopupDialog.launcher.showSafely(activity, "wxmini://", flowPond, OpenWindowRunnable(corpId, kfUrl, url, activity, isFast))
            return
        }
        // This is reached only when a scheme flag is not 1, and then isFast opens the WeChat
        // customer service chat directly with corpId and kfUrl.
        if (isFast) {
            WeChatCustomerServiceHelper.openCustomerServiceChat(activity, corpId, kfUrl)
            return
        }
        // Otherwise only url is forwarded in a fresh JSONObject, and every other field of params
        // is dropped.
        val windowParams = JSONObject()
        windowParams.put("url", url)
        OpenWindowWebAction().onAction(activity, windowParams, null)
    }

    @Throws(JSONException::class)
    override fun openWxMiniProgram(activity: Activity, params: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params), this, changeQuickRedirect, false, 24902, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }

        // params is forwarded unchanged to the web action that opens the WeChat mini program.
        LiveOpenWxAppletAction().onAction(activity, params, null)
    }

    override fun processZybIntent(activity: Activity, url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, url), this, changeQuickRedirect, false, 24903, arrayOf<Class<*>>(Activity::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        // This starts the activity for the scheme url directly, while getZybIntent only builds the
        // intent.
        SchemeIntentUtils.startSchemeActivity(activity, url)
    }

    /**
     * Robust assigns this field when a patch for the class is loaded; while it is null, every
     * method runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Comma-joined distinct AB test tags, or "-1" when there are none
    private fun getAbAll(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24904, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // This is logged as an error on every unpatched call, whatever the outcome.
        AbLogger.logError("Adx request net getAbAll")
        val strBuff = StringBuilder()
        val tagList = AbTestFacade.getAllItems()
        // A null or empty list skips straight to the -1 result.
        if (tagList != null && tagList.size > 0) {
            // The ArrayList keeps first-seen order while contains filters repeats, so tag values
            // X, Y, X give X,Y.
            var intersectball = ArrayList<String>()
            // A null item fails with a NullPointerException at the !! below.
            for (item in tagList){
                // Only the value of each item is used as its tag.
                val testTag = item!!.value
                if (!intersectball.contains(testTag)) {
                    intersectball.add(testTag)
                }
            }
            for (item in intersectball.iterator()) {
                strBuff.append(item)
                strBuff.append(",")
            }
            // This removes the trailing comma added after the last tag.
            if (strBuff.length > 0) {
                strBuff.deleteCharAt(strBuff.length - 1)
            }
        }
        // An empty builder here means no tags were collected, which is reported as -1.
        return if (strBuff.length > 0) strBuff.toString() else "-1"
    }
}
