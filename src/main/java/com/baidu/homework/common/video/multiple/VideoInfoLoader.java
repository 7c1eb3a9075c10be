/*
 * Resolves a video URL into a playable VideoInfo and reports the outcome to a VideoLoadListener on
 * the main thread. Each load call resets videoInfo and picks a route from the URL text. HLS
 * playlists go through M3u8Loader, which calls back with a file path and the original segment
 * domain; MP4 links pass through unchanged; anything else fails at once. Success and error are
 * both posted to a main-looper Handler, so the listener runs on the UI thread whatever thread the
 * loader's callback used. The posted tasks read listener and videoInfo when they run, so a new
 * load started before then changes what they deliver.
 */
package com.baidu.homework.common.video.multiple;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.video.multiple.exo.M3u8Loader;
import com.baidu.homework.common.video.multiple.exo.PlayCallback;
import com.baidu.homework.common.video.multiple.model.VideoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoInfoLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String videoUrl;
    private String domain;
    private VideoInfo videoInfo;
    private VideoLoadListener listener;
    private M3u8Loader exoLoader;
    /**
     * Bound to the main looper so that listener callbacks land on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String cachePath;
    private boolean useCache;

    public VideoInfoLoader(String videoUrl, String domain, String cachePath, boolean useCache) {
        this.videoUrl = videoUrl;
        this.domain = domain;
        this.useCache = useCache;
        this.cachePath = cachePath;
        exoLoader = new M3u8Loader();
    }

    /**
     * Only affects loads started afterwards, because the value is handed to the loader when
     * loadVideo runs.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Same as the two-argument overload with forceRefresh false.
     */
    public void loadVideoInfo(VideoLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 18949, new Class[]{VideoLoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        // A fresh VideoInfo per call keeps fields from an earlier load, such as tsOriginalDomain,
        // out of this result.
        videoInfo = new VideoInfo();
        loadVideo(false);
    }

    public void loadVideoInfo(VideoLoadListener listener, boolean forceRefresh) {
        if (PatchProxy.proxy(new Object[]{listener, new Byte(forceRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18950, new Class[]{VideoLoadListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        videoInfo = new VideoInfo();
        loadVideo(forceRefresh);
    }

    private void loadVideo(boolean forceRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18951, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Checked before the MP4 test, so a URL containing both ".m3u8" and ".mp4" is treated as a
        // playlist; both are plain substring tests, so text in the query string counts too.
        if (isM3u8()) {
            prepareLoader(useCache, cachePath, videoUrl, domain, forceRefresh);
        } else if (isMp4()) {
            // No loading is needed here: the original URL is used as is, and tsOriginalDomain
            // stays unset.
            videoInfo.videoUrl = videoUrl;
            deliverVideoInfo();
        } else {
            // The type "download" marks this unsupported-format case; failures from the loader
            // report an empty type.
            postError(videoUrl, "download", "没有对应的下载链接，请重试");
        }
    }

    private boolean isM3u8() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18952, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return videoUrl.contains(".m3u8");
    }

    private boolean isMp4() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18953, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return videoUrl.contains(".mp4");
    }

    private void prepareLoader(boolean useCache, String cachePath, String url, String domain, boolean forceRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(useCache ? (byte) 1 : 0), cachePath, url, domain, new Byte(forceRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18954, new Class[]{Boolean.TYPE, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // useCache, cachePath and forceRefresh are passed straight through; M3u8Loader decides how
        // they affect caching.
        exoLoader.prepare(useCache, cachePath, url, domain, forceRefresh, new PlayCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 解析完毕回调，domain 为 ts 原始域名
             */
            @Override
            public void onResult(String filePath, String domain, String resultCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{filePath, domain, resultCode, errorMsg}, this, changeQuickRedirect, false, 18961, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Guarantees the listener gets a non-empty message, falling back to a generic
                // retry text.
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "资源请求失败，请重试";
                }
                // An explicit "error" code wins even when filePath is set; otherwise success needs
                // a non-empty filePath, which replaces the remote URL in videoInfo.
                if ("error".equals(resultCode)) {
                    postError(videoUrl, "", errorMsg);
                } else {
                    if (!TextUtils.isEmpty(filePath)) {
                        videoInfo.videoUrl = filePath;
                        videoInfo.tsOriginalDomain = domain;
                        deliverVideoInfo();
                    } else {
                        postError(videoUrl, "", errorMsg);
                    }
                }
            }
        });
    }

    private void deliverVideoInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posting instead of calling directly keeps delivery on the main thread and after the
        // current call returns, even on the MP4 route, which runs synchronously.
        mainHandler.post(this::dispatchVideoInfo);
    }

    private void dispatchVideoInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no listener the result is dropped.
        if (listener != null) {
            listener.onVideoInfo(videoInfo);
        }
    }

    private void postError(String url, String type, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{url, type, errorMsg}, this, changeQuickRedirect, false, 18956, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mainHandler.post(() -> dispatchError(url, type, errorMsg));
    }

    private void dispatchError(String url, String type, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{url, type, errorMsg}, this, changeQuickRedirect, false, 18957, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onVideoError(url, type, errorMsg);
        }
    }

}
