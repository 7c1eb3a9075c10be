/*
 * Wraps one evaluation engine obtained from IVoiceEngineService. The init method stores a context.
 * createEngine builds an EvaluateRequestConfig in v1 or v2 mode, then replaces any previous
 * engine. The start, pause, resume, stop, cancel and destroy methods forward to the current engine
 * only when one exists. An anonymous EvaluateCallback logs engine events and relays errors, plus
 * results for the chosen mode, to whichever IPoemVoiceEvaluateCallBack is set at that moment. Call
 * init before createEngine, because the config is built from the stored context.
 */
package com.baidu.homework.activity.poem

import android.content.Context
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.utils.LogUtil
import com.baidu.homework.voice.api.IVoiceEngineService
import com.baidu.homework.voice.api.EvaluateEngine
import com.homework.abtest.AbTest
import com.dradenor.router.ServiceFactory
import com.dradenor.voice.v1.evaluate.Constant
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import com.dradenor.voice.v1.evaluate.news.config.EvaluateRequestConfig
import com.dradenor.voice.v1.evaluate.news.inter.EvaluateCallback
import org.json.JSONException
import java.io.File
import java.util.HashMap

/**
 * 语音评测
 */
class PoemVoiceEvaluateImpl {
    companion object {
        private const val TAG = "EVALUATE"
        /**
         * Used both as the request source and as the storage directory name.
         */
        private const val IDENTIFIER = "zyb"
    }

    /**
     * Stays null until init is called, and createEngine passes it on unchecked.
     */
    private var context: Context? = null
    /**
     * Looked up once per instance. If this is null, createEngine leaves the engine null and every
     * control method becomes a no-op.
     */
    var service: IVoiceEngineService? = ServiceFactory.getService(IVoiceEngineService::class.java)
    private var mEvaluateEngine: EvaluateEngine? = null
    fun init(context: Context) {
        this.context = context
    }

    //创建引擎
    fun createEngine(data: Array<String>, tmpFile: File?, isV2: Boolean) {
        // The old engine is destroyed before the new config is built, so each instance drives at
        // most one live engine.
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.destroy()
        }
        val evaluateRequestConfig = EvaluateRequestConfig(context)
        evaluateRequestConfig.from = IDENTIFIER
        evaluateRequestConfig.setOperationType(0)
        evaluateRequestConfig.zybRequestConfig.setTipsUrl(false)
        evaluateRequestConfig.setEvaluateRecord(true)
        // v2 sends the whole array as reference text, with the real_score and age_detect flags set
        // to 1. v1 reads only data[0], so an empty array throws here, outside the try.
        if (isV2) {
            evaluateRequestConfig.zybRequestConfig.setSelectV2(true)
            evaluateRequestConfig.refTextV2 = data
            evaluateRequestConfig.zybRequestConfig.debugV2 = 0
            val additionalFlagsMapV2: MutableMap<String, Any> = HashMap()
            additionalFlagsMapV2["real_score"] = 1
            additionalFlagsMapV2["age_detect"] = 1
            evaluateRequestConfig.mAdditionalFlagsMapV2 = additionalFlagsMapV2
        } else {
            evaluateRequestConfig.setRefText(data[0])
            evaluateRequestConfig.zybRequestConfig.setAkString("")
            evaluateRequestConfig.zybRequestConfig.setRealScore(1)
        }
        evaluateRequestConfig.setLogEnable(true)
        // Without tmpFile, no record file is set by this method.
        if (tmpFile != null) {
            evaluateRequestConfig.recordConfig.setRecordFile(tmpFile)
        }
        val recordConfig = evaluateRequestConfig.recordConfig
        recordConfig.isenableAEC = true
        recordConfig.setVolumeRefreshTime(300)
        evaluateRequestConfig.evaluateConfig.setRefTextFilterType(Constant.FilterTypeEnum.FILTER_SPECIAL)
        evaluateRequestConfig.zybRequestConfig.setBosDir(IDENTIFIER)
        // The uid is only set for a logged-in user. The cuid below is always sent.
        if (LoginManager.getInstance().isLogin()) {
            evaluateRequestConfig.zybRequestConfig.setUid(LoginManager.getInstance().getUid().toString())
        }
        evaluateRequestConfig.zybRequestConfig.setCuid(BaseApplication.getCuid())
        evaluateRequestConfig.zybRequestConfig.setUseWebSocket(true)
        evaluateRequestConfig.zybRequestConfig.setAgeDetect(true)
        // The callback captures this call's isV2. It reads voiceEvaluateCallBack at each event, so
        // a callback set after creation still gets later events.
        evaluateRequestConfig.evaluateCallback = object : EvaluateCallback {
            @Throws(JSONException::class)
            override fun onError(errCode: Int, errMsg: String) {
                LogUtil.log(TAG, "onError-errCode:$errCode,errMsg:$errMsg")
                if (voiceEvaluateCallBack != null) {
                    // The numeric code is converted to a string for the client interface.
                    voiceEvaluateCallBack!!.onError(errCode.toString(), errMsg)
                }
            }

            override fun onReady() {
                // isReady is reset to false just before each engine is created, so only the newest
                // engine's onReady sets it.
                isReady = true
                LogUtil.log(TAG, "onReady")
            }

            override fun onReconnect() {
                LogUtil.log(TAG, "onReconnect")
            }

            override fun onRecordStart(startSus: Boolean) {}
            override fun onResult(resp: EvaluateResponse) {
                // v1 responses are forwarded only for engines created with isV2 false. Otherwise
                // they are dropped silently.
                if (!isV2) {
                    LogUtil.log(TAG, resp.resultSource + "___" + resp.resultOrigin)
                    if (voiceEvaluateCallBack != null) {
                        voiceEvaluateCallBack!!.onResult(resp)
                    }
                }
            }

            override fun onResultV2(result: String?) {
                // This is the mirror of onResult: v2 strings reach the client only in v2 mode.
                if (isV2) {
                    if (voiceEvaluateCallBack != null) {
                        voiceEvaluateCallBack!!.onResultV2(result)
                    }
                }
            }

            override fun onRecordStop() {
                LogUtil.log(TAG, "onRecordStop")
            }

            override fun onRecordVolume(volume: Int) {
                LogUtil.log(TAG, "onRecordVolume:$volume")
            }

            override fun onRecordData(dataType: Int, data: ByteArray) {}
            override fun onEnd() {
                LogUtil.log(TAG, "onEnd")
            }

            override fun onRecordError(errCode: Int, errMsg: String) {
                LogUtil.log(TAG, "onRecordError-errCode:$errCode,errMsg:$errMsg")
            }

        }
        evaluateRequestConfig.isChinese = true
        evaluateRequestConfig.setScoreType(2)
        evaluateRequestConfig.runZybEvaluator = true
        // This is true only when the AB item exists and its value is exactly "true". A missing
        // item gives false.
        evaluateRequestConfig.runZybNativeEvaluator =
                AbTest.getABItemBean("voice_native_evaluator")?.value == "true"
        evaluateRequestConfig.setRealTimeMode(true)
        evaluateRequestConfig.zybRequestConfig.setUseWebSocket(true)
        evaluateRequestConfig.recordConfig.sourceTpe = Constant.SourceTypeEnum.RECORDER
        // Creation errors are printed and swallowed, and mEvaluateEngine then keeps its previous
        // reference.
        try {
            isReady = false
            mEvaluateEngine = service?.createEvaluateEngine(evaluateRequestConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only start is wrapped in try. Exceptions from the other control methods reach the caller.
     */
    fun startEvaluate() {
        LogUtil.log("EVALUATE", "startEvaluate:EvaluateEngine" + (mEvaluateEngine != null))
        try {
            if (mEvaluateEngine != null) {
                mEvaluateEngine!!.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pauseEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.pause()
        }
    }

    fun resumeEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.resume()
        }
    }

    fun stopEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.stop()
        }
    }

    fun cancelEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.cancel()
        }
    }

    /**
     * createEngine also calls destroy on the previous engine before building a new one.
     */
    fun destroyEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.destroy()
        }
    }

    /**
     * Passing null stops forwarding. Engine events still get logged.
     */
    fun setVoiceEvaluateCallBack(voiceEvaluateCallBack: IPoemVoiceEvaluateCallBack?) {
        this.voiceEvaluateCallBack = voiceEvaluateCallBack
    }

    private var voiceEvaluateCallBack: IPoemVoiceEvaluateCallBack? = null
    private var isReady = false
}
