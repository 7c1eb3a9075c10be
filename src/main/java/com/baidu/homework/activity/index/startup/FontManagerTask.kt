/*
 * Startup task that posts a FontManagerWork to AsyncRunner, which then asks FontManager to check
 * the fonts and download them with the application context. execute only enqueues this work, so
 * the font check runs later on AsyncRunner's side, not inside execute.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.task.AsyncRunner
import com.baidu.homework.common.task.Task
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.web.font.FontManager

/**
 * 字体管理
 */
class FontManagerTask : LaunchTask(3000, "fontManager") {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4151, arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
            return
        }
        AsyncRunner.post(FontManagerWork())
    }

    /**
     * 字体管理异步任务
     */
    class FontManagerWork : Task() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The nested worker has its own changeQuickRedirect, so patching the outer execute does
         * not affect this body, and the reverse is also true.
         */
        override fun work() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4152,
                            arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            FontManager.checkFontsAndDownload(BaseApplication.getApplication())
        }
    }
}
