/*
 * Opens the study-coin top-up screen from a web page and refreshes the page after a successful
 * top-up. onAction keeps the calling web view in mWebView and starts StudyCoinPayInfoActivity for
 * a result with the requested coin amount. onActivityResult reloads that web view only when the
 * request code matches and the result is RESULT_OK. No data is sent back through the callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.user.StudyCoinPayInfoActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
 * 学习币充值
 */
@FeAction(name = "liveFePayRecharge")
public class LiveFePayRechargeAction extends WebAction {
    private static final String INPUT_STUDY_COIN = "studyCoin";
    /**
     * Fixed request code that onActivityResult matches against.
     */
    private static final int REQUEST_CODE_PAY = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebView mWebView;

    @Override
    public void onAction(final Activity activity, JSONObject input, final HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14037, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing studyCoin passes 0 to the top-up screen.
        int studyCoin = input.optInt(INPUT_STUDY_COIN, 0);
        // The web view is taken from the callback here, so the later reload targets the page that
        // made the request rather than the webView argument of onActivityResult.
        mWebView = returnCallback.getWebview();
        activity.startActivityForResult(StudyCoinPayInfoActivity.createIntent(activity, false, studyCoin), REQUEST_CODE_PAY);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14038, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // A cancelled or failed top-up leaves the page as it is.
        if (REQUEST_CODE_PAY == requestCode && resultCode == Activity.RESULT_OK) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    }
}
