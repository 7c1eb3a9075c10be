package ads.builder

import app.prirobex.ViewTouchHandler
import com.homework.alrato.util.ActionHandler

class AdBuilderHolder {
    /**
     * Must be assigned before any read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var builder: AdBuilder

    inner class AdBuilder {
        var config: ActionHandler? = null
        var listener: ViewTouchHandler? = null
    }
}
