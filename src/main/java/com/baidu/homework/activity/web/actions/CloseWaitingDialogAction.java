/*
 * Handles the page's "closeLoad" request by ending any loading indicator. A state object stored as
 * a tag on the callback's web view is either switched to its main view or, if it is a spinner,
 * dismissed. Then exactly one follow-up is chosen by the activity's type: a refresh, dismissal of
 * the waiting dialog, or, failing both, a page-loaded notice to the web view's client.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import app.view.WebRefreshable;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.PageStateViewManager;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.spin.LoadingSpinView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "closeLoad")
public class CloseWaitingDialogAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CloseWaitingDialogAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject objData, HybridWebView.JsCallback jsCallback) throws JSONException {
        // When the patch proxy reports the call as supported, the patched code has already run and
        // the original body is skipped.
        if(PatchProxy.proxy(new Object[]{activity, objData, jsCallback}, this, changeQuickRedirect, false, 13789, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // The tag may hold either state type or nothing; a null or any other object skips the
        // indicator step.
        Object pageStateManager = jsCallback.getWebview().getTag(2131301032);
        if(pageStateManager != null) {
            if(pageStateManager instanceof PageStateViewManager) {
                ((PageStateViewManager) pageStateManager).showState(ListStateSwitcher.StateViewType.MAIN_VIEW);
            } else if(pageStateManager instanceof LoadingSpinView) {
                ((LoadingSpinView) pageStateManager).dismissLoading();
            }
        }

        // These branches are exclusive and tested in order, so an activity that is both
        // refreshable and a base activity is refreshed and its waiting dialog is not dismissed
        // here.
        if(activity instanceof WebRefreshable) {
            ((WebRefreshable) activity).refreshPage();
        } else if(activity instanceof BaseActivity) {
            ((BaseActivity) activity).getDialogUtil().dismissWaitingDialog();
        } else if(jsCallback.getWebview() instanceof HybridWebView) {
            HybridWebView hybridWebView = (HybridWebView) jsCallback.getWebview();
            if(hybridWebView.getWebViewClient() != null) {
                hybridWebView.getWebViewClient().notifyPageLoaded(hybridWebView, hybridWebView.getUrl());
            }
        }

    }
}
