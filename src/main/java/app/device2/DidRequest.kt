/*
 * Builds a JSON description of the device, encrypts it and turns the result into a did that is
 * saved and may be passed on. call is the entry point after the oaid lookup, and it moves work off
 * the UI thread before sendRequest runs. sendRequest stores the oaid and gathers identifiers and
 * hardware facts, several of them cached in DeviceInfo2 fields shared across calls. It then
 * applies an RC4 stream cipher and Base64 and hands the text to DeviceIdUtils.parseDid.
 * callbackFlag decides whether the listener gets the parsed result.
 */
package app.device2

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import com.baidu.device.utils.DeviceInfo2
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.DidReporter
import com.dradenor.privacy.PrivateApis
import com.dradenor.privacy.PrivateApisAsmAdapter
import com.dradenor.privacy.TMAtomicOnceGetters
import com.dradenor.tp.ThreadUtils
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Locale

class DidRequest(
    private val deviceInfo: DidData?,
    private val context: Context,
    private val helper: DidHelper,
    private val callbackFlag: Ref.BooleanRef,
    private val listener: DidReporter?
) : Callback2<String> {

    fun sendRequest(oaid: String) {
        DidHelper.oaid = oaid
        val log = DeviceIdUtils.log
        // A did from earlier is sent only if it passes isValidDid; otherwise the field is empty.
        var did = if (DeviceIdUtils.isValidDid(deviceInfo)) deviceInfo!!.did else ""
        val oaid = DidHelper.oaid
        val imei = ""
        val imei1 = ""
        val imei2 = ""
        val sn = PrivateApis.getSN(context)
        val androidID = TMAtomicOnceGetters.getAndroidId(context)
        val user = ""
        val deviceInfo = PrivateApis.getProviderName(context)
        val deviceCountry = Locale.getDefault().country
        val appId = helper.appId
        val uid1 = helper.uid

        // Build request
        val jsonObject = JSONObject()
        jsonObject.put("did", did ?: "")
        jsonObject.put("", "android")
        jsonObject.put("appId", appId)
        jsonObject.put("imei", imei)
        jsonObject.put("imei1", imei1)
        jsonObject.put("imei2", imei2)
        jsonObject.put("oaid", oaid)
        jsonObject.put("", sn)
        // A null Android ID, or one matching any entry of invalidAndroidIds ignoring case, is sent
        // as an empty string.
        val androidId = if (androidID != null && !DeviceInfo2.invalidAndroidIds.any { it.equals(androidID, ignoreCase = true) })
            androidID else ""
        jsonObject.put("androidId", androidId)
        jsonObject.put("user", user)
        jsonObject.put("osVersion", Build.VERSION.RELEASE)
        jsonObject.put("language", Locale.getDefault().language)

        // typewriting
        var typewriting: String?
        if (!TextUtils.isEmpty(DeviceInfo2.CachedDeviceValues.inputMethod)) {
            typewriting = DeviceInfo2.CachedDeviceValues.inputMethod
        } else {
            val inputMethod = PrivateApisAsmAdapter.androidId(context.contentResolver, "default_input_method")
            typewriting = if (!TextUtils.isEmpty(inputMethod)) inputMethod!!.split("/")[0] else null
            DeviceInfo2.CachedDeviceValues.inputMethod = typewriting
        }
        jsonObject.put("typewriting", typewriting)
        jsonObject.put("browser", "")
        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds, e.g.
        // 1,000,000 − 250,000 = 750,000.
        jsonObject.put("powerOnTime", System.currentTimeMillis() - SystemClock.elapsedRealtime())
        jsonObject.put("sysUpdateTime", 0)
        jsonObject.put("uid", -1)
        jsonObject.put("operator", deviceInfo)
        jsonObject.put("country", deviceCountry)

        // brand
        var brand: String
        // Build.BRAND is read only while the cached brand is empty, then stored for later
        // requests.
        if (!TextUtils.isEmpty(DeviceInfo2.CachedDeviceValues.brand)) {
            brand = DeviceInfo2.CachedDeviceValues.brand
        } else {
            brand = Build.BRAND
            DeviceInfo2.CachedDeviceValues.brand = brand
        }
        jsonObject.put("brand", brand)
        jsonObject.put("model", DeviceInfo2.getModel())
        jsonObject.put("memory", DeviceInfo2.getTotalMemoryGb(context))
        jsonObject.put("cpu", "armeabi-v7a")

        // hardDisk
        val hardDisk = DeviceInfo2.totalStorageCache
        // Total storage is measured once with StatFs on the files directory; if that throws, the
        // cache keeps its old value and that value is still sent.
        if (hardDisk <= 0L) {
            try {
                val filesDir = AppContext.application.filesDir
                if (filesDir != null) {
                    DeviceInfo2.totalStorageCache = StatFs(filesDir.path).totalBytes
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        jsonObject.put("hardDisk", DeviceInfo2.totalStorageCache)

        jsonObject.put("sdkVersion", "4")
        jsonObject.put("uidStr", uid1)
        // If reading display metrics throws, both stay 0 and the screen field becomes "0*0".
        var width = 0
        var height = 0
        try {
            val metrics = DeviceUtils.getDisplayMetrics(context)
            width = metrics.widthPixels
            height = metrics.heightPixels
        } catch (e: Exception) {
            DeviceIdUtils.log.error(e.localizedMessage)
        }
        jsonObject.put("screen", "$width*$height")

        DeviceIdUtils.log.info("Did Request: $jsonObject")

        // RC4-encrypt the request text, then Base64 it without line wraps
        val queryMap = jsonObject.toString()
        val key = "".toByteArray()
        val input = queryMap.toByteArray()
        // Key scheduling starts from the identity table 0..255, then for each entry adds a key
        // byte and the entry to j and swaps entries i and j, cycling through the key bytes with k.
        val encryptedMap = ByteArray(256)
        for (n in 0 until 256) {
            encryptedMap[n] = n.toByte()
        }

        var j = 0
        var k = 0
        for (i in 0 until 256) {
            // Infix and binds more loosely than +, so the whole sum is masked to 0..255, which
            // also makes negative signed bytes wrap correctly.
            j = j + (key[k].toInt() and 0xFF) + encryptedMap[i].toInt() and 0xFF
            val temp = encryptedMap[i]
            encryptedMap[i] = encryptedMap[j]
            encryptedMap[j] = temp
            k = (k + 1) % key.size
        }

        val output = ByteArray(input.size)
        val iLen = input.size
        if (iLen > input.size)
            throw RuntimeException("input buffer too short")
        if (iLen > output.size)
            throw RuntimeException("output buffer too short")

        var x = 0
        var y = 0
        // For each input byte, x steps by one, y adds table[x], the two entries swap, and the byte
        // at (table[x] + table[y]) masked to 0..255 is XORed with the input; the output is as long
        // as the input.
        for (i in 0 until iLen) {
            x = x + 1 and 0xFF
            y = y + encryptedMap[x] and 0xFF
            val temp = encryptedMap[x]
            encryptedMap[x] = encryptedMap[y]
            encryptedMap[y] = temp
            output[i] = (encryptedMap[(encryptedMap[x] + encryptedMap[y] and 0xFF)].toInt() xor input[i].toInt()).toByte()
        }

        val requestBody = Base64.encodeToString(output, 2)

        val parsedDid = DeviceIdUtils.parseDid(requestBody)
        helper.log.error("From Server: $parsedDid; thread: ${Thread.currentThread().name}")
        // The did is saved before the listener check, so it persists even when no listener is
        // called.
        DeviceIdUtils.saveDid(context, parsedDid)
        // The listener is called on a background task only when callbackFlag is set and a listener
        // exists.
        if (callbackFlag.element) {
            if (listener != null) {
                TaskExecutor.execute(BackgroundTask(listener, context, parsedDid))
            }
        }
    }

    override fun call(oaid: String) {
        // On the UI thread the whole of sendRequest is moved to TaskExecutor, because it reads
        // settings, storage and display; on any other thread it runs directly.
        if (ThreadUtils.runningOnUiThread()) {
            TaskExecutor.execute(object : Task() {
                override fun work() {
                    sendRequest(oaid)
                }
            })
        } else {
            sendRequest(oaid)
        }
    }
}
