/*
 * Loads template JSON for an id. It splits the id into template and update parts, builds a
 * relative URL from the stored biz prefix, and hands both to TemplateFetcher. The two handlers it
 * passes report to the HiveView callback and then call this loader's successHandler or
 * errorHandler.
 */
package ad.click

import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.hive.BridaNoPreference
import com.syronix.bridano.shell.HiveView
import hive.action.TemplateAction
import kotlin.jvm.internal.Ref

class HiveTemplateLoader : TemplateAction {
    val successHandler = JsonSuccessHandler()
    val errorHandler = JsonErrorHandler()

    override fun render(id: String, callback: HiveView.TemplateCallback) {
        var templateId = ""
        var updateId = ""
        // 第一个 '_' 之前为模板 id，之后为更新 id
        val index = id.indexOf('_')
        // For "abc_12_3" the template id is "abc" and the update id is "12_3"; with no '_' the
        // whole id is the template id.
        if (index == -1) {
            templateId = id
        } else {
            templateId = id.subSequence(0, index).toString()
            updateId = id.subSequence(index + 1, id.length).toString()
        }

        // An empty template id, as from "_x", returns without ever calling the callback.
        if (templateId.isNullOrEmpty()) {
            return
        }

        // With no update id, a hash of the current time is used, which gives a new value on each
        // call.
        if (updateId.isNullOrEmpty()) {
            updateId = HiveFileCache.md5(System.currentTimeMillis().toString())
        }

        val baseBiz = PreferenceHelper.getString(BridaNoPreference.TEMPLATE_BIZ)
        // Falls back to "knowledge" when no biz is stored, so template "abc" gives
        // "knowledge/native/v1/abc.json".
        val biz = baseBiz ?: "knowledge"

        val actualUrl = "$biz/native/v1/$templateId.json"

        // Both handlers share these holders and read the values for stat logging.
        val updateIdRef = Ref.ObjectRef<String>().apply { element = updateId }
        val templateIdRef = Ref.ObjectRef<String>().apply { element = templateId }

        TemplateFetcher().fetchTemplate(
            actualUrl,
            updateId,
            TemplateSaveHandler(callback, this, actualUrl, updateIdRef, templateIdRef),
            TemplateErrorHandler(callback, this, actualUrl, updateIdRef, templateIdRef)
        )

    }


}
