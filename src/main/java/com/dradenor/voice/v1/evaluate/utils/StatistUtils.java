/*
 * Builds analytics events for the speech evaluation and recognition engine and sends them to the
 * log service resolved once when the class loads. Each reporting method reads fields of a
 * RequestConfig, turns them into strings, and passes an event name plus an alternating key/value
 * list to onNlogStatEvent. Helpers derive codes from the config, such as source type, provide type
 * and service type. getAudioFileDuration measures recorded audio by preparing it in a MediaPlayer.
 * Most methods first ask the PatchProxy redirect whether a patched version should run, and return
 * early on a null config; statRatio also fills in a missing session UUID before sending.
 */
package com.dradenor.voice.v1.evaluate.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.nlog.api.IDeprecatedNlogService;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.router.ServiceFactory;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

import java.io.File;
import java.util.UUID;

/**
 * 统计工具类
 */
public class StatistUtils {

    /**
     * Read by every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns the patched result at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_ENGINE_UUID = "asr_gop_engine_uuid";
    private static final String KEY_SESSION_UUID = "asr_gop_session_uuid";
    /**
     * Looked up once at class load; if the lookup yields null, onNlogStatEvent silently drops
     * every event.
     */
    private static IDeprecatedNlogService service = ServiceFactory
            .getService(IDeprecatedNlogService.class);

    /**
     * 获取音频文件的播放时长，1.播放错误会上报异常，2.如果文件不存在或为空，播放时长返回0
     * @param audioFile 音频文件
     * @return 音频文件时长
     */
    public static long getAudioFileDuration(File audioFile) {
        // When a patch handles this method, its boxed Long result is returned and none of the code
        // below runs; the guards in the methods below work the same way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{audioFile}, null, changeQuickRedirect, true, 40452,
                new Class[]{File.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Stays 0 for a null, missing or empty file, and also when MediaPlayer cannot read the
        // file.
        long duration = 0;
        if (audioFile != null) {
            if (!audioFile.exists()) {
                return duration;
            }
            if (audioFile.length() <= 0) {
                return duration;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                // prepare() is the synchronous form, so it reads the file on the calling thread;
                // getDuration then gives the length in milliseconds.
                mediaPlayer.prepare();
                duration = mediaPlayer.getDuration();
            } catch (Exception e) {
                // Failures are reported rather than thrown, so callers simply get 0 for an
                // unreadable file.
                ExceptionReporter.report(e);
            } finally {
                // Released on every path, so the native player is freed even when setDataSource or
                // prepare throws.
                mediaPlayer.release();
            }
        }
        return duration;
    }

    /**
     * Returns a random UUID in compact form: for example 123e4567-e89b-12d3-a456-426614174000
     * becomes the 32 characters 123e4567e89b12d3a456426614174000.
     */
    public static String getUUID() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40453,
                new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String uuid = UUID.randomUUID().toString();
        return uuid.contains("-") ? uuid.replaceAll("-", "") : uuid;
    }

    /**
     * RECORDER gives "1", any other source gives "2", and a null config gives an empty string.
     */
    public static String getSourceType(RequestConfig config) {
        if (config == null) {
            return "";
        }
        return config.recordConfig.sourceTpe == Constant.SourceTypeEnum.RECORDER ? "1" : "2";
    }

    public static String getProvideType(RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 40454,
                new Class[]{RequestConfig.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (config == null) {
            return "";
        }
        // The checks run in order, so a config that is both online and native mode reports "1"; a
        // config that is neither reports "3".
        if (VoiceUtils.isZybOnlineMode(config)) {
            return "1";
        }
        if (VoiceUtils.isZybNativeMode(config)) {
            return "2";
        }
        return "3";
    }

    public static void engineCreateStatis(RequestConfig config, boolean result) {
        // The boolean is boxed as a Byte (1 or 0) in the proxy argument array, matching the
        // Boolean.TYPE entry in the signature.
        if (PatchProxy.proxy(new Object[]{config, Byte.valueOf(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 40455,
                new Class[]{RequestConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // After the event name, arguments alternate key then value; keep them paired, because one
        // lone value would shift every later key onto the wrong value.
        onNlogStatEvent("JC_N45_1_1", "asr_gop_engine_init", result ? "1" : "0",
                "asr_gop_source_type", getSourceType(config),
                "asr_gop_provide_type", getProvideType(config),
                "asr_gop_log_level", (config.logEnable ? "1" : "0"),
                "asr_gop_enable_wss", (config.zybRequestConfig.isEnableWSS ? "1" : "0"),
                KEY_ENGINE_UUID, config.engineUUID);
    }

    public static void engineStartStatis(RequestConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 40456,
                new Class[]{RequestConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // Numeric fields become strings by appending an empty string; for example, a
        // connectTimeout of 5000 is sent as "5000".
        onNlogStatEvent("JC_N45_2_1", "asr_gop_ref_text", config.getRefText(),
                "asr_gop_core_type", config.getScoreType() + "",
                "asr_gop_time_out", config.zybRequestConfig.connectTimeout + "",
                "asr_gop_connect_time", config.zybRequestConfig.connectTime + "",
                "asr_gop_start_record_time", config.recordStartTime + "",
                "asr_first_send_data_time", config.firstSendDataTime + "",
                Constant.KEY_ERROR_INFO_MAP, LogUtils.constructMapString(config),
                Constant.KEY_MODULE_FROM, config.getFrom(),
                "asr_request_info", config.requestInfo,
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    public static void onStreamResultStatis(RequestConfig config, final String content) {
        if (PatchProxy.proxy(new Object[]{config, content}, null, changeQuickRedirect, true, 40457,
                new Class[]{RequestConfig.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // The streamed content is sent as given, tagged with both UUIDs so it can be matched to
        // its engine and session.
        onNlogStatEvent("JC_N45_3_1", "asr_gop_callback_content", content, KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    public static void engineEndStatis(RequestConfig config, final String finalContent) {
        if (PatchProxy.proxy(new Object[]{config, finalContent}, null, changeQuickRedirect, true, 40458,
                new Class[]{RequestConfig.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // The try covers reading the recording and building the event, so an exception there is
        // reported and the end event is not sent, instead of reaching the caller.
        try {
            // Measured from the recorded file in milliseconds; it is "0" when the file is null,
            // missing, empty or unreadable.
            String audioLength = getAudioFileDuration(config.recordConfig.getRecordFile()) + "";
            onNlogStatEvent("JC_N45_4_1", "asr_gop_send_eos", config.sendEOSTime + "",
                    "asr_gop_final_content", finalContent,
                    "asr_gop_audio_length", audioLength,
                    "asr_gop_stop_record", config.recordStopTime + "",
                    Constant.KEY_ERROR_INFO_MAP, LogUtils.constructMapString(config),
                    Constant.KEY_MODULE_FROM, config.getFrom(),
                    KEY_ENGINE_UUID, config.engineUUID,
                    KEY_SESSION_UUID, config.sessionUUID);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public static void onExceptionStatis(RequestConfig config, final String exceptionInfo, final String stackTrace) {
        if (PatchProxy.proxy(new Object[]{config, exceptionInfo, stackTrace}, null, changeQuickRedirect, true, 40459,
                new Class[]{RequestConfig.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // Sends the exception text and stack trace together with the error-info map and the module
        // source, so the failure can be tied to its request.
        onNlogStatEvent("JC_N45_5_1", "asr_gop_exception", exceptionInfo,
                "asr_gop_stack_trace", stackTrace,
                Constant.KEY_ERROR_INFO_MAP, LogUtils.constructMapString(config),
                Constant.KEY_MODULE_FROM, config.getFrom(),
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    public static void onCustomStatis(RequestConfig config, final String customMsg) {
        if (PatchProxy.proxy(new Object[]{config, customMsg}, null, changeQuickRedirect, true, 40460,
                new Class[]{RequestConfig.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // Attaches the request info to a free-form engine message.
        onNlogStatEvent("JC_N45_0_1", "asr_gop_engine_msg", customMsg,
                "asr_request_info", config.requestInfo,
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    /**
     * Carries the engine UUID but no session UUID, because it reports engine setup, not a session.
     */
    public static void nativeEngineInitStatis(RequestConfig config, boolean result) {
        if (PatchProxy.proxy(new Object[]{config, Byte.valueOf(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 40461,
                new Class[]{RequestConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 语音的本地评测引擎创建
        onNlogStatEvent("ER3_001", "asr_local_gop_engine_init", result ? "1" : "0",
                "asr_local_gop_log_level", (config.logEnable ? "1" : "0"),
                KEY_ENGINE_UUID, config.engineUUID);
    }

    /**
     * This and the native events below stamp System.currentTimeMillis() when the method runs, so
     * call them at the moment the step happens.
     */
    public static void nativeStartStatis(RequestConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 40462,
                new Class[]{RequestConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 语音的本地评测引擎开始录音
        onNlogStatEvent("ER3_002", "asr_local_start_time",
                String.valueOf(System.currentTimeMillis()),
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    public static void nativeFirstFeedStatis(RequestConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 40463,
                new Class[]{RequestConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 语音的本地评测引擎喂第一个数据
        onNlogStatEvent("ER3_003", "asr_local_gop_rec_first_chunk",
                String.valueOf(System.currentTimeMillis()),
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    public static void nativeFirstResultStatis(RequestConfig config, final String firstResult) {
        if (PatchProxy.proxy(new Object[]{config, firstResult}, null, changeQuickRedirect, true, 40464,
                new Class[]{RequestConfig.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 语音的本地评测引擎返回第一个数据
        onNlogStatEvent("ER3_004", "asr_local_gop_first_content", firstResult,
                "asr_local_gop_first_time", String.valueOf(System.currentTimeMillis()),
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    /**
     * Sends the caller's stopResultMillis unchanged, next to the current time, as separate fields.
     */
    public static void nativeStopResultStatis(RequestConfig config, long stopResultMillis, String finalResult) {
        if (PatchProxy.proxy(new Object[]{config, Long.valueOf(stopResultMillis), finalResult}, null, changeQuickRedirect, true, 40465,
                new Class[]{RequestConfig.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 语音的本地评测引擎停止录音,返回结果
        onNlogStatEvent("ER3_005", "asr_local_gop_stop", String.valueOf(stopResultMillis),
                "asr_local_gop_final_content", finalResult,
                "asr_local_gop_final_time", String.valueOf(System.currentTimeMillis()),
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    public static void nativeExceptionStatis(RequestConfig config, final String exception) {
        if (PatchProxy.proxy(new Object[]{config, exception}, null, changeQuickRedirect, true, 40466,
                new Class[]{RequestConfig.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 语音的本地评测引擎上传异常
        onNlogStatEvent("ER3_006", "asr_local_gop_exception", exception,
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    public static void nativeCancelStatis(RequestConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 40467,
                new Class[]{RequestConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 语音的本地评测引擎取消
        onNlogStatEvent("ER3_007", "asr_local_gop_cancel",
                String.valueOf(System.currentTimeMillis()),
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    /**
     * The result flag is sent as "1" or "0" under the score-source key.
     */
    public static void engineControlStatis(RequestConfig config, boolean result) {
        if (PatchProxy.proxy(new Object[]{config, Byte.valueOf(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 40468,
                new Class[]{RequestConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 评分来源
        onNlogStatEvent("ER3_008", "asr_gop_score_source", result ? "1" : "0",
                KEY_ENGINE_UUID, config.engineUUID,
                KEY_SESSION_UUID, config.sessionUUID);
    }

    /**
     * Takes no config, so the event carries no engine or session UUID and cannot be tied to one
     * session.
     */
    public static void modelDownloadStatis(boolean result) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 40469,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onNlogStatEvent("ER3_009", "asr_gop_mod_download_result", result ? "1" : "0");
    }

    public static void iniDownloadStatis(boolean result) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 40470,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 语音的本地评测引擎下载ini
        onNlogStatEvent("ER3_010", "asr_gop_ini_download_result", result ? "1" : "0");
    }

    /**
     * The network status is read at logging time, not when the download ran, and errorCode is sent
     * as a decimal string.
     */
    public static void configDownloadSusRatio(String status, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{status, Integer.valueOf(errorCode), errorMsg}, null, changeQuickRedirect, true, 40471,
                new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        onNlogStatEvent("VoiceConfigDownload",
                Constant.KEY_STATUS, status,
                Constant.KEY_ERROR_CODE, String.valueOf(errorCode),
                Constant.KEY_NETWORK_STATUS, VoiceUtils.getNetWorkStatus(),
                Constant.KEY_ERROR_MSG, errorMsg);
    }

    /**
     * Same fields as configDownloadSusRatio, under a different event name.
     */
    public static void modelDownloadSusRatio(String status, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{status, Integer.valueOf(errorCode), errorMsg}, null, changeQuickRedirect, true, 40472,
                new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        onNlogStatEvent("VoiceEvaluateModelDownload",
                Constant.KEY_STATUS, status,
                Constant.KEY_ERROR_CODE, String.valueOf(errorCode),
                Constant.KEY_NETWORK_STATUS, VoiceUtils.getNetWorkStatus(),
                Constant.KEY_ERROR_MSG, errorMsg);
    }

    /**
     * Operation type 1 picks the recognition event name and any other value picks the evaluation
     * name; unlike statRatio, this does not fill in a missing session UUID, and the service type
     * comes from getServiceType.
     */
    public static void evaluateRecognizeSusRatio(RequestConfig config, String Status, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{config, Status, Integer.valueOf(errorCode), errorMsg}, null, changeQuickRedirect, true, 40473,
                new Class[]{RequestConfig.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // 对外的 评测/识别 调用状态(开始/成功/失败)
        String eventName = (config.getOperationType() == 1) ?
                "VoiceRecognizeSusRatio" : "VoiceEvaluateSusRatio";
        statImpl(config, Status, errorCode, errorMsg, getServiceType(config), eventName);
    }

    /**
     * Shared sender for the success-ratio events; it reads config without a null check, so both
     * callers must reject null first.
     */
    private static void statImpl(
            RequestConfig config, String Status, int errorCode, String errorMsg,
            String serviceType, String eventName) {
        if (PatchProxy.proxy(new Object[]{config, Status, Integer.valueOf(errorCode), errorMsg, serviceType, eventName}, null, changeQuickRedirect, true, 40474,
                new Class[]{RequestConfig.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        onNlogStatEvent(eventName,
                Constant.KEY_STATUS, Status,
                Constant.KEY_ERROR_CODE, String.valueOf(errorCode),
                Constant.KEY_ERROR_MSG, errorMsg,
                Constant.KEY_SCORE_TYPE, String.valueOf(config.getScoreType()),
                Constant.KEY_ENGINE_UUID, config.engineUUID,
                Constant.KEY_SESSION_UUID, config.sessionUUID,
                Constant.KEY_SERVICE_TYPE, serviceType,
                Constant.KEY_ERROR_INFO_MAP, LogUtils.constructMapString(config),
                Constant.KEY_MODULE_FROM, config.getFrom());
    }

    /**
     * Entry used by SucRatioStat, which passes in the service type it was built with rather than
     * deriving one.
     */
    static void statRatio(
            RequestConfig config, String Status, int errorCode,
            String errorMsg, String serviceType) {
        if (PatchProxy.proxy(new Object[]{config, Status, Integer.valueOf(errorCode), errorMsg, serviceType}, null, changeQuickRedirect, true, 40475,
                new Class[]{RequestConfig.class, String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // An empty session UUID is replaced with a fresh compact UUID stored on the config, so
        // later events for the same config share it.
        if (TextUtils.isEmpty(config.sessionUUID)) {
            config.setSessionUUID(StatistUtils.getUUID());
        }
        String eventName =
                (config.getOperationType() == 1) ?
                        "VoiceRecognizeSusRatio" : "VoiceEvaluateSusRatio";
        statImpl(config, Status, errorCode, errorMsg, serviceType, eventName);
    }

    /**
     * 评测总耗时
     * @param config
     */
    public static void evaluateDurationStatis(RequestConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 40476,
                new Class[]{RequestConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        // Stays 0 when there is no record config or file; otherwise it is the decoded duration in
        // milliseconds.
        long recordTime = 0;
        if (config.recordConfig != null && config.recordConfig.getRecordFile() != null) {
            recordTime = getAudioFileDuration(config.recordConfig.getRecordFile());
        }
        long evaluateTotalTime = 0;
        long evaluateTotalTimeToIsFinal = 0;
        // Both stamps must be positive or both times stay 0; for example, start 1000, result 4500
        // and EOS 3800 give a total of 3500 and an EOS-to-final time of 700.
        if (config.startEvalRecTime > 0 && config.receiveResultTime > 0) {
            evaluateTotalTime = config.receiveResultTime - config.startEvalRecTime;
            if (config.sendEOSTime > 0) {
                evaluateTotalTimeToIsFinal = config.receiveResultTime - config.sendEOSTime;
            }
        }
        // Uses the same operation-type rule as the success-ratio events: 1 means the recognize
        // engine.
        String engineType = (config.getOperationType() == 1) ?
                Constant.RECOGNIZE_TYPE_ENGINE : Constant.EVALUATE_TYPE_ENGINE;
        onNlogStatEvent("VoiceEvalOrRecTotalTime",
                Constant.KEY_RECORD_TIME, String.valueOf(recordTime),
                Constant.KEY_EVALUATE_TIME, String.valueOf(evaluateTotalTime),
                Constant.KEY_EOS_TO_IS_FINAL_TIME, String.valueOf(evaluateTotalTimeToIsFinal),
                Constant.KEY_SERVICE_TYPE, StatistUtils.getServiceType(config),
                Constant.KEY_ENGINE_TYPE, engineType,
                Constant.KEY_ENGINE_UUID, config.engineUUID,
                Constant.KEY_SESSION_UUID, config.sessionUUID);
    }

    public static String getServiceType(RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 40477,
                new Class[]{RequestConfig.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (config == null) {
            return "";
        }
        String serviceType;
        // Mix mode is checked before native mode, so a config matching both reports "Zyb_Mix";
        // anything else counts as "Zyb_Cloud".
        if (VoiceUtils.isZybMixMode(config)) {
            serviceType = "Zyb_Mix";
        } else if (VoiceUtils.isZybNativeMode(config)) {
            serviceType = "Zyb_Native";
        } else {
            serviceType = "Zyb_Cloud";
        }
        return serviceType;
    }

    /**
     * Single exit point for every event in this class; val is passed through untouched as the flat
     * key/value list.
     */
    public static void onNlogStatEvent(String name, String... val) {
        if (PatchProxy.proxy(new Object[]{name, val}, null, changeQuickRedirect, true, 40478,
                new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (service != null) {
            service.logEvent(name, 100, val);
        }
    }

}
