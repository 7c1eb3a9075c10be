/*
 * Serializable entry with an id, a visibility flag, src and dst strings, and nested Audio and
 * Parser objects. These default to zero, false, empty strings and freshly constructed objects.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class SentionListItm : Serializable, INoProguard {
    /**
     * id and isShow have plain setters that PatchProxy never intercepts, unlike the four
     * properties below them.
     */
    var id = 0
    var isShow: Boolean = false
    var src: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32852, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var dst: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32853, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * Audio and Parser are Serializable too, so serializing an entry also writes its nested audio
     * URL and its parser flag and name. Each setter keeps the old object when PatchProxy reports
     * the call as supported.
     */
    var audio: Audio = Audio()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32854, arrayOf(Audio::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var parser: Parser = Parser()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32855, arrayOf(Parser::class.java), Void.TYPE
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
