/*
 * Loads a native library for MpAccClient, downloading it first when the loader says it is needed,
 * and reports the result to a caller's listener. init saves that listener and runs the work on a
 * new thread. The loader reports through InnerLoadListener, which resets loader state and then
 * forwards failure or success.
 */
package com.tencent.dynamicso;

import android.content.Context;

import com.android.linkboost.multi.DynamicSoPlugin;
import com.android.linkboost.multi.MpAccClient;
import com.android.linkboost.multi.log.MpAccLog;

public class TXDynamicSoPlugin implements DynamicSoPlugin {

    private static final String TAG = "TXDynamicSoPlugin";
    private final SoLoader mSoLoader;
    private final Context mContext;
    private final LoadListener mInnerLoadListener;
    /**
     * This stays null until init runs, so any outcome reported before then is only logged.
     */
    private LoadListener mLoadListener;
    public static final String ARM64_V8A = "arm64-v8a";
    public static final String ARMEABI_VA7 = "armeabi-v7a";

    public TXDynamicSoPlugin(Context context) {
        // The loader is built with MpAccClient's version, and the inner listener is attached, so
        // every result from the loader passes through InnerLoadListener.
        mSoLoader = new SoLoader(context, MpAccClient.getSoVersion());
        mContext = context;
        mInnerLoadListener = new InnerLoadListener();
        mSoLoader.setListener(mInnerLoadListener);
    }

    /**
     * This runs on the thread that init starts. A needed but failed download is sent straight to
     * the inner listener's failure path without any load attempt.
     */
    private void loadSoDynamically() {
        if (mSoLoader.needsDownload()) {
            if (mSoLoader.downloadSucceeded()) {
                MpAccLog.i(TAG, "loadSoDynamically: download successful");
                // 下载成功后，动态加载
                mSoLoader.loadSo();
            } else {
                mInnerLoadListener.failure("loadSoDynamically: Download failed");
            }
        } else {
            MpAccLog.i(TAG, "The so file already exists and can be loaded dynamically directly");
            mSoLoader.loadLibrary(SoPathHelper.getSoDir(mContext), SoPathHelper.getSoName(mContext));
        }
    }

    public void setCpuArch(String cpuArch) {
        mSoLoader.setCpuArch(cpuArch);
    }

    @Override
    public void init(LoadListener loadListener) {
        mLoadListener = loadListener;
        // 开始下载并加载底层so
        new Thread(this::loadSoDynamically).start();
    }

    @Override
    public void loadLibrary() {
        // This loads from the resolved directory and name on the caller's thread without checking
        // whether a download is needed.
        mSoLoader.loadLibrary(SoPathHelper.getSoDir(mContext), SoPathHelper.getSoName(mContext));
    }

    public class InnerLoadListener implements LoadListener {

        @Override
        public void failure(String errorMessage) {
            MpAccLog.e(TAG, "loadSoDynamically failure: " + errorMessage);
            // The download is cleared and the state reset before the caller hears of the failure,
            // so the loader is already reset when the callback runs.
            mSoLoader.clearDownload();
            mSoLoader.setState(0);
            if (mLoadListener != null) {
                mLoadListener.failure(errorMessage);
            }
        }

        @Override
        public void success() {
            // State is reset to 0 on success as well, so both outcomes leave the loader in the
            // same state.
            mSoLoader.setState(0);
            MpAccLog.i(TAG, "loadSoDynamically success");
            if (mLoadListener != null) {
                mLoadListener.success();
            }
        }
    }
}
