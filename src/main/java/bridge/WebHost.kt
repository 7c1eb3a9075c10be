package bridge

import app.hybrid.BaseListPage
import app.view.WebPageLoader
import com.syronix.lib_correct.activity.BaseAiWritingWebActivity
import hook.BaseWebViewHook
import uri.BaseWebActivity2

/**
 * What the essay-correct web pages take from the app: the page loader, the page stack, the web
 * view hook and the error page.
 */
interface WebHost {
    fun getWebPageLoader(): WebPageLoader
    fun pushActivity(activity: BaseAiWritingWebActivity)
    fun popActivity(activity: BaseAiWritingWebActivity)
    fun getWebViewHook(): BaseWebViewHook<BaseWebActivity2>
    fun getListPage(): BaseListPage
}
