/*
 * Keeps up to maxPoolSize NestedHybridWebViews that are already loading the search index page, so
 * a screen can take one instead of building it. prewarm queues a launch task that fills the pool.
 * obtain pops a view and rebinds its context to the caller's, and releaseAll drains the pool and
 * tears each view down. Entries are SoftReferences, so the garbage collector may clear them, and
 * cleared entries are skipped. Every path is gated by a preference that is read once and then
 * memoized.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.activity.search.bubble.WebViewCleaner;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.homework.launchmanager.queue.TaskQueue;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.WebView;
import com.syronix.knowledge.R;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

/**
 * 缓存池
 */
public class WebViewPool {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Boxed so that null means "not read yet". Once set, later changes to the preference are not
     * seen.
     */
    private static Boolean cacheEnabled;
    private static final LinkedList<SoftReference<NestedHybridWebView>> pool = new LinkedList<>();
    /**
     * 缓存池大小
     */
    public static int maxPoolSize = 2;

    private static boolean isCacheEnabled() {
        if (cacheEnabled == null) {
            cacheEnabled = PreferenceUtils2.getBoolean(CommonPreference.KEY_CAMERAWEBVIEWCACHE);
        }
        return cacheEnabled;
    }

    public static void prewarm(Activity context) {
        // The task calls createView twice, and each call re-checks the size. With one view pooled
        // and a maximum of 2, only the first call adds a view.
        if (isCacheEnabled() && pool.size() < maxPoolSize) {
            TaskQueue queue = new TaskQueue(context);
            queue.addTask(new LaunchTask(10, "WebViewCachedStack") {
                @Override
                public void run() {
                    createView();
                    createView();
                }
            });
            queue.start();
        }
    }

    private static void createView() {
        String url = SearchUrls.indexUrl;
        if (pool.size() < maxPoolSize) {
            try {
                NestedHybridWebView view = new NestedHybridWebView(
                        new MutableContextWrapper(BaseApplication.getApplication()), false);
                view.setId(R.id.search_result_webview);
                // The index URL is loaded only when the new view does not already report it as its
                // first URL.
                if (!TextUtils.equals(view.getFirstUrl(), url)) {
                    view.loadUrl(url);
                }
                // Pooled only after construction and load succeed; the catch leaves the pool
                // unchanged.
                pool.add(new SoftReference<>(view));
            } catch (Exception ignored) {
                // 创建失败时不缓存
            }
        }
    }

    /**
     * Does nothing when caching is disabled. Entries whose referent was already cleared are popped
     * and discarded.
     */
    public static void releaseAll() {
        if (isCacheEnabled()) {
            while (!pool.isEmpty()) {
                SoftReference<NestedHybridWebView> pop = pool.pop();
                if (pop != null && pop.get() != null) {
                    recycle(pop.get());
                }
            }
        }
    }

    /**
     * False only on vivo devices running API 22 (LOLLIPOP_MR1); every other combination returns
     * true.
     */
    private static boolean isNotVivoSdk22() {
        String buildManufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        return buildManufacturer == null || !buildManufacturer.contains("vivo") ||
                android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * JavaScript is turned off first. The view is then either released at once or sent to a blank
     * page and handled once that page finishes.
     */
    private static void recycle(final HybridWebView hybridWebView) {
        if (hybridWebView != null) {
            hybridWebView.getSettings().setJavaScriptEnabled(false);
            if (WebViewCleaner.INSTANCE.shouldReleaseWebView()) {
                hybridWebView.release();
            } else {
                hybridWebView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                        super.onPageStarted(webView, url, bitmap);
                    }

                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        super.onPageFinished(webView, s);
                        // vivo 的 Android 5.1 上只停止加载，不释放
                        if (isNotVivoSdk22()) {
                            hybridWebView.release();
                        } else {
                            hybridWebView.stopLoading();
                        }
                    }
                });
                // Loading the blank page is what triggers the onPageFinished override above, where
                // the release or stopLoading happens.
                hybridWebView.loadUrl("about:blank");
            }
        }
    }

    /**
     * Returns null when the pool is empty, caching is off, or the popped reference was cleared. A
     * cleared entry is lost rather than retried with the next one, so callers must build their own
     * view on null.
     */
    public static NestedHybridWebView obtain(Context context) {
        if (!pool.isEmpty() && isCacheEnabled()) {
            SoftReference<NestedHybridWebView> top = pool.pop();
            if (top != null && top.get() != null) {
                NestedHybridWebView view = top.get();
                ((MutableContextWrapper) view.getContext()).setBaseContext(context);
                return view;
            }
        }
        return null;
    }
}
