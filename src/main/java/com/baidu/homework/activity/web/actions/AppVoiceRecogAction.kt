/*
 * Lets a web page start and stop voice recognition through the shared VoiceController. For
 * operCode 0 the controller is bound to the activity, given callbacks and started; for 1 it is
 * stopped. Each recognizer event is pushed back by loading a javascript: URL that calls a global
 * function of the same name, with text arguments escaped first. Hosts other than ZybWebActivity
 * make the call a no-op.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.voice.recog.VoiceController
import com.baidu.homework.common.voice.recog.IVoiceRecogCallBack
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_voiceRecognition")
class AppVoiceRecogAction : WebAction() {

    private var mJsonObject: JSONObject? = null;
    private var mReturnCallback: HybridWebView.JsCallback? = null;


    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val operCode = jsonObject.optInt("operCode")
        mJsonObject = jsonObject;
        mReturnCallback = returnCallback


        // Captured by the callbacks below, so events reach the web view of the activity that
        // started recognition.
        var mWebView: HybridWebView? = null
        if (activity is ZybWebActivity) {
            mWebView = activity.getWebView()
            if (operCode == OperCode.startRecog.value()) {

                VoiceController.instance
                        .bindActivity(activity as FragmentActivity)
                        .setCallback(object : IVoiceRecogCallBack {
                            override fun onStart() {
                                mWebView?.loadUrl("javascript:onStart()")
                            }

                            override fun onStop() {
                                mWebView?.loadUrl("javascript:onStop()")
                            }

                            // Reconnects are not reported to the page.
                            override fun onReconnect() {
                            }

                            override fun onRecording(volume: Int) {
                                // Volume is an Int, so it needs no escaping before going into the
                                // quoted argument.
                                mWebView?.loadUrl("javascript:onRecording('" + volume + "')")
                            }

                            override fun onError(errorCode: Int, errorDesc: String?) {
                                // 没有网络的错误码单独处理
                                var code = errorCode
                                if (!NetworkUtils.isNetworkConnected()) {
                                    // When offline, any recognizer code is replaced by 4002, so
                                    // the page can single out the no-network case.
                                    code = 4002
                                }
                                mWebView?.loadUrl("javascript:onError('" + code + "','" + escapeJs(errorDesc) + "')")
                            }

                            override fun onResult(originResult: String?, isfinal: Boolean, result: String?) {
                                // The final flag is sent as the quoted string 'true' or 'false',
                                // not as a JS boolean.
                                mWebView?.loadUrl("javascript:onResult('" + escapeJs(originResult) + "','" + isfinal + "','" + escapeJs(result) + "')")
                            }
                        })
                        .startListening()
            } else if (operCode == OperCode.stopRecog.value()) {
                // Stopping needs no binding or callback; it acts on the shared controller
                // instance.
                VoiceController.instance.stopListening()
            }
        }
    }

    // 拼进 JS 单引号字符串前先转义，避免引号、反斜杠和换行破坏脚本
    private fun escapeJs(text: String?): String? {
        // Backslashes are doubled first, because the later steps add backslashes that must not be
        // doubled again; e.g. it's becomes it\'s.
        return text?.replace("\\", "\\\\")
                ?.replace("'", "\\'")
                ?.replace("\n", "\\n")
                ?.replace("\r", "\\r")
    }

    interface Value<T> {
        fun value():T
    }

  /**
   * Maps the page's numeric operCode to an operation: 0 starts, 1 stops.
   */
  enum class OperCode(var operCodeValue:Int):Value<Int>{
      startRecog(0),
      stopRecog(1);

      override fun value():Int {
          return operCodeValue
      }
  }
}
