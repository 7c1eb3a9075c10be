package bridge

import app.hybrid.Engine
import app.view.WebPageLoader

/**
 * Builds the web engine and the page loader of the essay-correct result pages; a null engine
 * leaves the page on its own default engine.
 */
interface BaseResultHandler {
    fun createEngine(): Engine?
    fun createPageLoader(): WebPageLoader?
}
