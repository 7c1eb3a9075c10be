/*
 * Startup task, ordered after AntispamInitTask, that gives DidHelper an app id and the current
 * user id and then initializes it with a DidReporter. Any failure in that setup is swallowed, so
 * startup continues without it.
 */
package app.init

import android.text.TextUtils
import app.device2.DidHelper
import app.ranking.BaseTask
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.DefaultValueHolder
import com.baidu.homework.common.utils.DidReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import stats.LoginManager

class KnowledgeInitTask(taskName: String) : BaseTask(taskName) {
    override fun getDependencies(): MutableList<Class<out BaseTask?>?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24678, arrayOf<Class<*>?>(), MutableList::class.java)
        return if (result.isSupported) result.result as MutableList<Class<out BaseTask?>?>? else mutableListOf(
            AntispamInitTask::class.java
        )
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24679, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // A supported patch on DefaultValueHolder also ends the task here, before any DidHelper
        // setup.
        if (PatchProxy.proxy(arrayOf<Any?>(), DefaultValueHolder.INSTANCE, DefaultValueHolder.changeQuickRedirect, false, 20805, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        try {
            val helper = DidHelper.getInstance()
            val uid = LoginManager.getInstance().getUserId().toString()
            helper.appId = "knowledge"
            // An empty user id string is replaced with "-1", so DidHelper never gets an empty uid.
            if (TextUtils.isEmpty(uid)) {
                helper.uid = "-1"
            } else {
                helper.uid = uid
            }
            val application = BaseApplication.getApplication()!!
            // appId and uid are set first so they are in place when init runs. A missing
            // application throws here, and the catch below absorbs it.
            helper.init(application, DidReporter())
        } catch (e: Throwable) {
            // initialization failures are ignored
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
