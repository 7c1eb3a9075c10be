/*
 * Serializable record with an id, two Coord values, an array of nullable Ints and a word-size
 * count. Only the Coord and array properties route their setters through PatchProxy, so assigning
 * id or wordSize is never intercepted.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class BlockListIem : Serializable, INoProguard {
    var id = 0
    var coord: Coord = Coord()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    32828,
                    arrayOf(Coord::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * Starts as its own fresh Coord, separate from coord's default, so changing one default object
     * does not affect the other.
     */
    var areaCoord: Coord = Coord()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    32829,
                    arrayOf(Coord::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * Array<Int?> maps to Integer[] on the JVM, so elements may be null, and the default is an
     * empty array rather than null.
     */
    var sentions: Array<Int?> = arrayOf()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    32830,
                    arrayOf(Array<Int?>::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var wordSize = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
