/*
 * Keeps one process-wide device id and starts the work that obtains it. The companion holds
 * deviceId and oaid as volatile static fields, plus a lazily created singleton. init looks for a
 * usable id first in memory, then in preferences, and passes any hit to setDeviceIdIfValid and a
 * BackgroundTask. It then always queues a DeviceIdWorker that shares the same Ref, so the worker
 * can see which cached value, if any, was found. DidRequest later reads appId and uid from the
 * instance when it builds its request.
 */
package app.device2

import android.app.Application
import com.baidu.device.utils.DevicePreference
import com.baidu.homework.common.utils.DidReporter
import com.baidu.homework.common.utils.PreferenceHelper
import diagnostics.Logger2
import com.baidu.homework.common.task.TaskExecutor
import kotlin.jvm.internal.Ref

class DidHelper {
    val log: Logger2
    var appId: String
    var uid: String

    companion object {
        @Volatile
        @JvmField
        var deviceId: String = ""
        @JvmField
        @Volatile
        var oaid: String = ""
        @JvmField
        @Volatile
        var instance: DidHelper? = null

        /**
         * Double-checked locking: the unlocked read of the volatile instance skips the lock once
         * an instance exists, and the second read inside the lock stops two threads that both saw
         * null from each creating one.
         */
        fun getInstance(): DidHelper {
            val current = instance
            if (current == null) {
                synchronized(this) {
                    var created = instance
                    if (created == null) {
                        created = DidHelper()
                        instance = created
                    }
                    return created
                }
            }
            return current
        }

        // 将解析的DID数据转存
        @JvmStatic
        fun setDeviceIdIfValid(data: DidData?) {
            // The first valid did wins: once deviceId is non-empty, later calls leave it
            // unchanged, so a value set from memory or preferences is not replaced by a later one.
            if (DeviceIdUtils.isValidDid(data)) {
                val did = data!!.did
                if (deviceId.isEmpty() && DeviceIdUtils.isValidString(did)) {
                    deviceId = did
                }
            }
        }
    }

    constructor() {
        log = Logger2.forTag("DidHelper")
        appId = ""
        // Starts as "-1" until something assigns it; DidRequest sends this string as uidStr.
        uid = "-1"
        androidx.constraintlayout.core.state.NewListFactory.a<Any>()
    }

    fun init(application: Application, didReporter: DidReporter?) {
        // The holder is passed to the worker queued below, so the worker reads the same cached
        // result after init returns.
        val ref = Ref.ObjectRef<DidData?>()
        // 如果内存缓存可用
        if (DeviceIdUtils.isValidString(deviceId)) {
            ref.element = DidData(deviceId, ErrorCode.success, DidSource.memory)
        }
        // Preferences are read only when memory held nothing valid, so the memory value takes
        // priority.
        if (ref.element == null) {
            // 读取本地缓存
            val cache = PreferenceHelper.getString(DevicePreference.KEY_DEVICE_ID)
            if (DeviceIdUtils.isValidString(cache)) {
                ref.element = DidData(cache, ErrorCode.success, DidSource.prefs)
            }
        }
        ref.element?.let {
            setDeviceIdIfValid(it)
            // Only a value found in memory or preferences reaches this task; when neither is
            // valid, nothing is queued here.
            TaskExecutor.execute(BackgroundTask(didReporter, application, it))
        }
        // Queued whether or not a cached value was found.
        TaskExecutor.execute(DeviceIdWorker(this, application, ref, didReporter))
    }
}
