/*
 * Reads animation settings from a node's attributes after the base node has applied them. Timing
 * values become Longs, the type stays text, and translation, scale, rotation and alpha become
 * Floats in a map keyed by attribute name. Only the type is exposed, through getType. The factory
 * builds a new instance on each call, and the companion reports the tag name "animation".
 */
package com.syronix.bridano.core.tags

import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.utils.SizeUtils

class AnimationTag(hkContext: HKContext) : HKBaseNode(hkContext) {

    private val floatValues: MutableMap<String,Float> = HashMap()
    private var duration = 0L
    private var delay = 0L
    private var animationType: String? = null

    override fun applyAttributes(attrs: Map<String, String>) {
        super.applyAttributes(attrs)
        for ((k, v) in attrs) {
            // Keys not listed here are ignored. duration, delay, scale, rotation and alpha use
            // Kotlin's toLong and toFloat, which throw NumberFormatException on non-numeric text.
            when (k) {
                "duration" -> duration = v!!.toLong()
                "delay" -> delay = v!!.toLong()
                "animationType" -> animationType = v
                "transitionX" -> {
                    // Translations go through SizeUtils.parseSize instead of a plain number parse,
                    // and the result is stored as a Float.
                    val translation = SizeUtils.parseSize(hkContext, v, 0)
                    floatValues["transitionX"] = translation.toFloat()
                }
                "transitionY" -> {
                    val translation = SizeUtils.parseSize(hkContext, v, 0)
                    floatValues["transitionY"] = translation.toFloat()
                }
                "scale" -> {
                    floatValues["scale"] = v!!.toFloat()
                }
                "rotation" -> {
                    floatValues["rotation"] = v!!.toFloat()
                }
                "alpha" -> {
                    floatValues["alpha"] = v!!.toFloat()
                }
            }
        }

    }

    fun getType():String?{
        return animationType
    }

    class AnimationTagFactory : HKNodeFactory{
        override fun create(hkContext: HKContext): AnimationTag {
            return AnimationTag(hkContext)
        }
    }

    companion object{
        val tag: String
            get() = "animation"
    }
}
