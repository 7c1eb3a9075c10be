/*
 * Shows a URL in a full-screen transparent dialog that holds a hybrid web view, a centred loading
 * spinner, an error panel and a close button. One shared instance keeps the current dialog, the
 * spinner and a load-failed flag. The web view's page callbacks write and read that flag to choose
 * between the page and the error panel when a load finishes. Tapping the error panel clears the
 * flag and reloads, and script actions from the page go to web actions looked up by name. dismiss
 * closes only the dialog made by the most recent show call.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;
import com.syronix.knowledge.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegeDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static PrivilegeDialog instance;
    Dialog dialog;
    boolean loadFailed;
    LoadingSpinView loadingView;

    private PrivilegeDialog() {
    }

    /**
     * Created lazily under a class lock and checked again inside the lock, so two threads racing
     * on the first call still end up with one instance.
     */
    public static PrivilegeDialog getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10430, new Class[0], PrivilegeDialog.class);
        if (proxy.isSupported) {
            return (PrivilegeDialog) proxy.result;
        }
        if (instance == null) {
            synchronized (PrivilegeDialog.class) {
                if (instance == null) {
                    instance = new PrivilegeDialog();
                }
            }
        }
        return instance;
    }

    public void showPrivilegeDialog(Activity activity, String str) {
        // A null URL shows nothing and leaves the previous dialog and flag untouched.
        if (PatchProxy.proxy(new Object[]{activity, str}, this, changeQuickRedirect, false, 10431, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported || str == null) {
            return;
        }
        // Reset so that a failure from an earlier page does not bring up the error panel for this
        // one.
        this.loadFailed = false;
        final Activity activity2 = (Activity) new WeakReference(activity).get();
        this.dialog = new Dialog(activity2, R.style.TransparentFullscreenDialog);
        View inflate = View.inflate(activity2, R.layout.arl_vip_common_privilege, null);
        final HybridWebView hybridWebView = inflate.findViewById(R.id.vip_common_webview);
        final LinearLayout linearLayout = inflate.findViewById(R.id.ll_error_tip_load_fail);
        ImageView imageView = inflate.findViewById(R.id.iv_vip_privilege_close);
        hybridWebView.loadUrl(str);
        // A transparent colour plus a zero-alpha background let the dialog's transparent style
        // show through around the page.
        hybridWebView.setBackgroundColor(0);
        hybridWebView.getBackground().setAlpha(0);
        this.loadingView = new LoadingSpinView(activity2);
        this.loadingView.bindRootView(this.loadingView, 2);
        this.loadingView.showLoading("");
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_vip_common_privilege);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rules 14 and 15 are RelativeLayout's centre-horizontal and centre-vertical, and -1 means
        // true, so the spinner sits in the middle of the layout.
        layoutParams.addRule(14, -1);
        layoutParams.addRule(15, -1);
        // Index -1 appends the spinner last, so it draws above the web view.
        relativeLayout.addView(this.loadingView, -1, layoutParams);
        // The callbacks capture these locals rather than the fields. A later show call that
        // replaces the fields therefore does not redirect this dialog's spinner or close button.
        final LoadingSpinView loadingSpinView = this.loadingView;
        final Dialog dialog2 = this.dialog;
        hybridWebView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageFinished(WebView webView, String str2) {
                if (PatchProxy.proxy(new Object[]{webView, str2}, this, changeQuickRedirect, false, 10433, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(webView, str2);
                loadingSpinView.dismissLoading();
                // The flag may have been set by onReceivedError during this load. In either branch
                // exactly one of the page and the error panel is left visible.
                if (!PrivilegeDialog.this.loadFailed) {
                    hybridWebView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    return;
                }
                hybridWebView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String str2, String str3) {
                if (PatchProxy.proxy(new Object[]{webView, new Integer(i), str2, str3}, this, changeQuickRedirect, false, 10434, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(webView, i, str2, str3);
                // Only records the failure; the swap to the error panel waits for onPageFinished.
                PrivilegeDialog.this.loadFailed = true;
            }

            @Override
            public void onPageStarted(WebView webView, String str2, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{webView, str2, bitmap}, this, changeQuickRedirect, false, 10435, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(webView, str2, bitmap);
                // Shows the spinner again for each new load, including reloads started from the
                // error panel.
                loadingSpinView.showLoading();
            }
        });
        hybridWebView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String str2, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) {
                if (PatchProxy.proxy(new Object[]{str2, jSONObject, jsCallback}, this, changeQuickRedirect, false, 10436, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Looks up the handler for the action name. A handler that needs an activity
                // result is registered on the web view before it runs, so the result can be
                // delivered back to it.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(null, str2);
                try {
                    if (webAction.isNeedOnActiviyResult) {
                        hybridWebView.addActivityResultAction(webAction);
                    }
                    webAction.onAction(activity2, jSONObject, jsCallback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10437, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cleared before reloading so the retried load is judged only on its own errors.
                PrivilegeDialog.this.loadFailed = false;
                hybridWebView.reload();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10438, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Closes this call's dialog, even if the field now points to a newer one.
                dialog2.dismiss();
            }
        });
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setCancelable(true);
        // A finishing activity gets no dialog; the listeners above stay attached, but nothing is
        // shown.
        if (activity2.isFinishing()) {
            return;
        }
        this.dialog.show();
        // Once shown, the window is stretched to fill the screen from the top-left corner, and the
        // content view is attached only after that.
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Zero decor padding lets the content reach the screen edges.
        attributes.gravity = Gravity.TOP | Gravity.LEFT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        this.dialog.setContentView(inflate);
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the dialog from the latest show call is reachable here. The field is null before
        // any show.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
