/*
 * Delivers a change to the wrapped observer only while the owner's pendingMap flags it true,
 * clearing that flag first so each pending value fires once.
 */
package app.events

import androidx.lifecycle.Observer
import com.homework.ai_tab.model.AiSingleLiveEvent

class OnceObserver(
    private val owner: AiSingleLiveEvent<Any?>,
    private val observer: Observer<Any?>
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val pendingMap = owner.pendingMap
        val pending = pendingMap[observer]
        // A missing entry (null) counts as not pending, just like false.
        if (pending == true) {
            pendingMap[observer] = false
            observer.onChanged(value)
        }
    }
}
