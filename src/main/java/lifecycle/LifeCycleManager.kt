package lifecycle

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners of one page: the page calls each of them from its own onResume, onPause and
 * onDestroy, and clears the list when it is destroyed. A listener is kept once however often it
 * registers (holders register on every bind).
 */
class LifeCycleManager {
    @JvmField
    val listeners = CopyOnWriteArrayList<LifeCycleListener>()

    fun register(listener: LifeCycleListener) {
        listeners.addIfAbsent(listener)
    }
}
