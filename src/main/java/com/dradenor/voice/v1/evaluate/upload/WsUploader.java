/*
 * Streams audio bytes and text control messages to a speech recognition or evaluation server over
 * a websocket, and turns socket events into calls on the result callback. connect builds the URL
 * and parameters from the RequestConfig, opens the socket through Cronet or OkHttp, and installs a
 * listener. Data from addDataWrapper and end waits in a synchronized queue that sendChunks drains
 * only after onOpen has set socketReady. The volatile flags connected, socketReady, ended and
 * isDestoryed are shared between callers and socket callbacks, and they decide whether a close is
 * reported as an error or as a normal end. Server messages update serverStatus and the heartbeat
 * time that connectCheck polls, and an optional memory cache lets errorRetryUpload resend the
 * stream.
 */
package com.dradenor.voice.v1.evaluate.upload;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.cronet.CronetConfig;
import app.cronet.CronetEngineHolder;
import app.cronet.OkHttpWebSocketBridge;
import app.cronet.ProxyFormatter;
import app.cronet.WebSocketWrapper;

import com.baidu.homework.common.net.LegacyWssSupport;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.net.OkHttpClientFactory;
import com.dradenor.org.chromium.net.CronetEngine;
import com.dradenor.org.chromium.net.WebSocketBuilder;
import com.dradenor.voice.v1.evaluate.model_net.RespResult;
import com.dradenor.voice.v1.evaluate.news.EvaluateManager;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;

import jsonadapter.GsonHolder;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.json.JSONObject;


import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

/**
 * Socket events reach the anonymous listener stored in mSocketListener, not this object's own
 * inherited WebSocketListener methods.
 */
public class WsUploader extends WebSocketListener implements IDataUploader {
    protected static final String TAG = "WsUploader";
    protected static final Charset defCharset = Charset.forName("UTF-8");
    /**
     * Cache limit used in addDataWrapper; because the size is checked before adding, the cache can
     * hold up to 101 entries before it is dropped.
     */
    protected static final int MEMORY_CACHE_LIST_SIZE = 100;
    /**
     * Marker message for the exception passed to failWebSocket in onClosing, so that onFailure can
     * recognise and ignore the failure it causes.
     */
    protected static final String ONCLOSING_EX_MESSAGE = "zyb mWebSocket onClosing";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One single-thread executor shared by every instance for Cronet callbacks.
     */
    private static final ExecutorService CRONET_CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    protected WebSocket mWebSocket;
    protected IUploadResultCallBack mResultCallBack;
    /**
     * Pending outgoing messages; callers append to it and sendChunks drains it, so it is a
     * synchronized list and the drain also holds its lock.
     */
    protected List<UploadDataWrapper> list = Collections.synchronizedList(new LinkedList<>());
    /**
     * Copy of sent wrappers kept only while mConfig.isMemoryCacheVoice is set, so that
     * errorRetryUpload can refill list.
     */
    protected List<UploadDataWrapper> listCache = new LinkedList<>();
    /**
     * Set by end, cancel and destroy; once true, a close is reported through onEnd rather than
     * onError.
     */
    protected volatile boolean ended;
    protected volatile boolean connected;
    /**
     * True only between onOpen and the next close or failure; sendChunks and sendParams send
     * nothing while it is false.
     */
    protected volatile boolean socketReady;

    protected OkHttpClient mOkHttpClient;

    /**
     * Status from the last parsed server message; it becomes the error code when the socket closes
     * mid-stream with a status that VoiceUtils.isSuccessResponse rejects.
     */
    protected int serverStatus;
    /**
     * 0 means no heartbeat seen yet, -1 disables the check in connectCheck, and any other value is
     * the time in milliseconds of the last heartbeat.
     */
    protected long preHeartbeatTime;

    protected RequestConfig mConfig;

    protected WebSocketListener mSocketListener;

    /**
     * Set by cancel and destroy so that later close and failure callbacks return without reporting
     * anything.
     */
    protected volatile boolean isDestoryed;

    /**
     * Log prefix; connect replaces it with the decoded connect URL, and every error and log
     * message starts with it.
     */
    protected String errInfo = TAG;

    public WsUploader(RequestConfig config) {
        super();
        this.mConfig = config;
    }

    /**
     * Builds the URL and parameters, opens the socket, and reports onConnecting; data queued
     * before onOpen is sent once the socket is ready.
     */
    @Override
    public void connect() {
        // When PatchProxy reports the call as supported, the method returns here without running
        // its body; the same check opens most methods below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the state of any previous attempt so that errorRetryUpload can call connect again
        // on the same object.
        connected = false;
        socketReady = false;
        serverStatus = 0;

        String params;
        String connectUrl;
        // Type 1 uses the recognition URL; any other value uses the evaluation URL, which always
        // carries content-type on the query.
        if (mConfig.getOperationType() == 1) {
            // With params on the query the JSON is URL-encoded into a param argument; otherwise it
            // is sent as the first text frame in onOpen.
            if (mConfig.zybRequestConfig.isSendParamsOnQuery()) {
                connectUrl = VoiceUtils.getRecognizeUrl(mConfig) + "?content-type=" + Uri.encode("audio/x-raw");
                params = getRecogParam().toString();
                connectUrl += "&param=" + Uri.encode(params);
            } else {
                connectUrl = VoiceUtils.getRecognizeUrl(mConfig);
                params = getRecogParam().toString();
            }
        } else {
            String evalWssUrl = VoiceUtils.getEvalWssUrl(mConfig);
            params = getEvalParam().toString();
            connectUrl = evalWssUrl + "?content-type=" + Uri.encode("audio/x-raw") +
                    (mConfig.zybRequestConfig.isTipsUrl() ? "&__tips__=1" : "");
        }

        // Stored on the config so that onOpen can send the same JSON text after the socket opens.
        mConfig.requestInfo = params;
        errInfo = LogUtils.stringFormat("%s,connectUrl = %s", TAG, Uri.decode(connectUrl));

        // An invalid scheme is reported as error 100 and no socket is created.
        if (!VoiceUtils.isUrlValid(connectUrl)) {
            onConnectError(100, errInfo + ",reason = url valid not startWith http/https/ws/wss:");
            return;
        }

        LogUtils.printLog("voice_evaluate_start_connect", mConfig, errInfo,
                System.currentTimeMillis());

        OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createClientBuilder();
        // Read once and captured by the listener, so the close and failure handling follows the
        // transport chosen for this connection.
        final boolean useCronetWebSocket = EvaluateManager.getInstance().isUseCronetWebSocket();
        builder.connectTimeout(mConfig.zybRequestConfig.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(mConfig.zybRequestConfig.serverTimeout, TimeUnit.SECONDS);

        //  在android7.0以下要去做处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && connectUrl.startsWith("wss://")) {
            // Below Android 7.0, wss connections get a DNS rule for the host on the Cronet path or
            // legacy connection specs on the OkHttp path; any exception is reported and the
            // connection still goes ahead.
            try {
                if (useCronetWebSocket) {
                    CronetConfig.addDnsRule(Uri.parse(connectUrl).getHost());
                } else {
                    builder.connectionSpecs(LegacyWssSupport.create());
                }
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
        mOkHttpClient = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(connectUrl);
        Request request = requestBuilder.build();

        // Each callback forwards the event to mResultCallBack and updates the shared flags; for an
        // ordinary close, onClosing runs before onClosed.
        mSocketListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (PatchProxy.proxy(new Object[]{webSocket, response}, this, changeQuickRedirect, false, 54337, new Class[]{WebSocket.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onOpen(webSocket, response);
                LogUtils.printLog("voice_evaluate_connect_success", mConfig, LogUtils.stringFormat("%s,%s",
                        errInfo, response.toString()), System.currentTimeMillis());
                if (mResultCallBack != null) {
                    mResultCallBack.onOpen();
                }
                // socketReady must be true before sendParams and sendChunks, because both send
                // nothing while it is false; params go first so the server sees them before any
                // audio.
                connected = true;
                mConfig.zybRequestConfig.setConnectTime(System.currentTimeMillis());
                socketReady = true;
                if (!mConfig.zybRequestConfig.isSendParamsOnQuery()) {
                    sendParams(mConfig.requestInfo);
                }
                sendChunks();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (PatchProxy.proxy(new Object[]{webSocket, text}, this, changeQuickRedirect, false, 54338, new Class[]{WebSocket.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onMessage(webSocket, text);
                // The text is forwarded first, then parsed for heartbeat time and status.
                if (mResultCallBack != null) {
                    mResultCallBack.onReceiveData(UploadResultData.socketMsg(text));
                }
                setHeartbeatTime(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                if (PatchProxy.proxy(new Object[]{webSocket, bytes}, this, changeQuickRedirect, false, 54339, new Class[]{WebSocket.class, ByteString.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onMessage(webSocket, bytes);
                // text stays empty when no callback is set, so in that case binary messages update
                // neither the heartbeat nor serverStatus.
                String text = "";
                if (mResultCallBack != null) {
                    text = bytes.utf8();
                    mResultCallBack.onReceiveData(UploadResultData.socketMsg(text));
                }
                setHeartbeatTime(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                if (PatchProxy.proxy(new Object[]{webSocket, Integer.valueOf(code), reason}, this, changeQuickRedirect, false, 54340, new Class[]{WebSocket.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onClosing(webSocket, code, reason);
                // After cancel or destroy, a close is neither logged nor reported.
                if (isDestoryed) {
                    return;
                }
                String endMsg = LogUtils.stringFormat("%s,isErrorToClosing = %s,code = %d,reason = %s",
                        errInfo, socketReady && !ended, code, reason);

                LogUtils.printLog("voice_evaluate_closing", mConfig, endMsg, System.currentTimeMillis());
                connected = false;
                // On the OkHttp path the socket is failed with the marker exception, which tears
                // it down immediately; onFailure then sees the marker and skips reporting again.
                if (!useCronetWebSocket && mWebSocket instanceof RealWebSocket) {
                    RealWebSocket realWebSocket = (RealWebSocket) mWebSocket;
                    realWebSocket.failWebSocket(new Exception(ONCLOSING_EX_MESSAGE), null);
                }
                // A close while ready and not ended is an error: 101 if the last status was a
                // success, otherwise the server's status; a close after end gives onEnd with 103.
                if (socketReady && !ended) {
                    if (VoiceUtils.isSuccessResponse(serverStatus))
                        onConnectError(101, endMsg);
                    else
                        onConnectError(serverStatus, endMsg);
                } else {
                    if (mResultCallBack != null) {
                        mResultCallBack.onEnd(103, endMsg);
                    }
                }

                socketReady = false;
                // -1 stops connectCheck from reporting timeouts for this closed socket.
                preHeartbeatTime = -1;
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (PatchProxy.proxy(new Object[]{webSocket, Integer.valueOf(code), reason}, this, changeQuickRedirect, false, 54341, new Class[]{WebSocket.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onClosed(webSocket, code, reason);
                if (isDestoryed) {
                    return;
                }

                String endMsg = LogUtils.stringFormat("%s,isErrorToClosed = %s,code = %d,reason = %s",
                        errInfo, socketReady && !ended, code, reason);
                LogUtils.printLog("voice_evaluate_closed", mConfig, endMsg, System.currentTimeMillis());
                connected = false;
                // Same decision as onClosing, with 105 for a mid-stream close and onEnd code 102
                // for a normal one.
                if (socketReady && !ended) {
                    if (VoiceUtils.isSuccessResponse(serverStatus))
                        onConnectError(105, endMsg);
                    else
                        onConnectError(serverStatus, endMsg);
                } else {
                    if (mResultCallBack != null) {
                        mResultCallBack.onEnd(102, endMsg);
                    }
                }

                socketReady = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (PatchProxy.proxy(new Object[]{webSocket, t, response}, this, changeQuickRedirect, false, 54342, new Class[]{WebSocket.class, Throwable.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFailure(webSocket, t, response);
                if (isDestoryed) {
                    return;
                }
                // failures raised by onClosing itself are already handled there
                if (!useCronetWebSocket &&
                        t != null && ONCLOSING_EX_MESSAGE.equals(t.getMessage())) {
                    return;
                }
                // Any other failure, including a failed handshake, clears both flags and is
                // reported as 106 with the response code and stack trace.
                connected = false;
                socketReady = false;
                String msg = getFailureMsg(t, response);
                String connectMsg = LogUtils.stringFormat("%s,%s", errInfo, msg);
                LogUtils.printLog("voice_evaluate_connect_fail", mConfig, connectMsg, System.currentTimeMillis());
                onConnectError(106, connectMsg);
            }
        };

        sendChunks();
        CronetEngine engine;
        WebSocket webSocket;
        // The Cronet websocket is used only when it was asked for and the engine is initialised.
        // Otherwise the OkHttp client opens the websocket.
        if (useCronetWebSocket && (engine = CronetEngineHolder.engine) != null) {
            if (engine == null)
                throw new RuntimeException("init cronet engine first!");
            // OkHttp stores ws and wss URLs as http and https, so the scheme is converted back
            // further down.
            HttpUrl httpUrl = request.url();
            Headers headers = request.headers();
            if (httpUrl == null)
                throw new RuntimeException("request url can't be null!");

            try {
                new URL(httpUrl.toString());
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }

            URL urlObject;
            try {
                urlObject = new URL(httpUrl.toString());
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            String url = urlObject.toString();

            OkHttpWebSocketBridge call = new OkHttpWebSocketBridge(request, mSocketListener);
            // All connections share one single-thread executor, so Cronet callbacks run in
            // order.
            ExecutorService executorService = CRONET_CALLBACK_EXECUTOR;
            // The OkHttp client's proxy is passed to Cronet, and an empty description becomes
            // null.
            String proxyServerDesc = ProxyFormatter.formatProxy(mOkHttpClient.proxy());
            if (TextUtils.isEmpty(proxyServerDesc))
                proxyServerDesc = null;

            if (TextUtils.isEmpty(url))
                throw new NullPointerException("websocket url is empty!");
            // cronet expects ws/wss schemes
            String socketUrl = "";
            if (url.regionMatches(true, 0, "http:", 0, 5)) {
                socketUrl = "ws:" + url.substring(5);
            } else if (url.regionMatches(true, 0, "https:", 0, 6)) {
                socketUrl = "wss:" + url.substring(6);
            }
            WebSocketBuilder socketBuilder = engine.newWebSocketBuilder(socketUrl, call, executorService)
                    .setConnectTimeout(mOkHttpClient.connectTimeoutMillis())
                    .setReadTimeout(mOkHttpClient.readTimeoutMillis())
                    .setWriteTimeout(mOkHttpClient.writeTimeoutMillis())
                    .setRequestProxy(proxyServerDesc, null, null);
            // Copies every request header into the Cronet handshake.
            for (int i = 0; i < headers.size(); ++i) {
                socketBuilder.addHeader(headers.name(i), headers.value(i));
            }
            com.dradenor.org.chromium.net.WebSocket rawWebSocket = socketBuilder.build();
            // The wrapper is stored as an OkHttp WebSocket and linked to the bridge before start,
            // so send, cancel and the callbacks use one socket object on either transport.
            WebSocketWrapper webSocketWrapper = new WebSocketWrapper(rawWebSocket);
            webSocket = webSocketWrapper;
            call.socket = webSocketWrapper;
            rawWebSocket.start();
        } else {
            // The OkHttp client delivers the listener callbacks on its own threads.
            webSocket = mOkHttpClient.newWebSocket(request, mSocketListener);
        }
        // cancel and destroy use this field, so they only work after connect has reached this
        // point.
        mWebSocket = webSocket;

        if (mResultCallBack != null) {
            mResultCallBack.onConnecting();
        }
    }

    /**
     * Audio is queued as a binary message.
     */
    @Override
    public void addDataWrapper(byte[] bytes) {
        if (PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 54323, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        addDataWrapper(bytes, false);
    }

    /**
     * Queues one message, copies it to the memory cache when enabled, and tries to send at once;
     * if the socket is not ready it waits in list until onOpen.
     */
    private void addDataWrapper(byte[] bytes, boolean isTextMsg) {
        if (PatchProxy.proxy(new Object[]{bytes, Byte.valueOf(isTextMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54324, new Class[]{byte[].class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        UploadDataWrapper wrapper = new UploadDataWrapper();
        wrapper.setBytes(bytes);
        wrapper.setTextMsg(isTextMsg);

        list.add(wrapper);
        // 支持个缓存机制
        if (mConfig.isMemoryCacheVoice) {
            // Trace: at size 100 the wrapper is added (101); the next call finds 101 > 100, clears
            // the cache and turns caching off for the rest of the stream.
            if (listCache.size() > MEMORY_CACHE_LIST_SIZE) {
                listCache.clear();
                mConfig.setMemoryCacheVoice(false);
            } else {
                listCache.add(wrapper);
            }
        }
        sendChunks();
    }

    /**
     * Queues the EOS text frame after any audio already in list, so the server receives it last.
     */
    @Override
    public void end() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtils.printLog("voice_evaluate_send_eos", mConfig, errInfo, System.currentTimeMillis());
        mConfig.setSendEOSTime(System.currentTimeMillis());

        addDataWrapper("EOS".getBytes(defCharset), true);
        // ended is set after the EOS is queued, and from then on a server close counts as a normal
        // end.
        ended = true;
    }

    /**
     * Marks the upload as ended and destroyed, records a statistic, and cancels the socket;
     * exceptions, including connect not having run yet, are reported rather than thrown.
     */
    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ended = true;
            isDestoryed = true;
            StatistUtils.onCustomStatis(mConfig, "webSocket is canceled");
            mWebSocket.cancel();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * Same as cancel without the statistic.
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ended = true;
            isDestoryed = true;
            mWebSocket.cancel();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Returns true only when cached data exists: the pending queue is replaced by the cache and,
     * if not connected, connect is run again.
     */
    @Override
    public boolean errorRetryUpload() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54328, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 支持个缓存机制
        if (mConfig.isMemoryCacheVoice && listCache.size() > 0) {
            list.clear();
            list.addAll(listCache);
            if (!isConnected()) {
                connect();
            }
            return true;
        }
        return false;
    }

    /**
     * Evaluation parameters built by UploadUtil from mConfig; connect sends them as text or puts
     * them on the query.
     */
    public JSONObject getEvalParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54317, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        return UploadUtil.getEvalParamV1(mConfig);
    }

    public JSONObject getRecogParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54318, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        return UploadUtil.getRecogParamV1(mConfig);
    }

    @Override
    public void setResultCallBack(IUploadResultCallBack resultCallBack) {
        this.mResultCallBack = resultCallBack;
    }

    public IUploadResultCallBack getResultCallBack() {
        return mResultCallBack;
    }

    @Override
    public void setConfig(RequestConfig config) {
        this.mConfig = config;
    }

    /**
     * Reports only when a callback is set; the heartbeat check is disabled in the same step.
     */
    private void onConnectError(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), msg}, this, changeQuickRedirect, false, 54330, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mResultCallBack != null) {
            preHeartbeatTime = -1;
            mResultCallBack.onError(errorCode, msg);
        }
    }

    /**
     * Drains the whole queue in order, sending text wrappers as text frames and others as binary
     * frames, and reports onSendData after each one.
     */
    private void sendChunks() {
        UploadDataWrapper wrapper;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (socketReady) {
                // The lock is held for the whole drain, so concurrent calls from callers and
                // onOpen cannot interleave or reorder frames.
                synchronized (list) {
                while (list.size() > 0) {
                    wrapper = list.remove(0);
                    byte[] bytes = wrapper.getBytes();

                    // Counts the EOS text bytes as well as audio bytes.
                    mConfig.sendDataSize += bytes.length;
                    if (wrapper.isTextMsg()) {
                        String bodyStr = new String(bytes, defCharset);

                        mWebSocket.send(bodyStr);
                    } else {
                        mWebSocket.send(ByteString.of(bytes, 0, bytes.length));
                    }
                    if (mResultCallBack != null) {
                        mResultCallBack.onSendData();
                    }
                }
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Sends the parameter JSON as a text frame, only while the socket is ready.
     */
    private void sendParams(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 54321, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (socketReady) {
                mWebSocket.send(str);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Parses the reply as RespResult; in V2 mode a non-final result counts as a heartbeat,
     * otherwise only a message of type HEARTBEAT does. Empty or unparsable text changes nothing.
     */
    private void setHeartbeatTime(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 54331, new Class[]{String.class}, Void.TYPE).isSupported || StringUtils.isEmpty(text)) {
            return;
        }
        try {
            RespResult netRespModel = GsonHolder.getGson().fromJson(text, RespResult.class);
            if (netRespModel != null) {
                if (mConfig.zybRequestConfig.isSelectV2()) {
                    if (netRespModel.is_final == 0) {
                        preHeartbeatTime = System.currentTimeMillis();
                    }
                } else if ("HEARTBEAT".equals(netRespModel.type)) {
                    preHeartbeatTime = System.currentTimeMillis();
                }

                // Any parsed message sets serverStatus, heartbeat or not.
                serverStatus = netRespModel.status;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Polled by the caller; it reports timeouts through the callback and returns false in every
     * case.
     */
    @Override
    public boolean connectCheck() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54329, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // 0 means no heartbeat has arrived since this object was created, which is reported as
        // 107.
        if (preHeartbeatTime == 0) {
            String msg = errInfo + ",ws preHeartbeatTime equal 0";
            LogUtils.printLog("voice_evaluate_receive_first_timeout", mConfig, msg, System.currentTimeMillis());
            onConnectError(107, msg);
        } else if (preHeartbeatTime > 0 &&
                System.currentTimeMillis() - preHeartbeatTime >= 5000L) {
            // For example, a heartbeat at 10000 ms checked at 15000 ms gives 5000, which is
            // reported as 108.
            String msg = errInfo + ",ws preHeartbeatTime more than 5000";
            LogUtils.printLog("voice_evaluate_receive_timeout", mConfig, msg, System.currentTimeMillis());
            onConnectError(108, msg);
        }
        return false;
    }

    /**
     * Builds a log text from the response code and message when a response exists, plus the cause
     * message and stack trace; if building it throws, the exception is reported and an empty
     * string is returned.
     */
    private String getFailureMsg(Throwable t, Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t, response}, this, changeQuickRedirect, false, 54320, new Class[]{Throwable.class, Response.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            String trace = Log.getStackTraceString(t);
            if (response != null) {
                return "ws-responseCode = " + response.code() + ",ws-responseMsg = " + response.message()
                        + ",ws-CauseMessage = " + t.getMessage() + ",ws-StackTrace = " + trace;
            } else {
                return "ws-CauseMessage = " + t.getMessage() + ",ws-StackTrace = " + trace;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return "";
        }
    }
}
