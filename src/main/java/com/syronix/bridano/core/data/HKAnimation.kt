/*
 * Holds the settings of an "animation" template node, filled in when its attributes are parsed.
 * Timing values go into duration, delay and type, while transform values go into animationMap,
 * keyed by attribute name. The map holds only the transform attributes that are present, and
 * unrecognised attributes are ignored.
 */
package com.syronix.bridano.core.data

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNode
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.utils.SizeUtils

class HKAnimation(hkContext: HKContext): HKNode(hkContext) {
    companion object {
        fun getNodeTag(): String {
            return "animation"
        }
    }


    //动画属性集合
    val animationMap = mutableMapOf<String, Float>()
    var duration: Long = 0
    var type:String? = null
    var delay: Long = 0

    override fun onParserAttribute(attrs: Map<String, String>) {
        super.onParserAttribute(attrs)
        attrs.forEach {
            val key = it.key
            val value = it.value
            when (key) {
                "duration" -> {
                    // toLong throws NumberFormatException on non-numeric text, so a bad duration
                    // or delay stops parsing of the attributes after it.
                    duration = value.toLong()
                }
                "animationType" -> {
                    type = value
                }
                "delay" -> {
                    delay = value.toLong()
                }
                "transitionX" -> {
                    // Translations go through SizeUtils.parseSize with 0 as its last argument, so
                    // they may carry size units. Scale, rotation and alpha are parsed as plain
                    // floats.
                    animationMap["transitionX"] = SizeUtils.parseSize(hkContext, value,0).toFloat()
                }
                "transitionY" -> {
                    animationMap["transitionY"] = SizeUtils.parseSize(hkContext, value,0).toFloat()
                }
                "scale" -> {
                    animationMap["scale"] = value.toFloat()
                }
                "rotation" -> {
                    animationMap["rotation"] = value.toFloat()
                }
                "alpha" -> {
                    animationMap["alpha"] = value.toFloat()
                }
            }
        }
    }

    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKAnimation {
            return HKAnimation(hkContext)
        }
    }
}
