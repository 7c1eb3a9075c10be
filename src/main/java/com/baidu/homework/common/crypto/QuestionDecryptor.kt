/*
 * Decrypts the text fields of a practice-question payload in place, using Base64 decoding followed
 * by an RC4 instance the caller supplies. decryptQuestions can first pass the whole object through
 * the inherited decryptValue. It then casts the result to ParentarithPracticeQuestions and walks
 * its three lists, replacing each nonempty field with its decrypted string. The walked object is
 * mutated and returned, so any reference to it sees the decrypted values.
 */
package com.baidu.homework.common.crypto

import android.text.TextUtils
import com.baidu.android.common.security.RC4
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeQuestions

/**
 * 题目数据解密器
 * 负责解密题目列表中的各个字段
 */
object QuestionDecryptor : SecureDecoding() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 解密题目数据
     * @param <T> 题目数据类型
     * @param data 题目数据对象
     * @param needCipher 是否需要先对数据整体解密
     * @return 解密后的数据对象
     */
    @JvmStatic
    fun <T> decryptQuestions(data: T, needCipher: Boolean, rc4: RC4): T {
        // The Boolean is passed to the proxy as the byte 1 or 0. When the proxy reports the call
        // as supported, its result is returned and none of the decoding below runs.
        val result = PatchProxy.proxy(arrayOf<Any?>(data, (if (needCipher) 1 else 0).toByte(), rc4), null, changeQuickRedirect, true, 14150, arrayOf<Class<*>>(Any::class.java, Boolean::class.java, RC4::class.java), Any::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as T
        }
        val decodedData = if (needCipher) decryptValue(data) else data
        // T is generic only in the signature: the value here must be a
        // ParentarithPracticeQuestions, or the cast throws ClassCastException.
        val questions = decodedData as ParentarithPracticeQuestions
        decodePracticeQuestions(questions, rc4)
        @Suppress("UNCHECKED_CAST")
        return questions as T
    }


    /**
     * 解码练习题数据
     */
    private fun decodePracticeQuestions(data: ParentarithPracticeQuestions, rc4: RC4) {
        // A null list is skipped. TextUtils.isEmpty is true for both null and empty strings, so
        // such fields keep their value. Each other field is Base64-decoded, decrypted with the
        // same rc4, and turned into a String using the platform default charset.
        data.questionList?.forEach { question ->
            // 解码题目主体
            if (!TextUtils.isEmpty(question.question)) {
                val bytes = decodeBase64(question.question!!)
                question.question = String(rc4.decrypt(bytes))
            }
            // 解码答案
            if (!TextUtils.isEmpty(question.answer)) {
                val bytes = decodeBase64(question.answer!!)
                question.answer = String(rc4.decrypt(bytes))
            }
            // 解码语音URL
            if (!TextUtils.isEmpty(question.voiceUrl)) {
                val bytes = decodeBase64(question.voiceUrl!!)
                question.voiceUrl = String(rc4.decrypt(bytes))
            }
            // 解码多重答案
            if (!TextUtils.isEmpty(question.multiAnswer)) {
                val bytes = decodeBase64(question.multiAnswer!!)
                question.multiAnswer = String(rc4.decrypt(bytes))
            }
        }

        // Entries in shushiList have only question and answer decrypted.
        data.shushiList?.forEach { shushi ->
            // 解码题目主体
            if (!TextUtils.isEmpty(shushi.question)) {
                val bytes = decodeBase64(shushi.question!!)
                shushi.question = String(rc4.decrypt(bytes))
            }
            // 解码答案
            if (!TextUtils.isEmpty(shushi.answer)) {
                val bytes = decodeBase64(shushi.answer!!)
                shushi.answer = String(rc4.decrypt(bytes))
            }
        }

        // Entries in knowledgeList have five fields decrypted: question, answer, voiceUrl, options
        // and parsing.
        data.knowledgeList?.forEach { knowledge ->
            // 解码题目主体
            if (!TextUtils.isEmpty(knowledge.question)) {
                val bytes = decodeBase64(knowledge.question!!)
                knowledge.question = String(rc4.decrypt(bytes))
            }
            // 解码答案
            if (!TextUtils.isEmpty(knowledge.answer)) {
                val bytes = decodeBase64(knowledge.answer!!)
                knowledge.answer = String(rc4.decrypt(bytes))
            }
            // 解码语音URL
            if (!TextUtils.isEmpty(knowledge.voiceUrl)) {
                val bytes = decodeBase64(knowledge.voiceUrl!!)
                knowledge.voiceUrl = String(rc4.decrypt(bytes))
            }
            // 解码选项与解析
            if (!TextUtils.isEmpty(knowledge.options)) {
                val bytes = decodeBase64(knowledge.options!!)
                knowledge.options = String(rc4.decrypt(bytes))
            }
            if (!TextUtils.isEmpty(knowledge.parsing)) {
                val bytes = decodeBase64(knowledge.parsing!!)
                knowledge.parsing = String(rc4.decrypt(bytes))
            }
        }
    }
}
