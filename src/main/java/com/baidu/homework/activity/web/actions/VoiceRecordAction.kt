/*
 * Connects a web page's voice-recording requests to the shared VoiceEvaluateManager singleton,
 * choosing what to do from the integer "type" parameter. The init call stores the page's options
 * as strings in the activity's local web data. It also wires a fresh VoiceEvaluateImpl and one
 * callback that forwards readiness, results, errors and volume to two JavaScript callbacks,
 * feRecite and feVolume. A later start call reads those stored options back, so init has to run
 * first in the same activity. Stop, cancel and destroy act only while the manager's canEvaluate()
 * is true.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.recite.VoiceEvaluateManager
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.baidu.homework.common.utils.NetworkUtils
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.activity.voice.IVoiceEvaluateCallBack
import com.dradenor.parent.activity.voice.VoiceEvaluateImpl
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import org.json.JSONObject

/**
 * @description 语音识别能力支持
 */
@FeAction(name = "app_ks_voiceRecord")
class VoiceRecordAction : WebAction(){

    companion object {
        //初始化
        const val ACTION_TYPE_INIT = 1
        //开始录音,识别语音
        const val ACTION_TYPE_START = 2
        //停止录音，停止识别语音
        const val ACTION_TYPE_STOP = 3
        //撤销录音,撤销语音识别
        const val ACTION_TYPE_CANCEL = 4
        //销毁
        const val ACTION_TYPE_DESTROY = 5
        //输入参数[duration],识别时长
        const val INPUT_PARAM_DURATION = "duration"
        //输入参数[type],操作类型
        const val INPUT_PARAM_TYPE = "type"
        //输入参数[targetText],单词句子
        const val INPUT_PARAM_TARGET_TEXT = "targetText"
        //输入参数[scoreType],测评场景
        const val INPUT_PARAM_SCORE_TYPE = "scoreType"
        //输入参数[fromMark],标识从哪里打开的
        const val INPUT_PARAM_FROM_MARK = "fromMark"
        //输入参数[intermediateResult]
        const val INPUT_PARAM_INTERMEDIATE_RESULT = "intermediateResult"
        //输入参数[isChinese],0：英语 1：中文
        const val INPUT_PARAM_IS_CHINESE = "isChinese"

    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        // Any null argument ends the call with no reply to the page.
        if (activity == null || params == null || returnCallback == null) return
        // optInt gives 0 when "type" is missing or not numeric, and 0 matches no branch, so such a
        // request does nothing.
        val voiceRecordType = params.optInt(INPUT_PARAM_TYPE)
        when (voiceRecordType) {
            ACTION_TYPE_INIT -> {
                // Init and start only work in a ZybBaseActivity, because the options live in its
                // local web data map.
                if (activity is ZybBaseActivity) {
                    // Both callbacks target the calling webview: feRecite gets status, result and
                    // error messages, and feVolume gets only volume levels.
                    val feReciteCallback = JsCallback("feRecite", returnCallback.webview)
                    val feVolumeCallback = JsCallback("feVolume", returnCallback.webview)
                    val map = activity.getLocalWebData()
                    // Missing numeric options are stored as "0" by optInt, so start later parses
                    // them without error.
                    map[INPUT_PARAM_DURATION] = "${params.optInt(INPUT_PARAM_DURATION)}"
                    map[INPUT_PARAM_SCORE_TYPE] = "${params.optInt(INPUT_PARAM_SCORE_TYPE)}"
                    map[INPUT_PARAM_FROM_MARK] = params.optString(INPUT_PARAM_FROM_MARK)
                    map[INPUT_PARAM_INTERMEDIATE_RESULT] = "${params.optInt(INPUT_PARAM_INTERMEDIATE_RESULT)}"
                    map[INPUT_PARAM_IS_CHINESE] = "${params.optInt(INPUT_PARAM_IS_CHINESE)}"
                    // The manager is a single shared instance, so each init replaces its activity,
                    // evaluator and callback.
                    val recordManager =  VoiceEvaluateManager.instance
                    recordManager.activity = activity as FragmentActivity
                    recordManager.evaluateImpl = VoiceEvaluateImpl(activity)
                    // Removing before adding keeps a single lifecycle registration when init runs
                    // again on the same activity.
                    activity.lifecycle.removeObserver(recordManager)
                    activity.lifecycle.addObserver(recordManager)
                    recordManager.evaluateImpl?.initGlobalConfig()
                    //设置回调
                    val evaluateCallBack = object : IVoiceEvaluateCallBack {
                        // Tells the page the engine is ready, sending
                        // {"actionType":"RecordStart","data":{}}.
                        override fun onReady() {
                            //评估引擎初始化成功，可以开始评估
                            val actionTypeStartRecord = JSONObject()
                            actionTypeStartRecord.put("actionType","RecordStart")
                            actionTypeStartRecord.put("data",JSONObject())
                            feReciteCallback.call(actionTypeStartRecord)
                        }

                        // Only the first hypothesis is used. Its inner hypotheses are turned into
                        // JSON with Gson and then parsed as a JSONObject, and the response id is
                        // added as "sessionId".
                        override fun onResult(resp: EvaluateResponse?) {
                            //评估结果回调
                            if (resp != null) {
                                // Any exception, including Gson output that is not a JSON object,
                                // is caught, and that result is dropped with nothing sent.
                                try {
                                    if (resp.result.hypotheses.isNotEmpty()){
                                        val hypotheses = resp.result.hypotheses[0]
                                        if (hypotheses?.hypotheses!=null){
                                            val dataObj = JSONObject()
                                            val json = GsonUtils.toJson(hypotheses.hypotheses)
                                            val data = JSONObject(json)
                                            data.put("sessionId",resp.id)
                                            // "data" is sent as a JSON string rather than a nested
                                            // object, so the page must parse it again.
                                            dataObj.put("data", data.toString())
                                            // isFinal true sends "FinalResult". Otherwise
                                            // "PartialResult" is sent, so one session can produce
                                            // several partial messages before the final one.
                                            if (resp.result.isFinal) {
                                                dataObj.put("actionType", "FinalResult")
                                            } else {
                                                dataObj.put("actionType", "PartialResult")
                                            }
                                            feReciteCallback.call(dataObj)
                                        }
                                    }

                                }catch (e: Exception){
                                    //解析失败时忽略
                                }
                            }
                        }

                        override fun onResultV2(resp: String?) {


                        }


                        override fun onReconnect() {
                        }

                        override fun onEnd() {
                        }

                        override fun onError(errCode: Int, errMsg: String?) {
                            val actionTypeError = JSONObject()
                            actionTypeError.put("actionType", "ErrorResult")
                            val data = JSONObject()
                            // Error type 2 is sent for codes 4002 and 5000, and type 1 for any
                            // other code. For example, the no-network error 4002 raised by the
                            // start branch gives type 2.
                            data.put("type", if (errCode == 4002 || errCode == 5000) 2 else 1)

                            //content 信息
                            val errorJson = JSONObject()
                            // The raw code and message are passed through under "content" as errId
                            // and error.
                            errorJson.put("errId",errCode)
                            errorJson.put("error",errMsg)
                            data.put("content",errorJson)
                            actionTypeError.put("data", data)
                            feReciteCallback.call(actionTypeError)
                        }

                        override fun onRecordStart() {
                        }

                        override fun onRecordError(errCode: Int, errMsg: String?) {
                        }

                        override fun onRecordStop() {
                            // 结束录音
                        }

                        // Each volume level is sent as {"volume": n} on the separate feVolume
                        // channel.
                        override fun onRecordVolume(volume: Int) {
                            // 音量通知
                            val jsonObject = JSONObject()
                            jsonObject.put("volume", volume)
                            feVolumeCallback.call(jsonObject)
                        }

                        override fun onRecordData(data: ByteArray?) {
                        }
                    }
                    // The callback is also kept on the manager so the start branch can report the
                    // no-network error through the same feRecite path.
                    recordManager.evaluateCallBack = evaluateCallBack
                    recordManager.evaluateImpl?.setVoiceEvaluateCallBack(evaluateCallBack)
                       
                }

            }
            ACTION_TYPE_START -> {
                //开始录音
                if (activity is ZybBaseActivity) {
                    val webData = activity.getLocalWebData()
                    val targetText = params.optString(INPUT_PARAM_TARGET_TEXT)
                    // Values come from the map written by init. If init never ran in this
                    // activity, scoreType, intermediateResult and isChinese fall back to 0.
                    val scoreType = if (webData[INPUT_PARAM_SCORE_TYPE]!=null) Integer.parseInt(webData[INPUT_PARAM_SCORE_TYPE]!!) else 0
                    val fromMark = webData[INPUT_PARAM_FROM_MARK] ?: ""
                    val intermediateResult = if (webData[INPUT_PARAM_INTERMEDIATE_RESULT]!=null) Integer.parseInt(webData[INPUT_PARAM_INTERMEDIATE_RESULT]!!) else 0
                    val isChinese = if (webData[INPUT_PARAM_IS_CHINESE]!=null) Integer.parseInt(webData[INPUT_PARAM_IS_CHINESE]!!) else 0
                    val recordManager =  VoiceEvaluateManager.instance
                    // A start is ignored entirely when the manager's canEvaluate() is false.
                    if (recordManager.canEvaluate()) {
                        // The network is checked before any engine is created. Offline, error 4002
                        // goes to the page as an ErrorResult, or nowhere if no callback was
                        // stored.
                        if (!NetworkUtils.isNetworkConnected2()){
                            recordManager.evaluateCallBack?.onError(4002,"NO_NET_CONNECT")
                            return
                        }
                        // A new engine is created for each start with this call's targetText, then
                        // evaluation begins on it.
                        recordManager.evaluateImpl?.createEngine(
                            targetText,
                            scoreType,
                            fromMark,
                            intermediateResult,
                            isChinese)
                            recordManager.evaluateImpl?.startEvaluate()
                    }

                }


            }
            // Stop, cancel and destroy don't check the activity type; they act on whatever
            // evaluator the shared manager holds.
            ACTION_TYPE_STOP ->{
                val recordManager =  VoiceEvaluateManager.instance
                if (recordManager.canEvaluate()) {
                    recordManager.evaluateImpl?.stopEvaluate()
                }
            }
            ACTION_TYPE_CANCEL ->{
                val recordManager =  VoiceEvaluateManager.instance
                if (recordManager.canEvaluate()) {
                    recordManager.evaluateImpl?.cancelEvaluate()
                }
            }
            ACTION_TYPE_DESTROY ->{
                val recordManager =  VoiceEvaluateManager.instance
                if (recordManager.canEvaluate()) {
                    recordManager.evaluateImpl?.destroyEvaluate()
                }
            }
        }

    }
        
}
