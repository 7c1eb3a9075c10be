/*
 * Wraps a single voice evaluation engine behind a simple lifecycle. createEngine builds a request
 * configuration from the reference text and options, gets an engine from the IVoiceEngineService
 * found through ServiceFactory, and replaces any engine already held. The expected call order is
 * createEngine, startEvaluate, optional pauseEvaluate and resumeEvaluate, then stopEvaluate or
 * cancelEvaluate, and finally destroyEvaluate. Engine events go to the inner
 * VoiceEvaluateCallback, which forwards them to whichever IVoiceEvaluateCallBack is set at that
 * moment, while the isEngineReady flag gates startEvaluate and triggers global setup on
 * createEngine.
 */
package com.dradenor.parent.activity.voice

import android.content.Context
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.voice.api.IVoiceEngineService
import com.dradenor.router.ServiceFactory
import com.dradenor.voice.v1.evaluate.Constant
import com.dradenor.voice.v1.evaluate.news.EvaluateManager
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import com.dradenor.voice.v1.evaluate.news.config.EvaluateRequestConfig
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig
import com.dradenor.voice.v1.evaluate.news.inter.EvaluateCallback
import com.baidu.homework.voice.api.EvaluateEngine
import org.json.JSONException
import stats.LoginManager

/**
 * 语音评测相关工具类
 */
class VoiceEvaluateImpl(mContext: Context) {

    /**
     * Used to build both the global and the per-request configuration, so replacing it through
     * setMContext only affects configurations created afterwards.
     */
    private var mContext: Context = mContext

    fun getMContext(): Context {
        return mContext
    }

    fun setMContext(mContext: Context) {
        this.mContext = mContext
    }

    /**
     * Stays false until initGlobalConfig finishes without throwing; while false, startEvaluate
     * does nothing and the next createEngine runs global setup first.
     */
    private var isEngineReady = false


    /**
     * @param targetText           评测原文
     * @param scoreType             评分类型
     * @param fromMark            from标识
     */
    private fun createEvaluateConfig(
        targetText: String,
        scoreType: Int,
        fromMark: String,
        intermediateResult: Int,
        isChinese: Int
    ): EvaluateRequestConfig {

        // The integer flags are compared only with 1: isChinese 1 selects FILTER_SPECIAL and
        // Chinese mode, while 0 or 2 both select FILTER_NO_DISPLAY; intermediateResult 1 turns on
        // real-time mode and any other value turns it off. fromMark serves both as the from tag
        // and as the upload directory.
        val evaluateConfig = EvaluateRequestConfig(mContext)
        evaluateConfig.setFrom(fromMark)
        evaluateConfig.setOperationType(0)
        evaluateConfig.setEvaluateRecord(true)
        evaluateConfig.setRefText(targetText)
        evaluateConfig.setLogEnable(false)

        val recordConfig = evaluateConfig.recordConfig
        recordConfig.isenableAEC = true
        recordConfig.setVolumeRefreshTime(100)

        evaluateConfig.evaluateConfig.setRefTextFilterType(
            if (isChinese == 1)
                Constant.FilterTypeEnum.FILTER_SPECIAL
            else
                Constant.FilterTypeEnum.FILTER_NO_DISPLAY
        )


        evaluateConfig.zybRequestConfig.setBosDir(fromMark)
        // The uid is set only for a logged-in user; otherwise the request identifies the device by
        // cuid alone.
        if (LoginManager.getInstance().isLoggedIn) {
            evaluateConfig.zybRequestConfig.setUid(
                LoginManager.getInstance().uid.toString()
            )
        }
        evaluateConfig.zybRequestConfig.setCuid(BaseApplication.getCuid())
        evaluateConfig.zybRequestConfig.setAkString("")
        evaluateConfig.zybRequestConfig.setUseWebSocket(true)
        evaluateConfig.zybRequestConfig.setAgeDetect(true)


        // A new forwarder is attached to each configuration; it reads the listener field when each
        // event arrives, so the listener may be set before or after the engine is created.
        evaluateConfig.evaluateCallback = VoiceEvaluateCallback()


        evaluateConfig.isChinese = isChinese == 1
        evaluateConfig.setScoreType(scoreType)
        evaluateConfig.runZybEvaluator = true
        evaluateConfig.runZybNativeEvaluator = false
        evaluateConfig.setRealTimeMode(intermediateResult == 1)//是否返回中间结果
        evaluateConfig.recordConfig.sourceTpe = Constant.SourceTypeEnum.RECORDER //录音方式
        evaluateConfig.zybRequestConfig.realScore = 1
        return evaluateConfig
    }


    /**
     * 取消评测
     */
    fun cancelEvaluate() {
        // Does nothing when no engine exists, for example before createEngine or after
        // destroyEvaluate; pause, resume and stop behave the same way.
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.cancel()
        }
    }

    private var mEvaluateEngine: EvaluateEngine? = null

    /**
     * 语音评测
     *
     *
     * 创建引擎：构造评测引擎，若已有引擎则先销毁
     *
     *
     * 创建引擎->启动引擎(->暂停引擎->恢复引擎)->停止引擎(取消评测)->销毁引擎
     *
     * @param targetText    评测原文
     */
    @Throws(JSONException::class)
    fun createEngine(
        targetText: String, scoreType: Int,
        fromMark: String, intermediateResult: Int, isChinese: Int
    ) {
        // Global setup runs on the first call and is repeated only if an earlier attempt threw
        // before the flag was set.
        if (!isEngineReady) {
            initGlobalConfig()
        }
        // The previous engine is destroyed before its replacement is built, so this class holds at
        // most one engine at a time.
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.destroy()
            mEvaluateEngine = null
        }
        // 2、创建评测引擎配置
        val evaluateConfig =
            createEvaluateConfig(targetText, scoreType, fromMark, intermediateResult, isChinese)
        // 3、创建评测引擎
        try {
            val service = ServiceFactory.getService(
                IVoiceEngineService::class.java
            )
            // If getService returns null, mEvaluateEngine stays null with no error reported, and
            // every later control call becomes a no-op.
            mEvaluateEngine = service?.createEvaluateEngine(evaluateConfig)
        } catch (e: Exception) {
            // Creation failures reach the listener with code 5000 and the exception message; if no
            // listener has been set yet, the failure is only printed.
            voiceEvaluateCallBack?.onError(
                5000,
                e.message
            )
            e.printStackTrace()
        }
    }


    /**
     * 销毁引擎
     */
    fun destroyEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.destroy()
            // Clearing the reference makes later control calls no-ops and keeps createEngine from
            // destroying the same engine a second time.
            mEvaluateEngine = null
        }
    }

    private var mEvaluateManager: EvaluateManager? = null

    /**
     * 初始化评测引擎全局配置
     */
    fun initGlobalConfig() {
        // The flag is cleared first, so if init or download throws, it stays false and the next
        // createEngine runs this setup again; the manager is initialised with the device cuid and
        // then asked to download before the flag is set.
        isEngineReady = false
        // 1、获取EvaluateManager
        mEvaluateManager = EvaluateManager.getInstance()
        // 2、创建引擎全局配置
        val config = GlobalConfig(mContext)
        // 3、设置cuid
        config.cuid = BaseApplication.getCuid()
        // 4、调用init进行初始化，再调用download
        mEvaluateManager?.init(config)?.download()
        // 5、标记引擎就绪
        isEngineReady = true
    }

    /**
     * 开始评测
     */
    fun startEvaluate() {
        // 引擎就绪时才启动
        if (isEngineReady) {
            // Exceptions thrown by start are only printed and, unlike creation failures, never
            // reach the listener.
            try {
                mEvaluateEngine?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 暂停评测
     */
    fun pauseEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.pause()
        }
    }

    /**
     * 恢复评测
     */
    fun resumeEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.resume()
        }
    }

    /**
     * 停止引擎
     */
    fun stopEvaluate() {
        if (mEvaluateEngine != null) {
            mEvaluateEngine!!.stop()
        }
    }

    // 将评测引擎的回调转发给voiceEvaluateCallBack
    inner class VoiceEvaluateCallback : EvaluateCallback {
        override fun onEnd() {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onEnd()
            }
        }

        /**
         * 评测错误
         */
        @Throws(JSONException::class)
        override fun onError(errCode: Int, errMsg: String?) {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onError(errCode, errMsg)
            }
        }

        /**
         * 引擎就绪
         */
        @Throws(JSONException::class)
        override fun onReady() {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onReady()
            }
        }

        /**
         * 引擎重连
         */
        override fun onReconnect() {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onReconnect()
            }
        }

        /**
         * 录音裸数据
         */
        override fun onRecordData(dataType: Int, data: ByteArray?) {
            // The engine's dataType argument is dropped; the listener receives only the bytes.
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onRecordData(data)
            }
        }

        /**
         * 录音错误
         */
        override fun onRecordError(errCode: Int, errMsg: String?) {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onRecordError(errCode, errMsg)
            }
        }

        /**
         * 录音启动
         */
        override fun onRecordStart(flag: Boolean) {
            // The engine's flag is not passed on; the listener is told only that recording
            // started.
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onRecordStart()
            }
        }

        /**
         * 录音停止
         */
        override fun onRecordStop() {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onRecordStop()
            }
        }

        /**
         * 录音音量大小
         */
        override fun onRecordVolume(volume: Int) {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onRecordVolume(volume)
            }
        }

        /**
         * 评测结果
         */
        override fun onResult(resp: EvaluateResponse?) {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onResult(resp)
            }
        }

        /**
         * Forwards the string form of a result, separate from the EvaluateResponse delivered
         * through onResult.
         */
        override fun onResultV2(result: String?) {
            if (voiceEvaluateCallBack != null) {
                voiceEvaluateCallBack!!.onResultV2(result)
            }
        }
    }

    /**
     * While null, every engine event and creation error is dropped; each forwarder checks this
     * field on every event.
     */
    private var voiceEvaluateCallBack: IVoiceEvaluateCallBack? = null

    /**
     * Can be called at any time, even while an engine is running, because forwarding reads this
     * field each time an event arrives.
     */
    fun setVoiceEvaluateCallBack(voiceEvaluateCallBack: IVoiceEvaluateCallBack?) {
        this.voiceEvaluateCallBack = voiceEvaluateCallBack
    }
}
