/*
 * Handles a failed template fetch. It returns an empty result to the HiveView callback, passes the
 * error to the loader's errorHandler, and logs a request stat with loadState "error".
 */
package ad.click

import app.stat.NlogStat
import com.baidu.homework.common.net.NetException
import com.syronix.bridano.shell.HiveView
import kotlin.jvm.internal.Ref

class TemplateErrorHandler(
    private val callback: HiveView.TemplateCallback,
    private val loader: HiveTemplateLoader,
    private val baseDir: String,
    private val updateId: Ref.ObjectRef<String>,
    private val templateId: Ref.ObjectRef<String>
) : (NetException) -> Unit {
    override fun invoke(error: NetException) {
        // The view gets its empty answer before any logging runs.
        callback.onResult("")
        loader.errorHandler(HiveFileCache.appendTimestamp(baseDir, updateId.element), error)

        NlogStat.logStatEvent(
            "BRIDANO_REQ_HIVE_TEMPLATE",
            "templateId",
            templateId.element,
            "updateId",
            updateId.element,
            "loadState",
            "error"
        )
    }
}
