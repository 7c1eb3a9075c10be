/*
 * Drives an offscreen web page capture. loadAndCapture locks the screen orientation, adds a
 * transparent web view inside a scroll view over the activity content, attaches the page and
 * action listeners, and loads the URL. Whichever listener sees the load complete calls
 * scheduleCapture, which posts a ScreenshotTask 500 ms later. A WebViewCloser posted for 20
 * seconds reports failure if the view is still attached by then. The screenshot, error and timeout
 * paths all end in destroyWebView.
 */
package app.webshare;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ViewUtils;
import com.syronix.widget.CacheHybridWebView;

import java.io.File;

public final class WebViewHelper {
    public static void destroyWebView(CacheHybridWebView webView) {
        // The wrapping ScrollView is removed first, so no empty scroll view is left in the content
        // layout; the view is then detached from it and destroyed.
        ViewParent parent = webView.getParent();
        if (parent instanceof ScrollView) {
            ViewUtils.removeFromParent((View) parent);
        }
        ViewUtils.removeFromParent(webView);
        webView.destroy();
    }

    /**
     * Capture width is 720 in portrait and 1440 otherwise, but never more than the measured width.
     * A 1080 wide portrait view gives 720, and a 1200 wide landscape view gives 1200. A missing
     * activity, resources or configuration counts as portrait.
     */
    public static int getCaptureWidth(Activity activity, CacheHybridWebView webView) {
        int orientation;
        if (activity == null
                || activity.getResources() == null
                || activity.getResources().getConfiguration() == null) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = activity.getResources().getConfiguration().orientation;
        }
        final int captureWidth;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            captureWidth = 720;
        } else {
            captureWidth = 1440; // 竖版宽度的2x
        }
        final int width = captureWidth;
        return Math.min(webView.getMeasuredWidth(), width);
    }

    public static void scheduleCapture(int orientation, Activity activity,
                                       ResultCallback<Integer> callback, CacheHybridWebView webView, File file) {
        // The task runs on the view's UI thread 500 ms after the load signal rather than at once.
        webView.postDelayed(new ScreenshotTask(orientation, activity, callback, webView, file), 500);
    }

    public static void loadAndCapture(Activity activity, String url, File file,
                                      ResultCallback<Integer> callback) {
        loadAndCapture(activity, url, file, (WebViewHelper.Callback2) null, callback);
    }

    public interface Callback2 {
    }

    static void loadAndCapture(final Activity activity, String url, final File file,
                               final WebViewHelper.Callback2 callback, final ResultCallback<Integer> host) {
        {
            // Saved before the lock below so ScreenshotTask and WebViewCloser can restore the
            // activity's original request afterward.
            final int orientation = activity.getRequestedOrientation();

            // 截图期间锁定当前屏幕方向
            WindowManager windowManager = (WindowManager) activity
                    .getSystemService(Activity.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    int rotation = display.getRotation();
                    // Maps the current display rotation to the matching fixed orientation, so the
                    // screen does not rotate while the page loads and is drawn. An unknown
                    // rotation leaves the request unchanged.
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            activity.setRequestedOrientation(ActivityInfo
                                    .SCREEN_ORIENTATION_PORTRAIT);
                            break;
                        case Surface.ROTATION_90:
                            activity.setRequestedOrientation(ActivityInfo
                                    .SCREEN_ORIENTATION_LANDSCAPE);
                            break;
                        case Surface.ROTATION_180:
                            activity.setRequestedOrientation(ActivityInfo
                                    .SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            break;
                        case Surface.ROTATION_270:
                            activity.setRequestedOrientation(ActivityInfo
                                    .SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            break;
                        default:
                            break;
                    }
                }
            }

            // Makes WebView draw the whole document rather than only the visible part; this
            // setting is process-wide and has to come before any WebView is created.
            android.webkit.WebView.enableSlowWholeDocumentDraw();
            ViewGroup container = activity.findViewById(android.R.id.content);
            final CacheHybridWebView webView = new CacheHybridWebView(activity);
            ScrollView scrollView = new ScrollView(activity);
            // A ScrollView measures its child with unbounded height, so the web view takes its
            // full content height, which ScreenshotTask then scales.
            scrollView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Alpha 0 hides the view on screen while it stays attached and laid out, so it can
            // still be measured and drawn.
            webView.setAlpha(0.0F);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setHapticFeedbackEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setOverScrollMode(2);
            webView.setDomainMonitorEnabled(true);
            webView.setDomainBlockerEnabled(true);


            webView.useHybridCoreAction(1);

            // Both listeners get the same host callback, file, URL and saved orientation; they
            // split the capture trigger by whether the URL contains "webload=1".
            webView.setPageStatusListener(new WebPageListener(orientation, activity, host, webView, file, url));
            webView.addActionListener(new WebActionListener(orientation, activity, host, webView, file, url));
            webView.loadUrl(url);
            // The guard is posted in every case. After a successful capture the view has no
            // parent, so the closer then only restores the orientation.
            webView.postDelayed(new WebViewCloser(webView, host, activity, orientation),
                    20000);
        }
    }
}
