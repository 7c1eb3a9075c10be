package com.dradenor.voice.v1.evaluate.news.config;

import android.content.Context;

import com.dradenor.voice.audio_source.recorder.IAudioRecorder;

import com.dradenor.voice.v1.evaluate.news.config.audio.RecordConfig;
import com.dradenor.voice.v1.evaluate.news.config.zyb.ZYBRequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * One voice request (evaluation or recognition): what the caller asks for, how the audio is taken
 * (recordConfig) and sent (zybRequestConfig), and what the engine records while it runs (retries in
 * reqContext, timings in ms, bytes sent, error details for the statistics).
 */
public class RequestConfig {
    public final Context context;
    public final ZYBRequestConfig zybRequestConfig = new ZYBRequestConfig();
    public final RecordConfig recordConfig = new RecordConfig();
    public final ReqContext reqContext = new ReqContext();
    public final Map<String, String> errorInfoMap = new HashMap<>();

    public boolean runZybEvaluator;
    public boolean runZybNativeEvaluator;
    public boolean isChinese;
    public boolean realTimeMode;
    /** Sends the audio while it is recorded; only a record-complete upload sends it afterwards. */
    public boolean isEvaluateRecord = true;
    public boolean recordCompleteUpload;
    public boolean logEnable;
    public boolean isMemoryCacheVoice;
    public int mScoreType;
    protected int operationType;
    protected String from;
    protected String refText;
    /** The reference texts of a v2 evaluation (zybRequestConfig's selectV2), with its extra flags. */
    public String[] refTextV2;
    public Map<String, Object> mAdditionalFlagsMapV2;
    /** The parameters sent to the server for this request, as sent. */
    public String requestInfo;
    public String sessionUUID;
    public String engineUUID;
    public long recordStartTime;
    public long recordStopTime;
    public long startEvalRecTime;
    public long firstSendDataTime;
    public long sendEOSTime;
    public long receiveResultTime;
    public long sendDataSize;
    /** A sound source the app hands in; RecorderFactory then creates none. */
    public IAudioRecorder audioRecorder;

    public RequestConfig(Context context) {
        this.context = context;
    }

    /** Retry state of the upload connection. */
    public static class ReqContext {
        public int retryCount;
        public int maxRetryCount = 2;
        public boolean isSwitchStatus;
        /** Held while the record file is written or read back during a switch. */
        public final Object readWriteLock = new Object();
    }

    public IAudioRecorder getAudioRecorder() {
        return audioRecorder;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public int getScoreType() {
        return mScoreType;
    }

    public void setScoreType(int scoreType) {
        this.mScoreType = scoreType;
    }

    public void setRealTimeMode(boolean realTimeMode) {
        this.realTimeMode = realTimeMode;
    }

    public boolean isEvaluateRecord() {
        return isEvaluateRecord;
    }

    public void setEvaluateRecord(boolean evaluateRecord) {
        this.isEvaluateRecord = evaluateRecord;
    }

    public boolean isRecordCompleteUpload() {
        return recordCompleteUpload;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setMemoryCacheVoice(boolean memoryCacheVoice) {
        this.isMemoryCacheVoice = memoryCacheVoice;
    }

    public void setSessionUUID(String sessionUUID) {
        this.sessionUUID = sessionUUID;
    }

    public void setRecordStartTime(long time) {
        this.recordStartTime = time;
    }

    public void setRecordStopTime(long time) {
        this.recordStopTime = time;
    }

    public void setStartEvalRecTime(long time) {
        this.startEvalRecTime = time;
    }

    public void setSendEOSTime(long time) {
        this.sendEOSTime = time;
    }

    public void setReceiveResultTime(long time) {
        this.receiveResultTime = time;
    }
}
