/*
 * Clips a view to a rounded rectangle whose bottom edge is extended by the radius, so the lower
 * rounded corners fall outside the view and only the top corners look rounded.
 */
package app.callback

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.baidu.homework.activity.base.BaseActivity
import com.dradenor.parent.utils.SafeScreenUtil

class RoundedOutlineProvider(
    val activity: BaseActivity,
    val radius: Float
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline?) {
        outline?.setRoundRect(
            0,
            0,
            view.width,
            view.height + SafeScreenUtil.dp2px(activity, radius),
            (SafeScreenUtil.dp2px(activity, radius)).toFloat()
        )
    }
}
