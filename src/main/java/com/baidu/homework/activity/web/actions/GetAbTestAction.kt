/*
 * Serves A/B test items to the web page. The request is tried in order. A non-empty "keyList"
 * returns one entry per key, in the same order. Failing that, a non-empty "key" returns an array
 * holding at most that item, and otherwise all known items are returned, each reply shaped as
 * {"result": [...]}. The key "searchBook" is always answered with a fixed item instead of a
 * lookup, and an exception on the normal path replies with an empty string.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.text.TextUtils
import abtest.AbLogger
import abtest.AbTestFacade
import abtest.ItemJsonConverter
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONArray
import org.json.JSONObject

@FeAction(name = "zyb_getAbTest")
class GetAbTestAction : WebAction() {
    /**
     * Name of the array field in every successful reply.
     */
    private val sRESULT = "result"

    override fun onAction(activity: Activity?, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        if(PatchProxy.proxy(
                arrayOf<Any?>(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13915,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AbLogger.logError("zyb_getAbTest action getAbAll")
        // Null entries are dropped so the map and converter below only see items. This list serves
        // the keyList and all-items paths, while the single-key path looks items up through
        // AbTestFacade.findItem.
        val allABItems = AbTestFacade.getAllItems().filterNotNull()
        try {
            val keyList = jsonObject.optJSONArray("keyList")
            // Each helper returns true only after it has replied, so the normal path sends exactly
            // one reply. For example, {"keyList":[],"key":"x"} skips the empty list and is
            // answered by the key path.
            if (!getAbWithKeyList(keyList, allABItems, returnCallback)) {
                // optString gives "" for a missing key, and getAbWithKey treats that as absent.
                val key = jsonObject.optString("key")
                if (!getAbWithKey(key, returnCallback)) {
                    getAbAll(allABItems, returnCallback)
                }
            }
        } catch (e: Exception) {
            returnCallback.call("")
        }
    }


    /**
     * Gives one item as JSON, or null when AbTestFacade has no item for the key. searchBook never
     * reaches the facade.
     */
    private fun getAbItem(key: String): JSONObject? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(key),
            this,
            changeQuickRedirect,
            false,
            13919,
            arrayOf<Class<*>>(String::class.java),
            JSONObject::class.java
        )
        if (result.isSupported) {
            return result.result as JSONObject?
        }

        return when (key) {
            "searchBook" -> buildFixedSearchBookItem()
            else -> {
                val abItemBean: ABItemBean? = AbTestFacade.findItem(key)
                if (abItemBean != null) {
                    return ItemJsonConverter.toJson(abItemBean)
                }
                return null
            }
        }
    }

    // searchBook is always answered with a fixed, enabled item
    private fun buildFixedSearchBookItem(): JSONObject {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            13920,
            arrayOf<Class<*>>(),
            JSONObject::class.java
        )
        if (result.isSupported) {
            return result.result as JSONObject
        }

        // Each call builds a new object. Its value "1" matches what GetAbTestValueAction returns
        // for searchBook.
        return JSONObject()
            .put("key", "searchBook")
            .put("type", "1")
            .put("versionId", "")
            .put("value", "1")
            .put("experimentId", 0L)
            .put("correctVersionId", 0L)
            .put("hitMaxCount", -1)
    }

    /**
     * Replies with every item, in list order. An empty list gives {"result":[]}.
     */
    private fun getAbAll(
        allABItemBeans: List<ABItemBean>,
        returnCallback: HybridWebView.JsCallback
    ) {
        if(PatchProxy.proxy(
                arrayOf<Any>(allABItemBeans, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13916,
                arrayOf<Class<*>>(List::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        val jsonObject = JSONObject()
        val data = JSONArray()
        for (item in allABItemBeans) {
            data.put(ItemJsonConverter.toJson(item))
        }
        jsonObject.put(sRESULT, data)
        returnCallback.call(jsonObject)
    }

    /**
     * Replies and returns true for any non-empty key; an unknown key still gets a reply, so key
     * "x" with no item gives {"result":[]}. An empty key returns false without replying, so the
     * caller falls back to all items.
     */
    private fun getAbWithKey(key: String, returnCallback: HybridWebView.JsCallback): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(key, returnCallback),
            this,
            changeQuickRedirect,
            false,
            13917,
            arrayOf<Class<*>>(String::class.java, HybridWebView.JsCallback::class.java),
            Boolean::class.java
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (!TextUtils.isEmpty(key)) {
            val jsonObject = JSONObject()
            val data = JSONArray()
            val item = getAbItem(key)
            if (item != null) {
                data.put(item)
            }
            jsonObject.put(sRESULT, data)
            returnCallback.call(jsonObject)
            return true
        }
        return false
    }

    /**
     * Replies and returns true only for a non-null, non-empty array, keeping the request's order
     * and length. Keys ["a","searchBook","zz"] where only "a" exists give [itemA, fixed searchBook
     * item, null].
     */
    private fun getAbWithKeyList(
        keyList: JSONArray?,
        allABItemBeans: List<ABItemBean>,
        returnCallback: HybridWebView.JsCallback
    ): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(keyList, allABItemBeans, returnCallback),
            this,
            changeQuickRedirect,
            false,
            13918,
            arrayOf<Class<*>>(JSONArray::class.java, List::class.java, HybridWebView.JsCallback::class.java),
            Boolean::class.java
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        if(keyList != null && keyList.length() > 0){
            // Indexes the items by key so each requested key costs one map lookup. If two items
            // share a key, the later one in the list wins.
            val abItemMap = HashMap<String, ABItemBean>()
            for (item in allABItemBeans) {
                abItemMap[item.key] = item
            }
            val jsonObject = JSONObject()
            val data = JSONArray()
            for (i in 0 until keyList.length()) {
                // opt returns the raw element, so a non-string element such as 5 never equals a
                // String key and yields null.
                val keyItem = keyList.opt(i)
                val item: JSONObject? = if (keyItem == "searchBook") {
                    buildFixedSearchBookItem()
                } else {
                    val abItemBean = abItemMap[keyItem]
                    if (abItemBean != null) {
                        ItemJsonConverter.toJson(abItemBean)
                    } else {
                        null
                    }
                }
                // A missing key still takes a slot, so result[i] always answers keyList[i].
                if (item == null) {
                    data.put(null)
                } else {
                    data.put(item)
                }
            }
            jsonObject.put(sRESULT, data)
            returnCallback.call(jsonObject)
            return true
        }
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
