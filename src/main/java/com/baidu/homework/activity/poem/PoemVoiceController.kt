/*
 * Runs one shared voice-evaluation session. A caller sets activity and evaluateCallback;
 * startEvaluate then checks readiness, network and microphone permission, builds an
 * EvaluateRequestConfig, replaces the engine in the VoiceEvaluateHolder and records into a new
 * file. stopEvaluate and the lifecycle hooks stop, pause or destroy that same engine, and
 * notifyEnd reports results through the callback as JSON. Each method first offers the call to the
 * Robust PatchProxy and returns early when a patch takes it over. Since the instance is a
 * singleton, activity and evaluateCallback are shared, and destroy clears them.
 */
package com.baidu.homework.activity.poem

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.android.common.security.MD5Util
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.DebugLogger
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.voice.api.IVoiceEngineService
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.permission.PermissionCheck
import com.dradenor.router.ServiceFactory
import com.dradenor.voice.v1.evaluate.Constant
import com.dradenor.voice.v1.evaluate.news.config.EvaluateRequestConfig
import com.dradenor.voice.v1.evaluate.news.config.audio.RecordConfig
import abtest.AbTestFacade
import app.voice.EvaluateForwarder
import app.voice.EvaluateListener
import app.voice.VoiceEvaluateHolder
import app.charset.CharsetUtils
import stats.LoginManager
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * 语音获取
 */
class PoemVoiceController private constructor() : LifecycleObserver {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The single instance; the private constructor means callers obtain it here or through
         * getInstance.
         */
        @JvmField
        val INSTANCE = PoemVoiceController()

        /**
         * Returns the patched result when a Robust patch claims this call; otherwise it returns
         * INSTANCE.
         */
        fun getInstance(): PoemVoiceController {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                5893,
                arrayOf<Class<*>>(),
                PoemVoiceController::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as PoemVoiceController
            }
            return INSTANCE
        }
    }

    /**
     * Holds the voice engine service and the current evaluate engine; startEvaluate replaces that
     * engine, and the other methods act on whatever engine is current.
     */
    @JvmField
    val evaluator: VoiceEvaluateHolder

    /**
     * Must be set and not finishing for isReady to pass; it is also the context used for the
     * permission check.
     */
    @JvmField
    var activity: FragmentActivity? = null

    /**
     * Receives errors and end results; while it is null, isReady fails and startEvaluate and
     * stopEvaluate do nothing.
     */
    @JvmField
    var evaluateCallback: EvaluateListener? = null
    /**
     * Absolute paths of every recording file created by startEvaluate, in call order; nothing in
     * this class removes entries.
     */
    @JvmField
    val recordedPaths: ArrayList<String>
    @JvmField
    val audioExtension: String

    /**
     * Fetches the voice engine service once, when the singleton is built; the later engine
     * creation depends on this service being non-null.
     */
    init {
        evaluator = VoiceEvaluateHolder()
        evaluator.voiceEngine = ServiceFactory.getService(
            IVoiceEngineService::class.java
        )
        recordedPaths = ArrayList()
        audioExtension = ".mp3"
    }

    /**
     * 评测结束
     */
    @Throws(JSONException::class)
    fun notifyEnd(totalTime: Long, path: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(totalTime, path),
                this,
                changeQuickRedirect,
                false,
                5886,
                arrayOf<Class<*>>(java.lang.Long.TYPE, String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Builds a payload such as {"totalTime":1200,"path":"/x/a.mp3"}; when no callback is set,
        // nothing is delivered.
        val jsonObject = JSONObject()
        jsonObject.put("totalTime", totalTime)
        jsonObject.put("path", path)
        evaluateCallback?.onEnd(jsonObject)
    }

    /**
     * 是否可以评测
     */
    fun isReady(): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            5888,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // QA and debug builds go through a path that logs which requirement is missing; release
        // builds only evaluate the plain condition.
        return if (BaseApplication.isQaOrDebug()) {
            try {
                val notReady =
                    (activity == null) || activity!!.isFinishing || (evaluateCallback == null)
                // When notReady is true, one of the three checks below always throws, so in
                // practice the result comes from the catch block, which prints the reason and
                // returns false.
                if (notReady) {
                    if (activity == null) {
                        throw Exception("mActivity == null")
                    }
                    if (activity!!.isFinishing) {
                        throw Exception("mActivity.isFinishing()")
                    }
                    if (evaluateCallback == null) {
                        throw Exception("mevaluateCallBack == null")
                    }
                    false
                } else {
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            !((activity == null) || activity!!.isFinishing || (evaluateCallback == null))
        }
    }

    /**
     * 录音流程
     */
    @Throws(JSONException::class)
    fun startEvaluate(canDoV2: Boolean, fileName: String, vararg refTextV2: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(refTextV2, fileName, if (canDoV2) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                5881,
                arrayOf<Class<*>>(Array<String>::class.java, String::class.java, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) return
        // A missing activity or callback ends the call silently, without any onError report.
        if (!isReady()) {
            return
        }
        // With no network connection the caller receives error "4002", and no file or engine is
        // created.
        if (!NetworkUtils.isNetworkConnected2()) {
            evaluateCallback?.onError(
                "4002",
                "ErrorCode.ERROR_CODE_NO_NET_CONNECT"
            )
            return
        }
        // Without RECORD_AUDIO the caller receives "4001", unless a patch handles this branch. In
        // both cases the method returns before recording starts.
        if (!PermissionCheck.hasPermissions(
                activity, Manifest.permission.RECORD_AUDIO
            )
        ) {
            // 没有录音权限
            if (!PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    5889,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                evaluateCallback?.onError("4001", "permissions denied")
            }
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any?>(refTextV2, fileName, if (canDoV2) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                5882,
                arrayOf<Class<*>>(Array<String>::class.java, String::class.java, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) return
        // Readiness is checked again here. An empty refTextV2 also stops the call at this point,
        // which guarantees that refTextV2[0] further down always exists.
        if (!isReady() || refTextV2.isEmpty()) {
            return
        }
        // Recordings for the same fileName share the hash prefix, and the millisecond timestamp
        // keeps them distinct, giving for example <md5>_<millis>.mp3 inside the VOICE directory.
        val md5 = MD5Util.toMd5(fileName.toByteArray(charset(CharsetUtils.defaultCharsetName)), false)
        val recordFileName = "${md5}_${System.currentTimeMillis()}${audioExtension}"
        val mEvaluateAudioDirFile = DirectoryManager.getDirectory(
            DirectoryManager.DirectoryType.VOICE
        )
        val recordFile = File(mEvaluateAudioDirFile, recordFileName)
        // The path is recorded before the engine exists, so it is kept even if engine creation
        // later fails.
        recordedPaths.add(recordFile.absolutePath)

        // 创建评测引擎
        if (!PatchProxy.proxy(
                arrayOf<Any?>(refTextV2, recordFile, if (canDoV2) 1.toByte() else 0.toByte()),
                evaluator,
                VoiceEvaluateHolder.changeQuickRedirect,
                false,
                5895,
                arrayOf<Class<*>>(Array<String>::class.java, File::class.java, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            // Releases the previous engine first, so that only one engine exists at a time.
            // Setting the field to null means a failed creation below leaves no engine to start.
            evaluator.engine?.destroy()
            evaluator.engine = null
            val config = EvaluateRequestConfig(evaluator.context)
            config.setFrom("zyb")
            config.setOperationType(0)
            config.zybRequestConfig.setTipsUrl(false)
            config.setEvaluateRecord(true)
            // The V2 path sends every reference text along with the real_score and age_detect
            // flags; the other path sends only the first text.
            if (canDoV2) {
                config.zybRequestConfig.setSelectV2(true)
                config.refTextV2 = refTextV2
                config.zybRequestConfig.debugV2 = 0
                val flags = HashMap<String, Any>()
                flags["real_score"] = 1
                flags["age_detect"] = 1
                config.mAdditionalFlagsMapV2 = flags
            } else {
                config.setRefText(refTextV2[0])
                config.zybRequestConfig.setAkString("")
                config.zybRequestConfig.setRealScore(1)
            }
            config.setLogEnable(true)
            config.recordConfig.setRecordFile(recordFile)
            val recordConfig: RecordConfig = config.recordConfig
            recordConfig.isenableAEC = true
            recordConfig.setVolumeRefreshTime(300)
            config.evaluateConfig.setRefTextFilterType(Constant.FilterTypeEnum.FILTER_SPECIAL)
            config.zybRequestConfig.setBosDir("zyb")
            // The uid is set only for a logged-in user; the cuid is sent in both cases.
            if (LoginManager.getInstance().isLogin()) {
                config.zybRequestConfig.setUid(LoginManager.getInstance().uid.toString())
            }
            config.zybRequestConfig.setCuid(BaseApplication.getCuid())
            config.zybRequestConfig.setUseWebSocket(true)
            config.zybRequestConfig.setAgeDetect(true)
            // The forwarder receives the holder and the V2 choice, so engine results are routed
            // according to the same mode that was used to build this config.
            config.evaluateCallback = EvaluateForwarder(evaluator, canDoV2)
            config.isChinese = true
            config.setScoreType(2)
            config.runZybEvaluator = true
            val bean: ABItemBean? = AbTestFacade.getItem("voice_native_evaluator")
            val value = bean?.value
            // The native evaluator is enabled only when the A/B item exists and its value is
            // exactly "true"; a missing item or any other value disables it.
            config.runZybNativeEvaluator = value != null && value == "true"
            config.setRealTimeMode(true)
            config.zybRequestConfig.setUseWebSocket(true)
            config.recordConfig.sourceTpe = Constant.SourceTypeEnum.RECORDER
            // If creation throws, the exception is printed and engine stays null. The start step
            // then logs false and does nothing.
            try {
                val voiceEngine = evaluator.voiceEngine
                evaluator.engine = voiceEngine?.createEvaluateEngine(config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 开始评测
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                evaluator,
                VoiceEvaluateHolder.changeQuickRedirect,
                false,
                5896,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            // The log line shows whether an engine exists at the moment start is attempted.
            DebugLogger.log("EVALUATE", "startEvaluate:EvaluateEngine" + (evaluator.engine != null))
            try {
                evaluator.engine?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 停止
     */
    fun stopEvaluate() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                5883,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        // Stopping is skipped when no activity or callback is set, which is the case after destroy
        // has run.
        if (!isReady()) {
            return
        }
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                evaluator,
                VoiceEvaluateHolder.changeQuickRedirect,
                false,
                5899,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            evaluator.engine?.stop()
        }
    }

    /**
     * Runs when an observed LifecycleOwner is destroyed. It destroys the engine and clears the
     * shared activity and callback, so every later start or stop does nothing until both are set
     * again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy(owner: LifecycleOwner?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(owner),
                this,
                changeQuickRedirect,
                false,
                5891,
                arrayOf<Class<*>>(LifecycleOwner::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                evaluator,
                VoiceEvaluateHolder.changeQuickRedirect,
                false,
                5901,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            evaluator.engine?.destroy()
        }
        activity = null
        evaluateCallback = null
        // Unregisters the singleton from the owner's lifecycle, so later lifecycle events of that
        // owner no longer reach it.
        if (owner != null) {
            owner.lifecycle?.removeObserver(this)
        }
    }

    /**
     * Pauses the current engine on ON_PAUSE. Unlike stopEvaluate, this does not check isReady.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(owner),
                this,
                changeQuickRedirect,
                false,
                5892,
                arrayOf<Class<*>>(LifecycleOwner::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                evaluator,
                VoiceEvaluateHolder.changeQuickRedirect,
                false,
                5897,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            evaluator.engine?.pause()
        }
    }

}
