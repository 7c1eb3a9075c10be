/*
 * A mutable Serializable model holds a type, text, icon resource, icon string, link, position key
 * and scene id. The class has no logic beyond its property setters. Each String setter first calls
 * PatchProxy with its own id and writes the field only when the redirect does not handle the call.
 * type and iconRes are plain fields with no such check.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

class AiBottomModel : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var type: Long = 0L
    var posKey: String = ""
        set(value) {
            // If the redirect handles the assignment, this returns early and posKey keeps its
            // previous value; the txt, icon, link and sceneId setters below follow the same rule.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 26416, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var iconRes = 0
    var txt: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 26417, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var icon: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 26418, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var link: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 26419, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * Starts as the string "0" rather than empty, unlike the other string fields.
     */
    var sceneId: String = "0"
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 26420, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
