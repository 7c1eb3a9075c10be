/*
 * Gives the Robust patch loader a single patch file at the path passed to the constructor, checks
 * that the file exists, and accepts it. Each method first passes its arguments to PatchProxy.proxy
 * along with the shared static changeQuickRedirect and its own fixed id. When the returned result
 * is supported, that result is returned in place of the method's own body.
 */
package com.baidu.homework.hotfix

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.Patch
import com.meituan.robust.PatchManipulate
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.File

class HotFixPatchManipulate(private val path: String) : PatchManipulate() {
    override fun fetchPatchList(context: Context): MutableList<Patch> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 19801, arrayOf(Context::class.java), MutableList::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as MutableList<Patch>
        }
        // The local and temp paths are both set to the constructor path, so ensurePatchExist ends
        // up testing that one file.
        val patch = Patch()
        patch.name = "acme"
        patch.localPath = path
        patch.tempPath = path
        patch.patchesInfoImplClassFullName = "com.baidu.homework.patch.PatchesInfoImpl"
        val list = mutableListOf<Patch>()
        list.add(patch)
        return list
    }

    override fun ensurePatchExist(patch: Patch): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(patch), this, changeQuickRedirect, false, 19803, arrayOf(Patch::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This checks existence only, so an empty or unreadable file still passes here.
        return File(patch.tempPath).exists()
    }

    override fun verifyPatch(context: Context, patch: Patch): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, patch), this, changeQuickRedirect, false, 19802, arrayOf(Context::class.java, Patch::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // When the call is not redirected, every patch that reaches this point is accepted.
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
