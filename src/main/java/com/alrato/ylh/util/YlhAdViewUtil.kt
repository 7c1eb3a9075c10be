/*
 * Offers a depth-first search of a view tree for SDK plugin views, and a mapping from an ad
 * position's playback mode to an auto-play option.
 */
package com.alrato.ylh.util

import android.view.View
import android.view.ViewGroup
import com.homework.alrato.model.AdPos

object YlhAdViewUtil {

    fun findDescendant(root: ViewGroup?, cls: String): View? {
        if (root == null) return null
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            var cur: Class<*>? = child.javaClass
            // Walking up the superclasses lets a subclass of the named plugin class match too; the
            // child itself is tested before its own children are searched.
            while (cur != null) {
                if (cur.name == "com.qq.e.comm.plugin.$cls") return child
                cur = cur.superclass
            }
            if (child is ViewGroup) {
                val r = findDescendant(child, cls)
                if (r != null) return r
            }
        }
        return null
    }

    fun getVideoAutoPlayOption(adPos: AdPos): Int {
        // Maps the configured playback mode to the SDK's auto-play option value
        return when (adPos.config?.videoPlaybackMode) {
            // Mode 1 gives 2 and mode 2 gives 0; a null config, a null mode or any other value
            // gives 1.
            1 -> 2
            2 -> 0
            else -> 1
        }
    }
}
