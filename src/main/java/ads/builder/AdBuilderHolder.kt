/*
 * Holds a late-initialized AdBuilder that carries an integer mode plus optional action and
 * view-touch handlers.
 */
package ads.builder

import app.prirobex.ViewTouchHandler
import com.homework.alrato.util.ActionHandler

class AdBuilderHolder {
    lateinit var builder: AdBuilder

    class AdBuilder(val mode: Int) {
        var actionHandler: ActionHandler? = null
        var viewTouchListener: ViewTouchHandler? = null
    }
}
