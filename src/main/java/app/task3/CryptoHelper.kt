package app.task3

import android.util.Base64
import com.baidu.android.common.security.RC4
import com.baidu.homework.common.crypto.CipherHelper
import com.dradenor.infra.commoncore.InitApplication
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.baseutil.KeyHelper
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * The request layer's view of the payload cipher. Its work is done by CipherHelper, the stand-in
 * for the cipher shared with the server (see there). cached holds the RC4 content key, which
 * callers drop under lock when the environment changes or the clock is resynced; the next caller
 * that finds it empty (or an "error" answer) runs initCipher, which fetches the key again and
 * refills cipherPool with RC4 ciphers under it. Callers borrow a cipher with take() and offer it back.
 */
class CryptoHelper {
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var cached: String? = null

    @JvmField
    val cipherPool: BlockingQueue<RC4> = LinkedBlockingQueue()

    /** Fetches the content key (seeded with the version code, as the printer's RC4 keys are) and refills the pool. */
    fun initCipher() {
        synchronized(lock) {
            val key = KeyHelper.getKey(InitApplication.getVersionCode().toString())
            cached = key
            cipherPool.clear()
            repeat(POOL_SIZE) { cipherPool.offer(RC4(key)) }
        }
    }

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

        private const val POOL_SIZE = 4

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

        /** The text RC4-encrypted with the given cipher, as Base64 without line breaks. */
        @JvmStatic
        fun encrypt(src: String, rc4: RC4?): String =
            Base64.encodeToString(rc4!!.encrypt(src.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
