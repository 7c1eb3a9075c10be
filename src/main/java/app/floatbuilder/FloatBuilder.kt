// Replacement for the floating window library's builder (com.lzf.easyfloat, not served by any registry; the
// app's shrinking left its internals under app packages): a float's settings, and its creation once
// the overlay permission is there. Floats stay over every screen: the show pattern is kept, not applied.
package app.floatbuilder

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import ads.builder.AdBuilderHolder
import anchor.ActivityScope
import anchor.AnchorPosition
import app.async.AudioControlUtils
import com.lzf.easyfloat.interfaces.OnPermissionResult

class FloatConfig {
    /** The horizontal gravity the offsets count from, e.g. Gravity.RIGHT. */
    @JvmField
    var openAnchorPos = Gravity.LEFT
    @JvmField
    var offsetPair = Pair(0, 0)
    /** A size of 0 or less wraps the content. */
    @JvmField
    var floatWidth = 0
    @JvmField
    var floatHeight = 0
    @JvmField
    var tag: String? = null
    @JvmField
    var showPattern = ActivityScope.CURRENT_ACTIVITY
    @JvmField
    var anchorPosition = AnchorPosition.DEFAULT
    @JvmField
    var layoutRes: Int? = null
    /** The inflated content; null until the float is created and after it is removed. */
    @JvmField
    var layoutView: View? = null
    /** Called with the content once it is inflated. */
    @JvmField
    var attachedLayout: ((View) -> Unit)? = null
    @JvmField
    var adBuilderHolder: AdBuilderHolder? = null
}

class FloatBuilder(private val context: Context) : OnPermissionResult {
    @JvmField
    val config = FloatConfig()

    fun createFloat() {
        AudioControlUtils.create(context, config)
    }

    fun onCreateFailed(reason: String) {
        Log.w("FloatBuilder", reason)
    }

    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) createFloat() else onCreateFailed("No permission exception. You need to turn on overlay permissions.")
    }
}
