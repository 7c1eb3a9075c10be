/*
 * Holds four named X/Y integer pairs as mutable fields, all starting at zero, and supports Java
 * serialization.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class Coord:INoProguard,Serializable{
    var dlX:Int = 0
    var dlY:Int = 0
    var drX:Int = 0
    var drY:Int = 0
    var tlX:Int = 0
    var tlY:Int = 0
    var trX:Int = 0
    var trY:Int = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
