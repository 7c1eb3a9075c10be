/*
 * Serializable entry of Words.ret_array that pairs a word string with an integer id and a Coord,
 * all defaulting to empty or zero values. The word and coord setters check PatchProxy before
 * storing, and id is a plain field.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class WordsArrayItem : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var word: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32895, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var id: Int = 0
    /**
     * Defaults to a new Coord rather than null, so reading it never needs a null check.
     */
    var coord: Coord = Coord()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32896, arrayOf(Coord::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
