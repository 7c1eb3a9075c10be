/*
 * Holds the options for opening a sentence screen: a source flag, session id, log extension,
 * translation direction, the Sention and the textbook flag. Being Serializable lets it be put into
 * an Intent or Bundle.
 */
package com.homework.translate.sentence.bean

import com.baidu.homework.common.utils.INoProguard
import com.homework.translate.model.Sention
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

class SentenceIntentBuilder : Serializable, INoProguard {

    /**
     * The setter assigns the field only when PatchProxy does not report the call as supported;
     * otherwise the new value is dropped.
     */
    var from: String = "1" //1:默认值
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    33133,
                    arrayOf<Class<*>>(String::class.java),
                    Void.TYPE
                ).isSupported
            ) return
            field = value
        }

    var sid: String? = ""
    var logExt: String? = ""

    var transFrom: String? = ""

    var sention: Sention? = null

    var isTextbook: Boolean? = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
