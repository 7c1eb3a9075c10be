/*
 * Serializable holder of a grade id, a user id and a guideVersion string that starts as
 * "androidV1".
 */
package com.homework.handwriting.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

class HandwritingCommonParam : Serializable, INoProguard {

    var gradeId: Int = 0

    var uid: Long = 0

    var guideVersion: String = "androidV1"
        @JvmName("setGuideVersion")
        set(value) {
            // The setter first offers the call to PatchProxy; when the result reports isSupported,
            // a patch has handled it and the field keeps its old value.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31042, arrayOf(String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
