/*
 * Serializable model pairing a long counter with a day string whose setter consults PatchProxy
 * before storing.
 */
package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

class FeedBackTimesModel : Serializable, INoProguard {
    var feedBackTimes: Long = 0

    var feedBackStartDay: String = ""
        set(value) {
            // When PatchProxy reports the call supported, the setter returns and the old value
            // stays.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 29812, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
