/*
 * Describes the patch to Robust as one entry whose local and temp paths are both the lateinit
 * path. HotFixLoader sets that path before starting the executor. Verification accepts every
 * patch, and the existence check only tests the temp path on disk.
 */
package com.baidu.homework.hotfix

import android.content.Context
import com.meituan.robust.Patch
import com.meituan.robust.PatchManipulate
import java.io.File

class HotFixPatchManipulator : PatchManipulate() {
    lateinit var path :String
    override fun fetchPatchList(context: Context): MutableList<Patch> {

        //get local path
        val path = path

        val patchName = "zyb"
        val patch = Patch()
        patch.name = patchName

        patch.localPath = path
        patch.tempPath = path

        // Names the class Robust looks up inside the patch jar.
        patch.patchesInfoImplClassFullName = "com.baidu.homework.patch.PatchesInfoImpl"

        val result = ArrayList<Patch>()
        result.add(patch)

        return result
    }

    override fun verifyPatch(context: Context, patch: Patch): Boolean {
        //Patch需要的权限校验，md5值的验证，是否需要支持热修复功能功能由用户通过该接口控制
        return true
    }

    override fun ensurePatchExist(patch: Patch): Boolean {
        //返回patch文件是否存在，文件不存在时返回false
        val tempPatchFile = File(patch.tempPath)
        return tempPatchFile.exists()
    }
}
