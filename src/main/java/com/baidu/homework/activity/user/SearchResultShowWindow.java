/*
 * Shows a web page in a bottom sheet when the page calls the searchResultShowWindow action, with
 * the loadurl and optional height fields supplied as JSON. onAction sizes and builds a
 * CacheHybridWebView, sets it up through initHybridWebView, loads the URL and wraps the view in a
 * sheet from getDialogUtil_2. Actions that the embedded page calls go back through the listener
 * set up in initHybridWebView. "exit" dismisses the dialog, and any other method name is sent to
 * the matching registered WebAction. Dismissing the sheet releases the web view.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.bubble.WebViewCleaner;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.jump.R;
import com.dradenor.parent.utils.SafeScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "searchResultShowWindow")
public class SearchResultShowWindow extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject paramJSONObject, HybridWebView.JsCallback paramJsCallback) throws JSONException {
        // When PatchProxy reports the call as supported, the original body is skipped; each method
        // and listener here starts with the same guard.
        if (PatchProxy.proxy(new Object[]{activity, paramJSONObject, paramJsCallback}, this, changeQuickRedirect, false, 8410, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final String loadurl = paramJSONObject.optString("loadurl");
        // A missing height gives -1, which selects the full-height branch below.
        double tempHeight = paramJSONObject.optDouble("height", -1);
        // For any other Activity type nothing is shown and the callback is never invoked.
        if (activity instanceof BaseActivity) {
            double maxHeight;
            //设置最大高度
            if (tempHeight <= 0) {
                // With no positive height, the sheet fills the screen minus the title bar height.
                maxHeight = SafeScreenUtil.getScreenHeight() - activity.getResources().getDimensionPixelSize(R.dimen.common_ui_titlebar_default_heigh);
            } else {
                // A positive height is a fraction of the screen height: 0.5 on a 2000 px screen
                // gives 1000 px, which is truncated to int when passed below.
                maxHeight = tempHeight * SafeScreenUtil.getScreenHeight();
            }

            final CacheHybridWebView webView = new CacheHybridWebView(activity, false,
                    SafeScreenUtil.getScreenWidth(), (int) maxHeight);
            BaseActivity baseActivity = (BaseActivity) activity;
            initHybridWebView(webView, baseActivity);
            webView.loadUrl(loadurl);
            // Dismisses whatever dialog getDialogUtil_2 currently holds before the new sheet is
            // built.
            baseActivity.getDialogUtil_2().dismissDialog();
            BottomSheetDialog bottomSheetDialog = baseActivity.getDialogUtil_2()
                    .createBottomSheet(activity)
                    .padding(0, 0, 0, 0)
                    .contentView(webView)
                    .closeListener(() -> {
                        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 8412, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ((BaseActivity) activity).getDialogUtil_2().dismissDialog();
                    }).build();
            // The user cannot drag the sheet away, so it closes only through the close listener or
            // the page's "exit" action.
            bottomSheetDialog.getBehavior().setHideable(false);
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8413,new Class[]{DialogInterface.class}, Void.TYPE).isSupported){
                        return;
                    }
                    // Runs however the sheet is dismissed, so the web view is released on every
                    // close path.
                    WebViewCleaner.releaseWebView(webView);
                }
            });
        }
    }

    private void initHybridWebView(final CacheHybridWebView webView, BaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{webView, activity}, this, changeQuickRedirect, false, 8411, new Class[]{CacheHybridWebView.class, BaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.setHorizontalScrollBarEnabled(false);
        //设置缩放等级为100%
        webView.getSettings().setTextZoom(100);
        //禁用长按震动效果
        webView.setHapticFeedbackEnabled(false);

        try {
            // Failures while reaching the inner view are ignored, so the remaining settings below
            // still apply.
            webView.getView().setLongClickable(false);
            webView.getView().setHapticFeedbackEnabled(false);
        } catch (Throwable t) {

        }
        webView.setVerticalScrollBarEnabled(false);
        webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String method, JSONObject param, HybridWebView.JsCallback
                    jsCallback) {
                if (PatchProxy.proxy(new Object[]{method, param, jsCallback}, this, changeQuickRedirect, false, 8414, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TextUtils.equals(method, "exit")) {
                    ((BaseActivity) activity).getDialogUtil_2().dismissDialog();
                } else {
                    // Any method other than "exit" is looked up by name, and unknown names are
                    // ignored.
                    WebAction webAction = HybridActionManager.getInstance().getWebAction(null, method);
                    if (webAction != null) {
                        if (webAction.isNeedOnActiviyResult) {
                            // Registered before onAction runs so the action can receive the
                            // activity result it waits for.
                            webView.addActivityResultAction(webAction);
                        }
                        try {
                            webAction.onAction(activity, param, jsCallback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unregisters the action after a JSON failure so no later activity
                            // result reaches it.
                            webView.allActivityResultActions().remove(webAction);
                        }
                    }
                }
            }
        });
        // 禁止滑动到头出现波纹
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
