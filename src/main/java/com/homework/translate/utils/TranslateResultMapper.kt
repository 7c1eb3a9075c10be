/*
 * Builds a TranslateResultBean from a picture-translate network response by copying its fields and
 * parsing its translate JSON into a TranslateBean. isServiceReady reports whether the routed
 * TranslateService is enabled.
 */
package com.homework.translate.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.homework.translate.model.TranslateBean
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.dradenor.gson.GsonUtils

/**
 * 翻译结果映射器，负责将网络返回的原始结果转换为内部模型。
 */
object TranslateResultMapper {

    fun isServiceReady(): Boolean {
        // Throws if no TranslateService is routed, because of the !! on the lookup.
        return ARouter.getInstance().navigation(TranslateService::class.java)!!.isEnabled()
    }

    /**
     * 将网络响应结果映射为 [TranslateResultBean]
     */
    fun toTranslateResult(response: Search_submit_pictranslate): TranslateResultBean {
        val translateResultBean = TranslateResultBean()
        translateResultBean.translate = response.translate
        translateResultBean.picture = response.picture
        translateResultBean.rotateAngle = response.rotateAngle
        translateResultBean.sid = response.sid
        translateResultBean.isEncrypted = response.isEncrypted
        translateResultBean.queryType = response.queryType
        translateResultBean.logExt = response.logExt
        translateResultBean.toast = response.toast
        // The raw translate string is kept as well. When parsing yields null, translateBean is
        // left at the default that TranslateResultBean gives it.
        val translateBean = GsonUtils.fromJsonSafe(response.translate, TranslateBean::class.java)
        if (translateBean != null) {
            translateResultBean.translateBean = translateBean
        }
        return translateResultBean
    }

}
