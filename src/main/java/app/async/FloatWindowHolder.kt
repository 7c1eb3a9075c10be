// Replacement for the floating window library's internals (com.lzf.easyfloat, not served by any registry; the
// app's shrinking left them under app packages): one float window, laid over the app through the
// WindowManager, with its root view, layout params and window manager.
package app.async

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import anchor.AnchorPosition
import app.floatbuilder.FloatConfig
import com.lzf.easyfloat.widget.ParentFrameLayout

class FloatWindowHolder(private val context: Context, @JvmField val config: FloatConfig) {
    @JvmField
    var floatView: ParentFrameLayout? = null
    private val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val params = WindowManager.LayoutParams(
        if (config.floatWidth > 0) config.floatWidth else ViewGroup.LayoutParams.WRAP_CONTENT,
        if (config.floatHeight > 0) config.floatHeight else ViewGroup.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.TOP or config.openAnchorPos
        x = config.offsetPair.first
        y = config.offsetPair.second
    }

    @JvmField
    val touchUtils = TouchUtils(config)

    fun getLayoutParams(): WindowManager.LayoutParams = params

    fun getWindowManager(): WindowManager = manager

    fun layoutParams(): WindowManager.LayoutParams = params

    fun windowManager(): WindowManager = manager

    /** Inflates the content (unless the config holds one), hands it to attachedLayout and shows the float. */
    fun createFloat() {
        val root = ParentFrameLayout(context)
        val content = config.layoutView ?: LayoutInflater.from(context).inflate(config.layoutRes ?: 0, root, false)
        root.addView(content)
        config.layoutView = content
        config.attachedLayout?.invoke(content)
        floatView = root
        manager.addView(root, params)
    }

    fun setVisible(visible: Boolean) {
        floatView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun remove() {
        floatView?.let { manager.removeView(it) }
        floatView = null
        config.layoutView = null
    }
}

/** Keeps a float at the screen edge its anchor position asks for. */
class TouchUtils(private val config: FloatConfig) {
    private var screenWidth = 0

    /** Reads the bounds the edge snapping uses. */
    fun attach(view: View, params: WindowManager.LayoutParams) {
        screenWidth = view.resources.displayMetrics.widthPixels
    }

    /** Moves a horizontally anchored float to the nearer side edge. */
    fun attachWithManager(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager) {
        val position = config.anchorPosition
        if (position != AnchorPosition.AUTO_HORIZONTAL && position != AnchorPosition.RESULT_HORIZONTAL) return
        // x counts from the right edge when the float is gravity RIGHT.
        val fromRight = params.gravity and Gravity.RIGHT == Gravity.RIGHT
        val w = view.width
        val left = if (fromRight) screenWidth - params.x - w else params.x
        val snappedLeft = if (left + w / 2 < screenWidth / 2) 0 else maxOf(0, screenWidth - w)
        params.x = if (fromRight) screenWidth - w - snappedLeft else snappedLeft
        windowManager.updateViewLayout(view, params)
    }
}
