/*
 * Receives a bidding token for one code position and builds a ServerBiddingAdn entry from it. The
 * entry is appended to the shared adnList, and the strategy is then asked to request the next
 * entry. Each instance carries the chain state (cancel flag, counter, index, pending list and
 * final callback) and passes it unchanged to requestNext. For ylh positions, app, device and SDK
 * fields are also attached as sdkInfo.
 */
package com.homework.alrato.strategy

import android.os.Build
import com.alrato.ylh.AlraToYlhManager
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.ServerBiddingAdn
import com.homework.alrato.util.StringCallback
import com.homework.alrato.util.resolveFilterStrategy
import app.display2.DisplayUtils
import com.homework.alrato.AlraToSDK
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BiddingAdnCallback(
    val cancelled: AtomicBoolean,
    val codePos: CodePos,
    val strategy: BaseStrategy,
    val adnList: ArrayList<ServerBiddingAdn>,
    val counter: AtomicInteger,
    val index: Int,
    val onDone: TokenCollectTask,
    val pendingList: ArrayList<*>,
    val callback: Function1<ArrayList<ServerBiddingAdn>, Unit>
) : StringCallback {

    override fun onResult(token: String?) {
        // Once cancelled, no entry is added and the chain stops at this callback.
        if (cancelled.get()) return
        val serverBiddingAdn = ServerBiddingAdn()
        serverBiddingAdn.adnId = codePos.adnId
        // A null or empty token leaves the token field unset, but the entry is still added.
        if (!token.isNullOrEmpty()) {
            serverBiddingAdn.token = token
        }
        serverBiddingAdn.codePosId = codePos.codePosId
        serverBiddingAdn.accountId =
            AlraToStrategyConfig.getInstance().getAdnAccountId(codePos.adnId)

        val adnId = codePos.adnId
        val codePosId = codePos.codePosId
        // Stays null for every adn other than ylh, so those entries get a null sdkInfo.
        var map: MutableMap<String, Any?>? = null
        if ("ylh" == adnId) {
            map = HashMap()
            map["tagid"] = codePosId
            map["id"] = AlraToStrategyConfig.getInstance().getAdnAccountId("ylh")
            map["bundle"] = AlraToSDK.getPkgName()
            map["name"] = AlraToSDK.getAppName()
            map["ua"] = AlraToSDK.getUserAgent()
            map["h"] = DisplayUtils.getScreenMetrics().heightPixels
            map["w"] = DisplayUtils.getScreenMetrics().widthPixels
            map["os"] = "Android"
            map["osv"] = Build.VERSION.SDK_INT.toString()
            var sdk_info: String
            // getYlhSdkInfo is found by reflection as a public method taking the code position id,
            // and it is invoked with a null receiver, so it must be static.
            try {
                //getYlhSdkInfo
                val declaredMethod = AlraToYlhManager::class.java.getMethod(
                    "getYlhSdkInfo",
                    String::class.java
                )
                val invoke = declaredMethod.invoke(null, codePosId) as String
                sdk_info = invoke
            } catch (t: Throwable) {
                t.printStackTrace()
                sdk_info = ""
            }
            map["sdk_info"] = sdk_info

        }
        serverBiddingAdn.sdkInfo = map

        // A filter strategy is attached only for csj positions whose action is 2.
        if (codePos.adnId == "csj" && codePos.action == 2) {
            serverBiddingAdn.filterStrategy = resolveFilterStrategy(
                strategy.config,
                codePos.codePosId
            )
        }
        adnList.add(serverBiddingAdn)
        // Runs after the add, so requestNext sees this entry in adnList.
        strategy.requestNext(
            counter, index, cancelled, onDone,
            pendingList as ArrayList<Any?>, adnList, callback
        )
    }
}
