/*
 * Sets up one shared AV source manager for the app, filling a fresh engine config from the
 * logged-in user's id and app storage before calling init. The init result arrives in a callback,
 * which flips _managerInit to true only when it reports code 0.
 */
package com.syronix.homework.video.clip.player

import android.content.Context
import stats.LoginManager
import com.syronix.homework.video.clip.utils.shortLog
import com.dradenor.zms.avsource.ZmsAVSourceManager
import com.dradenor.zms.callback.AudioManagerCallback
import com.dradenor.zms.constants.ZmsEngineConfig
import com.dradenor.zms.utils.DeviceStatusUtils

object ZmsManager {
    /**
     * Volatile so threads other than the one running the init callback see the write; it only ever
     * changes from false to true, and a failed init leaves it false.
     */
    @Volatile
    var _managerInit: Boolean = false
        private set

    private val zmsManager: ZmsAVSourceManager = ZmsAVSourceManager()
    var cfg: ZmsEngineConfig = ZmsEngineConfig()
        private set

    fun initManager(context: Context) {
        // A new config on every call discards any values set by an earlier call.
        cfg = ZmsEngineConfig()
        val uid = LoginManager.getInstance().uid ?: -1L
        shortLog("TAG", "initManager: uid = $uid")
        // A null uid becomes -1L through the elvis above and is stored as 0; a real uid is kept as
        // is.
        cfg.userId = if (uid == -1L) 0 else uid
        cfg.roomId = "88"
        cfg.logPath = context.filesDir.path + "/zmslog"
        shortLog("TAG", "initManager:  cfg.logPath ->${cfg.logPath}")
        // Uses the application context so the status helper does not hold on to an Activity.
        cfg.deviceStatus = DeviceStatusUtils(context.applicationContext)
        zmsManager.init(
            { code, _ ->
                if (code == 0) {
                    shortLog("VideoPlayer", "initSdk: Manager 初始化成功")
                    _managerInit = true
                } else {
                    shortLog("VideoPlayer", "initSdk: Manager 初始化失败")
                }
            }, object : AudioManagerCallback {
                override fun onAudioManagerCallback(code: Int, msg: String?) {
                }
            }
        )
    }
}
