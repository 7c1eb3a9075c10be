/*
 * Converts a picture-translate response into a TranslateResultBean and reports whether translate
 * reading is active. convertTrans copies the response fields one to one, then parses the translate
 * JSON string into a TranslateBean. isTranslateReading looks up TranslateService through ARouter
 * and forwards the call.
 */
package com.homework.translate.utils

import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.homework.translate.model.TranslateBean
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.dradenor.gson.GsonUtils
import com.alibaba.android.arouter.launcher.ARouter

object TranslateWordUtils {
    const val TRANSLATE_ENGLISH = "en"
    const val TRANSLATE_CHINESE = "zh"

    const val INPUT_REFERER_WORD = "zyb_translate_word"
    const val INPUT_REFERER_SENTION = "zyb_translate_sention"
    const val INPUT_REFERER_BLOCK = "zyb_translate_block"

    /**
     * Builds a new result on each call. translateBean is set only when fromJsonSafe returns
     * non-null, so unparsable JSON leaves its default value.
     */
    fun convertTrans(response: Search_submit_pictranslate): TranslateResultBean {
        val result = TranslateResultBean()
        result.translate = response.translate
        result.picture = response.picture
        result.rotateAngle = response.rotateAngle
        result.sid = response.sid
        result.isEncrypted = response.isEncrypted
        result.queryType = response.queryType
        result.logExt = response.logExt
        result.toast = response.toast
        GsonUtils.fromJsonSafe(response.translate, TranslateBean::class.java)?.let {
            result.translateBean = it
        }

        return result
    }

    fun isTranslateReading(): Boolean {
        return ARouter.getInstance().navigation(TranslateService::class.java).isTranslateReading()
    }
}
