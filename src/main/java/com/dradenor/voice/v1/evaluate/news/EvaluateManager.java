/*
 * Singleton entry point for voice evaluation: init stores the global configuration and a fresh
 * cloud configuration, download fetches the cloud configuration over HTTP and may start model
 * management, and createEvaluateEngine assembles an EvaluateEngine from factory-built evaluators
 * and a recorder. The engines it builds get callbacks that close over the request config and the
 * first engine. In complete-upload mode, stopping the recording re-arms the same engine to
 * evaluate the recorded file. On reconnect, a second engine is built that reads a file source in
 * append mode. mGlobalConfig and mCloudConfig are shared by all these paths, and only init sets
 * mGlobalConfig. Each method with logic first asks PatchProxy whether to return its result instead
 * of running the body.
 */
package com.dradenor.voice.v1.evaluate.news;

import android.os.Looper;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.log.SLog;
import com.dradenor.net.OkHttpClientFactory;
import com.dradenor.router.ServiceFactory;
import com.dradenor.voice.audio_model.ModelManager;
import com.dradenor.voice.audio_model.ModelUtils;
import com.dradenor.voice.audio_source.recorder.CustomAudioRecorder;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.audio_source.recorder.Pcm2Mp3Recorder;
import com.dradenor.voice.util.StepUtils;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.cloud.CloudConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;
import com.dradenor.voice.v1.evaluate.utils.VoicePreference;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;


import permission.PermissionCheckService;

import jsonadapter.GsonHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EvaluateManager {
    private static final String TAG = "EvaluateManager";
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built eagerly in the static initializer, so getInstance never returns null and needs no
     * locking.
     */
    public static final EvaluateManager mInstance;
    /**
     * Set just before a download request is built and cleared on failure, at the start of a
     * response, or if building the request throws. While it is set, another download call returns
     * without sending a request.
     */
    private boolean isDownLoading;
    /**
     * Replaced with a default instance by init and with the parsed JSON by a completed download.
     * The reconnect recorder and ModelManager both read it.
     */
    private CloudConfig mCloudConfig;
    private GlobalConfig mGlobalConfig;
    private Gson mGson;
    /**
     * Replaceable through setEvaluatorFactory. The reconnect callback reads this field when it
     * runs, so a replacement also affects later reconnects of engines that already exist.
     */
    private EvaluatorFactory mFactory;
    private final RecorderFactory mRecorderFactory;

    static {
        mInstance = new EvaluateManager();
    }

    private EvaluateManager() {
        this.mFactory = new EvaluatorFactory();
        this.mRecorderFactory = new RecorderFactory();
        this.mGson = GsonHolder.getGson();
    }

    public static EvaluateManager getInstance() {
        return mInstance;
    }

    /**
     * Returns this on every path so calls can be chained. When VoiceUtils.checkParams returns true
     * for the config, both configs keep their previous values.
     */
    public EvaluateManager init(GlobalConfig globalConfig) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{globalConfig}, this, changeQuickRedirect, false, 54180, new Class[]{GlobalConfig.class}, EvaluateManager.class);
        if (proxyResult.isSupported) {
            return (EvaluateManager) proxyResult.result;
        }
        StepUtils.getStepRecorder().step("1", "EvaluateManager.init start");
        if (VoiceUtils.checkParams(globalConfig)) {
            StepUtils.getStepRecorder().step("1.1", "EvaluateManager.init checkParams");
            return this;
        }
        this.mGlobalConfig = globalConfig;
        // A new default CloudConfig on every successful init, so any configuration downloaded
        // earlier is dropped until download runs again.
        this.mCloudConfig = new CloudConfig();
        StepUtils.getStepRecorder().step("1.2", "EvaluateManager.init end");
        return this;
    }

    public void setEvaluatorFactory(EvaluatorFactory evaluatorFactory) {
        this.mFactory = evaluatorFactory;
    }

    /**
     * Returns null when checkParams returns true, when no PermissionCheckService is registered,
     * when RECORD_AUDIO is not granted, or when the factory yields no evaluators. Otherwise it
     * returns a configured engine that this method does not start.
     */
    public com.baidu.homework.voice.api.EvaluateEngine createEvaluateEngine(RequestConfig requestConfig) throws Exception {
        PermissionCheckService permissionCheckService;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestConfig}, this, changeQuickRedirect, false, 54181, new Class[]{RequestConfig.class}, com.baidu.homework.voice.api.EvaluateEngine.class);
        if (proxyResult.isSupported) {
            return (com.baidu.homework.voice.api.EvaluateEngine) proxyResult.result;
        }
        StepUtils.getStepRecorder().step("2", "EvaluateManager.createEvaluateEngine start");
        // The && chain short-circuits, so the permission service is only looked up after
        // checkParams returns false. Any failed gate falls through to the step "2.1" and null at
        // the end.
        if (!VoiceUtils.checkParams(requestConfig) && (permissionCheckService = (PermissionCheckService) ServiceFactory.getService(PermissionCheckService.class)) != null && permissionCheckService.hasPermissions("android.permission.RECORD_AUDIO")) {
            if (VoiceUtils.isZybNativeMode(requestConfig)) {
                StepUtils.getStepRecorder().step("2.2", "EvaluateManager.createEvaluateEngine isZybNativeMode");
            }
            // Runs before the factories so that the evaluators and recorder are built from the
            // adjusted config (WebSocket flag, evaluate URL, retry count).
            dealReqConfig(requestConfig);
            final EvaluateEngine evaluateEngine = new EvaluateEngine(requestConfig);
            List<Evaluator> createEvaluatorList = this.mFactory.createEvaluatorList(requestConfig);
            if (createEvaluatorList.isEmpty()) {
                StepUtils.getStepRecorder().step("2.3", "EvaluateManager.createEvaluateEngine evaluatorList empty");
                return null;
            }
            for (Evaluator evaluator : createEvaluatorList) {
                // Each evaluator receives both configs before install, so the engine only ever
                // holds configured evaluators.
                evaluator.applyConfig(this.mGlobalConfig, requestConfig);
            }
            evaluateEngine.install(createEvaluatorList);
            final IAudioRecorder createRecorder = this.mRecorderFactory.createRecorder(requestConfig);
            evaluateEngine.setIAudioRecorder(createRecorder);
            // In complete-upload mode the onStop callback hands the same engine to
            // dealRecordCompleteUpload, which evaluates the recorded file. Otherwise any
            // recorder-status callback is cleared.
            if (requestConfig.isRecordCompleteUpload()) {
                evaluateEngine.setRecorderStatus(new EvaluateEngine.IAudioCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.dradenor.voice.v1.evaluate.news.EvaluateEngine.IAudioCallBack
                    public void onStop() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54186, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        StepUtils.getStepRecorder().step("2.4", "EvaluateManager.createEvaluateEngine IAudioCallBack.onStop");
                        EvaluateManager.this.dealRecordCompleteUpload(requestConfig, evaluateEngine);
                    }
                });
            } else {
                evaluateEngine.setRecorderStatus(null);
                StepUtils.getStepRecorder().step("2.5", "EvaluateManager.createEvaluateEngine isRecordCompleteUpload false");
            }
            // Installed on every engine built here, whatever the upload mode.
            evaluateEngine.setReconnect(new EvaluateEngine.IOnReconnect() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.dradenor.voice.v1.evaluate.news.EvaluateEngine.IOnReconnect
                public boolean onReconnect() {
                    PatchProxyResult reconnectProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54187, new Class[0], Boolean.TYPE);
                    if (reconnectProxyResult.isSupported) {
                        return ((Boolean) reconnectProxyResult.result).booleanValue();
                    }
                    // Every path through this method returns false, including a successful switch.
                    // The new engine is made known to the first one only through
                    // setOnReconnectEvaluateEngine.
                    try {
                        // A reconnect is only built on the main thread. On any other thread the
                        // method returns false without creating an engine.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            StepUtils.getStepRecorder().step("2.6", "EvaluateManager.createEvaluateEngine IOnReconnect.onReconnect not main thread");
                            return false;
                        }
                        final IAudioRecorder audioRecorder = evaluateEngine.getIAudioRecorder();
                        // The second engine receives the first engine's mRatioStat object along
                        // with the same requestConfig.
                        final EvaluateEngine evaluateEngine2 = new EvaluateEngine(requestConfig, evaluateEngine.mRatioStat);
                        ArrayList arrayList = new ArrayList();
                        // A cloud evaluator from the factory always comes first in the new list,
                        // configured the same way as the originals.
                        Evaluator createZybClouldEvaluator = EvaluateManager.this.mFactory.createZybClouldEvaluator(requestConfig);
                        createZybClouldEvaluator.applyConfig(EvaluateManager.this.mGlobalConfig, requestConfig);
                        arrayList.add(createZybClouldEvaluator);
                        // Look for the first evaluator of type 1 to reuse on the reconnected engine
                        Evaluator evaluator = null;
                        // createEvaluatorList is the list from the original creation, so a match
                        // is the same evaluator instance already installed in the first engine.
                        // For example, types [0, 1, 1] select the second element, and types [0, 0]
                        // leave evaluator null, so only the cloud evaluator is installed.
                        Iterator it = createEvaluatorList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                evaluator = null;
                                break;
                            } else {
                                evaluator = (Evaluator) it.next();
                                if (evaluator.getValue(Evaluator.Type.EVALUATOR_TYPE) == 1) {
                                    break;
                                }
                            }
                        }
                        StepUtils.getStepRecorder().step("2.7", "EvaluateManager.createEvaluateEngine judge evaluatorNativePre");
                        if (evaluator != null) {
                            arrayList.add(evaluator);
                            StepUtils.getStepRecorder().step("2.8", "EvaluateManager.createEvaluateEngine evaluatorNativePre is null");
                        }
                        evaluateEngine2.install(arrayList);
                        // Both writes change the shared requestConfig, so the change persists for
                        // every callback that holds it. They come before createRecorder so the new
                        // recorder is built for a file data source in append mode.
                        requestConfig.recordConfig.setAppendRecordFile(true);
                        requestConfig.recordConfig.sourceTpe = Constant.SourceTypeEnum.FILE_DATA;
                        // Unlike the first recorder, this one is built from the cloud and global
                        // configs as well as the request config.
                        IAudioRecorder audioRecorder2 = EvaluateManager.this.mRecorderFactory.createRecorder(EvaluateManager.this.mCloudConfig, EvaluateManager.this.mGlobalConfig, requestConfig);
                        evaluateEngine2.setIAudioRecorder(audioRecorder2);
                        // Only for these two recorder classes are both recorders set to deal type
                        // 1 and a stop callback installed. Other recorder types leave
                        // evaluateEngine2 without a recorder-status callback from this code.
                        if (audioRecorder instanceof Pcm2Mp3Recorder || audioRecorder instanceof CustomAudioRecorder) {
                            StepUtils.getStepRecorder().step("2.9", "EvaluateManager.createEvaluateEngine Pcm2Mp3Recorder or CustomAudioRecorder");
                            audioRecorder.setDealType(1);
                            audioRecorder2.setDealType(1);
                            evaluateEngine2.setRecorderStatus(new EvaluateEngine.IAudioCallBack() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // com.dradenor.voice.v1.evaluate.news.EvaluateEngine.IAudioCallBack
                                public void onStop() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54188, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    try {
                                        // Returns the original recorder to deal type 0 and clears
                                        // the callback so it runs once. If recording continues,
                                        // evaluateEngine2 takes over that live recorder and
                                        // restarts; otherwise it stops with false. Errors are
                                        // reported, not rethrown.
                                        createRecorder.setDealType(0);
                                        evaluateEngine2.setRecorderStatus(null);
                                        // Clears the switching flag on the shared request context
                                        // once the hand-back decision is made.
                                        requestConfig.reqContext.isSwitchStatus = false;
                                        if (createRecorder.isRecording()) {
                                            evaluateEngine2.setIAudioRecorder(createRecorder);
                                            evaluateEngine2.start();
                                        } else {
                                            evaluateEngine2.stop(false);
                                        }
                                        StepUtils.getStepRecorder().step("2.10", "EvaluateManager.createEvaluateEngine reConnEvaluateEngine IAudioCallBack onStop");
                                    } catch (Exception e) {
                                        ExceptionReporter.report(e);
                                        StepUtils.getStepRecorder().step("2.11", "EvaluateManager.createEvaluateEngine reConnEvaluateEngine IAudioCallBack onStop error");
                                    }
                                }
                            });
                        }
                        // Reuses this same callback object, so a later reconnect of
                        // evaluateEngine2 builds a further engine the same way. That engine still
                        // uses createEvaluatorList and createRecorder from the first creation.
                        evaluateEngine2.setReconnect(this);
                        evaluateEngine2.start();
                        // The new engine is started before it is attached to the first one.
                        evaluateEngine.setOnReconnectEvaluateEngine(evaluateEngine2);
                        StepUtils.getStepRecorder().step("2.12", "EvaluateManager.createEvaluateEngine IOnReconnect.onReconnect finish");
                        return false;
                    } catch (Exception e) {
                        ExceptionReporter.report(e);
                        StepUtils.getStepRecorder().step("2.13", "EvaluateManager.createEvaluateEngine IOnReconnect.onReconnect error");
                        return false;
                    }
                }
            });
            // Creation statistics and the log line are only sent on this success path.
            StatistUtils.engineCreateStatis(requestConfig, true);
            LogUtils.printLog("voice_engine_create", requestConfig, TAG, System.currentTimeMillis());
            StepUtils.getStepRecorder().step("2.14", "EvaluateManager.createEvaluateEngine createEvaluateEngine finish");
            return evaluateEngine;
        }
        // Reached when any of the three gates in the condition above fails.
        StepUtils.getStepRecorder().step("2.1", "EvaluateManager.createEvaluateEngine checkParams");
        return null;
    }

    /**
     * Edits requestConfig in place. Example: with operation type 0, realTimeMode true and complete
     * upload off, WebSocket is forced on, so the evaluate URL becomes VoiceUtils.getEvalWssUrl.
     * With realTimeMode false and WebSocket already off, neither change happens.
     */
    private void dealReqConfig(RequestConfig requestConfig) {
        if (!PatchProxy.proxy(new Object[]{requestConfig}, this, changeQuickRedirect, false, 54182, new Class[]{RequestConfig.class}, Void.TYPE).isSupported) {
            if (requestConfig.getOperationType() == 0) {
                if (requestConfig.realTimeMode && !requestConfig.isRecordCompleteUpload()) {
                    requestConfig.zybRequestConfig.setUseWebSocket(true);
                    StepUtils.getStepRecorder().step("3", "EvaluateManager.dealReqConfig voice evaluation");
                }
                // Tested separately from the block above, so a WebSocket flag set before this call
                // also gets the WSS URL for operation type 0.
                if (requestConfig.zybRequestConfig.isUseWebSocket()) {
                    requestConfig.zybRequestConfig.setEvaluateUrl(VoiceUtils.getEvalWssUrl(requestConfig));
                    StepUtils.getStepRecorder().step("3.1", "EvaluateManager.dealReqConfig voice evaluation isUseWebSocket");
                }
            }
            // Applies to every operation type: when isZybOnlineMode returns false, retries are
            // disabled.
            if (!VoiceUtils.isZybOnlineMode(requestConfig)) {
                requestConfig.reqContext.maxRetryCount = 0;
                StepUtils.getStepRecorder().step("3.2", "EvaluateManager.dealReqConfig maxRetryCount=0");
            }
        }
    }

    /**
     * Sends an asynchronous GET to mGlobalConfig.config_url and returns at once. It does nothing
     * when checkParams returns true for the global config or a request is already in flight.
     */
    public void download() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StepUtils.getStepRecorder().step("5", "EvaluateManager.download start");
        if (VoiceUtils.checkParams(this.mGlobalConfig)) {
            StepUtils.getStepRecorder().step("5.1", "EvaluateManager.download checkParams");
        } else if (this.isDownLoading) {
            StepUtils.getStepRecorder().step("5.2", "EvaluateManager.download downLoading");
        } else {
            try {
                // The flag is set before the request is built, so a second call made while this
                // one is pending is skipped.
                this.isDownLoading = true;
                StatistUtils.configDownloadSusRatio(Constant.STATUS_START, 0, "");
                LogUtils.printLog("voice_download_config", null, "CloudConfig Start Request", System.currentTimeMillis());
                OkHttpClient.Builder createClientBuilder = OkHttpClientFactory.getInstance().createClientBuilder();
                // enqueue delivers onFailure or onResponse on an OkHttp worker thread rather than
                // the caller's thread.
                createClientBuilder.build().newCall(new Request.Builder().url(this.mGlobalConfig.config_url).method("GET", null).build()).enqueue(new Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // okhttp3.Callback
                    public void onFailure(Call call, IOException e) {
                        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 54189, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Clearing the flag lets a later download call try again.
                        EvaluateManager.this.isDownLoading = false;
                        StatistUtils.configDownloadSusRatio(Constant.STATUS_FAIL, 31, "EvaluateManager," + e.getMessage());
                        LogUtils.printLog("voice_download_config", null, "CloudConfig Request Fail", System.currentTimeMillis());
                        StepUtils.getStepRecorder().step("5.3", "EvaluateManager.download download failed");
                    }

                    @Override // okhttp3.Callback
                    public void onResponse(Call call, Response response) throws IOException {
                        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 54190, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            // The flag is cleared before parsing, so a parse or model error still
                            // allows a later retry.
                            EvaluateManager.this.isDownLoading = false;
                            // Overwrites the default config from init; it keeps this value even if
                            // the code after it throws.
                            EvaluateManager.this.mCloudConfig = (CloudConfig) EvaluateManager.this.mGson.fromJson(response.body().string(), CloudConfig.class);
                            // Preferences are only written when nativeEnable.android is present.
                            // Otherwise values stored by an earlier run stay as they were.
                            if (!(EvaluateManager.this.mCloudConfig == null || EvaluateManager.this.mCloudConfig.nativeEnable == null || EvaluateManager.this.mCloudConfig.nativeEnable.android == null)) {
                                String apiLvl = EvaluateManager.this.mCloudConfig.nativeEnable.android.apiLvl;
                                // Parse the minimum API level, -1 when it is not a number: "21" gives 21,
                                // while "21a" or null gives -1.
                                int minSdkVersion = NumberParseUtils.parseIntOrDefault(apiLvl, -1);
                                // Stores -1 when apiLvl is not an integer, per the parse above.
                                PreferenceHelper.setInt(VoicePreference.NATIVE_EVALUATE_MIN_SDK_VERSION, minSdkVersion);
                                PreferenceHelper.setInt(VoicePreference.NATIVE_EVALUATE_MIN_MEMORY_SIZE, EvaluateManager.this.mCloudConfig.nativeEnable.android.memory);
                            }
                            StatistUtils.configDownloadSusRatio(Constant.STATUS_SUS, 0, "");
                            LogUtils.printLog("voice_download_config", null, "CloudConfig Request success", System.currentTimeMillis());
                            // Models are managed when the user is a native evaluator user or
                            // downloadModelIfExist is set. managerModel is called once with true
                            // and then once with false.
                            if (ModelUtils.isNativeEvaluatorUser() || EvaluateManager.this.mGlobalConfig.downloadModelIfExist) {
                                SLog.i(EvaluateManager.TAG, "start download models");
                                ModelManager.managerModel(EvaluateManager.this.mCloudConfig, EvaluateManager.this.mGlobalConfig, true);
                                ModelManager.managerModel(EvaluateManager.this.mCloudConfig, EvaluateManager.this.mGlobalConfig, false);
                            }
                            StepUtils.getStepRecorder().step("5.4", "EvaluateManager.download download finish");
                        } catch (Exception e) {
                            StepUtils.getStepRecorder().step("5.5", "EvaluateManager.download download finish but process error");
                            ExceptionReporter.report(e);
                        }
                    }
                });
            } catch (Exception e) {
                this.isDownLoading = false;
                StepUtils.getStepRecorder().step("5.6", "EvaluateManager.download download error");
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Reads mGlobalConfig directly, so it depends on init having stored a config.
     */
    public boolean isUseCronetHttp() {
        return this.mGlobalConfig.useCronetHttp;
    }

    public boolean isUseCronetWebSocket() {
        return this.mGlobalConfig.useCronetWebSocket;
    }

    /**
     * Runs from the first engine's onStop in complete-upload mode and reuses that engine. It
     * clears the recorder-status callback before install, so this runs only once. An IOException
     * from start is reported and not rethrown.
     */
    private void dealRecordCompleteUpload(RequestConfig requestConfig, EvaluateEngine evaluateEngine) {
        if (PatchProxy.proxy(new Object[]{requestConfig, evaluateEngine}, this, changeQuickRedirect, false, 54183, new Class[]{RequestConfig.class, EvaluateEngine.class}, Void.TYPE).isSupported) {
            return;
        } else if (requestConfig == null || evaluateEngine == null) {
            StepUtils.getStepRecorder().step("4", "EvaluateManager.dealRecordCompleteUpload null config or engine");
        } else {
            StepUtils.getStepRecorder().step("4.1", "EvaluateManager.dealRecordCompleteUpload start");
            // Set before createEvaluatorList so the factory builds its list from a request marked
            // as evaluating a recording.
            requestConfig.isEvaluateRecord = true;
            List<Evaluator> createEvaluatorList = this.mFactory.createEvaluatorList(requestConfig);
            for (Evaluator evaluator : createEvaluatorList) {
                evaluator.applyConfig(this.mGlobalConfig, requestConfig);
            }
            evaluateEngine.setRecorderStatus(null);
            evaluateEngine.install(createEvaluatorList);
            // Switched to FILE_DATA before createRecorder so the new recorder is built for a file
            // source, not the live one.
            requestConfig.recordConfig.sourceTpe = Constant.SourceTypeEnum.FILE_DATA;
            evaluateEngine.setIAudioRecorder(this.mRecorderFactory.createRecorder(requestConfig));
            try {
                evaluateEngine.start();
                StepUtils.getStepRecorder().step("4.2", "EvaluateManager.dealRecordCompleteUpload engin start ok");
            } catch (IOException e) {
                ExceptionReporter.report(e);
                StepUtils.getStepRecorder().step("4.3", "EvaluateManager.dealRecordCompleteUpload engin start error");
            }
        }
    }
}
