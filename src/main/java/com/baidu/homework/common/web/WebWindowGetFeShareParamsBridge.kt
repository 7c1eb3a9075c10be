/*
 * Reads share parameters from the page by running window.getFeShareParams() through
 * WebWindowBridge, then parses the returned text as a JSON object into FeShareParamsData. The
 * callback gets null when the view is missing, when the script result is empty, "null" or
 * "undefined", or when parsing fails. A JVM-static overload lets Java callers pass a
 * WebWindowBridgeCallback lambda and delegates to the Kotlin version.
 */
package com.baidu.homework.common.web

import com.syronix.common.web.WebView
import kotlin.Unit
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * 通过 window.getFeShareParams() 读取 H5 的分享参数，失败时回调 null
 */
internal object WebWindowGetFeShareParamsBridge {

  fun exec(webview: WebView?, callback: ((FeShareParamsData?) -> Unit)?,) {
    if (webview == null) {
      callback?.invoke(null)
      return
    }
      WebWindowBridge.exec(webview, "getFeShareParams") { s ->
          if (s == null) {
              callback?.invoke(null)
              return@exec
          }
          try {
              // Text that is not a JSON object throws JSONException here, and the catch below
              // turns that into a null callback.
              val jsonObject = JSONObject(s)
              // Missing keys take the listed fallbacks; hasAnalysis falls back to true, while the
              // other flags fall back to false.
              val data = FeShareParamsData(
                  supportDyXhs = jsonObject.optBoolean("supportDyXhs", false),//是否支持抖音小红书分享，默认 false
                  scene = jsonObject.optString("scene", ""),//分享场景
                  hasAnalysis = jsonObject.optBoolean("hasAnalysis", true),//默认 true
                  forbiddenReqMarket = jsonObject.optBoolean("forbiddenReqMarket", false),//默认false
                  feCurIndex = jsonObject.optInt("feCurIndex", 0),//当前索引，默认0
                  sceneTag = jsonObject.optString("sceneTag", ""),//场景标签
                  aiExif = jsonObject.optString("exif"),       //AI水印exif
                  isAiIcon = jsonObject.optInt("isAiIcon", 0),  //是否展示AI标识
                  produceId = jsonObject.optString("ProduceID") //ID
              )
              callback?.invoke(data)
          } catch (e: JSONException) {
              callback?.invoke(null)
          }
      }
  }

  /**
   * Static on the JVM so that Java code can call exec directly with a lambda.
   */
  @JvmStatic
  fun exec(webview: WebView?, callback: WebWindowBridgeCallback<in FeShareParamsData?>?,) {
    exec(webview) { data ->
      callback?.invoke(data)
    }
  }
}
