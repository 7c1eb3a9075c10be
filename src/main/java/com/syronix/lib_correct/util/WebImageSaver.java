/*
 * Renders a web page off-screen and saves it as an image. A hidden HybridWebView is attached
 * inside a ScrollView over the activity's content and loads the URL. When the page's script sends
 * the renderFinish action, the view is drawn into a bitmap at most 720 px wide and written to a
 * file. Capture reports 0 or -1 through a ResultCallback, and saveWebPageImage then inserts a
 * successful file into the media store and answers the hybrid caller with a JSON success of 1 or
 * 0. A load error, a capture failure and a 20 s timeout each report -1, and every one of these
 * paths removes and destroys the temporary view.
 */
package com.syronix.lib_correct.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.async.AsyncRunner;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.utils.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.hybrid.plugin.IReturnCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WebImageSaver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建webview保存网页图片
     */
    public static void saveWebPageImage(Activity activity, String webUrl, IReturnCallback callback) {
        // Each method opens with this PatchProxy check. When the result is supported, the body is
        // skipped, and a method that returns a value returns that result instead.
        if (PatchProxy.proxy(new Object[]{activity, webUrl, callback}, null, changeQuickRedirect, true, 27978, new Class[]{Activity.class, String.class, IReturnCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        File defaultFile = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        // The name is the image directory plus a timestamp, with no extension. The capture and the
        // gallery insertion both use this same File object.
        File targetFile = new File(defaultFile, "acme_" + TimeUtils.getTimestamp());
        // 加载完成并截屏
        WebImageSaver.loadAndCapturePage(activity, webUrl, targetFile, integer -> {
            WebImageSaver.notifySaveResult(targetFile, callback, integer);

        });
    }

    /**
     * Turns a capture code into the reply for the hybrid caller. JSON errors are printed rather
     * than thrown, so the caller may get no reply in that case.
     */
    private static void notifySaveResult(File file, IReturnCallback callback, Integer code) {
        if (PatchProxy.proxy(new Object[]{file, callback, code}, null, changeQuickRedirect, true, 27984, new Class[]{File.class, IReturnCallback.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only code 0 means the file was written. Any other code answers success 0 at once without
        // touching the gallery.
        if (code == 0) {
            // work() returns the Boolean from saveToGallery, and post() casts its argument back to
            // Boolean for handleResult.
            AsyncRunner.execute(new AsyncRunner.AsyncTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void post(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27989, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResult((Boolean) result);
                }

                @Override
                public Object work() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27990, new Class[0], Object.class);
                    if (proxyResult.isSupported) {
                        return proxyResult.result;
                    }
                    return saveToGallery();
                }

                public Boolean saveToGallery() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27987, new Class[0], Boolean.class);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // Any exception in these steps, such as a path that cannot be parsed or
                    // resolved, makes the method return false, so the caller gets success 0.
                    try {
                        // insertImage copies the file into the media store and returns the new
                        // content URI as a string; the fourth argument is stored as the image
                        // description.
                        String path = MediaStore.Images.Media.insertImage(AppContextHolder.getContext().getContentResolver(), file.getPath(), file.getName(), "光速写作");
                        // The content URI is resolved back to a file path so the scan broadcast
                        // below can name the stored file.
                        File mediaFile = new File(WebImageSaver.getRealPathFromUri(Uri.parse(path), AppContextHolder.getContext()));
                        // A media scan broadcast for the stored file asks the system to index it
                        // so that gallery apps list it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = FileUriUtils.getUriForFile(AppContextHolder.getContext(), mediaFile, intent);
                        intent.setData(contentUri);
                        AppContextHolder.getContext().sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    return true;
                }

                public void handleResult(Boolean result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27988, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // true maps to success 1 and false to success 0 in the JSON handed back to
                        // the caller.
                        if (result) {
                            callback.call(new JSONObject().put("success", 1));
                        } else {
                            callback.call(new JSONObject().put("success", 0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                callback.call(new JSONObject().put("success", 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the DATA column of the first row for the given content URI. Returns an empty string
     * when the query yields no cursor.
     */
    private static String getRealPathFromUri(Uri uri, Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, context}, null, changeQuickRedirect, true, 27979, new Class[]{Uri.class, Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(column_index);
                return path;
            } finally {
                // Closing in finally releases the cursor even when getColumnIndexOrThrow throws
                // because the column is missing.
                cursor.close();
            }
        }
        return "";
    }


    public static void loadAndCapturePage(Activity activity, String url, File targetFile, ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{activity, url, targetFile, callback}, null, changeQuickRedirect, true, 27980, new Class[]{Activity.class, String.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The capture view is attached to the activity's content frame so that it is laid out and
        // measured like any visible view.
        FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, a WebView draws only its visible part by default. This
            // process-wide switch lets draw() render the whole document, which the full-page
            // capture needs. It must run before any WebView is created, which is why it comes
            // before the constructor below.
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        HybridWebView webView = new HybridWebView(activity);
        ScrollView scrollView = new ScrollView(activity);
        // A ScrollView measures its child without a height limit, so the WebView's measured height
        // can follow the page instead of the screen; captureWebView uses that height.
        scrollView.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Alpha 0 keeps the view from showing over the activity while it still takes part in
        // layout.
        webView.setAlpha(0);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);

        // The listener acts only on errors. onPageFinished just defers to the adapter, so capture
        // waits for the script's renderFinish rather than for the page load.
        webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageFinished(com.syronix.common.web.WebView webview, String url) {
                if (PatchProxy.proxy(new Object[]{webview, url}, this, changeQuickRedirect, false, 27991, new Class[]{com.syronix.common.web.WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(webview, url);
            }

            @Override
            public void onReceivedError(com.syronix.common.web.WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 27992, new Class[]{com.syronix.common.web.WebView.class, int.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error reports -1 and tears the view down, so the timeout below later
                // finds no parent and does nothing.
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
        // Every action sent by the page's script goes through dispatchJsAction, together with the
        // target file and outer callback captured here.
        webView.addActionListener((actionName, params, callback1) -> {
            WebImageSaver.dispatchJsAction(webView, targetFile, callback, activity, actionName, params, callback1);
        });
        webView.loadUrl(url);
        webView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27993, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // 保底：超时后webview仍在页面上，则回调失败并销毁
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

    private static void dispatchJsAction(HybridWebView webView, File targetFile,
                                         ResultCallback callback, Activity activity,
                                         String actionName, JSONObject params,
                                         HybridWebView.JsCallback callback1) {
        if (PatchProxy.proxy(new Object[]{webView, targetFile, callback, activity, actionName, params, callback1}, null, changeQuickRedirect, true, 27983, new Class[]{HybridWebView.class, File.class, ResultCallback.class, Activity.class, String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // renderFinish starts the capture, but the name is still looked up below, so a registered
        // WebAction with the same name also runs.
        if (TextUtils.equals("renderFinish", actionName)) {
            WebImageSaver.captureWebView(webView, targetFile, callback);
        }
        // Every action name is also passed to the shared action registry; a null lookup result is
        // ignored.
        WebAction action = HybridActionManager.getInstance().getWebAction(null, actionName);
        if (action != null) {
            // Actions that wait for an activity result are registered on the view before they run.
            // They are removed again when onAction throws a JSONException, so no stale entry
            // remains.
            if (action.isNeedOnActiviyResult) {
                webView.addActivityResultAction(action);
            }
            try {
                action.onAction(activity, params, callback1);
            } catch (JSONException e) {
                e.printStackTrace();
                webView.allActivityResultActions().remove(action);
            }
        }
    }

    private static void captureWebView(WebView webView, File targetFile, ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{webView, targetFile, callback}, null, changeQuickRedirect, true, 27981, new Class[]{WebView.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // 页面js报告渲染完毕后，延迟500ms再截图
        webView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27994, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Width is capped at 720 px and height keeps the aspect ratio. For example, a
                    // 1080×3000 view gives width 720, height 720/1080×3000 = 2000 and scale 0.667.
                    // A measured width of 0 gives a zero-width bitmap, which createBitmap rejects,
                    // so the failure ends in the catch below.
                    int width = webView.getMeasuredWidth() > 720 ? 720 : webView.getMeasuredWidth();
                    int height = (int) (width / (float) webView.getMeasuredWidth() * webView.getMeasuredHeight());
                    float scale = width / (float) webView.getMeasuredWidth();
                    final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Scaling the canvas before draw lets the view paint at its own size while the
                    // output comes out reduced.
                    canvas.scale(scale, scale);
                    webView.draw(canvas);
                    // Only the file write runs through AsyncRunner. The bitmap is already drawn
                    // above, so the finally block can destroy the view before the write ends.
                    AsyncRunner.execute(new AsyncRunner.AsyncTaskCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void post(Object result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27997, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            handleResult((Boolean) result);
                        }

                        @Override
                        public Object work() {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27998, new Class[0], Object.class);
                            if (proxyResult.isSupported) {
                                return proxyResult.result;
                            }
                            return saveBitmap();
                        }

                        public Boolean saveBitmap() {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27995, new Class[0], Boolean.class);
                            if (proxyResult.isSupported) {
                                return (Boolean) proxyResult.result;
                            }
                            return BitmapUtils2.saveBitmap(bitmap, targetFile, 70);
                        }

                        public void handleResult(Boolean result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27996, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callback != null) {
                                // true becomes 0 and false becomes -1, the codes that
                                // notifySaveResult checks.
                                callback.callback(result ? 0 : -1);
                            }
                        }
                    });
                } catch (Throwable throwable) {
                    if (callback != null) {
                        callback.callback(-1);
                    }
                } finally {
                    try {
                        // The view is destroyed whether drawing worked or not, which also disarms
                        // the 20 s timeout check.
                        destroyWebView(webView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    /**
     * Removes the ScrollView wrapper from the content frame first, then the WebView from the
     * wrapper, and only then destroys the WebView. A null view is ignored.
     */
    private static void destroyWebView(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 27982, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // Only a ScrollView parent, the wrapper added in loadAndCapturePage, is removed; any
            // other kind of parent stays where it is.
            if (parent instanceof ScrollView) {
                ViewHelper.removeFromParent((View) parent);
            }
            ViewHelper.removeFromParent(webView);
            webView.destroy();
        }
    }

}
