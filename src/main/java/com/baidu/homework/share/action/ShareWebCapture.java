/*
 * Renders a web page into an image file without showing it on screen. captureWebPage attaches an
 * invisible web view, wrapped in a ScrollView, to the activity's content root, loads the URL and
 * waits for the page to signal it is ready. The signal is onPageFinished, or the page's loadFinish
 * action when the URL contains webload=1. saveWebCapture then draws the view into a bitmap, saves
 * it through AsyncRunner and tears the view down with destroyWebView. The callback receives 0 on
 * success, and -1 on a load error, a drawing or saving failure, or a 20-second timeout.
 */
package com.baidu.homework.share.action;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

//分享内部专用工具
public class ShareWebCapture {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
    public static void captureWebPage(final Activity activity, final String url, final File file, final ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{activity, url, file, callback}, null, changeQuickRedirect, true, 20336, new Class[]{Activity.class, String.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity's content root is used as a FrameLayout; the capture views are added to it
        // here and removed again by destroyWebView.
        FrameLayout rootView = activity.findViewById(android.R.id.content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, a web view normally draws only the part near the screen. Enabling
            // whole-document drawing lets draw() in saveWebCapture render the full page, and it is
            // done before the web view is created.
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        CacheHybridWebView webView = new CacheHybridWebView(activity);
        ScrollView scrollView = new ScrollView(activity);
        // The ScrollView wrapper lets the web view be measured at its full content height rather
        // than the screen height, and that height later sets the bitmap height.
        scrollView.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Alpha 0 keeps the view laid out and drawable while nothing shows on screen. Scroll bars,
        // haptics and overscroll are switched off so none of them appear in the image.
        webView.setAlpha(0);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);
        webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (PatchProxy.proxy(new Object[]{view, pageUrl}, this, changeQuickRedirect, false, 20341, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, pageUrl);
                // With webload=1 the page reports readiness itself through the loadFinish action,
                // so page-finished is ignored in that case and cannot capture before the page is
                // ready.
                if (!url.contains("webload=1")) {
                    saveWebCapture(webView, file, callback);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 20342, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error reports -1 and removes the view at once; with no parent left, the
                // timeout below then does nothing.
                if (callback != null) {
                    callback.callback(-1);
                }
                try {
                    destroyWebView(webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String action, JSONObject param, HybridWebView.JsCallback jsCallback) {
                if (PatchProxy.proxy(new Object[]{action, param, jsCallback}, this, changeQuickRedirect, false, 20343, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every action from the page first goes to the WebAction registered for it, if
                // there is one, so the page's own actions keep working during capture.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(webView, action);
                if (webAction != null) {
                    try {
                        webAction.onAction(activity, param, jsCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.equals(action, "loadFinish") && url.contains("webload=1")) {
                    saveWebCapture(webView, file, callback);
                }
            }
        });
        webView.loadUrl(url);
        // After 20000 ms, a web view that still has a parent is treated as failed: the callback
        // gets -1 and the view is removed. destroyWebView detaches the view after a capture or a
        // load error, and that is what disarms this check.
        webView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20344, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (webView != null && webView.getParent() != null) {
                        if (callback != null) {
                            callback.callback(-1);
                        }
                        destroyWebView(webView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 20000);
    }

    private static void saveWebCapture(final WebView webView, final File file, final ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{webView, file, callback}, null, changeQuickRedirect, true, 20337, new Class[]{WebView.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drawing runs 500 ms after the ready signal, posted on the web view's own queue.
        webView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20345, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Width is capped at 720 and height is scaled by the same ratio. A view
                    // measured 1080 by 3000 gives a 720 by 2000 bitmap with the canvas scaled by
                    // about 0.667. A zero measured width makes createBitmap throw, and the catch
                    // below reports that as -1.
                    int toWidth = webView.getMeasuredWidth() > 720 ? 720 : webView.getMeasuredWidth();
                    final int toHeight = (int) (toWidth / (webView.getMeasuredWidth() * 1.0f) * webView.getMeasuredHeight());
                    float scale = toWidth / (webView.getMeasuredWidth() * 1.0f);
                    final Bitmap bitmap = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.scale(scale, scale);
                    webView.draw(canvas);
                    // The save task uses only the bitmap already drawn, so the web view can be
                    // destroyed in the finally block while the save is still running.
                    AsyncRunner.execute(new AsyncRunner.AsyncTaskCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Object work() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20349, new Class[0], Object.class);
                            if (result.isSupported) {
                                return result.result;
                            }
                            return saveBitmap();
                        }

                        public Boolean saveBitmap() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    20346, new Class[0], Boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return BitmapUtils2.saveBitmap(bitmap, file, 70);
                        }

                        public void onSaved(Boolean isSuccess) {
                            if (PatchProxy.proxy(new Object[]{isSuccess}, this, changeQuickRedirect,
                                    false, 20347, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callback != null) {
                                // The Boolean from work reaches onSaved through post; true reports
                                // 0 and false reports -1.
                                callback.callback(!isSuccess ? -1 : 0);
                            }
                        }

                        @Override
                        public void post(Object obj) {
                            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20348, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onSaved((Boolean) obj);
                        }

                    });
                } catch (Throwable e) {
                    // Any throwable from measuring, drawing or scheduling the save is reported as
                    // -1.
                    if (callback != null) {
                        callback.callback(-1);
                    }
                } finally {
                    try {
                        destroyWebView(webView);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    @SuppressWarnings({"deprecation", "ConstantConditions"})
    private static void destroyWebView(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 20338, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ScrollView wrapper is removed from the content root first, then the web view from
        // the wrapper, and only then is the web view destroyed. Afterwards getParent returns null,
        // which disarms the timeout in captureWebPage.
        if (webView != null) {
            ViewParent scrollView = webView.getParent();
            if (scrollView instanceof ScrollView) {
                ViewHelper.removeFromParent((View) scrollView);
            }
            ViewHelper.removeFromParent(webView);
            webView.destroy();
        }
    }


}
