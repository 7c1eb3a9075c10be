/*
 * Gives Robust exactly one patch, built from the path passed to the constructor, and reports that
 * patch as present when a file exists at that path.
 */
package com.baidu.homework.hotfix

import android.content.Context
import com.meituan.robust.Patch
import com.meituan.robust.PatchManipulate
import java.io.File

class PatchManipulateImp(var path: String) : PatchManipulate() {

    public override fun ensurePatchExist(patch: Patch): Boolean {
        return File(patch.tempPath).exists()
    }

    // 本地补丁的路径同时作为临时路径
    public override fun fetchPatchList(context: Context): List<Patch> {
        // The same path serves as both the local path and the temp path, so ensurePatchExist
        // checks the file at path itself.
        val patch = Patch()
        patch.setName("acme")
        patch.setLocalPath(path)
        patch.setTempPath(path)
        patch.setPatchesInfoImplClassFullName("com.baidu.homework.patch.PatchesInfoImpl")
        val list: MutableList<Patch> = ArrayList()
        list.add(patch)
        return list
    }

    public override fun verifyPatch(context: Context, patch: Patch): Boolean {
        return true
    }
}
