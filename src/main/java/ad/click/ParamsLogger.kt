/*
 * Turns a monitor event and its data into one text block and writes it to the configured logger.
 */
package ad.click

import com.meituan.robust.PatchProxy
import hive.action.MonitorAction

class ParamsLogger(private  val config: BridaNoConfig) : MonitorAction {
    override fun report(event: String, data: HashMap<*, *>?) {
        if (!PatchProxy.proxy(arrayOf(config, event, data), null, BridaNoConfig.changeQuickRedirect, true, 24247,
                arrayOf(BridaNoConfig::class.java, String::class.java, MutableMap::class.java), Void.TYPE).isSupported){
            val sb = StringBuilder(event)
            // Null data logs only the event name; event "show" with {a=1} logs "show ==>" followed
            // by a line "a : 1".
            data?.let {
                sb.append(" ==> ")
                it.forEach { s, s2 ->
                    sb.append("\n${s} : ").append(s2)
                }
            }
            config.getLogger().log(sb.toString())
        }
    }
}
