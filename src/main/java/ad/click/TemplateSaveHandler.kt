/*
 * Handles a fetched template file: it reads the file as UTF-8 text, returns the text to the
 * HiveView callback, records the path through the loader's successHandler, and logs a request stat
 * with the cache-hit flag.
 */
package ad.click

import app.stat.NlogStat
import com.baidu.homework.common.utils.FileUtils
import com.syronix.bridano.shell.HiveView
import java.io.File
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref

class TemplateSaveHandler(
    private val callback: HiveView.TemplateCallback,
    private val loader: HiveTemplateLoader,
    private val baseDir: String,
    private val updateId: Ref.ObjectRef<String>,
    private val templateId: Ref.ObjectRef<String>
) : (String, Boolean) -> Unit {
    override fun invoke(filePath: String, isHitCache: Boolean) {
        // An empty path gives empty content; for a non-empty path the file is read fully, and the
        // !! throws if readBytes returns null.
        val content = if (filePath.length > 0) {
            val bytes = FileUtils.readBytes(File(filePath))!!
            String(bytes, Charset.forName("UTF-8"))
        } else {
            ""
        }
        callback.onResult(content)
        // The cache key is rebuilt from the same base URL and update id that TemplateFetcher used.
        loader.successHandler(HiveFileCache.appendTimestamp(baseDir, updateId.element), filePath)

        NlogStat.logStatEvent(
            "BRIDANO_REQ_HIVE_TEMPLATE",
            "templateId",
            templateId.element,
            "updateId",
            updateId.element,
            "isHitCache",
            isHitCache.toString(),
            "loadState",
            "success"
        )
    }
}
