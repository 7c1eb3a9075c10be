package app.device2

import android.content.Context
import android.os.HandlerThread
import android.text.TextUtils
import com.baidu.device.utils.DeviceInfo2
import com.baidu.homework.common.utils.FileUtils
import deviceutils.DeviceCrypto
import diagnostics.Logger2
import java.io.File
import java.nio.charset.Charset

/**
 * Checks and file reads shared by the device-id lookup (DidHelper, DeviceIdWorker, DeviceIdCache,
 * DidRequest).
 */
object DeviceIdUtils {

    @JvmField
    val log: Logger2 = Logger2.forTag("DeviceIdUtils")

    /** A non-empty string. */
    @JvmStatic
    fun isValidString(str: String?): Boolean = !TextUtils.isEmpty(str)

    /** A non-empty id that is not one of the all-zero ids. */
    @JvmStatic
    fun isValid(did: String?): Boolean = isValidString(DeviceInfo2.filterInvalid(did, DeviceInfo2.invalidIds))

    /** A lookup that succeeded with a usable id. */
    @JvmStatic
    fun isValidDid(data: DidData?): Boolean = data != null && data.err == ErrorCode.success && isValid(data.did)

    /** A local lookup that found a usable id. */
    @JvmStatic
    fun hasDid(data: DidData?): Boolean = data != null && isValid(data.did)

    /** The file's text, or "" when it is missing or unreadable. */
    @JvmStatic
    fun readFileText(path: String): String {
        val file = File(path)
        if (!file.exists()) return ""
        val bytes = FileUtils.readBytes(file) ?: return ""
        return String(bytes, Charset.forName("UTF-8"))
    }

    /**
     * The id another app of the family keeps in its files directory: DeviceIdCache writes it
     * encrypted to filesDir/IU.ud and opens it to other apps (chmod 644).
     */
    @JvmStatic
    fun getDidFromPackage(pkg: String): String {
        val encrypted = readFileText("/data/data/" + pkg + File.separator + "files" + File.separator + "IU.ud")
        if (TextUtils.isEmpty(encrypted)) return ""
        return try {
            DeviceCrypto.decryptString(encrypted.trim()) ?: ""
        } catch (e: Exception) {
            log.error("getDidFromPackage: " + e.message)
            ""
        }
    }

    /** The key whose MD5 marks the external id file as this package's own. */
    @JvmStatic
    fun getPackageKey(context: Context): String = context.packageName

    /** Takes a found id into memory and the caches. */
    @JvmStatic
    fun reportDid(context: Context, data: DidData) {
        DidHelper.setDeviceIdIfValid(data)
        saveDid(context, data)
    }

    /**
     * The device-id server's answer to a request body. That server is the maker's and is not
     * reached in this build (stand-in), so no id is issued: the answer is a network error.
     */
    @JvmStatic
    fun parseDid(requestBody: String): DidData = DidData("", ErrorCode.err_net, DidSource.net)

    /** Writes a usable id to preferences, the app's file and external storage (targets 2, 4 and 8). */
    @JvmStatic
    fun saveDid(context: Context, data: DidData) {
        DidHelper.setDeviceIdIfValid(data)
        if (!isValidDid(data)) return
        val cache = DeviceIdCache.instance ?: synchronized(DeviceIdCache) {
            DeviceIdCache.instance ?: DeviceIdCache().also {
                it.looper = HandlerThread("DeviceIdCache").apply { start() }.looper
                DeviceIdCache.instance = it
            }
        }
        DeviceIdCache.CacheWriteHandler(context.applicationContext, cache.looper).obtainMessage(14, data.did).sendToTarget()
    }
}
