/*
 * Declares the listener that receives recording events (start, stop, errors, volume, raw audio)
 * and evaluation-engine events (ready, end, results, errors, reconnection), where onReady and
 * onError are allowed to throw JSONException.
 */
package com.dradenor.parent.activity.voice

import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import org.json.JSONException

/**
 * 评测回调
 */
interface IVoiceEvaluateCallBack {

    fun onRecordStart()               //录音启动

    fun onRecordStop()                //录音结束

    fun onRecordError(errCode: Int, errMsg: String?) //录音错误

    fun onRecordVolume(volume: Int)   //当前录音音量大小

    fun onRecordData(data: ByteArray?)                 //录音裸音频

    @Throws(JSONException::class)
    fun onReady()                     //引擎就绪

    fun onEnd()                       //引擎结束

    fun onResult(resp: EvaluateResponse?)              //评测结果

    fun onResultV2(resp: String?)                 //评测结果

    @Throws(JSONException::class)
    fun onError(errCode: Int, errMsg: String?)  //评测错误

    fun onReconnect()                 //引擎重连
}
