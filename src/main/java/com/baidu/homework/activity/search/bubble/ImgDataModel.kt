/*
 * Holds one image either as raw bytes or as a path to an existing file, and either field may be
 * null. SearchRecordCache.writeImage persists it, using the bytes when present and copying the
 * file only when they are absent. Each override first passes the call to PatchProxy along with
 * changeQuickRedirect, and when the proxy reports isSupported, the proxy's result is returned
 * instead of the body.
 */
package com.baidu.homework.activity.search.bubble

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.Arrays

class ImgDataModel {
    /**
     * When non-null, writeImage writes these bytes and never looks at imgFilePath.
     */
    val imgData: ByteArray?
    val imgFilePath: String?

    constructor(imgData: ByteArray?, imgFilePath: String?) {
        this.imgData = imgData
        this.imgFilePath = imgFilePath
    }

    /**
     * Equal only when both fields match, and the path is compared by string content with null
     * equal to null.
     */
    override fun equals(other:Any?):Boolean {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 7811, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
        if(patch.isSupported) {
            return patch.result as Boolean
        }
        if(this === other) {
            return true
        }
        if(other !is ImgDataModel) {
            return false
        }
        val model = other
        // Arrays are compared by reference here, as in a data class
        if(imgData != model.imgData) {
            return false
        }
        if(imgFilePath != model.imgFilePath) {
            return false
        }
        return true
    }

    override fun hashCode():Int {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7810, arrayOf<Class<*>>(), Int::class.java)
        if(patch.isSupported) {
            return patch.result as Int
        }
        // Array content feeds the hash, so two separate arrays with the same bytes hash alike.
        // Example: imgData null and imgFilePath "a" gives 31*0 + 97 = 97, and both fields null
        // gives 0.
        return 31 * (if(imgData == null) 0 else Arrays.hashCode(imgData)) + if(imgFilePath != null) imgFilePath.hashCode() else 0
    }

    override fun toString():String {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7809, arrayOf<Class<*>>(), String::class.java)
        if(patch.isSupported) {
            return patch.result as String
        }
        // Arrays.toString prints the bytes as a list such as [1, 2], or "null" when there is no
        // array.
        return "ImgDataModel(imgData=" + Arrays.toString(imgData) + ", imgFilePath=" + imgFilePath + ")"
    }

    companion object {
        /**
         * Null unless assigned from outside, and every method hands it to PatchProxy.proxy before
         * running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
