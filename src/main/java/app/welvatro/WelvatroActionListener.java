/*
 * Bridge action listener that starts the snapshot for pages whose URL contains webload=1. Such
 * pages report readiness by sending a loadFinish action from script, and only then is
 * scheduleSnapshot called. WelvatroPageListener skips those same URLs, so each page reaches the
 * snapshot through one of the two listeners.
 */
package app.welvatro;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import org.json.JSONObject;

public final class WelvatroActionListener implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String url;
    public final HybridWebView webView;
    public final File file;
    public final ResultCallback<Integer> callback;

    public WelvatroActionListener(String str, HybridWebView hybridWebView, File file, ResultCallback<Integer> r5) {
        this.url = str;
        this.webView = hybridWebView;
        this.file = file;
        this.callback = r5;
    }

    @Override // com.baidu.homework.common.ui.widget.HybridWebView.ActionListener
    public final void onAction(String str, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) {
        // Other action names, and any action on a URL without the flag, are ignored. No flag is
        // kept here, so each loadFinish action schedules another snapshot.
        if (!PatchProxy.proxy(new Object[]{str, jSONObject, jsCallback}, this, changeQuickRedirect, false, 21696, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported && TextUtils.equals(str, "loadFinish") && this.url.contains("webload=1")) {
            WebViewUtils.scheduleSnapshot(this.webView, this.file, this.callback);
        }
    }
}
