/*
 * Supplies the touch listener that AudioFloatManager.show installs on the float's ad builder; it
 * takes a view and an event and does nothing with them unless the proxy claims the call.
 */
package app.prirobex

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.PatchProxy

// 悬浮窗的触摸事件不做处理
class ViewTouchHandler : Function2<View, MotionEvent, Unit> {
    override fun invoke(view: View, event: MotionEvent) {
        // Passes no receiver and borrows AudioFloatManager's redirect field, so the manager's hook
        // also covers this class.
        val result = PatchProxy.proxy(
            arrayOf<Any>(view, event),
            null,
            AudioFloatManager.changeQuickRedirect, true, 246, arrayOf<Class<*>>(
                View::class.java, MotionEvent::class.java
            ), Unit::class.java
        )
        if (result.isSupported) {
            return result.result as Unit
        }
    }

}
