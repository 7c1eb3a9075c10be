/*
 * Works out how to get a playable video from one URL and reports the result to a RetrieverListener
 * on the main thread. doRetrieve stores the listener and a fresh VideoInfo, then retrieveOnline
 * chooses a path by checking the URL text. URLs containing ".m3u8" go through M3U8Download with
 * the key, encryption flag, fallback domain and retry flag. URLs containing ".mp4" are passed
 * through unchanged, and any other URL fails. Every outcome ends in commonSuccess or commonError,
 * which post to a main-looper Handler. Most methods first ask PatchProxy whether a replacement is
 * supported and, if so, return without running their own body.
 */
package com.dradenor.sdk.player.ui.download;

import android.os.Handler;
import com.baidu.homework.common.video.multiple.model.VideoInfo;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import diagnostics.Logger2;

public class MPlayInfoRetriever {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread
     * commonError or commonSuccess is called from.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RetrieverListener mRetrieveListener;
    /**
     * Replaced on every doRetrieve call and filled in before commonSuccess posts it.
     */
    private VideoInfo mVideoInfo;
    private String mVideoUrl;
    /**
     * Read only when retrieveOnline runs, so a value set through setFallbackDomain takes effect on
     * the next doRetrieve.
     */
    private String mFallbackDomain;
    private boolean mIsEncryption;
    private String mKey;
    private M3U8Download m3U8Download;
    private Logger2 mCommonLog = Logger2.forTag("MPlayInfoRetriever");

    /**
     * Only stores the settings and creates the downloader; no request starts until doRetrieve is
     * called.
     */
    public MPlayInfoRetriever(String videoUrl,String fallbackDomain, String key, boolean isEncryption){
        this.mVideoUrl = videoUrl;
        this.mFallbackDomain = fallbackDomain;
        this.mIsEncryption = isEncryption;
        this.mKey = key;
        m3U8Download = new M3U8Download();
    }

    /**
     * Behaves like doRetrieve(listener, false).
     */
    public void doRetrieve(RetrieverListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 53507, new Class[]{RetrieverListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mRetrieveListener = listener;
        this.mVideoInfo = new VideoInfo();
        retrieveOnline(false);
    }

    public void setFallbackDomain(String fallbackDomain) {
        this.mFallbackDomain = fallbackDomain;
    }


    /**
     * The retry flag is not used here; it is passed through to M3U8Download.downloadM3uU8File.
     */
    public void doRetrieve(RetrieverListener listener, boolean retry) {
        if (PatchProxy.proxy(new Object[]{listener, retry ? (byte) 1 : 0}, this, changeQuickRedirect, false, 53508, new Class[]{RetrieverListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mRetrieveListener = listener;
        this.mVideoInfo = new VideoInfo();
        retrieveOnline(retry);
    }

    private void retrieveOnline(boolean isRetry) {
        if (PatchProxy.proxy(new Object[]{isRetry ? (byte) 1 : 0}, this, changeQuickRedirect, false, 53509, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The M3U8 check comes first, so a URL such as "a.mp4/index.m3u8" that contains both
        // extensions takes the M3U8 path.
        if (isM3U8()) {
            downAndSave(this.mIsEncryption , this.mKey,this.mVideoUrl, this.mFallbackDomain, isRetry);
        } else if (isMp4()) {
            this.mVideoInfo.videoUrl = this.mVideoUrl;
            commonSuccess();
        } else {
            // Reached when neither extension appears in the URL. The failure type is "download"
            // and the user message is fixed.
            commonError(this.mVideoUrl, "download", "没有对应的下载链接，请重试");
        }
    }

    private boolean isM3U8() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53510, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.mVideoUrl.contains(".m3u8")) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isMp4() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53511, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.mVideoUrl.contains(".mp4")) {
            return true;
        } else {
            return false;
        }
    }

    private void downAndSave(boolean isEncryption,String key,String sourceUrl,String backUrl,boolean isRetry) {
        if (PatchProxy.proxy(new Object[]{isEncryption ? (byte) 1 : 0, key, sourceUrl, backUrl, isRetry ? (byte) 1 : 0}, this, changeQuickRedirect, false, 53512, new Class[]{Boolean.TYPE,String.class,String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        m3U8Download.downloadM3uU8File(isEncryption,key,sourceUrl,backUrl, isRetry,new M3U8DownloadCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(@NonNull String videoLocalUri,@NonNull String tsOriginalDomain, @NonNull String type, @Nullable String msg) {
                if(PatchProxy.proxy(new Object[]{videoLocalUri,tsOriginalDomain,type,msg}, this, changeQuickRedirect, false, 53517, new Class[] {String.class,String.class, String.class,String.class}, Void.TYPE).isSupported){
                    return;
                }
                // An empty message is replaced with a default, so every failure reported from this
                // callback carries text.
                if (StringUtils.isEmpty(msg)) {
                    msg = "资源请求失败，请重试";
                }
                mCommonLog.debug(msg);
                // Both "error" and "error_url_expired" fail even when videoLocalUri is non-empty.
                // Only other types can succeed, and only when a local URI is present.
                if ("error".equals(type)) {
                    commonError(mVideoUrl, type, msg);
                    mCommonLog.debug(msg+"    error.equals(type)");
                } else if ("error_url_expired".equals(type)) {
                    commonError(mVideoUrl, type, msg);
                    mCommonLog.debug("ERROR_URL_EXPIRED.equals(type)");
                } else if (!TextUtils.isEmpty(videoLocalUri)) {
                    // The listener receives the local URI in place of the remote URL, together
                    // with the domain the segments came from.
                    mVideoInfo.videoUrl = videoLocalUri;
                    mVideoInfo.tsOriginalDomain = tsOriginalDomain;
                    commonSuccess();
                    mCommonLog.debug("commonSuccess");
                } else {
                    // An unrecognised type with no local URI is reported as a failure, with the
                    // type passed on as given.
                    commonError(mVideoUrl, type, msg);
                    mCommonLog.debug(msg+"    finally else");
                }
            }
        });
    }

    private void commonError(String videoUrl, String type, String error) {
        if (PatchProxy.proxy(new Object[]{videoUrl, type, error}, this, changeQuickRedirect, false, 53514, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mMainHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // The listener is read when the runnable runs, not when it is posted. If it is
                // null at that point, the failure is dropped without notice.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53519, new Class[0], Void.TYPE).isSupported && MPlayInfoRetriever.this.mRetrieveListener != null) {
                    MPlayInfoRetriever.this.mRetrieveListener.onFail(videoUrl, type, error);
                }
            }
        });
    }

    private void commonSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53513, new Class[0], Void.TYPE).isSupported) {
            this.mMainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53518, new Class[0], Void.TYPE).isSupported && MPlayInfoRetriever.this.mRetrieveListener != null) {
                        // The VideoInfo delivered is whatever mVideoInfo holds when the runnable
                        // executes.
                        MPlayInfoRetriever.this.mRetrieveListener.onSuccess(MPlayInfoRetriever.this.mVideoInfo);
                    }
                }
            });
        }
    }
}
