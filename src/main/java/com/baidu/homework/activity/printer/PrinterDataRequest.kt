/*
 * Fetches printable data from the server and hands it back as a string through a listener. getData
 * picks a request by a short type keyword. If no keyword matches, it looks for a known API path
 * inside the type, and any other type is posted as a URL through ContextProvider. Each typed
 * request sends the raw params through NetRequestHelper and reads the encrypted flag and printData
 * from the reply. When the flag is 1, it decodes the data with an RC4 key looked up by the app
 * version code. Results reach callers only through listener callbacks, never as return values, and
 * the listener may be null.
 */
package com.baidu.homework.activity.printer

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.baidu.android.common.security.RC4
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.UrlHelper
import com.baidu.homework.common.crypto.CipherHelper
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Classicalchineseprintmb
import com.baidu.homework.common.net.model.v1.Compositionprintmb
import com.baidu.homework.common.net.model.v1.GetTidInfo
import com.baidu.homework.common.net.model.v1.GuideDetailprintmb
import com.baidu.homework.common.net.model.v1.Practice_favorite_printerv2
import com.baidu.homework.common.net.model.v1.Practice_newexam_printerv2
import com.baidu.homework.common.net.model.v1.WordArticleprintmb
import com.baidu.homework.common.net.model.v1.WordFollowprintmb
import com.baidu.homework.common.net.model.v1.Worddetailprintmb
import com.syronix.baseutil.KeyHelper
import com.syronix.export.ContextProvider
import com.baidu.homework.common.net.NetException
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

/**
 * 网络请求接口（具体和服务器交互的接口）
 */
class PrinterDataRequest {

    /**
     * Holds every entry point and helper and keeps no fields, so separate calls share no state
     * beyond the key lookup each decode repeats in getRC4.
     */
    companion object {

        /**
         * Callers get results only here. onSuccess receives the plain, already decoded print data.
         * onError receives a code and message: -1 for a missing type, 0 for missing or empty
         * server data in fePost, -98 for an unparseable reply in fePost, or otherwise the network
         * error's own code.
         */
        interface NetRequestListener{
            fun onSuccess(data : String?)
            fun onError(code : Int, msg : String?)
        }

        /**
         * Exact keywords are checked first, and only a type matching none of them falls through to
         * path matching. A null or empty type is rejected with -1 before any request starts, which
         * also guarantees getDataWithPath a non-empty type.
         */
        fun getData(context: Context, params: String, type: String?, listener: NetRequestListener?) {
            if (type.isNullOrEmpty()) {
                listener?.onError(-1, "error type")
                return
            }
            when (type) {
                "fenvivo" -> {
                    postSearch(context, params, listener)
                }
                "Chinesecomposition" -> {
                    postComposition(context, params, listener)
                }
                "Englishcomposition" -> {
                    postComposition(context, params, listener)
                }
                "paper" -> {
                    postExam(context, params, listener)//新试卷
                }
                "Classical" -> {
                    postClassical(context, params, listener)
                }
                "EnglishWords" -> {
                    postWordDetail(context, params, listener)//单词详情列表
                }
                "WordsCollect" -> {
                    postWordFollow(context, params, listener)//单词跟读列表
                }
                else -> {
                    getDataWithPath(context, params, type, listener)
                }
            }
        }

        /**
         * 根据接口路径选择请求，其余非空路径作为前端地址请求
         */
        private fun getDataWithPath(context: Context, printParams: String?, type: String, listener: NetRequestListener?) {
            when {
                // Branches are tried top to bottom with contains, so the first matching fragment
                // wins even inside a full URL. For example, "/api/practice/favorite/printerv2"
                // reaches postCuoTi, not fePost. Guide detail, word article and the wrong-question
                // book are reachable only through these paths, not by keyword.
                type.contains("/search/api/gettidinfo") -> {
                    postSearch(context, printParams, listener)
                }
                type.contains("/composition/search/compositionprintmb") -> {
                    postComposition(context, printParams, listener)
                }
                type.contains("/composition/search/guidedetailprintmb") -> {
                    postGuideDetail(context, printParams, listener)
                }
                type.contains("/practice/newexam/printerv2") -> {
                    //新试卷
                    postExam(context, printParams, listener)
                }
                type.contains("/practice/favorite/printerv2") -> {
                    //错题本
                    postCuoTi(context, printParams, listener)
                }
                type.contains("/composition/classicalchinese/classicalchineseprintmb") -> {
                    postClassical(context, printParams, listener)
                }
                type.contains("/composition/dictionary/worddetailprintmb") -> {
                    //单词列表
                    postWordDetail(context, printParams, listener)
                }
                type.contains("/composition/dictionary/wordfollowprintmb") -> {
                    //单词跟读列表
                    postWordFollow(context, printParams, listener)
                }
                type.contains("/composition/dictionary/wordarticleprintmb") -> {
                    //单词article列表
                    postWordArticle(context, printParams, listener)
                }
                // Reached only when no known fragment matches. The type itself then becomes the
                // address to post to.
                type.isNotEmpty() -> {
                    //对于给定的url，使用Post
                    fePost(context, type, printParams, listener)
                }
            }
        }

        /**
         * 对于给定的feUrl，使用Post
         */
        private fun fePost(context: Context, type: String, printParams : String?, listener : NetRequestListener?){
            // The params are wrapped under one key, printParams. With org.json, putting a null
            // value removes the key, so a null printParams leaves the map empty.
            val ap = JSONObject()
            ap.put("printParams", printParams)
            val params = LinkedHashMap<String, Any?>()
            // Copies the JSON entries into an insertion-ordered map, the form passed to
            // ContextProvider.open. An entry that cannot be read is skipped rather than failing
            // the whole request.
            val keysIt = ap.keys()
            while (keysIt.hasNext()) {
                val key = keysIt.next()
                val value = try {
                    ap[key]
                } catch (e: JSONException) {
                    e.printStackTrace()
                    continue
                }
                params[key] = value
            }
            val aps = JSONObject()
            aps.put("User-Agent-Forbid-Replace","true")

            // The context must be an Activity here, since it is cast, while the typed requests
            // accept any Context. A type starting with http is used as the URL unchanged. Any
            // other type, such as a bare path, is first expanded by UrlHelper.getFullUrl.
            ContextProvider.open(
                context as Activity,
                object : ContextProvider.Callback {
                    override fun onFail(netError: NetException) {
                        listener?.onError(netError.getErrorCode().code, netError.getErrorCode().message)
                    }

                    override fun onSuccess(response: Any) {
                        // Only a String response is parsed. The reply must carry a data object.
                        // When its encrypted field is 1, printData is decrypted with CipherHelper
                        // rather than the RC4 path the typed requests use. A missing data object
                        // or an empty result both become error 0.
                        if (response is String) {
                            try {
                                val jsonResObj = JSONObject(response.toString())
                                val items = jsonResObj.optJSONObject("data")
                                items?.apply {
                                    var temp = this.optString("printData")
                                    // A missing encrypted field defaults to 0, so printData is
                                    // passed on without decryption.
                                    val encrypted= this.optInt("encrypted",0)
                                    if (encrypted==1) {
                                        temp = CipherHelper.getInstance().decrypt(temp)
                                    }
                                    if (TextUtils.isEmpty(temp)) {
                                        listener?.onError(0, "服务器数据异常")
                                    }
                                    else{
                                        listener?.onSuccess(temp)
                                    }
                                } ?: listener?.onError(0, "服务器数据异常")
                            } catch (e: JSONException) {
                                listener?.onError(-98, "未知错误")
                            }
                        }
                    }

                },
                if (type.startsWith("http")) type else UrlHelper.getFullUrl(type),
                params,
                null,
                1,
                JSONObject()
            )
        }

        /**
         * Every typed request follows this pattern: build the Input from the raw params, send it,
         * and pass printData through transformResponseData. Unlike fePost, a null or empty
         * printData still goes to onSuccess, so receivers of these results see null rather than an
         * error.
         */
        private fun postSearch(context: Context, printParams: String?, listener: NetRequestListener?) {
            var request = GetTidInfo.Input.buildInput(printParams)
            NetRequestHelper.request(context, request,object : NetRequestHelper.ResponseListener<GetTidInfo>(){
                override fun onResponse(item: GetTidInfo?) {
                    // A null item or a null encrypted flag counts as 0, so printData is returned
                    // as is. When item is null, that means onSuccess(null).
                    val response = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(response)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    // Forwards the network error's code and message unchanged to the caller's
                    // listener.
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }
            })
        }

        /**
         * Serves both composition keywords and the compositionprintmb path. The reply is handled
         * as in postSearch.
         */
        private fun postComposition(context: Context, printParams: String?, listener: NetRequestListener?) {
            var request = Compositionprintmb.Input.buildInput(printParams)
            NetRequestHelper.request(context, request, object : NetRequestHelper.ResponseListener<Compositionprintmb>() {
                override fun onResponse(item: Compositionprintmb?) {
                    val response = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(response)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }
            })
        }

        /**
         * Reached only through the guidedetailprintmb path. The reply goes through the same decode
         * step as every other typed request.
         */
        private fun postGuideDetail(context: Context, printParams: String?, listener: NetRequestListener?) {
            var request = GuideDetailprintmb.Input.buildInput(printParams)
            NetRequestHelper.request(context, request, object : NetRequestHelper.ResponseListener<GuideDetailprintmb>() {
                override fun onResponse(item: GuideDetailprintmb?) {
                    val str = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(str)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }
            })
        }

        /**
         * 单词详情列表
         */
        private fun postWordDetail(context: Context, printParams: String?, listener: NetRequestListener?){
            // Reached by the EnglishWords keyword or the worddetailprintmb path.
            var request = Worddetailprintmb.Input.buildInput(printParams)
            NetRequestHelper.request(context, request, object : NetRequestHelper.ResponseListener<Worddetailprintmb>() {
                override fun onResponse(item: Worddetailprintmb?) {
                    val str = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(str)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }
            })
        }

        /**
         * 单词跟读列表
         */
        private fun postWordFollow(context: Context, printParams: String?, listener: NetRequestListener?){
            // Reached by the WordsCollect keyword or the wordfollowprintmb path.
            var request = WordFollowprintmb.Input.buildInput(printParams)
            NetRequestHelper.request(context, request, object : NetRequestHelper.ResponseListener<WordFollowprintmb>() {
                override fun onResponse(item: WordFollowprintmb?) {
                    val str = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(str)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }
            })
        }
        /**
         * 单词article列表
         */
        private fun postWordArticle(context: Context, printParams: String?, listener: NetRequestListener?){
            // Reached only through the wordarticleprintmb path, since no keyword maps to it.
            var request = WordArticleprintmb.Input.buildInput(printParams)
            NetRequestHelper.request(context, request, object : NetRequestHelper.ResponseListener<WordArticleprintmb>() {
                override fun onResponse(item: WordArticleprintmb?) {
                    val str = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(str)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }
            })
        }

        /**
         * Reached by the Classical keyword or the classicalchineseprintmb path.
         */
        private fun postClassical(context: Context, printParams: String?, listener: NetRequestListener?) {
            var request = Classicalchineseprintmb.Input.buildInput(printParams)
            NetRequestHelper.request(context, request, object : NetRequestHelper.ResponseListener<Classicalchineseprintmb>() {
                override fun onResponse(item: Classicalchineseprintmb?) {
                    val str = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(str)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }
            })
        }

        /**
         * 新试卷
         */
        private fun postExam(context: Context, printParams: String?, listener: NetRequestListener?) {
            // Reached by the paper keyword or the newexam printerv2 path.
            var request = Practice_newexam_printerv2.Input.buildInput(printParams)
            NetRequestHelper.request(context, request,object : NetRequestHelper.ResponseListener<Practice_newexam_printerv2>() {
                override fun onResponse(item: Practice_newexam_printerv2?) {
                    val response = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(response)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }

            })
        }

        /**
         * 错题本
         */
        private fun postCuoTi(context: Context, printParams: String?, listener: NetRequestListener?){
            // Reached only through the favorite printerv2 path. This is the one request in the
            // file with no keyword.
            var request = Practice_favorite_printerv2.Input.buildInput(printParams)
            NetRequestHelper.request(context, request,object : NetRequestHelper.ResponseListener<Practice_favorite_printerv2>() {
                override fun onResponse(item: Practice_favorite_printerv2?) {
                    val response = transformResponseData(item?.encrypted?.toInt() ?: 0, item?.printData)
                    listener?.onSuccess(response)
                }
            },object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    listener?.onError(error?.getErrorCode()!!.code, error.getErrorCode()!!.message)
                }

            })
        }

        /**
         * 对于加密的数据进行数据处理
         */
        private fun transformResponseData(encrypted : Int, printData : String?) : String? {
            // Only the exact value 1 triggers decoding, and 0, 2 or any other flag returns
            // printData untouched. For example, encrypted 1 with Base64 text goes through
            // getDecodeString, while encrypted 0 with the same text hands back the Base64 text
            // itself.
            return if (encrypted == 1) {
                getDecodeString(printData)
            }else {
                printData
            }
        }

        /**
         * Decoding runs in three steps: Base64 decoding with NO_WRAP, then the RC4 object's
         * decrypt over those bytes, then conversion of the bytes to a String in the platform
         * default charset. If no key is available, the decrypt step is skipped and the result is
         * null.
         */
        private fun getDecodeString(data: String?): String? {
            var decryData : ByteArray? = null
            var decryStr : String? = null
            getRC4()?.apply {
                decryData = this.decrypt(Base64.decode(data, Base64.NO_WRAP))
            }
            // decryStr stays null unless decryption produced bytes, so a missing key and a null
            // decrypt result look the same to callers.
            decryData?.let {
                decryStr = String(it)
            }
            return decryStr
        }

        /**
         * The key is looked up by the app version code turned into a string, so version code 120
         * asks for "120". An empty key, or one starting with error, is treated as a failed lookup
         * and yields null instead of an RC4 object. A fresh RC4 instance is built on every decode,
         * so no cipher state carries over between responses.
         */
        private fun getRC4(): RC4? {
            val password = KeyHelper.getKey(BaseApplication.getVersionCode()
                .toString() + "")
            return if (TextUtils.isEmpty(password) || password.startsWith("error")) null else RC4(
                password
            )
        }
    }

}
