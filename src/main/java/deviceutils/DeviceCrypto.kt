package deviceutils

import android.util.Base64
import com.baidu.homework.common.utils.StringUtils

/**
 * Stand-in for the device-id SDK's file cipher (the id files that the apps of the family share).
 * The SDK's key is not in this build, so ids are stored Base64-encoded only; the MD5 is real.
 */
object DeviceCrypto {

    @JvmStatic
    fun encryptString(text: String?): String =
        if (text.isNullOrEmpty()) "" else Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun decryptString(text: String?): String =
        if (text.isNullOrEmpty()) "" else String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8)

    @JvmStatic
    fun getStringMd5(text: String?): String = StringUtils.md5(text)
}
