package bridge

import android.app.Activity
import app.hybrid.Engine
import app.view.WebPageLoader

/**
 * Builds the web engine and the page loader of the essay-correct result pages. The essay web
 * pages report their creation and destruction to it.
 */
interface BaseResultHandler {
    fun createEngine(): Engine?
    fun createPageLoader(): WebPageLoader?
    fun onActivityCreate(activity: Activity)
    fun onActivityDestroy(activity: Activity)
}
