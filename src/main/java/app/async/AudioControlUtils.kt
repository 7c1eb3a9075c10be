// Replacement for the floating window library's window registry (com.lzf.easyfloat, not served by any
// registry; the app's shrinking left it under app packages): the floats shown, each known by its tag.
package app.async

import android.content.Context
import app.floatbuilder.FloatConfig

object AudioControlUtils {
    private const val DEFAULT_TAG = "default"
    private val holders = LinkedHashMap<String, FloatWindowHolder>()

    @JvmStatic
    fun getHelper(tag: String?): FloatWindowHolder? = holders[tag ?: DEFAULT_TAG]

    /** Creates and shows the float of the config's tag, unless one is already there. */
    @JvmStatic
    fun create(context: Context, config: FloatConfig) {
        val tag = config.tag ?: DEFAULT_TAG
        if (holders.containsKey(tag)) return
        val holder = FloatWindowHolder(context, config)
        holders[tag] = holder
        holder.createFloat()
    }

    /** Shows or hides the float; needShow is where it returns to with the app, which floats here do not follow. */
    @JvmStatic
    fun setVisible(tag: String?, isShow: Boolean, needShow: Boolean) {
        getHelper(tag)?.setVisible(isShow)
    }

    /** Removes the float of that tag; with no tag, every float. There is no exit animation to skip. */
    @JvmStatic
    fun dismiss(tag: String?, force: Boolean) {
        val removed = if (tag == null) holders.values.toList().also { holders.clear() } else listOfNotNull(holders.remove(tag))
        removed.forEach { it.remove() }
    }

    /** Opens (shows) or closes (removes) the float of that tag. */
    @JvmStatic
    fun setState(tag: String?, open: Boolean) {
        if (open) setVisible(tag, true, true) else dismiss(tag ?: DEFAULT_TAG, true)
    }
}
