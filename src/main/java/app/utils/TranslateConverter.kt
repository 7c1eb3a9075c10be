/*
 * Converts the picture translate network model into a TranslateResultBean and checks that a
 * translate service can be obtained. Both functions let a PatchProxy patch answer first.
 */
package app.utils

import android.support.v4.media.RouterAndAppendHelper
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.homework.translate.model.TranslateBean
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.gson.GsonUtils

object TranslateConverter {

    /**
     * Search_submit_pictranslate转TranslateResultBean
     */
    fun convert(pb: com.baidu.homework.common.net.model.v1.Search_submit_pictranslate): TranslateResultBean {
        val result =
            PatchProxy.proxy(
                arrayOf<Any?>(pb),
                this,
                changeQuickRedirect,
                false,
                33191,
                arrayOf<Class<*>>(
                    com.baidu.homework.common.net.model.v1.Search_submit_pictranslate::class.java
                ),
                TranslateResultBean::class.java
            )
        if (result.isSupported) {
            return (result.result as TranslateResultBean)
        }
        // Copies the plain fields one to one; translate keeps the raw string even after it is
        // parsed below.
        val bean = TranslateResultBean().apply {
            translate = pb.translate
            picture = pb.picture
            rotateAngle = pb.rotateAngle
            sid = pb.sid
            isEncrypted = pb.isEncrypted
            queryType = pb.queryType
            logExt = pb.logExt
            toast = pb.toast
            encode = pb.encode
        }
        // When fromJsonSafe returns null, translateBean keeps whatever value TranslateResultBean
        // gives it by default.
        GsonUtils.fromJsonSafe(pb.translate, TranslateBean::class.java)?.let {
            bean.translateBean = it
        }
        return bean
    }

    /**
     * Get is service ready
     */
    fun isServiceReady(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            33190,
            arrayOf<Class<*>>(),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return (result.result as Boolean)
        }

        // Fails when no translate service is registered
        RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService
        return true
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
