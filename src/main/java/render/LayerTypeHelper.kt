package render

import android.view.View

/**
 * Sets a view's layer type (for example software rendering on a web view), with no paint.
 */
object LayerTypeHelper {
    @JvmStatic
    fun setLayerType(view: View?, layerType: Int) {
        view?.setLayerType(layerType, null)
    }
}
