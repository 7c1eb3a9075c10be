/*
 * Runs one speech recognition session at a time for a Task and passes the engine's events on to an
 * optional VoiceInputErrorHandler. start rebuilds the engine through prepareEngine, while stop,
 * cancel and release act on whatever engine is current. The engine reports back through a single
 * callback object. It forwards record errors, volume, mute and unmute, end and final text to the
 * listener. In onResultV2 it parses the JSON result into the shared AsrResultParser fields, then
 * measures the recorded file with MediaPlayer. release clears the listener, so any callbacks that
 * arrive after it are dropped.
 */
package app.task2

import android.media.MediaPlayer
import android.text.TextUtils
import com.baidu.homework.voice.api.IVoiceEngineService
import com.google.gson.JsonObject
import com.homework.ai_tab.widget.VoiceInputErrorHandler
import com.homework.router.AiChatBaseService
import com.dradenor.base.ExceptionReporter
import com.dradenor.gson.GsonUtils
import com.dradenor.infra.commoncore.InitApplication
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import com.dradenor.router.ServiceFactory
import com.dradenor.voice.v1.evaluate.Constant
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import com.dradenor.voice.v1.evaluate.news.config.RecognitionRequestConfig
import com.dradenor.voice.v1.evaluate.news.inter.RecognitionCallback
import com.baidu.homework.voice.api.EvaluateEngine
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import java.util.HashMap

class AiAudioRecorder : Task {
    private val log: Logger = LoggerFactory.getLogger("AudioRecorder_AI")
    private val voiceService: IVoiceEngineService? =
        ServiceFactory.getService(IVoiceEngineService::class.java)
    var listener: VoiceInputErrorHandler? = null
    private var engine: EvaluateEngine? = null
    private var recordFile: File? = null

    /**
     * Exceptions from preparing or starting are printed and swallowed. If engine creation fails,
     * engine stays null and the safe call skips start.
     */
    override fun start(scene: String) {
        try {
            prepareEngine(scene)
            engine?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun stop() {
        try {
            engine?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cancel() {
        engine?.cancel()
    }

    /**
     * stop runs before destroy, so a live recording is ended first. Clearing listener makes later
     * callbacks no-ops.
     */
    override fun release() {
        stop()
        engine?.destroy()
        engine = null
        listener = null
    }

    /**
     * Any previous engine is destroyed and cleared first, so repeated starts never keep two
     * engines. The config asks for a websocket connection, parameters sent on the query, the V2
     * result path and non real-time mode.
     */
    fun prepareEngine(from: String) {
        engine?.destroy()
        engine = null
        val config = RecognitionRequestConfig(InitApplication.getApplication()?.applicationContext)
        config.setFrom(from)
        config.setOperationType(1)
        config.setRefText("audioSearch")
        config.zybRequestConfig.setUseWebSocket(true)
        config.recordConfig.sourceTpe = Constant.SourceTypeEnum.RECORDER
        // Uid and cuid are null when no ARouter instance exists.
        config.zybRequestConfig.setUid(
            if (ARouter.getInstance() != null)
                ARouter.getInstance().navigation(AiChatBaseService::class.java)?.getUserId()
            else null
        )
        config.zybRequestConfig.setCuid(
            if (ARouter.getInstance() != null)
                ARouter.getInstance().navigation(AiChatBaseService::class.java)?.cuid
            else null
        )
        config.zybRequestConfig.setExtraParams(HashMap<String, Any>().apply {
            put(
                "data_timeout",
                180
            )
            // The domain falls back to "triton_multimodal" when there is no ARouter
            // instance, no service, or an empty value.
            put("domain", ((if (ARouter.getInstance() != null)
                ARouter.getInstance().navigation(AiChatBaseService::class.java)?.getAsrDomain()
            else null)
                .takeIf { !it.isNullOrEmpty() }) ?: "triton_multimodal")
        })
        config.zybRequestConfig.setSendParamsOnQuery(true)
        config.zybRequestConfig.setRecognitionUrl("wss://speech.example/asr/cn/audioSearch/v2/ws/speech")
        config.runZybEvaluator = true
        config.runZybNativeEvaluator = true
        config.zybRequestConfig.isSelectV2 = true
        config.setRealTimeMode(false)
        config.recognitionCallback = recognitionCallback
        // A null voiceService or a throwing factory leaves engine null, because it was cleared at
        // the top. recordFile is still taken from the config either way.
        try {
            engine = voiceService?.createEvaluateEngine(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Kept so onResultV2 can measure the duration of this session's recording.
        recordFile = config.recordConfig.recordFile
    }

    private val recognitionCallback: RecognitionCallback = object : RecognitionCallback {
        override fun onRecordData(code: Int, data: ByteArray) {
        }

        override fun onRecordError(code: Int, errMsg: String) {
            listener?.onError(code, errMsg)
            log.d("onRecordError")
        }

        override fun onRecordStop() {
            log.d("onRecordStop")
        }

        // The listener is muted when recording starts and only unmuted once onReady arrives.
        override fun onRecordStart(stopRecordImmediately: Boolean) {
            listener?.mute()
            log.d("onRecordStart")
        }

        override fun onRecordVolume(volume: Int) {
            // The raw level is scaled against MAX_VOLUME. For example, 1500 becomes 1500*100/2000
            // = 75.
            listener?.levelChanged(calculateVolume(volume, MAX_VOLUME));
            log.d("onRecordVolume")
        }

        override fun onReconnect() {
            log.d("onReconnect")
        }

        override fun onReady() {
            log.d("onReady")
            listener?.unmute()
        }

        override fun onResult(resp: EvaluateResponse) {
            log.d("onResult")
        }

        override fun onError(code: Int, errMsg: String) {
            listener?.onError(code, errMsg)
            log.d("onError")
        }

        override fun onEnd() {
            listener?.onEnd()
            log.d("onEnd")
        }

        override fun onResultV2(result: String) {
            log.d("onResultV2")
            // Final results carry "text", intermediate ones carry "partial"
            var text = ""
            if (!TextUtils.isEmpty(result)) {
                try {
                    val json = GsonUtils.fromJsonSafe(result, JsonObject::class.java)
                    if (json != null) {
                        // The shared isFinal flag is set before the result is read. If is_final is
                        // absent, the call throws, the catch sets text to empty, and isFinal keeps
                        // its earlier value.
                        AsrResultParser.isFinal = json.get("is_final").asInt == 1
                    }
                    if (json != null && json.has("result")) {
                        val resultJson = json.getAsJsonObject("result")
                        if (AsrResultParser.isFinal) {
                            text = if (resultJson.has("text")) resultJson.get("text").asString else ""
                        } else if (resultJson.has("partial")) {
                            text = resultJson.get("partial").asString
                            // Stamped only while the field is still 0L, so it records the first
                            // non-empty partial. This code never resets it.
                            if (!TextUtils.isEmpty(text) && AsrResultParser.firstPartialTime == 0L) {
                                AsrResultParser.firstPartialTime = System.currentTimeMillis()
                            }
                        }
                    }
                    // Overwritten on every parsed message and set to null when the key is absent,
                    // so only the latest message's URL is passed on.
                    AsrResultParser.onlineAudioUrl =
                        if (json != null && json.has("online_audio_url")) json.get("online_audio_url").asString else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    text = ""
                }
            }
            log.d(text)
            val isFinal = AsrResultParser.isFinal

            // Only final results reach the listener, and partial text is just logged. For an empty
            // result string nothing is parsed, so the isFinal value left by the previous message
            // decides this branch.
            if (isFinal) {
                listener?.let { l ->
                    val url = AsrResultParser.onlineAudioUrl
                    val duration = getAudioDuration(recordFile)
                    l.onResult(isFinal, text, url, "mp3", duration)
                }
            }
        }
    }


    companion object {
        private const val MAX_VOLUME = 2000

        private fun calculateVolume(realVolume: Int, upperLimitOfVolume: Int): Int {
            // Multiplying before dividing keeps integer precision, and the result is clamped to
            // 0..100. For example, 2500 gives 125, which becomes 100, and a negative level gives
            // 0.
            var volume = realVolume * 100 / upperLimitOfVolume
            when {
                volume > 100 -> volume = 100
                volume < 0 -> volume = 0
            }
            return volume
        }

        // Duration of the recorded audio in milliseconds, 0 if it cannot be read
        private fun getAudioDuration(file: File?): Int {
            // Missing or empty files return 0 without touching MediaPlayer. When a player is made,
            // it is released in finally even if prepare fails. In that case the error is reported
            // and 0 is returned.
            if (file != null && file.exists() && file.length() > 0L) {
                val player = MediaPlayer()
                var duration = 0
                try {
                    player.setDataSource(file.absolutePath)
                    player.prepare()
                    duration = player.duration
                } catch (e: Exception) {
                    ExceptionReporter.report(e)
                } finally {
                    player.release()
                }
                return duration
            }
            return 0
        }
    }



}
