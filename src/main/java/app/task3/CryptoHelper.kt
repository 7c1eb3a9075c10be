package app.task3

import com.baidu.homework.common.crypto.CipherHelper
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect

/**
 * The request layer's view of the payload cipher. Its work is done by CipherHelper, the stand-in
 * for the cipher shared with the server (see there). cached holds the session key, which callers
 * drop under lock when the environment changes or the clock is resynced; the stand-in keeps no
 * key, so nothing is cached in it.
 */
class CryptoHelper {
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var cached: Any? = null

    /** Decrypts the encrypted fields of a reply model. */
    fun <T> decryptObject(src: T): T = CipherHelper.decryptValue(src)

    /** Encrypts one request parameter. */
    fun encryptString(src: String?): String? = CipherHelper.getInstance().encrypt(src)

    /** Decrypts a payload that the server sent encrypted. */
    object Decryptor {
        @JvmStatic
        fun decrypt(src: String?): String? = CipherHelper.getInstance().decrypt(src)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GSON = Gson()

        @JvmField
        val INSTANCE = CryptoHelper()

        @JvmField
        val decryptor = INSTANCE

        /** A copy made through JSON, so encrypting it leaves the caller's object as it was. */
        @JvmStatic
        fun deepCopy(src: Any): Any = GSON.fromJson(GSON.toJson(src), src.javaClass)

        @JvmStatic
        fun base64decrypt(data: String?): ByteArray = CipherHelper.base64decrypt(data)

        @JvmStatic
        fun decrypt(src: String?): String? = Decryptor.decrypt(src)
    }
}
