/*
 * Switches the calling activity to full screen by setting FLAG_FULLSCREEN in the window attributes
 * and adding FLAG_LAYOUT_NO_LIMITS. For a ZybWebActivity it also hides the title bar and runs the
 * page's window.resizeWindow script so the page can lay itself out again.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.WindowManager;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "hideStatusBar")
public class HideStatusBarAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {

        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 13983, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
        // OR-ing keeps the window's other flags, and the attributes take effect only once they are
        // passed back through setAttributes.
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attr);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend outside the screen bounds, including the
        // area the status bar occupied.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (activity instanceof ZybWebActivity) {
            final ZybWebActivity webActivity = (ZybWebActivity) activity;
            webActivity.setTitleVisible(false);
            CacheHybridWebView zybWebView = webActivity.webView;
            if (null != zybWebView) {
                // void(0) keeps the javascript: URL from replacing the page with the script's
                // return value; the script runs only when the web view exists.
                zybWebView.loadUrl("javascript:window.resizeWindow();void(0);");
            }
        }
    }
}
