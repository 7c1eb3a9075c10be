/*
 * Helpers shared by the snapshot listeners and tasks: scheduleSnapshot queues a
 * WebViewSnapshotTask on the web view, and destroyWebView removes the view, and any ScrollView
 * wrapping it, from the hierarchy before destroying it.
 */
package app.welvatro;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

import java.io.File;

public final class WebViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void destroyWebView(HybridWebView hybridWebView) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView}, null, changeQuickRedirect, true, 21693, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            ViewParent parent = hybridWebView.getParent();
            // When the view sits inside a ScrollView, the wrapper is removed from its own parent
            // first, and the next call detaches the web view from the wrapper, so neither stays in
            // the layout.
            if (parent instanceof ScrollView) {
                ViewUtils.removeFromParent((View) parent);
            }
            ViewUtils.removeFromParent(hybridWebView);
            hybridWebView.destroy();
        }
    }

    public static void scheduleSnapshot(HybridWebView hybridWebView, File file, ResultCallback<Integer> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView, file, resultCallback}, null, changeQuickRedirect, true, 21692, new Class[]{WebView.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            // View.postDelayed runs the task on the view's UI thread, giving the page 500 ms after
            // the trigger before it is drawn.
            hybridWebView.postDelayed(new WebViewSnapshotTask(hybridWebView, file, resultCallback), 500L);
        }
    }
}
