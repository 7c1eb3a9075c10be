/*
 * Decrypts the text fields of a ParentarithPracticeQuestions model in place. Each non-empty field
 * is Base64-decoded through CryptoHolder.decoder, decrypted with the caller's RC4 object, and
 * turned back into a String with EncodingConst.charset. The three lists questionList, shushiList
 * and knowledgeList are handled one after another, and the same model object is returned.
 */
package data.decrypt

import android.text.TextUtils
import com.baidu.android.common.security.RC4
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeQuestions
import text.encoding.EncodingConst

class QuestionDecryptor : CryptoHolder() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Text fields arrive Base64 encoded and RC4 encrypted; they are decoded in place.
        @JvmStatic
fun decryptQuestions(data: Any?, rc4: RC4) : Any? {
            // This mutates its argument, so running it twice on one model would decrypt text that
            // is already decrypted; call it once per model. data must be a non-null
            // ParentarithPracticeQuestions, or the cast below throws.
            val result = PatchProxy.proxy(arrayOf<Any?>(data, 0.toByte(), rc4), null, changeQuickRedirect, true, 16801, arrayOf<Class<*>?>(Any::class.java, java.lang.Boolean.TYPE, RC4::class.java), Any::class.java)
            if (result.isSupported) {
                return result.result
            }
            val model = data as ParentarithPracticeQuestions
            val cryptoHelper = CryptoHolder.decoder
            // A null list is skipped, and null or empty fields keep their value, so an item with
            // an empty answer still has its question decrypted.
            if (model.questionList != null) {
                for (simple in model.questionList!!) {
                    if (!TextUtils.isEmpty(simple.question)) {
                        // Each field takes three steps, for example question: Base64 text to
                        // bytes, RC4 decryption of those bytes, then bytes to String. The result
                        // overwrites question.
                        simple.question = String(rc4.decrypt(cryptoHelper!!.decode(simple.question)), EncodingConst.charset)
                    }
                    if (!TextUtils.isEmpty(simple.answer)) {
                        simple.answer = String(rc4.decrypt(cryptoHelper.decode(simple.answer)), EncodingConst.charset)
                    }
                    if (!TextUtils.isEmpty(simple.voiceUrl)) {
                        simple.voiceUrl = String(rc4.decrypt(cryptoHelper.decode(simple.voiceUrl)), EncodingConst.charset)
                    }
                    if (!TextUtils.isEmpty(simple.multiAnswer)) {
                        simple.multiAnswer = String(rc4.decrypt(cryptoHelper.decode(simple.multiAnswer)), EncodingConst.charset)
                    }
                }
            }
            // shushiList items carry only question and answer, so only those two are decrypted.
            if (model.shushiList != null) {
                for (shushi in model.shushiList!!) {
                    if (!TextUtils.isEmpty(shushi.question)) {
                        shushi.question = String(rc4.decrypt(cryptoHelper!!.decode(shushi.question)), EncodingConst.charset)
                    }
                    if (!TextUtils.isEmpty(shushi.answer)) {
                        shushi.answer = String(rc4.decrypt(cryptoHelper.decode(shushi.answer)), EncodingConst.charset)
                    }
                }
            }
            // knowledgeList items have five encrypted fields: question, answer, voiceUrl, options
            // and parsing.
            if (model.knowledgeList != null) {
                for (knowledge in model.knowledgeList!!) {
                    if (!TextUtils.isEmpty(knowledge.question)) {
                        knowledge.question = String(rc4.decrypt(cryptoHelper!!.decode(knowledge.question)), EncodingConst.charset)
                    }
                    if (!TextUtils.isEmpty(knowledge.answer)) {
                        knowledge.answer = String(rc4.decrypt(cryptoHelper.decode(knowledge.answer)), EncodingConst.charset)
                    }
                    if (!TextUtils.isEmpty(knowledge.voiceUrl)) {
                        knowledge.voiceUrl = String(rc4.decrypt(cryptoHelper.decode(knowledge.voiceUrl)), EncodingConst.charset)
                    }
                    if (!TextUtils.isEmpty(knowledge.options)) {
                        knowledge.options = String(rc4.decrypt(cryptoHelper.decode(knowledge.options)), EncodingConst.charset)
                    }
                    if (!TextUtils.isEmpty(knowledge.parsing)) {
                        knowledge.parsing = String(rc4.decrypt(cryptoHelper.decode(knowledge.parsing)), EncodingConst.charset)
                    }
                }
            }
            // The returned value is the same instance as data, now holding plain text.
            return model
        }
    }
}
