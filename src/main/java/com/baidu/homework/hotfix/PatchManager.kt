package com.baidu.homework.hotfix

import android.content.Context
import com.baidu.homework.base.BaseApplication
import com.meituan.robust.PatchExecutor
import java.io.File

/**
 * Where downloaded patches are kept, and loading one of them.
 */
object PatchManager {

    @JvmStatic
    fun getPatchDir(): String = BaseApplication.getApplication().cacheDir.absolutePath + File.separator

    /**
     * Loads the patch at path on the hot-fix runtime's own thread.
     */
    @JvmStatic
    fun applyPatch(context: Context, path: String) {
        PatchExecutor(context, PatchManipulateImp(path), RobustCallBackImp()).start()
    }
}
