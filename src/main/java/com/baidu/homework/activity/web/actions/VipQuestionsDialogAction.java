/*
 * Shows an alert with a close icon and a confirm button for a front-end call, then opens an
 * article editor or a web page depending on the user's VIP status. The confirm path needs a
 * logged-in user. Without one, it starts the login screen with this instance's request code, and
 * onActivityResult resumes the same step only for that code with RESULT_OK. The activity, link URL
 * and tid from the last onAction call are kept in fields for that later step.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.ugc.ArticleEditActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import stats.LoginManager;
import ui.AlertDialogBuilder;
import ui.ToastUtil;

@FeAction(name = "vipAskAlert")
public class VipQuestionsDialogAction extends WebAction implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This helper builds the alert, and both click cases later call dismissDialog on the same
     * object.
     */
    private ToastUtil mDialogUtil;

    private Activity mActivity;

    private String linkUrl;

    private String tid;

    /**
     * The code is fixed for the life of the instance, so the login request and its result can be
     * matched.
     */
    private final int CODE = generateRequestCode();

    public VipQuestionsDialogAction() {
        mDialogUtil = new ToastUtil();
    }

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14303, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mActivity = activity;
        linkUrl = params.optString("linkUrl");
        tid = params.optString("tid");
        // This instance is the click listener for both buttons, which setView wires up before the
        // dialog is shown.
        View view = View.inflate(activity, R.layout.view_vip_question_dialog, null);

        setView(view);

        AlertDialogBuilder dialogBuilder = mDialogUtil.alertDialog(activity);
        dialogBuilder.customView = view;
        dialogBuilder.show();
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14306, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Results with another request code, or a login that did not return RESULT_OK, get only
        // the base class handling.
        if (requestCode == CODE) {
            if (resultCode == Activity.RESULT_OK) {
                startVipActivity();
            }
        }
    }

    private void setView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14304, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView closeIv = view.findViewById(R.id.iv_close);
        TextView okBt = view.findViewById(R.id.tv_confirm);
        closeIv.setOnClickListener(this);
        okBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14305, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                mDialogUtil.dismissDialog();
                break;
            case R.id.tv_confirm:
                mDialogUtil.dismissDialog();
                // Logged-in users go straight on. Others go through login, and startVipActivity
                // runs later from onActivityResult if login returns RESULT_OK.
                if (LoginManager.getInstance().isLoggedIn()) {
                    startVipActivity();
                } else {
                    LoginManager.getInstance().startLoginActivity(mActivity, CODE);
                }
                break;
        }
    }

    private void startVipActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A VIP status of 1 opens ArticleEditActivity with argument 4 and the stored tid. Any
        // other status opens linkUrl, converted by toH5Url, in ZybWebActivity.
        if (LoginManager.getInstance().getVipStatus() == 1) {
            mActivity.startActivity(ArticleEditActivity.createIntent(mActivity, 4, tid));
        } else {
            mActivity.startActivity(ZybWebActivity.createIntent(mActivity, AppEnvironment.toH5Url(linkUrl)));
        }
    }
}
