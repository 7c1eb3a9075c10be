/*
 * Decrypts every non-empty encrypted text field of a ParentarithPracticeQuestions, either in place
 * or on a deep copy. Each field is Base64-decoded with base64decrypt, run through the given RC4,
 * and turned back into a UTF-8 string. The three lists are handled in turn, each with its own set
 * of fields.
 */
package com.baidu.homework.common.decrypt.model

import android.text.TextUtils
import com.baidu.android.common.security.RC4
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeQuestions

object ParentarithPracticeQuestionsRC4Helper : BaseRC4DecodeHelper() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // Decrypts the Base64-encoded, RC4-encrypted text fields of the questions, optionally on a copy
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> decode(source: T, isNew: Boolean, rc4: RC4): T {
        // The patch hook gets a null receiver with the static flag set, and isNew is passed as the
        // byte 1 or 0.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(source, (if (isNew) 1 else 0).toByte(), rc4), null, changeQuickRedirect, true, 15583, arrayOf(Any::class.java, Boolean::class.javaPrimitiveType, RC4::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result as T
        }
        var ret = source
        // With isNew, the work happens on copyModel's deep copy and source stays encrypted.
        // Without it, source itself is overwritten and returned.
        if (isNew) {
            ret = copyModel(ret)
        }
        // Throws if source is null or not a ParentarithPracticeQuestions.
        val data: ParentarithPracticeQuestions = ret as ParentarithPracticeQuestions
        // A null list is skipped, and TextUtils.isEmpty skips null or empty fields, so they stay
        // as they are.
        data.questionList?.forEach { item ->
            if (!TextUtils.isEmpty(item.question)) {
                item.question = String(rc4.decrypt(base64decrypt(item.question)))
            }
            if (!TextUtils.isEmpty(item.answer)) {
                item.answer = String(rc4.decrypt(base64decrypt(item.answer)))
            }
            if (!TextUtils.isEmpty(item.voiceUrl)) {
                item.voiceUrl = String(rc4.decrypt(base64decrypt(item.voiceUrl)))
            }
            if (!TextUtils.isEmpty(item.multiAnswer)) {
                item.multiAnswer = String(rc4.decrypt(base64decrypt(item.multiAnswer)))
            }
        }

        // shushiList items carry only question and answer.
        data.shushiList?.forEach { item ->
            if (!TextUtils.isEmpty(item.question)) {
                item.question = String(rc4.decrypt(base64decrypt(item.question)))
            }
            if (!TextUtils.isEmpty(item.answer)) {
                item.answer = String(rc4.decrypt(base64decrypt(item.answer)))
            }
        }

        // knowledgeList decrypts options and parsing on top of question, answer and voiceUrl.
        data.knowledgeList?.forEach { item ->
            if (!TextUtils.isEmpty(item.question)) {
                item.question = String(rc4.decrypt(base64decrypt(item.question)))
            }
            if (!TextUtils.isEmpty(item.answer)) {
                item.answer = String(rc4.decrypt(base64decrypt(item.answer)))
            }
            if (!TextUtils.isEmpty(item.voiceUrl)) {
                item.voiceUrl = String(rc4.decrypt(base64decrypt(item.voiceUrl)))
            }
            if (!TextUtils.isEmpty(item.options)) {
                item.options = String(rc4.decrypt(base64decrypt(item.options)))
            }
            if (!TextUtils.isEmpty(item.parsing)) {
                item.parsing = String(rc4.decrypt(base64decrypt(item.parsing)))
            }
        }
        // Returns the object that was modified: the copy when isNew is true, otherwise source.
        return data as T
    }
}
