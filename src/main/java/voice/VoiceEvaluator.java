/*
 * Runs a streaming speech evaluation engine and relays its events to a RecogCallbackAdapter.
 * Callers set context, voiceService and listener, then call initEngine. It initializes the
 * evaluate manager once per instance, destroys any previous engine, builds a real-time WebSocket
 * request config with a callback, and asks the service for a new engine. stop halts the current
 * engine. The callback scales volume and forwards start, stop and error events. It turns each raw
 * JSON result into display text and records the final flag and first-result time in ResultState.
 */
package voice;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.voice.recog.RecogCallbackAdapter;
import com.baidu.homework.voice.api.IVoiceEngineService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dradenor.gson.GsonFactory;
import com.dradenor.voice.v1.evaluate.news.EvaluateManager;
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RecognitionRequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.RecognitionCallback;

import com.baidu.homework.voice.api.EvaluateEngine;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class VoiceEvaluator {
    /**
     * Must be set before initEngine, because both the global config and the request config are
     * built from it.
     */
    public Context context;
    public IVoiceEngineService voiceService;
    /**
     * True once this instance has initialized EvaluateManager, so later initEngine calls skip that
     * step.
     */
    public boolean initialized;
    public RecognitionRequestConfig config;
    /**
     * Engine from the latest initEngine call; null before the first call or when creation failed.
     */
    public EvaluateEngine engine;
    /**
     * May be null or replaced at any time; every callback reads it fresh and checks it for null
     * before forwarding.
     */
    public RecogCallbackAdapter listener; // 识别回调

    /**
     * Stops the current engine, if there is one; any exception from the engine is printed and
     * swallowed, so callers never see it.
     */
    public final void stop() {
        try {
            if (engine != null) {
                engine.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void initEngine() {
        if (!initialized) {
            initialized = false;
            GlobalConfig globalConfig = new GlobalConfig(context);
            globalConfig.cuid = BaseApplication.getCuid();
            EvaluateManager.getInstance().init(globalConfig);
            // Set only after init returns, so if init throws, the flag stays false and the next
            // call retries initialization.
            initialized = true;
        }
        // Releases the previous engine before building a new one, so repeated initEngine calls
        // leave a single live engine.
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
        config = new RecognitionRequestConfig(context);
        config.setFrom("audioSearch-android");
        config.setOperationType(1);
        config.setRefText("audioSearch");
        config.zybRequestConfig.setUseWebSocket(true);
        config.zybRequestConfig.setUid(String.valueOf(LoginManager.getInstance().getUid()));
        config.zybRequestConfig.setCuid(BaseApplication.getCuid());
        config.runZybEvaluator = true;
        config.setRealTimeMode(true);
        config.recognitionCallback = new RecognitionCallback() {
            @Override
            public void onRecordVolume(final int val) {
                if (listener != null) {
                    // 音量映射到 0..100
                    int volume = val * 100 / 2000;
                    if(volume > 100) {
                        volume = 100;
                    } else if(volume < 0) {
                        volume = 0;
                    }
                    listener.onRecording(volume);
                }
            }
            @Override
            public void onRecordStart(boolean success) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onRecordError(int errorType, String errorString) {

            }

            @Override
            public void onError(final int error, final String errorString) {
                if (listener != null) {
                    listener.onError(error, errorString);
                }
            }

            @Override
            public void onReconnect() {
            }

            @Override
            public void onEnd() {
            }
            @Override
            public void onRecordStop() {
                if (listener != null) {
                    listener.onStop();
                }
            }


            @Override
            public void onReady() {
            }

            @Override
            public void onRecordData(int length, byte[] data) {
            }

            @Override
            public void onResult(EvaluateResponse data) {
                final EvaluateResponse data2 = data;
                final String resultSource = data2.resultOrigin;
                String combResult;
                // The expected shape is an object whose result holds final and hypotheses, with
                // the first hypothesis holding word-list or transcript. Any missing piece yields
                // an empty string, and any exception while parsing is printed and also yields an
                // empty string.
                if (!TextUtils.isEmpty(resultSource)) {
                    try {
                        JsonObject root = GsonFactory.getGlobal().fromJson(resultSource, JsonObject.class);
                        if (root != null && root.has("result")) {
                            JsonObject resultObject = root.getAsJsonObject("result");
                            if (resultObject != null && resultObject.isJsonObject()
                                    && resultObject.getAsJsonObject().has("hypotheses")) {
                                JsonArray hypotheses = resultObject.getAsJsonObject().getAsJsonArray("hypotheses");
                                // Stored before the hypothesis is read; if parsing stops earlier,
                                // the listener at the end receives the value left by a previous
                                // result.
                                ResultState.isFinal = resultObject.get("final").getAsBoolean();
                                if (hypotheses != null && hypotheses.get(0) != null) {
                                    JsonObject firstHypothesis = hypotheses.get(0).getAsJsonObject();
                                    // A final result prefers the word-list field; for a result
                                    // that is not final, or when word-list is absent, the
                                    // transcript is used.
                                    if (ResultState.isFinal && firstHypothesis.has("word-list")) {
                                        combResult = firstHypothesis.get("word-list").getAsString();
                                    } else {
                                        combResult = firstHypothesis.get("transcript").getAsString();
                                        // 首次得到识别文本时打点
                                        if (!TextUtils.isEmpty(combResult) && ResultState.firstResultTime == 0L) {
                                            // Key/value pairs for uid, grade, YID and duration;
                                            // the duration value is the timestamp just stored in
                                            // firstResultTime.
                                            String[] params = new String[8];
                                            params[0] = "uid";
                                            long now = ResultState.firstResultTime = System.currentTimeMillis();
                                            params[1] = "" + LoginManager.getInstance().getUid();
                                            params[2] = "grade";
                                            params[3] = "" + GradeHelper.getCurrentGrade();
                                            params[4] = "YID";
                                            params[5] = "mYID";
                                            params[6] = "duration";
                                            params[7] = "" + now;
                                            StatisticsLogger.logEvent("PS_N36_0_7", params);
                                        }
                                    }
                                } else {
                                    combResult = "";
                                }
                            } else {
                                combResult = "";
                            }
                        } else {
                            combResult = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        combResult = "";
                    }
                } else {
                    combResult = "";
                }
                // The listener receives the raw JSON string unchanged, the shared final flag and
                // the extracted text.
                if (listener != null) {
                    listener.onResult(data2.resultOrigin, ResultState.isFinal, combResult);
                }
            }

            @Override
            public void onResultV2(String s) {
            }
        };
        try {
            // If the service throws, the exception is printed and engine stays null, so a later
            // stop does nothing.
            engine = voiceService.createEvaluateEngine(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
