package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import com.baidu.homework.activity.user.user_tab.TabUserUiState
import com.baidu.homework.activity.user.user_tab.UserInfoState
import com.baidu.homework.activity.user.user_tab.UserInfoFetch.UserInfoSuccessCallback
import com.baidu.homework.common.net.model.v1.UserInfo
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.ArticleListCallback
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.ListState
import com.alrato.api.splash.SplashAd
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import sensor.data.ClickMotionData

// Shared lambda holder; id selects which body runs. PatchProxy hands over to a hot patch when one is installed.
class UserInfoStateFunction(
    @JvmField val _capturedVal1: Any?,
    @JvmField val id: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Casts follow id without checks, so a captured value or argument of the wrong type throws
     * ClassCastException instead of reaching another branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")
            1 -> {
                val info = this._capturedVal1 as UserInfo
                val state = p1 as TabUserUiState
                // Static-style proxy call with no receiver. If a patch claims it, the patch's
                // result replaces the default body entirely.
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(info, state), null,
                    UserInfoSuccessCallback.changeQuickRedirect, true, 12969,
                    arrayOf<Class<*>>(UserInfo::class.java, TabUserUiState::class.java), TabUserUiState::class.java)
                return if (result.isSupported) {
                    // A patched result may be null, so this branch can return null even though the
                    // default path never does.
                    result.result as TabUserUiState?
                } else {
                    // The default copies the state and changes only userInfoState, which becomes
                    // UserInfoLoaded wrapping the captured info.
                    state.copy(userInfoState = UserInfoState.UserInfoLoaded(info))
                }
            }
            2 -> {
                val list = this._capturedVal1 as java.util.ArrayList<*>
                val state = p1 as KnowledgeUiState
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(list, state), null,
                    ArticleListCallback.changeQuickRedirect, true, 24098,
                    arrayOf<Class<*>>(List::class.java, KnowledgeUiState::class.java), KnowledgeUiState::class.java)
                return if (result.isSupported) {
                    result.result as KnowledgeUiState?
                } else {
                    // The same pattern sets articleListStatus to Loaded holding the captured list, and
                    // every other field carries over.
                    state.copy(articleListStatus = ListState.Loaded(list))
                }
            }
            // Every id other than 0 to 3 falls through to the final branch.
            // Kind 3 was the shake listener lambda of FlowExpressTemplateV4, which keeps it inline; nothing
            // builds kind 3 here.
            3 -> throw UnsupportedOperationException("kind 3 is kept inline in FlowExpressTemplateV4")
            else -> return SplashAd.`checkStaticTrigger$lambda$1`(this._capturedVal1 as SplashAd, p1 as ClickMotionData)
        }
    }
}
