/*
 * Opens and closes a full-screen dialog that hosts a web page, in answer to a front-end call.
 * Every instance shares one PageState singleton, whose dialog and loading-view fields hold
 * whatever dialog is on screen. A show request from any instance therefore replaces the dialog of
 * any other, and a hide request or any activity result closes it. Building the dialog inflates a
 * layout, starts the page loading and places a spinner in the centre. It also hands the page
 * status, page actions, retry taps and close taps to listener objects, and some of those listeners
 * receive the same PageState.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.base.BaseActivityUtils;
import com.baidu.homework.activity.user.ugc.vip_question.DismissClickListener;
import com.baidu.homework.activity.user.ugc.vip_question.PageState;
import com.baidu.homework.activity.user.ugc.vip_question.RetryClickListener;
import com.baidu.homework.activity.user.ugc.vip_question.VipWebActionListener;
import com.baidu.homework.activity.user.ugc.vip_question.VipWebViewClient;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.spin.LoadingSpinView;
import com.dradenor.annotation.FeAction;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "VIPFECommonWebAlertView")
public class VipCommonPrivilegeAction extends WebAction {

    private static final String ACTION_WEB_URL = "webUrl";

    private static final String ACTION_DIALOG_SHOW = "show";

    /**
     * This is the PatchProxy hook. When a patch handles a call, PatchProxy.proxy returns a
     * supported result and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is set once in the constructor and never reassigned, so every instance refers to
     * the same PageState unless a patch supplies another one.
     */
    PageState vipCommonPrivilege;

    public VipCommonPrivilegeAction() {
        // A supported patch result supplies the PageState directly and bypasses the lazy creation
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, PageState.changeQuickRedirect, true, 12781, new Class[0], PageState.class);
        PageState instance;
        if (result.isSupported) {
            instance = (PageState) result.result;
        } else {
            // lazily created shared instance
            if (PageState.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                synchronized (PageState.class) {
                    if (PageState.instance == null) {
                        PageState.instance = new PageState();
                    }
                }
            }
            instance = PageState.instance;
        }
        vipCommonPrivilege = instance;
    }

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14295, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString gives an empty string for a missing key and optInt falls back to 0, so a call
        // without "show" counts as a hide request. For example, {"show":1,"webUrl":<url>} builds
        // the dialog, {} dismisses it, and {"show":2} does nothing.
        String webUrl = params.optString(ACTION_WEB_URL);
        int isShow = params.optInt(ACTION_DIALOG_SHOW, 0);
        if (isShow == 1) {
            PageState privilege = vipCommonPrivilege;
            if (!PatchProxy.proxy(new Object[]{activity, webUrl}, privilege, PageState.changeQuickRedirect, false, 12782, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported && webUrl != null) {
                Activity context = new WeakReference<>(activity).get();
                // The previous shared dialog is dismissed before the field is overwritten, so it
                // does not stay on screen with no reference left to close it.
                if (privilege.dialog != null) {
                    privilege.dialog.dismiss();
                }
                privilege.dialog = new Dialog(context, 2131886895);
                View view = View.inflate(context, 2131493119, null);
                HybridWebView webView = view.findViewById(2131302625);
                LinearLayout errorLayout = view.findViewById(2131299500);
                ImageView closeView = view.findViewById(2131298598);
                webView.loadUrl(webUrl);
                // A zero background colour with zero alpha makes the web view itself transparent
                // behind the page content.
                webView.setBackgroundColor(0);
                webView.getBackground().setAlpha(0);
                // The spinner is stored on PageState, which VipWebViewClient also receives, and it
                // starts showing at once with empty text.
                LoadingSpinView loadingView = new LoadingSpinView(context);
                privilege.loadingView = loadingView;
                loadingView.bindRootView(loadingView, 2);
                privilege.loadingView.showLoading("");
                RelativeLayout container = view.findViewById(2131300711);
                // Rules 14 and 15 are RelativeLayout's CENTER_HORIZONTAL and CENTER_VERTICAL, with
                // -1 meaning TRUE, so the spinner sits in the middle of the container.
                RelativeLayout.LayoutParams layoutParams = BaseActivityUtils.createLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 14, -1);
                layoutParams.addRule(15, -1);
                container.addView(privilege.loadingView, -1, layoutParams);
                webView.setPageStatusListener(new VipWebViewClient(privilege, webView, errorLayout));
                webView.addActionListener(new VipWebActionListener(context, webView));
                errorLayout.setOnClickListener(new RetryClickListener(webView));
                closeView.setOnClickListener(new DismissClickListener(privilege));
                // Together these let a touch outside the dialog or the back key close it, as well
                // as the close icon.
                privilege.dialog.setCanceledOnTouchOutside(true);
                privilege.dialog.setCancelable(true);
                // If the activity is already finishing, the dialog and its listeners are built but
                // the dialog is never shown.
                if (!context.isFinishing()) {
                    privilege.dialog.show();
                    // full-screen dialog without decor padding
                    Window window = privilege.dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.TOP | Gravity.LEFT;
                    // The window fills the screen in both directions.
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setAttributes(attributes);
                    privilege.dialog.setContentView(view);
                }
            }
        } else if (isShow == 0) {
            // The hide path dismisses the shared dialog but keeps the reference, and the next show
            // request dismisses it again before replacing it.
            PageState privilege = vipCommonPrivilege;
            if (!PatchProxy.proxy(new Object[0], privilege, PageState.changeQuickRedirect, false, 12783, new Class[0], Void.TYPE).isSupported) {
                Dialog dialog = privilege.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14296, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any activity result, whatever its request or result code, closes the shared dialog after
        // the base class has handled it.
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        PageState privilege = vipCommonPrivilege;
        if (!PatchProxy.proxy(new Object[0], privilege, PageState.changeQuickRedirect, false, 12783, new Class[0], Void.TYPE).isSupported) {
            Dialog dialog = privilege.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
