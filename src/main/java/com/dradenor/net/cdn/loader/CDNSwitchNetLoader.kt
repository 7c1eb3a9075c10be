/*
 * Fetches backup CDN host rules with one asynchronous GET and turns the response into
 * CDNBackHostRules. The disk copy's version goes out in an X-Cdn-Version header. The response
 * decides the result: a 304 marker that only refreshes the timestamp, a full rule set tagged with
 * the response's version header, or null. The result reaches the caller's callback on OkHttp's
 * callback thread.
 */
package com.dradenor.net.cdn.loader

import android.text.TextUtils
import androidx.annotation.Keep
import com.dradenor.net.OkHttpClientFactory
import com.dradenor.net.cdn.bean.CDNBackHostRules
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Objects
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

//通过网络拉取CDN备用域名规则
open class CDNSwitchNetLoader(
    private val mRequestUrl: String,
    private val mDiskCDNVersion: String?
) : ICDNBackHostRulesLoader {

    private fun parseBackHostRules(response: Response): CDNBackHostRules? {
        // A 304 means the disk copy still matches. The empty, data-less object flagged with
        // setJustUpdateTime tells the caller to refresh only the stored copy's time.
        if (response.code == 304) {
            val rules =
                CDNBackHostRules("", System.currentTimeMillis(), null)
            rules.setJustUpdateTime(true)
            return rules
        }
        if (!response.isSuccessful) {
            return null
        }
        val result = try {
            // An IO error while reading the body yields null.
            response.body?.string()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        if (result == null) {
            return null
        }
        return try {
            val jsonObject = NetBackHostRules.fromJson(result)
            if (jsonObject.errNo != 0) {
                return null
            }
            // A successful body without a non-empty version header is rejected through the catch
            // below, so no rules are returned without a version.
            val cdnVersion = response.header("X-Cdn-Version", "")
            if (TextUtils.isEmpty(cdnVersion)) {
                throw IllegalStateException("version is invalid: $cdnVersion")
            }
            CDNBackHostRules(
                cdnVersion,
                System.currentTimeMillis(),
                jsonObject.data
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    override fun load(callback: ICDNBackHostRulesLoader.OnLoadFinishCallback) {
        val builder = Request.Builder()
        builder.url(mRequestUrl)
        builder.method("GET", null)
        // The header is sent only when a disk version exists; the default loader passes an empty
        // string when there is no disk copy.
        if (!TextUtils.isEmpty(mDiskCDNVersion)) {
            builder.addHeader("X-Cdn-Version", mDiskCDNVersion.orEmpty())
        }
        val clientBuilder = OkHttpClientFactory.getInstance().createClientBuilder()
        clientBuilder.build().newCall(builder.build()).enqueue(object : Callback {

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after parsing, whatever parseBackHostRules returns.
                val rules = response.use { parseBackHostRules(it) }
                callback.onLoadFinish(rules)
            }

            override fun onFailure(call: Call, e: IOException) {
                // On transport failure the callback is not invoked, so the caller gets no result
                // for this request.
                Objects.toString(e)
            }

        })
    }

    @Keep
    open class NetBackHostRules(
        @JvmField var errNo: Int,
        @JvmField var data: Map<String, List<String>>?
    ) {
        companion object {
            @JvmStatic
            @Throws(JSONException::class)
            fun fromJson(jsonString: String?): NetBackHostRules {
                // Requires an int errNo and an object data, otherwise JSONException propagates;
                // only array values are kept. Example:
                // {"errNo":0,"data":{"img":["h1","h2"],"n":1}} gives img → [h1, h2] and drops n.
                val jsonObject = JSONObject(jsonString)
                val errNo = jsonObject.getInt("errNo")
                val data = HashMap<String, List<String>>()
                val dataObject = jsonObject.getJSONObject("data")
                val keys = dataObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    if (dataObject[key] is JSONArray) {
                        val array = dataObject.getJSONArray(key)
                        val hosts: MutableList<String> =
                            ArrayList()
                        for (i in 0 until array.length()) {
                            val host = array.getString(i)
                            hosts.add(host)
                        }
                        data[key] = hosts
                    }
                }
                return NetBackHostRules(errNo, data)
            }
        }

    }
}
