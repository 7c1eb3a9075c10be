/*
 * Runs the home screen's startup network work as a ranked task: it warns when the device is
 * offline, sends the app-info check request, sends the personalized delayed-config request, and
 * then calls TaskLauncher.launch(0). Before each step, PatchProxy asks whether a registered
 * ChangeQuickRedirect handles that step's numeric ID. When isSupported is true, the patched code
 * replaces that step and the original block is skipped. The config request collects its inputs
 * from several places: preferences (cached location and a cached list of AB test keys),
 * AbTestFacade, LoginManager, GradeCatalog and the device. Its reply goes to
 * AppConfigResponseHandler, which is bound to the second activity. The request's delayNum depends
 * on AppConfigDelayApi.requestedApis, which lives outside this task, so the first run and later
 * runs can send different values.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.ranking.RankedItem
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.TaskLauncher
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.net.model.v1.CheckAppInfo
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.imp.splash.AdxSplashUtils
import abtest.AbTestFacade
import app.usergrade.GradeCatalog
import stats.LoginManager
import ui.ToastUtil
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 首页
 */
class IndexStartupTask(activity: IndexActivity, delayActivity: IndexActivity) : RankedItem("checkAppInfo") {
    /**
     * Used as the Context for the offline toast and returned by getActivity; the two requests
     * themselves go through the Application.
     */
    @JvmField
    val indexActivity: IndexActivity

    /**
     * Passed to AppConfigResponseHandler, so the delayed-config reply is tied to this activity and
     * not to indexActivity.
     */
    @JvmField
    val delayActivity: IndexActivity

    init {
        // ShareInfoSyncTask sets the same rank and passes the same name to RankedItem.
        rank = 100
        this.indexActivity = activity
        this.delayActivity = delayActivity
    }

    fun getActivity(): Activity = indexActivity

    override fun run() {
        // When a patch handles ID 15606, the whole run is replaced, including the final
        // TaskLauncher.launch(0).
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                15606,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val context: Context = indexActivity
        // Being offline only shows a toast; both requests below are still sent.
        if (!NetworkUtils.isNetworkConnected2()) {
            ToastUtil.showToast(
                context.getString(2131821868)
            )
        }

        //首页check更新接口
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                15607,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            // The app-info check carries the grade GradeHelper reports at this moment; its reply
            // goes to AppCheckResponseHandler, which is given no reference to either activity.
            val request: CheckAppInfo.Input =
                CheckAppInfo.Input.buildInput(GradeHelper.getCurrentGrade())
            val application = BaseApplication.getApplication()
            val handler = AppCheckResponseHandler()
            WeakReference(context)
            NetRequest.request(
                application,
                request,
                handler,
                null
            )
        }

        //首页check个性化配置接口
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                15608,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            // serverIds picks both the preference key that holds the cached AB keys and the entry
            // added to requestedApis that decides delayNum.
            val serverIds = AppConfigDelayApi.AppConfigServerId.APPCONFIG_DELAY
            val lat = PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LAT)
            val lon = PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LON)

            // 读取缓存的 AB 实验 key 列表
            val abTestIdsResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(serverIds),
                null,
                AppConfigDelayApi.changeQuickRedirect,
                true,
                15628,
                arrayOf<Class<*>>(AppConfigDelayApi.AppConfigServerId::class.java),
                List::class.java
            )
            // The cached keys are a JSON array string. Missing or blank text, or any parse error,
            // gives null, and empty entries are dropped; for example, ["a","","b"] becomes [a, b].
            val abTestIds: List<String>? = if (abTestIdsResult.isSupported) {
                abTestIdsResult.result as List<String>?
            } else {
                val savedIds = PreferenceUtils2.getString(serverIds.getPreferenceKey())
                if (savedIds != null && !savedIds.isBlank()) {
                    try {
                        val array = JSONArray(savedIds)
                        buildList {
                            for (i in 0 until array.length()) {
                                val id = array.optString(i)
                                if (id.length > 0) {
                                    add(id)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            }

            // 拼出 key -> 实验值 的 JSON
            val abTestJsonResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>("{}", abTestIds),
                null,
                AppConfigDelayApi.changeQuickRedirect,
                true,
                15630,
                arrayOf<Class<*>>(String::class.java, List::class.java),
                String::class.java
            )
            val abTestJson: String = if (abTestJsonResult.isSupported) {
                abTestJsonResult.result as String
            } else {
                // The object starts empty, and a null or empty key list leaves it as {}. A key
                // already present is skipped, so duplicates keep their first value. A key with no
                // AB item or an empty value is sent as an empty string; for example, [k1, k1] with
                // k1 unset gives {"k1":""}.
                val json = try {
                    if ("{}".isBlank()) JSONObject() else JSONObject("{}")
                } catch (e: Exception) {
                    JSONObject()
                }
                if (!abTestIds.isNullOrEmpty()) {
                    for (key in abTestIds) {
                        if (key.length == 0 || json.has(key)) {
                            continue
                        }
                        val bean: ABItemBean? = AbTestFacade.getItem(key)
                        var value: String? = bean?.value
                        if (value.isNullOrEmpty()) {
                            value = ""
                        }
                        json.put(key, value)
                    }
                }
                json.toString()
            }

            // 该接口本进程内首次请求时为 1，否则为 0
            val delayNumResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(serverIds),
                null,
                AppConfigDelayApi.changeQuickRedirect,
                true,
                15627,
                arrayOf<Class<*>>(AppConfigDelayApi.AppConfigServerId::class.java),
                Int::class.java
            )
            // delayNum follows the Boolean returned by adding serverIds to
            // AppConfigDelayApi.requestedApis: true yields 1 and false yields 0. When ID 15627 is
            // patched, the patch's Int is used instead.
            val delayNum: Int = if (delayNumResult.isSupported) {
                delayNumResult.result as Int
            } else if (AppConfigDelayApi.requestedApis.add(serverIds)) {
                1
            } else {
                0
            }

            // Missing or empty coordinates are sent as 0.0, and longitude is passed before
            // latitude. The street fields are passed as read from preferences.
            val request: AppConfigDelay.Input = AppConfigDelay.Input.buildInput(
                1300,
                Build.MODEL,
                AdxSplashUtils.getInstance().screenRatioType.toString(),
                0L,
                LoginManager.getInstance().gradeId,
                "mix-edu-system",
                "",
                GradeCatalog.getEnrollmentYear(),
                "",
                if (TextUtils.isEmpty(lon)) 0.0 else NumberParseUtils.parseDouble(lon),
                if (TextUtils.isEmpty(lat)) 0.0 else NumberParseUtils.parseDouble(lat),
                PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_STREET),
                PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_STREET_NUM),
                GradeCatalog.getLastChangeGradeTime(),
                abTestJson,
                delayNum
            )
            // Uses the application and not either activity as the request context; only the
            // handler carries delayActivity.
            NetRequest.request(
                BaseApplication.getApplication(),
                request,
                AppConfigResponseHandler(delayActivity),
                null
            )
        }

        // Reached whether or not the two request blocks were taken over by patches; only a patch
        // of the whole run (ID 15606) skips it.
        TaskLauncher.launch(0)
    }

    /**
     * Hook slot read by every PatchProxy.proxy call that passes this class's changeQuickRedirect;
     * while it stays null, the original code runs.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
