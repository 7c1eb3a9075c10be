package render

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject

/**
 * A template node that renders into a Litho tree: it builds its component under the parent
 * builder, with the item data (jsonData) and the item's index (token). The render context tells a
 * root from a normal child and from a list item.
 */
interface HkRenderable {

    fun onRender(
        context: ComponentContext,
        rootBuilder: Component.Builder<*>?,
        renderContext: HkRenderContext?,
        fromCache: Boolean,
        jsonData: JsonObject?,
        token: Int
    )

    interface HkRenderContext

    enum class NODE_TYPE : HkRenderContext {
        NODE_TYPE_ROOT,
        NODE_TYPE_NORMAL,
        NODE_TYPE_ADAPTER
    }
}
