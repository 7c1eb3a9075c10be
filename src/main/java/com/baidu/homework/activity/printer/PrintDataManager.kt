/*
 * Fetches printable content for a print type or request path, decrypts it when the server flags it
 * as encrypted, and hands the resulting string to a caller-supplied callback. dispatch maps known
 * type names straight to a request method; any other type is treated as a URL by dispatchByUrl,
 * which matches path fragments and otherwise opens a web print page through ContextProvider. Each
 * request method builds its own Input from the raw params string and, on response, passes the flag
 * and printData through decryptIfEncrypted, which Base64-decodes and runs RC4 with a key built
 * from the app version code. Network errors are forwarded as code and message, and no state is
 * kept between calls.
 */
package com.baidu.homework.activity.printer

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.baidu.android.common.security.RC4
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ServerConfig
import com.baidu.homework.common.crypto.CipherHelper
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Classicalchineseprintmb
import com.baidu.homework.common.net.model.v1.Compositionprintmb
import com.baidu.homework.common.net.model.v1.GetTidInfo
import com.baidu.homework.common.net.model.v1.GuideDetailprintmb
import com.baidu.homework.common.net.model.v1.Practice_favorite_printerv2
import com.baidu.homework.common.net.model.v1.Practice_newexam_printerv2
import com.baidu.homework.common.net.model.v1.WordArticleprintmb
import com.baidu.homework.common.net.model.v1.WordFollowprintmb
import com.baidu.homework.common.net.model.v1.Worddetailprintmb
import com.syronix.baseutil.StringUtils
import com.syronix.export.ContextProvider
import org.json.JSONException
import org.json.JSONObject

/**
 * The class has no members of its own, so callers reach everything through the companion, as
 * PrintDataManager.dispatch.
 */
class PrintDataManager {
    
    companion object PrintDispatcher {
        
        /**
         * onSuccess receives text that is already decrypted, and it can be null when the response
         * carried no printData. onError receives -1 for a missing type, -98 for unparsable web
         * JSON, 0 for empty web data, and otherwise the network layer's own code.
         */
        interface PrintCallback {
            fun onSuccess(printData: String?)
            fun onError(errorCode: Int, errorMsg: String?)
        }
        
        /**
         * Type names are matched exactly and case-sensitively. "Chinesecomposition" and
         * "Englishcomposition" share one request. params is passed unchanged to each model's
         * buildInput, and a null callback means results are simply dropped.
         */
        fun dispatch(context: Context, params: String, type: String?, callback: PrintCallback?) {
            // A null or empty type is rejected with -1 before any request is made.
            if (type.isNullOrEmpty()) {
                callback?.onError(-1, "error type")
                return
            }
            
            when (type) {
                "WordsCollect" -> requestWordFollow(context, params, callback)
                "EnglishWords" -> requestWordDetail(context, params, callback)
                "Chinesecomposition", "Englishcomposition" -> requestComposition(context, params, callback)
                "Classical" -> requestClassical(context, params, callback)
                "paper" -> requestNewExam(context, params, callback)
                "fenvivo" -> requestTidInfo(context, params, callback)
                else -> {
                    // Here type is known to be non-empty and is reused as a URL or request path.
                    dispatchByUrl(context, params, type, callback)
                }
            }
        }
        
        // Unknown types are matched by request path; anything else is opened as a web print page
        private fun dispatchByUrl(context: Context, printParams: String?, url: String, callback: PrintCallback?) {
            when {
                url.contains("/search/api/gettidinfo") -> {
                    requestTidInfo(context, printParams, callback)
                }
                url.contains("/composition/search/compositionprintmb") -> {
                    requestComposition(context, printParams, callback)
                }
                url.contains("/composition/search/guidedetailprintmb") -> {
                    requestGuideDetail(context, printParams, callback)
                }
                url.contains("/practice/newexam/printerv2") -> {
                    requestNewExam(context, printParams, callback)
                }
                url.contains("/practice/favorite/printerv2") -> {
                    requestFavorite(context, printParams, callback)
                }
                url.contains("/composition/classicalchinese/classicalchineseprintmb") -> {
                    requestClassical(context, printParams, callback)
                }
                url.contains("/composition/dictionary/worddetailprintmb") -> {
                    requestWordDetail(context, printParams, callback)
                }
                url.contains("/composition/dictionary/wordfollowprintmb") -> {
                    requestWordFollow(context, printParams, callback)
                }
                url.contains("/composition/dictionary/wordarticleprintmb") -> {
                    requestWordArticle(context, printParams, callback)
                }
                // A non-empty string matching none of the fragments, such as an arbitrary page
                // address, is opened as a web print page.
                url.isNotEmpty() -> {
                    openWebPrint(context, url, printParams, callback)
                }
                else -> {}
            }
        }
        
        /**
         * For this model the encrypted flag is used directly, while other models convert theirs
         * with toInt(). A missing response or flag counts as 0, meaning plain text.
         */
        private fun requestTidInfo(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, GetTidInfo.Input.buildInput(printParams), object : NetRequest.ResponseListener<GetTidInfo>() {
                override fun onResponse(response: GetTidInfo?) {
                    // A null response yields null data, and onSuccess is still called with that
                    // null.
                    val data = decryptIfEncrypted(response?.encrypted ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    // The network layer's code and message are passed on unchanged.
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * Reached by the type "paper" or the newexam printerv2 path.
         */
        private fun requestNewExam(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, Practice_newexam_printerv2.Input.buildInput(printParams), object : NetRequest.ResponseListener<Practice_newexam_printerv2>() {
                override fun onResponse(response: Practice_newexam_printerv2?) {
                    // toInt() normalises the model's numeric flag so that it can be compared with
                    // 1.
                    val data = decryptIfEncrypted(response?.encrypted?.toInt() ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * No type name maps here, so only a URL containing the favorite printerv2 path reaches
         * this request.
         */
        private fun requestFavorite(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, Practice_favorite_printerv2.Input.buildInput(printParams), object : NetRequest.ResponseListener<Practice_favorite_printerv2>() {
                override fun onResponse(response: Practice_favorite_printerv2?) {
                    val data = decryptIfEncrypted(response?.encrypted?.toInt() ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * Serves both composition type names and the compositionprintmb path.
         */
        private fun requestComposition(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, Compositionprintmb.Input.buildInput(printParams), object : NetRequest.ResponseListener<Compositionprintmb>() {
                override fun onResponse(response: Compositionprintmb?) {
                    val data = decryptIfEncrypted(response?.encrypted?.toInt() ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * Reachable only by URL, because dispatch has no type name for guide detail.
         */
        private fun requestGuideDetail(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, GuideDetailprintmb.Input.buildInput(printParams), object : NetRequest.ResponseListener<GuideDetailprintmb>() {
                override fun onResponse(response: GuideDetailprintmb?) {
                    val data = decryptIfEncrypted(response?.encrypted?.toInt() ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * Reached by the type "Classical" or the classicalchineseprintmb path.
         */
        private fun requestClassical(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, Classicalchineseprintmb.Input.buildInput(printParams), object : NetRequest.ResponseListener<Classicalchineseprintmb>() {
                override fun onResponse(response: Classicalchineseprintmb?) {
                    val data = decryptIfEncrypted(response?.encrypted ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * Reached by the type "EnglishWords" or the worddetailprintmb path.
         */
        private fun requestWordDetail(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, Worddetailprintmb.Input.buildInput(printParams), object : NetRequest.ResponseListener<Worddetailprintmb>() {
                override fun onResponse(response: Worddetailprintmb?) {
                    val data = decryptIfEncrypted(response?.encrypted ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * Reached by the type "WordsCollect" or the wordfollowprintmb path.
         */
        private fun requestWordFollow(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, WordFollowprintmb.Input.buildInput(printParams), object : NetRequest.ResponseListener<WordFollowprintmb>() {
                override fun onResponse(response: WordFollowprintmb?) {
                    val data = decryptIfEncrypted(response?.encrypted ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * Reachable only by URL, through the wordarticleprintmb path.
         */
        private fun requestWordArticle(context: Context, printParams: String?, callback: PrintCallback?) {
            NetRequest.request(context, WordArticleprintmb.Input.buildInput(printParams), object : NetRequest.ResponseListener<WordArticleprintmb>() {
                override fun onResponse(response: WordArticleprintmb?) {
                    val data = decryptIfEncrypted(response?.encrypted ?: 0, response?.printData)
                    callback?.onSuccess(data)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(errorInfo: NetException?) {
                    callback?.onError(errorInfo?.errorCode!!.code, errorInfo.errorCode!!.message)
                }
            })
        }
        
        /**
         * The params string is wrapped under the single key "printParams" and copied into a map
         * for ContextProvider. With org.json, putting a null value removes the key, so a null
         * printParams leaves the map empty.
         */
        private fun openWebPrint(context: Context, printUrl: String, printParams: String?, callback: PrintCallback?) {
            val paramsTemp = JSONObject().apply {
                put("printParams", printParams)
            }
            val paramsMap = mutableMapOf<String, Any?>()
            val keysIterator = paramsTemp.keys()
            while (keysIterator.hasNext()) {
                val key = keysIterator.next()
                try {
                    paramsMap[key] = paramsTemp.get(key)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            
            JSONObject().apply {
                put("User-Agent-Forbid-Replace", "true")
            }
            
            // The page's response is expected to be a JSON string whose "data" object holds
            // printData and an encrypted flag. A response that is not a String triggers no
            // callback at all.
            val webCallback: ContextProvider.Callback? = object : ContextProvider.Callback {
                override fun onSuccess(response: Any) {
                    if (response is String) {
                        try {
                            val data = JSONObject(response).optJSONObject("data")
                            if (data == null) {
                                callback?.onError(0, "服务器数据异常")
                            }
                            data?.let {
                                var printData = it.optString("printData")
                                // An absent flag defaults to 0. This path decrypts with
                                // CipherHelper, not with the RC4 helper that the direct requests
                                // use.
                                val encrypted = it.optInt("encrypted", 0)
                                if (encrypted == 1) {
                                    printData = CipherHelper.instance().decrypt(printData)
                                }
                                // Unlike the direct requests, which pass null through, an empty
                                // result here is reported as error 0, even after decryption.
                                if (TextUtils.isEmpty(printData)) {
                                    callback?.onError(0, "服务器数据异常")
                                } else {
                                    callback?.onSuccess(printData)
                                }
                            }
                        } catch (e: JSONException) {
                            // Malformed JSON in the page response is reported with the fixed code
                            // -98.
                            callback?.onError(-98, "未知错误")
                        }
                    }
                }
                
                // Failures from the web page carry a NetException, whose code and message are
                // forwarded as they are.
                override fun onFail(netError: NetException) {
                    callback?.onError(netError.errorCode.code, netError.errorCode.message)
                }
            }
            
            // Relative paths such as "/a/b" are resolved by ServerConfig.resolveUrl. Anything
            // starting with "http", including "https", is used as given.
            val url = if (!printUrl.startsWith("http")) {
                ServerConfig.resolveUrl(printUrl)
            } else {
                printUrl
            }
            
            // The context must be an Activity, or this cast throws ClassCastException. Results
            // arrive later through webCallback, not as a return value.
            ContextProvider.open(context as Activity, webCallback, url, paramsMap, null, 1, JSONObject())
        }
        
        /**
         * Only the exact value 1 triggers decryption. A 0 or any other value returns printData
         * untouched, including null.
         */
        private fun decryptIfEncrypted(encrypted: Int, printData: String?): String? {
            return if (encrypted == 1) {
                decrypt(printData)
            } else {
                printData
            }
        }
        
        private fun decrypt(data: String?): String? {
            // A new cipher is built for every call, so each payload is decrypted from the key's
            // initial state rather than from a keystream advanced by an earlier payload.
            val cipher = createCipher()
            // The data is Base64-decoded without line wrapping, then decrypted, and the bytes are
            // read as UTF-8. If no cipher could be built, the result is null. Malformed Base64
            // throws IllegalArgumentException, which is not caught here.
            val decryptedBytes = cipher?.decrypt(Base64.decode(data, Base64.NO_WRAP))
            return decryptedBytes?.toString(Charsets.UTF_8)
        }
        
        // The RC4 key is derived from the app's version code
        private fun createCipher(): RC4? {
            // The version code is turned into a string and passed through StringUtils.encode to
            // form the key.
            val key = StringUtils.encode(BaseApplication.getVersionCode().toString() + "")
            // An empty key, or one starting with "error", yields no cipher. decrypt then returns
            // null, and the caller's onSuccess receives null.
            if (!TextUtils.isEmpty(key) && !key.startsWith("error")) {
                return RC4(key)
            }
            return null
        }
    }
}
