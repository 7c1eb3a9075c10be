package click

import android.view.View

/**
 * A row's click listener: holds the row's current item and position (set on each bind) and hands
 * a click on to the guard with them.
 */
class ClickListener<T> : View.OnClickListener {
    var clickGuard: ClickGuard<in T>? = null
    var listenerItem: T? = null
    var listenerPosition: Int = 0

    override fun onClick(v: View) {
        clickGuard?.onItemClick(v, listenerPosition, listenerItem)
    }
}
