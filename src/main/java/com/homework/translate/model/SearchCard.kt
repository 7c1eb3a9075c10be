/*
 * Serializable card with two Int type codes and seven String properties: an action URL, a title,
 * and text or picture strings for intro, tail and guide. Every String starts empty and is assigned
 * through a setter that first calls PatchProxy.proxy and returns without writing when the result
 * is supported. The two Ints have plain setters.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class SearchCard : Serializable, INoProguard {
    /**
     * actionType and tplType both start at 0 and are stored as plain numbers; this class defines
     * no meaning for their values.
     */
    var actionType = 0
    var tplType = 0
    /**
     * The default for every text field is an empty string, not null, so a check for absence must
     * test for emptiness.
     */
    var actionUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32844, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var cardTitle: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32845, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var introText: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32846, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var introPic: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32847, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var tailPic: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32848, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var tailText: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32849, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * Each setter passes PatchProxy.proxy its own argument array and the String class, which must
     * match the setter's single String parameter.
     */
    var guideText: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32850, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
