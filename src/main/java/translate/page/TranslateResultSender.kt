/*
 * Hands a translate result and optional picture bytes to the TranslateService found through
 * ARouter, which saves them.
 */
package translate.page

import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.alibaba.android.arouter.launcher.ARouter

object TranslateResultSender {
    fun sendResult(result: TranslateResultBean, picByte: ByteArray?) {
        ARouter.getInstance().navigation(TranslateService::class.java).saveTranslateResult(result, picByte)
    }
}
