/*
 * Ranked startup task that downloads the voice evaluation model, records the time in seconds in
 * preferences, and registers a foreground listener. Whenever the app returns to the foreground at
 * least 12 hours after the recorded time, the listener downloads the model again and updates the
 * timestamp.
 */
package app.voice.model

import app.ranking.RankedItem
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.base.ApplicationStatus
import com.dradenor.voice.v1.evaluate.news.EvaluateManager

class VoiceModelDownloadTask(name: String) : RankedItem(name) {
    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24711, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        EvaluateManager.getInstance().download()
        // Stored in seconds, to match the seconds comparison in onEnterForeground.
        PreferenceHelper.setLong(CommonPreference.KEY_VOICE_MODEL_LAST_DOWNLOAD_TIME, System.currentTimeMillis() / 1000)
        // Each call to run registers another listener.
        ApplicationStatus.registerFortBackgroundSwitchListener(ForegroundListener())
    }

    class ForegroundListener : ApplicationStatus.ForeBackgroundSwitchCallback {
        override fun onEnterForeground() {
            if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24712, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                return
            }
            //App退后台且距离上次下载超过12小时，会在回到前台的时候再次调用下载
            val lastDownloadTime = PreferenceHelper.getLong(CommonPreference.KEY_VOICE_MODEL_LAST_DOWNLOAD_TIME)
            val curTime = System.currentTimeMillis() / 1000
            // Example: a recorded time of 1,000 and a current time of 44,200 give 43,200, exactly
            // 12 hours, so the download runs.
            val diff = curTime - lastDownloadTime
            if (diff >= 12 * 3600) {
                EvaluateManager.getInstance().download()
                PreferenceHelper.setLong(CommonPreference.KEY_VOICE_MODEL_LAST_DOWNLOAD_TIME, System.currentTimeMillis() / 1000)
            }
        }

        /**
         * Switching to the background needs no action.
         */
        override fun onEnterBackground() {}

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
