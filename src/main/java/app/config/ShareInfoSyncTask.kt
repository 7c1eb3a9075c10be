/*
 * Fetches the knowledge config for the user's current grade and writes parts of the reply into
 * preferences: social share settings, search AB keys, the raw string AB keys and uninstall-action
 * data. run builds the request, unless a patch supplies one, and sends it with the application
 * context. The response listener does the storing. The success path with non-empty uninstall data
 * and the error path both end by calling ShortcutHelper.updateShortcutsIfNeed. Each step is
 * wrapped in a PatchProxy check that lets a registered patch take it over by ID.
 */
package app.config

import android.app.Activity
import android.content.Context
import app.ranking.RankedItem
import app.shortcut.ShortcutHelper
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.search.newsearchv3.core.SearchAbPreference
import com.baidu.homework.activity.search.newsearchv3.model.SearchConfig
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchAbUtils
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.gson.GsonUtils
import stats.LoginManager

/**
 * 社交分享信息同步
 */
class ShareInfoSyncTask(activity: IndexActivity) : RankedItem("checkAppInfo") {
    /**
     * Kept for the ShortcutHelper calls in both listeners; the request itself uses only its
     * application context.
     */
    @JvmField
    val activity: IndexActivity


    init {
        // Same rank and same RankedItem name as IndexStartupTask.
        rank = 100
        this.activity = activity
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                15620,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        //获取社交分享信息
        val context: Context = activity.applicationContext
        // The grade is converted to Long to match the request's grade field and the Long parameter
        // of hook 7887.
        val gradeId: Long = LoginManager.getInstance().gradeId.toLong()
        val requestResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(gradeId),
            null,
            SearchConfig.KnowledgeConfigRequest.changeQuickRedirect,
            true,
            7887,
            arrayOf<Class<*>>(Long::class.java),
            SearchConfig.KnowledgeConfigRequest::class.java
        )
        val request: SearchConfig.KnowledgeConfigRequest
        if (requestResult.isSupported) {
            request = requestResult.result as SearchConfig.KnowledgeConfigRequest
        } else {
            // The default request targets /napiv2/stat/knowledgeconfig under pid napi and decodes
            // into SearchConfig; only the grade varies between runs.
            request = SearchConfig.KnowledgeConfigRequest()
            request.__aClass = SearchConfig::class.java
            request.__url = "/napiv2/stat/knowledgeconfig"
            request.__pid = "napi"
            request.__method = 1
            request.grade = gradeId
        }
        // Success and error go to separate listeners; only the success listener writes
        // preferences.
        NetRequest.request(context, request, object : NetRequest.ResponseListener<SearchConfig>() {

            override fun onResponse(result: SearchConfig) {
                // Two hooks guard the reply, 15622 with an Any parameter and 15621 with
                // SearchConfig; if either is handled, all storing below is skipped.
                if (PatchProxy.proxy(
                        arrayOf<Any>(result),
                        this,
                        changeQuickRedirect,
                        false,
                        15622,
                        arrayOf<Class<*>>(Any::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                if (PatchProxy.proxy(
                        arrayOf<Any>(result),
                        this,
                        changeQuickRedirect,
                        false,
                        15621,
                        arrayOf<Class<*>>(SearchConfig::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                val shareInfo: SearchConfig.ShareInfo? = result.shareInfo
                // Passed to the hook below as a byte, 1 for true and 0 for false.
                val isShowShareInfo: Boolean = result.shareInfoShow
                // 保存分享配置，配置变化时重置分享弹窗的展示记录
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(shareInfo, (if (isShowShareInfo) 1 else 0).toByte()),
                        null,
                        SocialMediaShareUtils.changeQuickRedirect,
                        true,
                        8230,
                        arrayOf<Class<*>>(SearchConfig.ShareInfo::class.java, Boolean::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // The saved and new share info are compared through
                    // SocialMediaConfig.fromShareInfo, not directly. Only when those results
                    // differ are the dialog show count and its first and last show times reset to
                    // 0, so an unchanged config keeps its display history.
                    val preference = SearchPreference.SOCIAL_MEDIA_SHARE_INFO
                    val savedShareInfo: SearchConfig.ShareInfo? =
                        PreferenceUtils2.getObject(preference, SearchConfig.ShareInfo::class.java)
                    if (SocialMediaShareUtils.SocialMediaConfig.fromShareInfo(savedShareInfo) !=
                        SocialMediaShareUtils.SocialMediaConfig.fromShareInfo(shareInfo)
                        && !PatchProxy.proxy(
                            arrayOf<Any>(),
                            null,
                            SocialMediaShareUtils.changeQuickRedirect,
                            true,
                            8229,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        PreferenceUtils2.setInt(SearchPreference.SOCIAL_MEDIA_DIALOG_SHOW_COUNT, 0)
                        PreferenceUtils2.setLong(SearchPreference.SOCIAL_MEDIA_DIALOG_LAST_SHOW_TIME, 0L)
                        PreferenceUtils2.setLong(SearchPreference.SOCIAL_MEDIA_DIALOG_FIRST_SHOW_TIME, 0L)
                    }
                    // The new share info and show flag are written whether or not the config
                    // changed.
                    PreferenceUtils2.setObject(preference, shareInfo)
                    PreferenceUtils2.setBoolean(SearchPreference.SOCIAL_MEDIA_SHARE_INFO_SHOW, isShowShareInfo)
                }
                // AB keys are stored only when the server sets initAbKeys and sends a non-null
                // searchAbKeys; a null or empty JSON result leaves the earlier stored value in
                // place.
                if (result.initAbKeys) {
                    val searchAbKeys = result.searchAbKeys
                    if (searchAbKeys != null && !PatchProxy.proxy(
                            arrayOf<Any>(searchAbKeys),
                            null,
                            SearchAbUtils.changeQuickRedirect,
                            true,
                            8602,
                            arrayOf<Class<*>>(SearchConfig.AbKeys::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        val abKeysJson = GsonUtils.toJson(searchAbKeys)
                        if (!abKeysJson.isNullOrEmpty()) {
                            PreferenceUtils2.setString(SearchAbPreference.SEARCH_BIZ_INPUT_AB_KEYS, abKeysJson)
                        }
                    }
                }

                //原始AB配置信息
                PreferenceUtils2.setString(
                    IndexPreference.KEY_CONFIG_STRING_AB_KEYS,
                    result.stringAbKeys
                )

                // 保存卸载标记数据后刷新快捷方式，无数据时清除标记
                val androidAction = result.uninstall.androidAction
                // Hook 3531 receives the activity and the action list. When it handles them,
                // neither the stored flag data nor the shortcuts are touched here.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(activity, androidAction),
                        ShortcutHelper,
                        ShortcutHelper.changeQuickRedirect,
                        false,
                        3531,
                        arrayOf<Class<*>>(Activity::class.java, List::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Non-empty actions are saved as JSON and then the shortcuts are refreshed.
                    // The return ends the listener, so the removal below runs only for a null or
                    // empty list, and that path requests no refresh.
                    if (!androidAction.isNullOrEmpty()) {
                        PreferenceUtils2.setString(IndexPreference.KEY_UNINSTALL_FLAG_DATA, GsonUtils.toJson(androidAction))
                        ShortcutHelper.updateShortcutsIfNeed(activity)
                        return
                    }
                    PreferenceUtils2.remove(IndexPreference.KEY_UNINSTALL_FLAG_DATA)
                }
            }
        }, object : NetRequest.ErrorListener() {

            override fun onErrorResponse(error: NetException?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(error),
                        this,
                        changeQuickRedirect,
                        false,
                        15623,
                        arrayOf<Class<*>>(NetException::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // On a network error no preference is written; only the shortcut refresh runs,
                // with the activity as its argument.
                ShortcutHelper.updateShortcutsIfNeed(activity)
            }
        })
    }

    /**
     * Hook slot checked by run and both listeners; while null, their original bodies run.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
