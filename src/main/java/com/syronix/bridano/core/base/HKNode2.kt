package com.syronix.bridano.core.base

/**
 * A node of the parsed template tree: a tag name, its attributes, a parent and children, and the
 * three parse passes that each node runs over its children first.
 */
interface HKNode2 {
    var tagName: String?

    var parent: HKNode2?

    fun addChild(child: HKNode2)

    val children: MutableList<HKNode2>

    fun putAttr(key: String, value: String)

    fun release()

    fun parserAttribute()

    fun parserNode()

    fun finishParserNode()
}
