/*
 * Base class that gives its subclasses one shared Base64Decoder through the companion's decoder
 * field.
 */
package data.decrypt

import app.task3.CryptoHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class CryptoHolder {

    class Base64Decoder {
        /**
         * Returns CryptoHelper.base64decrypt of data unless a patch supplies the bytes.
         */
        fun decode(data: String?): ByteArray {
            val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 16799, arrayOf<Class<*>?>(String::class.java), ByteArray::class.java)
            if (result.isSupported) {
                return result.result as ByteArray
            }
            return CryptoHelper.base64decrypt(data)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Created once with the companion and shared by every caller, such as QuestionDecryptor.
         */
        @JvmField
        val decoder = Base64Decoder()
    }
}
