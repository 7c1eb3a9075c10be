/*
 * Logs a failed template download with its URL and error message under a fixed tag, and records an
 * error stat event.
 */
package ad.click

import app.stat.NlogStat
import com.baidu.homework.common.net.NetException
import diagnostics.Logger2

class JsonErrorHandler : (String, NetException) -> Unit {
    override fun invoke(actualUrl: String, netError: NetException) {
        Logger2.forTag("BridaNoTemplateDownloader").error("Download failed : url = $actualUrl\n error=${netError.message}")
        NlogStat.logStatEvent("BRIDANO_JSON_ERROR")
    }
}
