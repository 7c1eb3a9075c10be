/*
 * Any message on the given looper triggers proceedToHome on InitActivity, and an activity that has
 * already been collected is simply skipped.
 */
package ads.config

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.homework.activity.init.InitActivity
import java.lang.ref.WeakReference

class InitActivityHandler(looper: Looper, val activityRef: WeakReference<InitActivity>) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get()
        activity?.proceedToHome()
    }
}
