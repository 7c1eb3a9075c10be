/*
 * Switches the host activity's window between fullscreen and a visible status bar at a hybrid
 * page's request.
 */
package com.baidu.homework.activity.web.actions.plugin

import android.app.Activity
import android.view.WindowManager
import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYImp_fullstatusModel
import com.syronix.hybrid.plugin.call.PluginCall

class ImpFillHomeIndicatorAction {

    /**
     * Each branch clears the opposing flag before setting its own, so this method never leaves
     * FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN set together.
     */
    private fun setSystemUIVisible(activity: Activity, show: Boolean) {
        if (show) {//显示状态栏
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun onPluginAction(call: PluginCall, params: HYImp_fullstatusModel.Param, callback: ResultCallback<HYImp_fullstatusModel.Result>) {
        runCatching {
            val activity = call.activity
            // A fill of 0 shows the status bar, and any other value, such as 1, hides it;
            // runCatching discards any exception thrown here.
            setSystemUIVisible(activity, 0L == params.fill)
        }

    }
}
