/*
 * Mutable record of an online PK rival: id numbers, avatar, name, a list of integer details and an
 * isPk flag, all defaulting to zero or empty. The avatar, name and detail setters and getName each
 * consult PatchProxy through the companion changeQuickRedirect before doing their own work. It is
 * a plain class, so equality is identity, which PreModel's comparison of its pkOnline field
 * inherits.
 */
package com.dradenor.jump.models

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PkOnlineModel(var rivalUid: Long = 0, rivalAvatar: String = "", rivalName: String = "", var rivalNum: Long = 0,
                    var rivalRid: Long = 0, rivalDetail: List<Int> = mutableListOf(),
                    var isPk: Int = 0) {

    var rivalAvatar: String = rivalAvatar
        set(value) {

            // If a patch handles the assignment, the backing field is left untouched and the patch
            // alone decides the outcome.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 33486, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }

            field = value
        }
    var rivalName: String = rivalName
        set(value) {

            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 33487, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }

            field = value
        }
    /**
     * Holds whatever list is passed; the default is a new mutable list, but the property exposes
     * it only as a read-only List.
     */
    var rivalDetail: List<Int> = rivalDetail
        set(value) {

            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 33488, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
                return
            }

            field = value
        }

    fun getName() :String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33489, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {

            return result.result as String
        }

        // An empty name, as with the default, yields a fixed fallback display name; any other
        // stored name is returned unchanged.
        return if (rivalName.isEmpty()) "运动少年" else rivalName
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

}
