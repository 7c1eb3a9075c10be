/*
 * In QA or debug builds only, shows or hides a debug menu held by a class that is loaded by name
 * through reflection, so nothing here refers to that class directly. run picks the action from a
 * stored boolean preference, and the companion methods can also be called from Java as statics.
 */
package com.baidu.homework.activity.index.tasks

import android.util.Log
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.PreferenceUtil
import com.baidu.homework.debug.DebugSharePreference
import com.homework.launchmanager.task.DelayTask

/**
 * 仅在 QA/Debug 环境下，通过反射显示或隐藏 UETool 菜单
 */
class DebugUEToolTask: DelayTask(100000, "DebugUEToolTask") {

    companion object {

        @JvmStatic
        fun showUETMenu(): Boolean {
            if (!BaseApplication.isQaOrDebug()) return false
            try {
                val clazz = Class.forName("me.ele.uetool.UETool")
                val method = clazz.getDeclaredMethod("showUETMenu")
                method.isAccessible = true
                // invoke(null) calls the method as a static; a null or non-Boolean result becomes
                // false.
                return (method.invoke(null) as? Boolean) ?: false
            } catch (throwable: Exception) {
                // Load, lookup and invoke failures, such as the class being absent, are logged and
                // fall through to false.
                Log.e("DebugUEToolTask", throwable.toString())
            }
            return false
        }

        @JvmStatic
        fun dismissUETMenu () {
            if (!BaseApplication.isQaOrDebug()) return
            try {
                val clazz = Class.forName("me.ele.uetool.UETool")
                val method = clazz.getDeclaredMethod("dismissUETMenu")

                method.isAccessible = true
                method.invoke(null)
            } catch (throwable: Throwable) {
                Log.e("DebugUEToolTask", "$throwable")
            }
        }
    }

    override fun run() {
        if (!BaseApplication.isQaOrDebug()) return
        if ((PreferenceUtil.getBoolean(DebugSharePreference.KEY_UE_TOOLS_DEBUG))) {
            showUETMenu()
        } else {
            dismissUETMenu()
        }
    }
}
