/*
 * Singleton that holds one TaskExecutor from SerialExecutorProvider, created once when the object
 * is initialized, alongside a Robust patch field.
 */
package app.stat2

import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.base.ObserverList
import rx.TaskExecutor
import rx.SerialExecutorProvider

object MainScheduler {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        ObserverList<Any>()
    }

    @JvmField
    val mainScheduler: TaskExecutor = SerialExecutorProvider.h()
}
