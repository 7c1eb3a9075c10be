package com.syronix.bridano.core.base

import android.util.Xml
import com.syronix.bridano.core.NodeRegistry
import com.syronix.bridano.core.ProviderRegistry
import com.syronix.bridano.core.litho.HKTemplate
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.StringReader

/**
 * Builds a template's node tree from its XML text. Each element becomes the node its tag's factory
 * makes (the provider registry first, then the node registry), with the element's attributes as
 * properties, under an HKTemplate root that the context keeps. A tag registered without a factory
 * ("layout", "yoga") adds no node, and its children go to its parent; an unknown tag is skipped
 * with everything inside it.
 */
class HKNodeParser(private val registry: NodeRegistry, private val providers: ProviderRegistry? = null) {

    /**
     * Null for empty or malformed text.
     */
    fun parse(hkContext: HKContext, template: String): HKTemplate? {
        if (template.isEmpty()) {
            return null
        }
        val root = HKTemplate(hkContext)
        // null on the stack marks a skipped subtree
        val stack = ArrayList<ComponentNode?>()
        stack.add(root)
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(template))
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    stack.add(createChild(hkContext, parser, stack[stack.size - 1]))
                } else if (event == XmlPullParser.END_TAG) {
                    stack.removeAt(stack.size - 1)
                }
                event = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        hkContext.template = root
        return root
    }

    private fun createChild(hkContext: HKContext, parser: XmlPullParser, parent: ComponentNode?): ComponentNode? {
        parent ?: return null
        val tag = parser.name
        val factory: HKNodeFactory? = when {
            providers != null && providers.providers.containsKey(tag) -> providers.providers[tag] as NodeFactory?
            registry.nodes.containsKey(tag) -> registry.nodes[tag]
            else -> return null
        }
        factory ?: return parent
        val node = factory.create(hkContext)
        node.setNodeName(tag)
        for (i in 0 until parser.attributeCount) {
            node.setProperty(parser.getAttributeName(i), parser.getAttributeValue(i))
        }
        parent.addChild(node)
        node.removeChild(parent)
        return node
    }
}
