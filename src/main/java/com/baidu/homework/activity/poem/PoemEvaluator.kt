/*
 * Wraps an EvaluateEngine from the voice service to score spoken Chinese against reference text,
 * with audio taken from the recorder source. Call setContext before createEngine, because the
 * config is built from that context. createEngine chooses the v1 or v2 request by useV2 and wires
 * an EvaluateCallback that logs engine events and forwards errors and the matching result type to
 * the PoemVoiceCallback. start, pause, stop and destroy then act on whichever engine was built
 * last.
 */
package com.baidu.homework.activity.poem

import android.content.Context

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.utils.LogUtils2
import com.baidu.homework.voice.api.EvaluateEngine
import com.homework.abtest.ABTestManager
import com.dradenor.router.ServiceFactory
import com.dradenor.voice.v1.evaluate.Constant
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import com.dradenor.voice.v1.evaluate.news.config.EvaluateRequestConfig
import com.dradenor.voice.v1.evaluate.news.inter.EvaluateCallback

import java.io.File

import com.baidu.homework.voice.api.IVoiceEngineService

class PoemEvaluator {

    /**
     * May be null; every engine call goes through ?., so a missing service leaves engine null and
     * all control methods do nothing.
     */
    private val engineService = ServiceFactory.getService(IVoiceEngineService::class.java)

    companion object

    @set:JvmName("callbackValue")
    private var callback: PoemVoiceCallback? = null

    /** 语音引擎是否已准备就绪 */
    private var ready = false

    private var engine: EvaluateEngine? = null

    private var context: Context? = null

    /**
     * Must be called before createEngine, since EvaluateRequestConfig receives this context.
     */
    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * 创建话筒语音引擎，每次都重新创建
     * @refTextV2 评测文本
     * @file 录音文件
     * @useV2 是否使用新版语音引擎
     */
    fun createEngine(refTextV2: Array<String>, file: File?, useV2: Boolean) {
        // The previous engine is torn down first, so only one engine records at a time.
        engine?.destroy()
        val config = EvaluateRequestConfig(context)
        config.from = "zyb"
        config.operationType = 0
        config.zybRequestConfig.setTipsUrl(false)
        config.setEvaluateRecord(true)
        // useV2 is also captured by the callback below, which decides which result method reaches
        // the caller.
        if(useV2) {
            config.zybRequestConfig.setSelectV2(true)
            config.refTextV2 = refTextV2
            config.zybRequestConfig.debugV2 = 0;
            config.mAdditionalFlagsMapV2 = hashMapOf<String, Any>("real_score" to 1, "age_detect" to 1)
        } else {
            // The v1 request uses only the first entry, so refTextV2 must be non-empty or this
            // throws before any engine is created.
            config.refText = refTextV2[0]
            config.zybRequestConfig.setAkString("")
            config.zybRequestConfig.setRealScore(1)
        }
        config.isLogEnable = true
        // With a null file, no record file is set on the config.
        if (file != null) {
            config.recordConfig.setRecordFile(file)
        }
        config.recordConfig.isenableAEC = true
        config.recordConfig.setVolumeRefreshTime(300)
        config.evaluateConfig.setRefTextFilterType(Constant.FilterTypeEnum.FILTER_SPECIAL)
        config.zybRequestConfig.setBosDir("zyb")
        // The uid is set only for logged-in users; otherwise the request goes out without one.
        if (LoginManager.getInstance().isLoggedIn) {
            config.zybRequestConfig.setUid(LoginManager.getInstance().uid.toString() + "")
        }
        config.zybRequestConfig.setCuid(BaseApplication.getCuid())
        config.zybRequestConfig.setUseWebSocket(true)
        config.zybRequestConfig.setAgeDetect(true)
        config.evaluateCallback = object : EvaluateCallback {
            override fun onReady() {
                // The flag is cleared just before engine creation, so only this engine's onReady
                // sets it back to true.
                ready = true
                LogUtils2.logDebug("EVALUATE", "onReady")
            }

            override fun onReconnect() {
                LogUtils2.logDebug("EVALUATE", "onReconnect")
            }

            override fun onError(errCode: Int, errMsg: String) {
                LogUtils2.logDebug("EVALUATE", "onError-errCode:$errCode,errMsg:$errMsg")
                // The int code is turned into a String to fit PoemVoiceCallback. The callback
                // field is read when the event fires, so a later setCallback still applies.
                callback?.onError(errCode.toString(), errMsg)
            }

            override fun onResult(resp: EvaluateResponse) {
                // With useV2 false only onResult is forwarded, and with it true only onResultV2,
                // so the caller receives one result form per engine.
                if(!useV2) {
                    LogUtils2.logDebug("EVALUATE", resp.resultSource + "___" + resp.resultOrigin)
                    callback?.onResult(resp)
                }
            }

            override fun onResultV2(resp: String?) {
                if (useV2) {
                    callback?.onResultV2(resp)
                }
            }

            override fun onEnd() {
                LogUtils2.logDebug("EVALUATE", "onEnd")
            }

            override fun onRecordStart(isSuccess: Boolean) {}
            override fun onRecordStop() {
                LogUtils2.logDebug("EVALUATE", "onRecordStop")
            }

            override fun onRecordError(errCode: Int, errMsg: String) {
                LogUtils2.logDebug("EVALUATE", "onRecordError-errCode:$errCode,errMsg:$errMsg")
            }

            override fun onRecordVolume(volume: Int) {
                LogUtils2.logDebug("EVALUATE", "onRecordVolume:$volume")
            }

            override fun onRecordData(type: Int, data: ByteArray) {}
        }
        config.isChinese = true
        config.scoreType = 2
        config.runZybEvaluator = true
        val abTestBean = ABTestManager.AbTestClient.getItemBean("voice_native_evaluator")
        // A missing bean or value gives false; only the exact string "true" turns on the native
        // evaluator.
        val localBool = abTestBean?.value?.equals("true") ?: false
        // 使用ab是否生效
        config.runZybNativeEvaluator = localBool
        config.setRealTimeMode(true)
        config.zybRequestConfig.setUseWebSocket(true)
        config.recordConfig.sourceTpe = Constant.SourceTypeEnum.RECORDER
        try {
            ready = false
            engine = engineService?.createEvaluateEngine(config)
        } catch (e: Exception) {
            // On failure the field is nulled, so later start, pause, stop and destroy do nothing
            // instead of touching a half-built engine.
            engine = null
            e.printStackTrace()
        }
    }

    /**
     * If createEngine has not run or failed, the log shows false and nothing starts.
     */
    fun start() {
        LogUtils2.logDebug("EVALUATE", "startEvaluate:EvaluateEngine" + (engine != null))
        try {
            engine?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 暂停语音识别
     */
    fun pause() {
        engine?.pause()
    }

    /**
     * 中止语音识别
     */
    fun stop() {
        engine?.stop()
    }

    /**
     * 对语音识别引擎资源销毁
     */
    fun destroy() {
        engine?.destroy()
    }

    /**
     * Passing null silences all forwarded errors and results.
     */
    fun setCallback(callback: PoemVoiceCallback?) {
        this.callback = callback
    }
}
