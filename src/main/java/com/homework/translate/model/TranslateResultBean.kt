/*
 * Top-level result that wraps a TranslateBean together with the Picture, Straighten, Toast, sid,
 * logExt and translate values. The class is open, so subclasses may add fields. As in
 * TranslateBean, object and string properties default to empty values and their setters consult
 * PatchProxy first, while isEncrypted, encode, queryType and rotateAngle are plain fields with
 * default 0 or false.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

open class TranslateResultBean : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var picture: Picture = Picture()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32883, arrayOf(Picture::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var translate: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32884, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * These four plain fields have no setter logic, so every assignment is stored directly.
     */
    var isEncrypted = false
    var encode = 0
    var queryType: Long = 0
    var sid: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32882, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var straighten: Straighten = Straighten()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32885, arrayOf(Straighten::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var rotateAngle: Long = 0
    var logExt: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32886, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * Defaults to a new TranslateBean whose own nested parts are empty too, so a freshly
     * constructed result can be walked down to its image and words without null checks.
     */
    var translateBean: TranslateBean = TranslateBean()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32887, arrayOf(TranslateBean::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * Like the other guarded setters, a supported PatchProxy result leaves the previous Toast in
     * place.
     */
    var toast: Toast = Toast()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32888, arrayOf(Toast::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
