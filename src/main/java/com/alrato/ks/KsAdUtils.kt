/*
 * Summarizes a KsFeedAd as compact JSON and fetches a bidding token for a scene. The summary reads
 * the ad's private template string by reflection, parses the first adInfo entry in three guarded
 * passes, and writes only non-blank fields. The token request waits for AlraToKsManager.initKsSdk
 * to report back. On failure it hands the callback an empty token. On success it builds a missing
 * scene, passes it to setValue, and fetches the token in a coroutine whose finally block delivers
 * the result.
 */
package com.alrato.ks

import com.homework.alrato.model.CodePos
import com.homework.alrato.util.a0_2
import com.homework.alrato.util.a_2
import com.homework.alrato.util.o_2
import com.homework.alrato.util.q_2
import com.homework.alrato.util.t_2
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsScene
import kotlinx.coroutines.b1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.p1_2
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object KsAdUtils {
    /**
     * Searches only the object's runtime class, not its superclasses, and turns any failure, such
     * as a missing field, into null.
     */
    private fun getPrivateField(obj: Any, fieldName: String): Any? {
        return try {
            obj.javaClass.getDeclaredField(fieldName).apply { isAccessible = true }.get(obj)
        } catch (e: Exception) {
            null
        }
    }

    
    /**
     * Returns null for a null ad, an unreadable template, no first adInfo object or any thrown
     * exception. Otherwise it returns a JSON string, which is "{}" when every field is blank.
     */
    fun getKsFlowExpressMaterialContent(ksFeedAd: KsFeedAd?): String? {
        ksFeedAd ?: return null
        return try {
            // 通过反射获取原始模板字符串
            val adTemplate = getPrivateField(ksFeedAd, "mAdTemplate")
            // A null template or a non-String field value returns null before any parsing.
            val adinfoStr = adTemplate?.let { getPrivateField(it, "mOriginJString") } as? String ?: return null
            val adResp = JSONObject(adinfoStr)
            // 获取adInfo节点数据
            val adInfo = adResp.optJSONArray("adInfo")?.opt(0) as? JSONObject ?: return null

            // optString gives "" for a missing key, which the later isNullOrBlank checks drop. A
            // missing adBaseInfo gives four nulls.
            fun parseAdBaseInfo(): List<String?> {
                return try {
                    val baseInfo = adInfo.optJSONObject("adBaseInfo")
                    listOf(
                        baseInfo?.optString("adDescription"),
                        baseInfo?.optString("realAppName"),
                        baseInfo?.optString("appPackageName"),
                        baseInfo?.optString("corporationName")
                    )
                } catch (e: Exception) {
                    o_2.d("解析adBaseInfo异常")
                    listOf(null, null, null, null)
                }
            }

            fun parseMaterialInfo(): Pair<Int, String?> {
                return try {
                    val matInfo = adInfo.optJSONObject("adMaterialInfo")
                    // optInt falls back to 0 when materialType is absent, so such material is
                    // written as an image.
                    val materialType = matInfo?.optInt("materialType") ?: 0
                    // Only the first materialFeature entry is used, and a non-object entry leaves
                    // the URL null.
                    val materialUrl = matInfo?.optJSONArray("materialFeature")
                        ?.opt(0)
                        ?.let { it as? JSONObject }
                        ?.optString("materialUrl")
                    Pair(materialType, materialUrl)
                } catch (e: Exception) {
                    o_2.d("解析adMaterialInfo异常")
                    Pair(0,  null)
                }
            }

            fun parseConversionInfo(): Pair<List<String>, List<String>> {
                return try {
                    val conversionInfo = adInfo.optJSONObject("adConversionInfo")
                    val h5Url = conversionInfo?.optString("h5Url")
                    val landingPageUrl = conversionInfo?.optString("kwaiLandingPageUrl")
                    val deeplinkUrl = conversionInfo?.optString("deeplinkUrl")
                    val marketUrl = conversionInfo?.optString("marketUrl")
                    // Order is kept in the output arrays: h5Url comes before kwaiLandingPageUrl,
                    // and deeplinkUrl comes before marketUrl.
                    val targetUrls = mutableListOf<String>().apply {
                        if (!h5Url.isNullOrBlank()) add(h5Url)
                        if (!landingPageUrl.isNullOrBlank()) add(landingPageUrl)
                    }
                    val deeplinks = mutableListOf<String>().apply {
                        if (!deeplinkUrl.isNullOrBlank()) add(deeplinkUrl)
                        if (!marketUrl.isNullOrBlank()) add(marketUrl)
                    }
                    Pair(targetUrls, deeplinks)
                } catch (e: Exception) {
                    o_2.d("解析adConversionInfo异常")
                    Pair(emptyList(), emptyList())
                }
            }

            // 解析各部分数据
            val (description, appName, packageName, adOwner) = parseAdBaseInfo()
            val (materialType, materialUrl) = parseMaterialInfo()
            val (targetUrls, deeplinks) = parseConversionInfo()
            val downLoadUrl = adInfo.optJSONObject("adConversionInfo")?.optString("appDownloadUrl")

            // 构建最终JSON
            JSONObject().apply {
                if (!description.isNullOrBlank()) {
                    put("desc", description)
                }
                if (!materialUrl.isNullOrBlank()) {
                    // Type 1 with URL u gives {"videoUrlList":["u"]}, while type 2 or the default
                    // 0 gives {"imgUrlList":["u"]}.
                    if (materialType == 1) {
                        put("videoUrlList", JSONArray(listOf(materialUrl)))
                    } else {
                        put("imgUrlList", JSONArray(listOf(materialUrl)))
                    }
                }
                if (targetUrls.isNotEmpty()) {
                    put("targetUrl", JSONArray(targetUrls))
                }
                if (deeplinks.isNotEmpty()) {
                    put("deeplinkList", JSONArray(deeplinks))
                }
                if (!adOwner.isNullOrBlank()) {
                    put("adOwner", adOwner)
                }
                if (!appName.isNullOrBlank()) {
                    put("appName", appName)
                }
                if (!packageName.isNullOrBlank()) {
                    put("packageName", packageName)
                }
                if (!downLoadUrl.isNullOrBlank()) {
                    put("downLoadUrl", downLoadUrl)
                }
            }.toString()
        } catch (e: Exception) {
            // Malformed template JSON ends up here and is reported as null.
            e.printStackTrace()
            null
        }
    }

    
    /**
     * Both init outcomes deliver the token through callback.a. setValue runs only when ksScene was
     * null and a new scene was built.
     */
    fun ksGetBiddingToken(ksScene: KsScene?, codePos: CodePos, callback: t_2, setValue: ((KsScene) -> Unit)) {
        var newKsScene = ksScene
        // Starts as "", so the init failure path and a token request that throws both report "".
        var token: String? = ""
        AlraToKsManager.initKsSdk(object : a_2 {
            override fun fail(errorCode: Int, msg: String?) {
                a0_2.t("ks", "$errorCode---$msg")
                callback.a(token)
            }

            override fun success() {
                p1_2.b0.launch(b1_2.c()) {
                    try {
                        try {
                            // Builds a scene from codePos.codePosId via q_2.k only when none was
                            // passed in.
                            if (null == newKsScene) {
                                newKsScene = KsScene.Builder(q_2.k(codePos.codePosId)).build()
                                //快手因为没有赋值后又要使用那么这里需要赋值通知外层更新值
                                setValue.invoke(newKsScene!!)
                            }
                            // Runs the token request in the context from b1_2.b(), which suspends
                            // the launched coroutine until the request returns.
                            withContext(b1_2.b()) {
                                token = KsAdSDK.getLoadManager().getBidRequestTokenV2(newKsScene)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } finally {
                        // Runs even when building the scene or requesting the token failed, so the
                        // callback is still called on the success path.
                        q_2.b("ks", token)
                        callback.a(token)
                    }
                }
            }
        })
    }
}
