/*
 * Splits a trace event's data into ad click details and other parameters, then sends click pings
 * once after the loop. For an "onClick" event, the "adData" entry is read both for its
 * "thirdclickurl" strings and as an AdxAdExchange.ListItem. Every other entry is stored as its key
 * followed by its value. All three results go to one AdClickReporter.
 */
package ad.click

import ads.AdClickReporter
import ads.AlwaysVisibleChecker
import com.baidu.homework.activity.web.actions.plugin.PluginCollectionSupplier
import com.baidu.homework.activity.web.actions.plugin.PluginListSupplier
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meituan.robust.PatchProxy
import com.dradenor.gson.GsonUtils
import hive.action.TraceAction
import kotlin.jvm.internal.Ref

/**
 * 点击上报事件处理
 */
class AdClickEventHandler : TraceAction {
    override fun trace(event: String, data: Map<String, String>?) {
        // The whole body runs only when PatchProxy.proxy reports the call as not supported.
        if (!PatchProxy.proxy(arrayOf(event, data), null, BridaNoConfig.changeQuickRedirect, true, 24252,
                arrayOf(String::class.java, MutableMap::class.java), Void.TYPE).isSupported){
            // Both holders are lazy, so a supplier runs only when its list or collection is first
            // used.
            val cachedUrlList = lazy(PluginListSupplier(1))
            val cachedUrlMap = lazy(PluginCollectionSupplier(3))

            // A Ref holder lets the loop lambda assign the item; with several adData entries the
            // last one wins, and it stays null if none is found.
            val clickInfo = Ref.ObjectRef<AdxAdExchange.ListItem>()
            data?.forEach { (key, value) ->

                if (key == "adData" && event == "onClick") {
                    // Malformed JSON or a non-object root is skipped here; each "thirdclickurl" entry
                    // is added as a string.
                    val na = try { JsonParser().parse(value) } catch (e: Exception) { null }
                    na?.let {
                        val jsonObj = it as? JsonObject ?: return@let
                        val thirdUrlElement = jsonObj.get("thirdclickurl")
                        thirdUrlElement?.asJsonArray?.forEach { e->
                            (cachedUrlList.value as MutableList<String>).add(e.asString)
                        }
                    }
                    clickInfo.element = GsonUtils.fromJsonSafe<AdxAdExchange.ListItem>(
                        value,
                        BridaNoConfig.AdxListItemToken().type
                    )
                    // Skipping the rest of this iteration keeps the raw adData JSON out of the
                    // parameter collection.
                    return@forEach
                }
                // 其余参数按 key、value 依次收集
                (cachedUrlMap.value as MutableCollection<Any?>).add(key)
                (cachedUrlMap.value as MutableCollection<Any?>).add(value)
            }
            // This also runs when data is null or empty, passing a null item and untouched
            // holders.
            AdClickReporter(AlwaysVisibleChecker(), BridaNoConfig.AdxItemClickTracker(clickInfo, cachedUrlList, cachedUrlMap)).sendPings()
        }
    }
}
