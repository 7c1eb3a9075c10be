/*
 * Routes actions raised by a HybridWebView page. A "renderFinish" action schedules a
 * PageCaptureTask for the view, target file, tag and completion callback 500 ms later. Every
 * action name, renderFinish included, is then looked up in HybridActionManager and run against the
 * activity with the page's JSON and JS callback.
 */
package app.image4;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActionDispatcher implements HybridWebView.ActionListener {
    public final Activity activity;
    public final ResultCallback completionCallback;
    /**
     * targetFile, tag and completionCallback are only forwarded to PageCaptureTask.
     */
    public final File targetFile;
    public final String tag;
    public final HybridWebView webView;

    public WebActionDispatcher(HybridWebView hybridWebView, File file, String str, ResultCallback resultCallback, Activity activity) {
        this.webView = hybridWebView;
        this.targetFile = file;
        this.tag = str;
        this.completionCallback = resultCallback;
        this.activity = activity;
    }

    @Override
    public final void onAction(final String action, final JSONObject jsonObject, final HybridWebView.JsCallback callback) {
        Object[] objArr = new Object[]{this.webView, this.targetFile, this.tag, this.completionCallback, this.activity, action, jsonObject, callback};

        // Patch id 40077 covers the whole method. Id 40075 below covers only the capture
        // scheduling, so a patch can replace the scheduling while the action lookup still runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, WebImageUtils.changeQuickRedirect, true, 40077, new Class[]{HybridWebView.class, File.class, String.class, ResultCallback.class, Activity.class, String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE);

        if (proxyResult.isSupported) return;

        if (TextUtils.equals("renderFinish", action)) {
            PatchProxyResult capProxy = PatchProxy.proxy(new Object[]{this.webView, this.targetFile, this.tag, this.completionCallback}, null,
                    WebImageUtils.changeQuickRedirect, true, 40075, new Class[]{WebView.class, File.class, String.class,
                            ResultCallback.class}, Void.TYPE);

            // postDelayed queues the task on the view's message queue, so it runs on the UI thread
            // after at least 500 ms.
            if (!capProxy.isSupported) {
                // Capture the page shortly after rendering has finished
                this.webView.postDelayed(new PageCaptureTask(this.webView, this.targetFile, this.tag, this.completionCallback), 500L);
            }
        }
        // An unknown name yields null, and the action is then ignored without any reply to the
        // page.
        WebAction act = HybridActionManager.getInstance().getWebAction(null, action);
        if (act != null) {
            // Registering before onAction lets the view route a later activity result back to this
            // action.
            if (act.isNeedOnActiviyResult) {
                this.webView.addActivityResultAction(act);
            }
            try {
                act.onAction(this.activity, jsonObject, callback);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                this.webView.allActivityResultActions()
                        .remove(act);
            }
        }
    }
}
