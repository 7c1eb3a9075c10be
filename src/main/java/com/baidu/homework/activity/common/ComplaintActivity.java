/*
 * Shows a complaint form with a content field and a name field, checks both on send, and submits
 * them through NetRequest while a waiting dialog is shown. The checks stop at the first failure:
 * empty content, then empty name, then no network, each reported with a toast. Back presses show a
 * confirmation dialog unless EditTextUtils.c accepts the content field; confirming reaches the
 * base back handling through callSuperBackPressed.
 */
package com.baidu.homework.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AppRequest;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AjaxComplaintMsg;
import com.baidu.homework.common.utils.NetworkUtils;
import com.google.android.exoplayer2.EditTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.activity.actions.ComplaintCancelListener;
import app.activity.actions.ComplaintErrorCallback;
import app.activity.actions.ComplaintSubmitCallback;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public class ComplaintActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate and read by both the send handler and onBackPressed, so both depend on
     * onCreate having run.
     */
    public EditText contentEdit;
    /**
     * Holds the most recent submission request; each successful send replaces it.
     */
    public AppRequest complaintRequest;
    /**
     * Used here only to show the waiting dialog during a submission.
     */
    public final ToastUtil loadingHelper = new ToastUtil();

    /**
     * Static bridge that lets the anonymous dialog listener reach the base onBackPressed; calling
     * the activity's own onBackPressed there would show the confirmation dialog again.
     */
    public static void callSuperBackPressed(ComplaintActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 480, new Class[]{ComplaintActivity.class}, Void.TYPE).isSupported) {
            activity.superOnBackPressed();
        }
    }

    public static Intent createIntent(Activity ac) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ac}, null, changeQuickRedirect, true, 476, new Class[]{Activity.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : new Intent(ac, ComplaintActivity.class);
    }

    public final void onCreate(Bundle b) {
        if (!PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 477, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(b);
            setContentView(R.layout.activity_complaint);
            setTitleText("投诉");
            this.contentEdit = findViewById(R.id.edit_complaint_content);
            findViewById(R.id.btn_complaint_send).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 481, new Class[]{View.class}, Void.TYPE).isSupported) {
                        ComplaintActivity complaintActivity = ComplaintActivity.this;
                        String content = complaintActivity.contentEdit.getText().toString();
                        // The name field is looked up on every click instead of being cached like
                        // contentEdit.
                        String name = ((TextView) ComplaintActivity.this.findViewById(R.id.edit_complaint_name)).getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast("请输入要投诉的内容");
                        } else if (TextUtils.isEmpty(name)) {
                            ToastUtil.showToast("请输入个人信息");
                        } else if (!NetworkUtils.isNetworkConnected()) {
                            ToastUtil.showToast("提交失败，请检查网络");
                        } else {
                            // Reached only when both fields are non-empty and the network is
                            // connected; the content and name are logged before the request is
                            // sent.
                            StatisticsLogger.logEvent("USER_COMPLAINT", "content", content, "user", name);
                            complaintActivity.submitComplaint(content, name);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 478, new Class[0], Void.TYPE).isSupported) {
            // When EditTextUtils.c gives false for the content field, leaving needs confirmation. The left
            // button does nothing and keeps the form open.
            if (!EditTextUtils.c(this.contentEdit)) {
                getCompatDialogUtil().showDialog(this, null, "取消", "确认", new ToastUtil.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void OnLeftButtonClick() {
                    }

                    // The right button confirms leaving by running the base back handling and
                    // skipping the override.
                    public void OnRightButtonClick() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 482, new Class[0], Void.TYPE).isSupported) {
                            ComplaintActivity.callSuperBackPressed(ComplaintActivity.this);
                        }
                    }
                }, "退出后将无法保留内容");
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The waiting dialog is shown before the request starts, and the success, error and cancel
     * handlers each receive this activity.
     */
    private void submitComplaint(String content, String name) {
        AjaxComplaintMsg.Input input;
        if (!PatchProxy.proxy(new Object[]{content, name}, this, changeQuickRedirect, false, 479, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            input = AjaxComplaintMsg.Input.buildInput(content, name, "");
            this.loadingHelper.showWaitingDialog(this, getString(R.string.text_common_loading), true, false, new ComplaintCancelListener(this));
            this.complaintRequest = NetRequest.request(this, input, new ComplaintSubmitCallback(this), new ComplaintErrorCallback(this));
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
