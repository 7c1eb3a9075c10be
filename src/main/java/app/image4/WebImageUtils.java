/*
 * Loads a URL into a hidden web view so the page can be rendered to an image file, and tears that
 * view down afterwards. saveImageToGallery picks the target file by platform version and passes
 * it, with a result callback, to captureWebPage. captureWebPage attaches an invisible
 * HybridWebView, wrapped in a ScrollView, to the activity's content, loads the URL and registers a
 * WebActionDispatcher holding the file, md5 and callback. A load error or a 20000 ms timeout
 * reports -1 and destroys the view. destroyWebView is also the teardown PageCaptureTask calls
 * after drawing.
 */
package app.image4;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DeviceUtil;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.hybrid.plugin.IReturnCallback;

import java.io.File;

public final class WebImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void destroyWebView(HybridWebView webview) {
        if (PatchProxy.proxy(new Object[]{webview}, null, changeQuickRedirect, true, 40080, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        destroyWebViewWithoutContainer(webview);
    }

    private static void destroyWebViewWithoutContainer(HybridWebView webview) {
        if (PatchProxy.proxy(new Object[]{webview}, null, changeQuickRedirect, true, 40076, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewParent parent = webview.getParent();
        // The ScrollView wrapper added by captureWebPage is detached first, then the web view
        // itself, and only then is the view destroyed.
        if (parent instanceof ScrollView) {
            ViewUtils.removeFromParent((View) parent);
        }
        ViewUtils.removeFromParent(webview);
        webview.destroy();
    }

    public static void saveImageToGallery(Activity activity, String url, String md5, IReturnCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, url, md5, callback}, null, changeQuickRedirect, true, 40072, new Class[]{Activity.class, String.class, String.class, IReturnCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // From Android 10 on, the image goes into the app's image directory with
        // SaveImageResultCallback; older versions write into DCIM/Camera with
        // SaveImageDownloadCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File imageDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
            File imageFile = new File(imageDir, "zyb_" + DeviceUtil.createFileName());
            captureWebPage(activity, url, imageFile, md5, new SaveImageResultCallback(activity, callback, imageFile));
            return;
        }
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDir = new File(dcimDir, "Camera");
        // Only the Camera folder itself is created here, so the public DCIM directory must already
        // exist for this to succeed.
        if (!cameraDir.exists()) {
            cameraDir.mkdir();
        }
        File imageFile = new File(cameraDir, "zyb_" + DeviceUtil.createFileName());
        captureWebPage(activity, url, imageFile, md5, new SaveImageDownloadCallback(activity, callback, imageFile));
    }

    public static void captureWebPage(final Activity activity, final String url, final File file, final String md5, final ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{activity, url, file, md5, callback}, null, changeQuickRedirect, true, 40074, new Class[]{Activity.class, String.class, File.class, String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout root = activity.findViewById(android.R.id.content);
        // This must run before the WebView is constructed so the whole document, not just the
        // visible area, can be drawn; it applies to every WebView in the process.
        android.webkit.WebView.enableSlowWholeDocumentDraw();
        final HybridWebView webView = new HybridWebView(activity);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The view has to be attached to lay out and render, and alpha 0 keeps it invisible while
        // it loads.
        root.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setAlpha(0.0f);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // 2 is View.OVER_SCROLL_NEVER.
        webView.setOverScrollMode(2);
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);
        webView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageFinished(WebView webView, String url) {
                if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 40085, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 40086, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error reports -1 before the view is destroyed, so the callback fires even
                // if teardown then throws.
                callback.callback(-1);
                try {
                    WebImageUtils.destroyWebView(webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The dispatcher receives the same file, md5 and callback that captureWebPage was given.
        webView.addActionListener(new WebActionDispatcher(webView, file, md5, callback, activity));
        webView.loadUrl(url);
        // Fail if the page is still attached when the timeout expires
        webView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                // A view that still has a parent when the delay ends counts as unfinished and is
                // reported as -1; a view already detached by destroyWebView triggers nothing.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40087, new Class[0], Void.TYPE).isSupported && webView.getParent() != null) {
                    try {
                        callback.callback(-1);
                        WebImageUtils.destroyWebView(webView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 20000);
    }
}
