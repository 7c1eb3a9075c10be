/*
 * Renders a URL in an invisible web view attached to the activity, saves a scaled bitmap of the
 * whole page to a file, and reports 0 or -1 through the callback. capture builds and loads the
 * view and arms a 20-second timeout. A finished page, or a "loadFinish" action for URLs containing
 * "webload=1", starts saveSnapshot, which draws the view 500 ms later, hands the file write to
 * AsyncRunner and releases the view. Once releaseWebView has detached the view and its ScrollView,
 * the timeout sees no parent and stays silent.
 */
package com.baidu.homework.common.utils.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;

import java.io.File;

import org.json.JSONObject;

public class WebPageSnapshot {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adds views to the activity's content layout and creates a WebView directly, so it has to run
     * on the activity's UI thread.
     */
    public static void capture(final Activity activity, String url, final File file, final ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{activity, url, file, callback}, null, changeQuickRedirect, true, 18869, new Class[]{Activity.class, String.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout rootView = activity.findViewById(android.R.id.content);
        // Without enableSlowWholeDocumentDraw, WebViews on Lollipop and later draw only the
        // visible part of the page, so the snapshot would miss off-screen content; the call has to
        // happen before the WebView below is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        final HybridWebView webView = new HybridWebView(activity);
        ScrollView scrollView = new ScrollView(activity);
        // Wrapping the view in a ScrollView lets it measure taller than the screen, so its
        // measured height in saveSnapshot can cover the whole page.
        scrollView.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Alpha 0 hides the view from the user while it stays attached and laid out for drawing.
        webView.setAlpha(0.0f);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // 2 is View.OVER_SCROLL_NEVER.
        webView.setOverScrollMode(2);
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);
        webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                if (PatchProxy.proxy(new Object[]{view, loadedUrl}, this, changeQuickRedirect, false, 18874, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, loadedUrl);
                // Pages loaded with "webload=1" report completion through the "loadFinish" action instead
                if (!url.contains("webload=1")) {
                    WebPageSnapshot.saveSnapshot(webView, file, callback);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 18875, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Reports -1 and then releases the view; after release it has no parent, so the
                // 20-second timeout does not report a second time.
                if (callback != null) {
                    callback.callback(-1);
                }
                try {
                    WebPageSnapshot.releaseWebView(webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String action, JSONObject data, HybridWebView.JsCallback jsCallback) {
                if (PatchProxy.proxy(new Object[]{action, data, jsCallback}, this, changeQuickRedirect, false, 18876, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the "loadFinish" action counts, and only for URLs containing "webload=1",
                // the reverse of the check in onPageFinished, so for a given URL only one of the
                // two paths can start the save.
                if (TextUtils.equals(action, "loadFinish") && url.contains("webload=1")) {
                    WebPageSnapshot.saveSnapshot(webView, file, callback);
                }
            }
        });
        webView.loadUrl(url);
        // Give up if the page has not been captured (and released) within 20 seconds
        webView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18877, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // A null parent means saveSnapshot or the error handler has already released
                    // the view, and then the timeout does nothing.
                    if (webView != null && webView.getParent() != null) {
                        if (callback != null) {
                            callback.callback(-1);
                        }
                        WebPageSnapshot.releaseWebView(webView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 20000);
    }

    private static void saveSnapshot(final WebView view, final File file, final ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{view, file, callback}, null, changeQuickRedirect, true, 18870, new Class[]{WebView.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The drawing happens 500 ms after the finish signal, in a runnable posted to the view.
        view.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18878, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    int measuredWidth = view.getMeasuredWidth();
                    // The snapshot is at most 720 pixels wide and keeps the page's aspect ratio
                    int width = 720;
                    if (measuredWidth <= 720) {
                        width = view.getMeasuredWidth();
                    }
                    float targetWidth = width;
                    // A 1080 x 3000 view gives width 720, scale 720 / 1080 ≈ 0.667 and height
                    // 2000; a 600-pixel-wide view keeps width 600, scale 1 and its full height.
                    int height = (int) (targetWidth / view.getMeasuredWidth() * view.getMeasuredHeight());
                    float scale = targetWidth / view.getMeasuredWidth();
                    // If the measured width is 0, width is 0, 0f / 0 gives NaN, the height casts
                    // to 0, and createBitmap throws, which the catch below turns into -1.
                    final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.scale(scale, scale);
                    view.draw(canvas);
                    // work returns saveBitmap's Boolean, and post casts its argument back to
                    // Boolean and passes it to onSaved, which maps true to 0 and false to -1.
                    AsyncRunner.execute(new AsyncRunner.Worker() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void post(Object saved) {
                            if (PatchProxy.proxy(new Object[]{saved}, this, changeQuickRedirect, false, 18881, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onSaved((Boolean) saved);
                        }

                        @Override
                        public Object work() {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18882, new Class[0], Object.class);
                            if (proxyResult.isSupported) {
                                return proxyResult.result;
                            }
                            return saveBitmap();
                        }

                        public Boolean saveBitmap() {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18879, new Class[0], Boolean.class);
                            if (proxyResult.isSupported) {
                                return (Boolean) proxyResult.result;
                            }
                            return BitmapUtils2.saveBitmap(bitmap, file, 70);
                        }

                        public void onSaved(Boolean saved) {
                            if (PatchProxy.proxy(new Object[]{saved}, this, changeQuickRedirect, false, 18880, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callback != null) {
                                callback.callback(!saved.booleanValue() ? -1 : 0);
                            }
                        }
                    });
                } catch (Throwable t) {
                    // Any Throwable while measuring, allocating or drawing, including an
                    // OutOfMemoryError from a large bitmap, is reported as -1.
                    if (callback != null) {
                        callback.callback(-1);
                    }
                } finally {
                    // The view is released right after drawing, possibly before the file write
                    // finishes; the bitmap already holds the pixels, so the write does not need
                    // the view.
                    try {
                        WebPageSnapshot.releaseWebView(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    private static void releaseWebView(WebView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 18871, new Class[]{WebView.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        // The wrapping ScrollView is taken out of the content layout first, then the WebView is
        // detached and destroyed; a null view is ignored.
        if (view.getParent() instanceof ScrollView) {
            ViewHelper.removeFromParent((View) view.getParent());
        }
        ViewHelper.removeFromParent(view);
        view.destroy();
    }
}
