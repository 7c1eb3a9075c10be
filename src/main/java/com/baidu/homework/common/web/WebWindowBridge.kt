package com.baidu.homework.common.web

import com.syronix.common.web.WebView
import kotlin.Unit
import org.json.JSONException

internal object WebWindowBridge {

  /**
   * 调用 H5 在 window 上提供的 action 方法
   *
   * 返回值为空、"null" 或 "undefined" 时，callback 返回 null
   * **/
  fun exec(
    webview: WebView,
    action: String?,
    callback: ((String?) -> Unit)?,
  ) {
      // The action is spliced into the script unescaped, so it must be a bare function name on
      // window.
      webview.evaluateJavascript("window.${action}()") { s ->
          try {
              if (s.isNullOrEmpty() || s == "null" || s == "undefined") {
                 callback?.invoke(null)
              } else {
                  callback?.invoke(s)
              }
          } catch (e: JSONException) {
          }
      }
  }
}
