/*
 * Wraps a voice evaluation engine for real-time speech recognition in audio search and passes its
 * events to a single VoiceRecogCallback. setContext should be called before start, because
 * createEngine builds both configs from that context. setListener should also be set first,
 * because every callback reads the listener when an event arrives. Each start runs createEngine,
 * which initializes the global EvaluateManager config once, destroys any earlier engine, builds a
 * WebSocket real-time request and attaches a callback that parses transcripts through
 * RecognitionResultParser. stop halts the current engine. release stops and destroys it and drops
 * the listener, so later events are ignored.
 */
package com.baidu.homework.common.voice.recog;

import android.content.Context;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.voice.api.EvaluateEngine;
import com.baidu.homework.voice.api.IVoiceEngineService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.router.ServiceFactory;
import com.dradenor.voice.v1.evaluate.news.EvaluateManager;
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RecognitionRequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.RecognitionCallback;

public class AudioSearchRecognizer {
    /**
     * Most methods pass through PatchProxy first; when it reports the call as supported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced on each createEngine; it is null before the first creation, after a failed
     * creation, and after release.
     */
    private EvaluateEngine engine;
    private Context context;
    private RecognitionRequestConfig requestConfig;
    private IVoiceEngineService voiceEngineService;
    private VoiceRecogCallback listener;
    /**
     * Becomes true only after EvaluateManager.init returns, so a failed initialization is retried
     * on the next createEngine.
     */
    private boolean initialized;

    public AudioSearchRecognizer() {
        // The service is looked up once, at construction, and reused for every engine this object
        // creates.
        voiceEngineService = ServiceFactory.getService(IVoiceEngineService.class);
        this.initialized = false;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(VoiceRecogCallback listener) {
        this.listener = listener;
    }


    private void initEngineConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared before init so that an exception from init leaves it false.
        this.initialized = false;
        GlobalConfig helperConfig = new GlobalConfig(this.context);
        helperConfig.cuid = BaseApplication.getCuid();
        EvaluateManager.getInstance().init(helperConfig);
        this.initialized = true;
    }

    public void createEngine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.initialized) {
            initEngineConfig();
        }
        // Only one engine is kept, and the old one is destroyed before the new request is built,
        // so repeated start calls don't leave earlier engines running.
        if (this.engine != null) {
            this.engine.destroy();
            this.engine = null;
        }
        // The request carries the logged-in uid as a string and the app cuid, and runs in
        // real-time mode over WebSocket. The callback below is attached before the engine is
        // created from this config.
        this.requestConfig = new RecognitionRequestConfig(this.context);
        this.requestConfig.setFrom("audioSearch-android");
        this.requestConfig.setOperationType(1);
        this.requestConfig.setRefText("audioSearch");
        this.requestConfig.zybRequestConfig.setUseWebSocket(true);
        this.requestConfig.zybRequestConfig.setUid(String.valueOf(LoginManager.getInstance().getUid()));
        this.requestConfig.zybRequestConfig.setCuid(BaseApplication.getCuid());
        this.requestConfig.runZybEvaluator = true;
        this.requestConfig.setRealTimeMode(true);
        this.requestConfig.recognitionCallback = new RecognitionCallback() {

            @Override
            public void onResult(EvaluateResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19446, new Class[]{EvaluateResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Parsing has to run first because it sets the static
                // RecognitionResultParser.isFinal, which the next call reads. The fixed creation
                // time of 0 and the id string only feed the parser's first-result stat.
                String text = RecognitionResultParser.extractTranscript(response.resultOrigin, 0L, "mYID");
                if (AudioSearchRecognizer.this.listener != null) {
                    AudioSearchRecognizer.this.listener.onResult(response.resultOrigin, RecognitionResultParser.isFinal, text);
                }
            }

            @Override
            public void onResultV2(String result) {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorNo), errorMsg}, this, changeQuickRedirect, false, 19445,
                        new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AudioSearchRecognizer.this.listener != null) {
                    AudioSearchRecognizer.this.listener.onError(errorNo, errorMsg);
                }
            }

            @Override
            public void onRecordData(int size, byte[] data) {

            }

            @Override
            public void onRecordError(int errNo, String errMsg) {

            }

            @Override
            public void onRecordStart(boolean result) {
                // The listener gets onStart whatever the result flag says.
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19447, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (AudioSearchRecognizer.this.listener != null) {
                    AudioSearchRecognizer.this.listener.onStart();
                }
            }

            @Override
            public void onRecordVolume(int volume) {
                if (PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, 19448, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (AudioSearchRecognizer.this.listener != null) {
                    // Volume is scaled against 2000: a volume of 500 gives 25, and 3000 gives 150,
                    // which is capped at 100.
                    AudioSearchRecognizer.this.listener.onRecording(AudioSearchRecognizer.this.calcPercent(volume, 2000));
                }
            }

            @Override
            public void onReady() {

            }

            @Override
            public void onReconnect() {

            }

            @Override
            public void onRecordStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19449, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (AudioSearchRecognizer.this.listener != null) {
                    AudioSearchRecognizer.this.listener.onStop();
                }
            }
        };
        // A creation failure is only logged. The engine field then stays null.
        try {
            this.engine = this.voiceEngineService.createEvaluateEngine(this.requestConfig);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Every start builds a fresh engine from a new request before starting it. Any
            // exception, from creation or from start, is only logged.
            createEngine();
            if (this.engine != null) {
                this.engine.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // With no engine this does nothing. Exceptions from the engine's stop are only logged.
            if (this.engine != null) {
                this.engine.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The engine is stopped before it is destroyed. Clearing the listener means that any later
        // callback finds it null and does nothing, until setListener is called again.
        stop();
        if (this.engine != null) {
            this.engine.destroy();
        }
        this.engine = null;
        this.listener = null;
    }


    // Scales input to a percentage of max, clamped to 0..100
    private int calcPercent(int input, int max) {
        // Integer division truncates, so 1999 out of 2000 gives 99 and a negative input falls to
        // 0.
        int value = (input * 100) / max;
        if (value > 100) {
            value = 100;
        }
        if (value >= 0) {
            return value;
        }
        return 0;
    }
}
