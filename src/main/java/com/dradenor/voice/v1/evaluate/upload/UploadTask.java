package com.dradenor.voice.v1.evaluate.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v2.evaluate.upload.HttpAudioRecogUploaderV2;
import com.dradenor.voice.v2.evaluate.upload.HttpUploaderV2;
import com.dradenor.voice.v2.evaluate.upload.WsUploaderV2;

/**
 * The upload thread of one online evaluator: connects, sends the audio chunks (message 1), ends,
 * retries and cancels on its own looper, through the uploader that the request asks for
 * (WebSocket or HTTP; evaluation when the operation type is 0, else recognition; v2 when selected).
 * Its callback hears onReady once that looper takes messages. Once destroyed it has quit and a new
 * task is needed.
 */
public class UploadTask extends HandlerThread implements Handler.Callback {
    public static final int MSG_CONNECT = 0;
    public static final int MSG_DATA = 1;
    public static final int MSG_END = 2;
    public static final int MSG_RETRY = 3;
    public static final int MSG_CANCEL = 4;

    private final RequestConfig mConfig;
    private final IDataUploader mUploader;
    private volatile Handler mHandler;
    private volatile boolean mQuit;
    private volatile IUploadResultCallBack mCallBack;

    public UploadTask(RequestConfig config) {
        super("voice_upload");
        this.mConfig = config;
        this.mUploader = createUploader(config);
    }

    private static IDataUploader createUploader(RequestConfig config) {
        boolean v2 = config.zybRequestConfig.isSelectV2();
        if (config.zybRequestConfig.isUseWebSocket()) {
            return v2 ? new WsUploaderV2(config) : new WsUploader(config);
        }
        if (config.getOperationType() == 0) {
            return v2 ? new HttpUploaderV2(config) : new HttpUploader(config);
        }
        return v2 ? new HttpAudioRecogUploaderV2(config) : new HttpAudioRecogUploader(config);
    }

    public void setDataCallback(IUploadResultCallBack callBack) {
        mCallBack = callBack;
        mUploader.setConfig(mConfig);
        mUploader.setResultCallBack(callBack);
    }

    @Override
    protected void onLooperPrepared() {
        IUploadResultCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onReady(0, "");
        }
    }

    /** The handler of the upload looper; null before the thread has started or after it quit. */
    public Handler getHandler() {
        if (mHandler == null && isAlive() && !mQuit) {
            synchronized (this) {
                if (mHandler == null) {
                    mHandler = new Handler(getLooper(), this);
                }
            }
        }
        return mQuit ? null : mHandler;
    }

    public boolean isQuit() {
        return mQuit;
    }

    public void sendConnectMsg() {
        send(MSG_CONNECT);
    }

    public void sendEndMsg() {
        send(MSG_END);
    }

    public void sendRetryUploadMsg() {
        send(MSG_RETRY);
    }

    public void cancel() {
        send(MSG_CANCEL);
    }

    /** Ends the upload thread: the uploader is destroyed and no message is taken after this. */
    public void destroyVoice() {
        mQuit = true;
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mUploader.destroy();
                    quitSafely();
                }
            });
        } else {
            mUploader.destroy();
            quitSafely();
        }
    }

    private void send(int what) {
        Handler handler = getHandler();
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mQuit) {
            return true;
        }
        switch (msg.what) {
            case MSG_CONNECT:
                mUploader.connect();
                return true;
            case MSG_DATA:
                if (msg.obj instanceof byte[]) {
                    mUploader.addDataWrapper((byte[]) msg.obj);
                }
                return true;
            case MSG_END:
                mUploader.end();
                return true;
            case MSG_RETRY:
                mUploader.errorRetryUpload();
                return true;
            case MSG_CANCEL:
                mUploader.cancel();
                return true;
            default:
                return false;
        }
    }
}
