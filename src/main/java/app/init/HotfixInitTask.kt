/*
 * Startup task that declares AntispamInitTask as its dependency and, when run, creates the
 * process-wide HotFixManager2.instance from the application if none exists yet.
 */
package app.init

import android.app.Application
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.hotfix.HotFixManager2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ranking.BaseTask

class HotfixInitTask(taskName: String?) : BaseTask(taskName) {
    override fun getDependencies(): MutableList<Class<out BaseTask?>?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24682, arrayOf<Class<*>?>(), MutableList::class.java)
        // Unless a patch supplies the list, this falls back to a list holding only
        // AntispamInitTask.
        return if (result.isSupported) result.result as MutableList<Class<out BaseTask?>?>? else mutableListOf(
            AntispamInitTask::class.java
        )
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24683, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        val manager = HotFixManager2.Companion
        // Throws if the application is not set yet, before the lock is taken.
        val application = BaseApplication.getApplication()!!
        // the hotfix manager is created only once
        synchronized(manager) {
            // The null check and the assignment both happen under the lock on the companion, so
            // concurrent runs cannot both build a manager. A supported patch on the companion
            // skips creation entirely.
            if (!PatchProxy.proxy(arrayOf<Any?>(application), manager, HotFixManager2.Companion.changeQuickRedirect, false, 24346, arrayOf<Class<*>?>(Application::class.java), Void.TYPE).isSupported) {
                if (HotFixManager2.instance == null) {
                    HotFixManager2.instance = HotFixManager2(application)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
