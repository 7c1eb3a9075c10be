/*
 * Sends recorded audio to a recognition server over a single chunked HTTP PUT and hands back the
 * first line of the response. connect() opens the connection, applies the timeouts and headers,
 * and then calls sendChunks(). When mConfig.isEvaluateRecord() is true, chunks queued by
 * addDataWrapper() are streamed as they arrive; otherwise the whole record file is written in one
 * pass. end() reads the response, closes everything and reports either onReceiveData or onError to
 * IUploadResultCallBack. The connected flag gates sending and end(), and isError stops every
 * onError after the first.
 */
package com.dradenor.voice.v1.evaluate.upload;

import android.os.Build;

import androidx.annotation.NonNull;

import com.baidu.homework.base.NetworkConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpAudioRecogUploader implements IDataUploader {

    /**
     * Besides tagging log lines, TAG is the initial value of errInfo.
     */
    protected static final String TAG = "HttpAudioRecogUploader";
    public static ChangeQuickRedirect changeQuickRedirect;
    protected RequestConfig mConfig;
    protected HttpURLConnection connection;
    protected DataOutputStream outputStream;
    /**
     * Set true only after connection.connect() succeeds, and set false by a failed connect or by
     * closeAndDisconnect.
     */
    protected volatile boolean connected;
    protected IUploadResultCallBack mResultCallBack;
    /**
     * Chunks that wait here until a connection exists; sendChunks takes them from the front, so
     * they go out in the order they were added.
     */
    protected List<UploadDataWrapper> list = new LinkedList<>();
    /**
     * Once true it is never reset, so one uploader instance reports at most one onError.
     */
    protected volatile boolean isError;
    /**
     * 120000 ms is two minutes and 200000 ms is 200 seconds; both are used when the config gives
     * no positive timeout.
     */
    protected static final int CONNECT_TIMEOUT = 120 * 1000;
    protected static final int READ_TIMEOUT = 200 * 1000;
    protected int connectTimeout = CONNECT_TIMEOUT;
    protected int readTimeOut = READ_TIMEOUT;
    /**
     * connect() replaces this with the TAG plus the URL, so every later error message names the
     * endpoint.
     */
    protected String errInfo = TAG;

    public HttpAudioRecogUploader(RequestConfig config) {
        this.mConfig = config;
    }

    @Override
    public void setConfig(RequestConfig config) {
        this.mConfig = config;
    }

    @Override
    public void setResultCallBack(IUploadResultCallBack callBack) {
        this.mResultCallBack = callBack;
    }

    @Override
    public void connect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String errorMsg = "";
        try {
            String connectUrl = getConnectUrl();
            errInfo = LogUtils.stringFormat("%s,connectUrl = %s", TAG, connectUrl);
            LogUtils.printLog("voice_evaluate_start_connect",
                    mConfig, errInfo, System.currentTimeMillis());
            URL realUrl = new URL(connectUrl);
            connection = (HttpURLConnection) realUrl.openConnection();
            // Copies the process-wide redirect default onto this connection.
            connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // On Android versions below N, HTTPS connections use the socket factory from
            // NetworkConfig. If that fails, the error is reported and the connection goes on with
            // its default factory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && connection instanceof HttpsURLConnection) {
                try {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(NetworkConfig.getSslSocketFactory());
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                }
            }

            // Config values override the defaults only when positive. For example, httpReadTimeout
            // = 0 keeps 200000 ms, while 30000 sets 30 seconds.
            if (mConfig.zybRequestConfig.getHttpConnectTimeout() > 0) {
                connectTimeout = mConfig.zybRequestConfig.getHttpConnectTimeout();
            }
            if (mConfig.zybRequestConfig.getHttpReadTimeout() > 0) {
                readTimeOut = mConfig.zybRequestConfig.getHttpReadTimeout();
            }
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeOut);
            // Chunked streaming with 102400-byte chunks lets the body be sent without a known
            // length or full buffering, which the streaming mode needs.
            connection.setChunkedStreamingMode(102400);

            connection.setRequestMethod("PUT");
            connection.setRequestProperty("Content-Type", "audio/x-raw");
            connection.setRequestProperty("Connection", "keep-alive");
            // The JSON parameters travel in a "param" request header, and the same string is
            // stored in mConfig.requestInfo.
            JSONObject param = getRecogHttpParam();
            connection.setRequestProperty("param", param.toString());
            mConfig.requestInfo = param.toString();
            Map<String, String> extraHeaders = mConfig.zybRequestConfig.getExtraHeaders();
            // Extra headers are applied after the fixed ones, and setRequestProperty replaces
            // existing values, so an extra "Content-Type" overrides "audio/x-raw".
            if (extraHeaders != null) {
                for (String key : extraHeaders.keySet()) {
                    connection.setRequestProperty(key, extraHeaders.get(key));
                }
            }

            connection.connect();
            // This must be set before sendChunks(), which returns at once while connected is
            // false.
            connected = true;
            outputStream = new DataOutputStream(connection.getOutputStream());
            // Sends whatever addDataWrapper queued before the connection existed.
            sendChunks();
            String msg = LogUtils.stringFormat("%s,param = %s", errInfo, param.toString());
            LogUtils.printLog("voice_evaluate_connect_success",
                    mConfig, msg, System.currentTimeMillis());
        } catch (Exception e) {
            connected = false;
            errorMsg = e.toString();
            ExceptionReporter.report(e);
        }

        // If sendChunks failed, it has already set connected to false and reported code 12. The
        // code 16 call here is then dropped, because isError is already true.
        if (!connected) {
            errorCallBack(16, errInfo + ",connect() : " + errorMsg);
        } else if (mResultCallBack != null) {
            mResultCallBack.onOpen();
        }
    }

    /** The address the audio is sent to: the recognition server's. */
    protected String getConnectUrl() {
        return VoiceUtils.getRecognizeUrl(mConfig);
    }

    @NonNull
    public JSONObject getRecogHttpParam() {
        // A supported patch result replaces the parameters otherwise built by
        // UploadUtil.getRecogParamV1.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54251, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        return UploadUtil.getRecogParamV1(mConfig);
    }

    private void sendChunks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!connected) {
            return;
        }
        //需要边录边传
        if (mConfig.isEvaluateRecord()) {
            // Streaming mode drains the queue front first, flushing each chunk and adding its
            // length to sendDataSize. For example, three 640-byte chunks add 1920 and fire
            // onSendData three times.
            try {
                while (outputStream != null && list.size() > 0) {
                    UploadDataWrapper item = list.remove(0);
                    byte[] data = item.getBytes();
                    outputStream.write(data);
                    outputStream.flush();
                    mConfig.sendDataSize += data.length;
                    if (mResultCallBack != null) {
                        mResultCallBack.onSendData();
                    }
                }
            } catch (Exception e) {
                // On a write failure the connection is closed and code 12 reported; chunks not yet
                // removed stay in the list.
                ExceptionReporter.report(e);
                closeAndDisconnect(null, null);
                errorCallBack(12, errInfo + ",sendChunks() :" + e.toString());
            }
        } else {//录完再传
            // File mode writes in 1024-byte reads and neither updates sendDataSize nor calls
            // onSendData.
            FileInputStream fis = null;
            try {
                File file = mConfig.recordConfig.getRecordFile();
                fis = new FileInputStream(file);
                byte[] data = new byte[1024];
                int len;
                while (outputStream != null && (len = fis.read(data)) != -1) {
                    outputStream.write(data, 0, len);
                    outputStream.flush();
                }
            } catch (Exception e) {
                ExceptionReporter.report(e);
                closeAndDisconnect(null, null);
                errorCallBack(12, errInfo + ",sendChunks() :" + e.toString());
            } finally {
                // The file is closed whether or not the copy succeeded, and close errors are
                // ignored.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void end() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns without any callback when connect never succeeded or the connection is already
        // closed.
        if (!connected) {
            return;
        }
        UploadResultData result = UploadResultData.httpMsg("");
        int error = 0;
        BufferedReader reader = null;
        String errorMsg = "";
        InputStreamReader in = null;
        int responseCode = 0;
        try {
            responseCode = connection.getResponseCode();
            // Any non-200 status gives error 11 and leaves rawMsg as "".
            if (responseCode != 200) {
                error = 11;
                errorMsg = errInfo + ",end() : responseCode is " + responseCode;
            } else {
                in = new InputStreamReader(connection.getInputStream());
                reader = new BufferedReader(in);
                // 取响应的第一行，无内容时为空串
                if ((result.rawMsg = reader.readLine()) == null) {
                    result.rawMsg = "";
                }
            }
        } catch (Exception e) {
            // An exception while reading gives error 13, with its text in the message.
            error = 13;
            ExceptionReporter.report(e);
            errorMsg = errInfo + ",end() : " + e.toString();
        } finally {
            // Runs on every path, so connected is false afterwards and a second end() returns
            // early.
            closeAndDisconnect(in, reader);
        }

        String endLog = LogUtils.stringFormat("%s,responseCode = %d,errorMsg = %s",
                errInfo, responseCode, errorMsg);
        LogUtils.printLog("voice_evaluate_send_eos",
                mConfig, endLog, System.currentTimeMillis());

        // Neither the result nor the error is delivered when no callback is set.
        if (mResultCallBack != null) {
            if (error != 0) {
                errorCallBack(error, errorMsg);
            } else {
                mResultCallBack.onReceiveData(result);
            }
        }
    }

    @Override
    public void addDataWrapper(byte[] data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 54257, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        } else if (mConfig.isEvaluateRecord()) {
            UploadDataWrapper wrapper = new UploadDataWrapper();
            wrapper.setBytes(data);
            list.add(wrapper);
            // Sends at once when connected; otherwise the chunk waits in the list until connect()
            // calls sendChunks.
            sendChunks();
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the connection without notifying the callback.
        closeAndDisconnect(null, null);
    }

    /**
     * 是否在上传失败后 告端上录音重试
     */
    @Override
    public boolean errorRetryUpload() {
        // Always true for this uploader.
        return true;
    }

    /**
     * 是否进行连接检测
     */
    @Override
    public boolean connectCheck() {
        // Always false for this uploader.
        return false;
    }


    @Override
    public void cancel() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Records a statistic, then closes the connection without calling the callback.
        StatistUtils.onCustomStatis(mConfig, "http recognize is canceled");
        closeAndDisconnect(null, null);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * Each resource is closed in its own try, so one failing close does not skip the later ones;
     * connected is cleared last in every case.
     */
    private void closeAndDisconnect(InputStreamReader in, BufferedReader reader) {
        if (PatchProxy.proxy(new Object[]{in, reader}, this, changeQuickRedirect, false, 54256, new Class[]{InputStreamReader.class, BufferedReader.class}, Void.TYPE).isSupported) {
            return;
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }

        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        connected = false;
    }

    /**
     * Only the first error reaches the callback. With no callback set, isError stays false and
     * nothing is recorded.
     */
    private void errorCallBack(int errCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 54258, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (mResultCallBack != null && !isError) {
            isError = true;
            mResultCallBack.onError(errCode, errMsg);
        }
    }
}
