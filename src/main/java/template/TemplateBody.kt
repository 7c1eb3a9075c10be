package template

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.bridano.core.base.HKComponentNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.HkRenderDispatcher
import com.syronix.bridano.core.base.NodeFactory
import render.HkRenderable

/**
 * The body of a template (the "hkl" element): its renderable children make the view, and its
 * action collectors (onVisible, onInvisible, ...) are kept for the template's lifecycle.
 */
class TemplateBody(hkContext: HKContext) : HkRenderDispatcher(hkContext) {

    val actions = ArrayList<HkActionCollector>()

    override fun onLayout() {
        super.onLayout()
        actions.clear()
        children.forEach {
            if (it is HkActionCollector) {
                actions.add(it)
            }
        }
    }

    /**
     * Renders the renderable children as roots and gives the first one's component.
     */
    fun render(context: ComponentContext, data: JsonObject?): Component? {
        onRender(context, null, HkRenderable.NODE_TYPE.NODE_TYPE_ROOT, false, data, 0)
        return children.firstNotNullOfOrNull { (it as? HKComponentNode)?.component }
    }

    override fun release() {
        children.forEach { (it as? HiveNode)?.release() }
    }

    class Factory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return TemplateBody(hkContext)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
