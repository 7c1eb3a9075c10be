/*
 * Holds the fixed values shared by the evaluate and recognize code: service endpoints, engine type
 * names, numeric status codes, status labels, names of keys for reported fields, an end-of-stream
 * marker, and enums for audio source, audio format and filter mode. It holds only data, so callers
 * read these fields directly.
 */
package com.dradenor.voice.v1.evaluate;

import com.meituan.robust.ChangeQuickRedirect;

public class Constant {

    /**
     * Both forms carry the same query parameter. Use the ampersand form for a URL that already has
     * a query string, and the question-mark form for a URL that has none.
     */
    public static final String TIPS_URL_PARAM_1 = "&__tips__=1";

    public static final String TIPS_URL_PARAM_2 = "?__tips__=1";

    /**
     * Each service has a WebSocket endpoint paired with an HTTP endpoint. They are grouped as
     * English evaluation, Chinese evaluation and Chinese recognition.
     */
    public static final String EVALUATE_ENGLISH_WS_URL = "wss://asr.voice-service.example/gop2/ws/speech";

    public static final String EVALUATE_ENGLISH_HTTP_URL = "https://asr.voice-service.example/gop2/dynamic/recognize";

    public static final String EVALUATE_CHINESE_WS_URL = "wss://speech.voice-service.example/gop/cn/ws/speech";

    public static final String EVALUATE_CHINESE_HTTP_URL = "https://speech.voice-service.example/gop/cn/dynamic/recognize";

    public static final String RECOGNIZE_CHINESE_WS_URL = "wss://speech.voice-service.example/asr/cn/audioSearch/ws/speech";

    public static final String RECOGNIZE_CHINESE_HTTP_URL = "https://speech.voice-service.example/asr/cn/audio2words/dynamic/recognize";

    /**
     * The V2 endpoints mirror the six above with an added v2 path segment. For English, the
     * first-version paths use gop2, while V2 uses gop/v2.
     */
    public static final String EVALUATE_CHINESE_WS_URL_V2 = "wss://speech.voice-service.example/gop/cn/v2/ws/speech";

    public static final String EVALUATE_CHINESE_HTTP_URL_V2 = "https://speech.voice-service.example/gop/cn/v2/dynamic/recognize";

    public static final String EVALUATE_ENGLISH_WS_URL_V2 = "wss://asr.voice-service.example/gop/v2/ws/speech";

    public static final String EVALUATE_ENGLISH_HTTP_URL_V2 = "https://asr.voice-service.example/gop/v2/dynamic/recognize";

    public static final String RECOGNIZE_CHINESE_WS_URL_V2 = "wss://speech.voice-service.example/asr/cn/audioSearch/v2/ws/speech";

    public static final String RECOGNIZE_CHINESE_HTTP_URL_V2 = "https://speech.voice-service.example/asr/cn/audio2words/v2/dynamic/recognize";




    /**
     * Unlike most other values here, these engine type names are not final, so any code can
     * reassign them at run time.
     */
    public static String EVALUATE_TYPE_ENGINE = "Evaluate";

    public static String RECOGNIZE_TYPE_ENGINE = "Recognize";

    public static final int HEARTBEAT_TIME_INTERVAL = 5000;

    public static final int MAX_VOLUME = 2000;

    /**
     * Zero means success. The failure codes fall into groups: 11 to 22 cover HTTP, IO, stop, JSON,
     * result, recorder and native failures; 31 and 32 cover downloads; 100 to 108 cover WebSocket
     * failures. SERVICE_TIMEOUT_HTTP (195) and STATUS_CANCEL_CODE (1001) sit outside these ranges.
     */
    public static final int STATUS_OK = 0;

    public static final int STATUS_CANCEL_CODE = 1001;

    public static final int STATUS_HTTP_ERROR = 11;

    public static final int STATUS_IO_ERROR = 12;

    public static final int STATUS_END_IO_ERROR = 13;

    public static final int SERVICE_TIMEOUT_HTTP = 195;

    public static final int STATUS_STOP_ERROR = 15;

    public static final int STATUS_HTTP_CONNECT_ERROR = 16;

    public static final int STATUS_JSON_EXCEPTION_ERROR = 17;

    public static final int STATUS_ON_RESULT_ERROR = 18;

    public static final int STATUS_AUDIO_RECORDER_ERROR = 19;

    public static final int STATUS_NATIVE_INIT_ERROR = 21;

    public static final int STATUS_NATIVE_START_ERROR = 22;

    public static final int STATUS_WS_CONNECT_URL_ERROR = 100;

    public static final int STATUS_WS_ON_CLOSING_ERROR = 101;

    public static final int STATUS_WS_CONNECT_CLOSED = 102;

    public static final int STATUS_WS_CONNECT_CLOSEING = 103;

    public static final int STATUS_WS_WAIT_RESPONSE_TIMEOUT = 104;

    public static final int STATUS_WS_ON_CLOSED_ERROR = 105;

    public static final int STATUS_WS_ON_FAILURE_ERROR = 106;

    public static final int STATUS_WS_H_TIME_IS_ZERO_ERROR = 107;

    public static final int STATUS_WS_H_TIME_LARGE_ERROR = 108;

    public static final int STATUS_CLOUD_DOWNLOAD_ERROR = 31;

    public static final int STATUS_MODEL_DOWNLOAD_ERROR = 32;

    /**
     * These status labels are strings, kept separate from the numeric codes above, and like the
     * engine type names they are not final.
     */
    public static String STATUS_DESTROY = "destroy";

    public static String STATUS_START = "start";

    public static String STATUS_FAIL = "fail";

    public static String STATUS_SUS = "success";

    public static String STATUS_CANCEL = "cancel";

    /**
     * These are key names, all non-final. The session and engine UUID keys use snake case, while
     * the rest use camel case, so match the exact spelling when reading reported fields.
     */
    public static String KEY_ENGINE_TYPE = "engineType";

    public static String KEY_SERVICE_TYPE = "serviceType";

    public static String KEY_EVALUATE_TIME = "evaluateTime";

    public static String KEY_AUDIO_READ_SIZE = "audioReadSize";

    public static String KEY_STATUS = "status";

    public static String KEY_ERROR_CODE = "errCode";

    public static String KEY_ERROR_MSG = "errMsg";

    public static String KEY_ERROR_INFO_MAP = "voiceErrorInfoMap";

    public static String KEY_SESSION_UUID = "session_uuid";

    public static String KEY_ENGINE_UUID = "engine_uuid";

    public static String KEY_EOS_TO_IS_FINAL_TIME = "eosToIsFinalTime";

    public static String KEY_RECORD_TIME = "recordTime";

    public static String KEY_LAME_ENCODE_CODE = "lameEncodeCode";

    public static String KEY_LAME_FLUSH_CODE = "lameFlushCode";

    public static String KEY_SCORE_TYPE = "scoreType";

    public static String KEY_SEND_DATA_SIZE = "sendDataSize";

    public static String KEY_MODULE_FROM = "moduleFrom";

    public static String KEY_NETWORK_STATUS = "netWorkStatus";

    public static final String EOS = "EOS";

    /**
     * Each enum here carries its own changeQuickRedirect field, like the service classes do, for
     * use with the Robust patch proxy.
     */
    public static enum SourceTypeEnum {
        RECORDER,STREAM_DATA,FILE_DATA;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static enum AudioTypeEnum {
        PCM,MP3;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static enum FilterTypeEnum {
        FILTER_SPECIAL,FILTER_NO_DISPLAY, NO_FILTER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
