/*
 * Persists a device ID to up to three places chosen by bit flags on a handler message: shared
 * preferences (bit 2), an encrypted file in the app's private files directory (bit 4), and an
 * encrypted ID file plus a key hash file under the external storage root (bit 8). Callers post a
 * Message whose obj is the ID string and whose what holds the OR-ed bits, and a CacheWriteHandler
 * handles it on its looper. The companion's shared SparseArray keeps the last ID written to each
 * target bit, so an unchanged ID is not written twice. After the targets, each valid message also
 * writes the device model to a marker file that DeviceIdWorker compares to detect a cloned
 * install.
 */
package app.device2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.baidu.device.utils.DeviceInfo2
import com.baidu.device.utils.DevicePreference
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.PreferenceHelper
import deviceutils.DeviceCrypto
import org.json.JSONObject
import java.io.File

/**
 *
 * 设备id的缓存策略
 *
 */
class DeviceIdCache {

    /**
     * Must be assigned before it is read; reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var looper: Looper

    companion object {

        @Volatile
        var instance: DeviceIdCache? = null


        /**
         * 已经写入的缓存集合，key为目标位
         *
         * * 2 sp
         * * 4 应用目录下的加密文件
         * * 8 sdcard文件
         */
        @Volatile
        var cache = SparseArray<String>()
    }


    /**
     * Messages run one at a time on the given looper's thread. The context supplies the files
     * directory, the permission checks and the target SDK.
     */
    class CacheWriteHandler(private val context: Context, looper: Looper) :
        Handler(looper) {


        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A null or non-String obj makes this cast throw before anything is written.
            val deviceId = msg.obj as String
            // An invalid ID returns here, so neither the targets nor the marker file are touched.
            if (!DeviceIdUtils.isValid(deviceId)) return

            //目标位标记
            val targetFlag = msg.what

            //保存到sp中
            if (targetFlag and 2 == 2) {
                // Checked against the last ID recorded for bit 2. For example, what = 6 (2 or 4)
                // with the same ID already cached at 2 skips the preference write but still tries
                // the private file.
                if (!TextUtils.equals(deviceId, cache[2])) {
                    //有变更才需要更新，防止重复写入
                    PreferenceHelper.setString(DevicePreference.KEY_DEVICE_ID, deviceId)
                    // Recorded right after the write, so a later message with the same ID skips
                    // preferences.
                    cache.put(2, deviceId)

                }
            }


            //是否写入加密的文件中
            if (targetFlag and 4 == 4) {
                if (!TextUtils.equals(deviceId, cache[4])) {
                    if (DeviceIdUtils.isValid(deviceId)) {
                        val file = File(context.filesDir.path + File.separator + "IU.ud")
                        val encrypt = DeviceCrypto.encryptString(deviceId)
                        // An empty encryption result skips both the write and the cache entry, so
                        // the next message with this ID tries again.
                        if (!TextUtils.isEmpty(encrypt)) {
                            try {
                                if (file.exists()) {
                                    // An existing file gets mode 644 before it is rewritten; if
                                    // this fails it is only logged and the write still goes ahead.
                                    Runtime.getRuntime().exec("chmod 644 " + file.absolutePath).waitFor()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                DeviceIdUtils.log.error(e.message)
                            }
                            //写入成功并修改权限成功后才记录缓存
                            val written = try {
                                FileUtils.writeString(file.absolutePath, encrypt)
                                // written is true only when the chmod process exits with 0. A
                                // throw from writeString or chmod, or a nonzero exit code, leaves
                                // cache[4] unset.
                                Runtime.getRuntime().exec("chmod 644 " + file.absolutePath).waitFor() == 0
                            } catch (e: Exception) {
                                e.printStackTrace()
                                DeviceIdUtils.log.error(e.message)
                                false
                            }
                            if (written) {
                                cache.put(4, deviceId)
                            }
                        }
                    }
                }
            }

            //是否写入外部文件中
            if (targetFlag and 8 == 8) {
                if (!TextUtils.equals(deviceId, cache[8])) {
                    // Only runs when the device is below Android 10 or the app targets below it;
                    // otherwise bit 8 is ignored and nothing is cached for it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q) {
                        val written = try {
                            // A denied WRITE_EXTERNAL_STORAGE gives written = false without
                            // touching storage.
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_DENIED
                            ) {
                                false
                            } else {
                                val encrypt = DeviceCrypto.encryptString(deviceId)
                                if (TextUtils.isEmpty(encrypt)) {
                                    false
                                } else {
                                    val key = DeviceIdUtils.getPackageKey(context)
                                    val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                                    val separator = File.separator
                                    // Both paths sit in the Android directory at the external
                                    // storage root; DeviceIdWorker reads these same two names.
                                    val idFile = absolutePath + separator + "Android" + separator + ".zybid"
                                    val keyFile = absolutePath + separator + "Android" + separator + ".zybkey"
                                    FileUtils.writeString(idFile, encrypt)
                                    // Stores the MD5 of the package key, not the key itself.
                                    // DeviceIdWorker trims this value and compares it with the MD5
                                    // of its own key before it decrypts the ID file.
                                    FileUtils.writeString(keyFile, DeviceCrypto.getStringMd5(key))
                                    true
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any exception gives false, even one from the key write after the ID
                            // file was already written, so cache[8] stays unset.
                            false
                        }
                        if (written) {
                            cache.put(8, deviceId)
                        }
                    }
                }
            }


            //写入标志文件
            val file = File(context.filesDir, ".zybDidKey")
            // Written for every valid message, whatever the bits were and whether the writes
            // succeeded; it holds only the model.
            val json = JSONObject()
            json.put("model", DeviceInfo2.getModel())
            // DeviceIdWorker treats a model in this file that differs from the current one as a
            // cloned app.
            FileUtils.writeString(file.absolutePath, json.toString())
        }
    }
}
