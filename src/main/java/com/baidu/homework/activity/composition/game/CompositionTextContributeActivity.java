/*
 * Lets the user submit a text composition made of a title and a body. Submit checks that both are
 * non-empty, shows a waiting dialog and sends both in one request. On success the screen returns
 * RESULT_OK and closes. An EMPTY_RESULT error opens the info screen with request 3001, and when
 * that screen returns RESULT_OK with COMPLETE_INFO_TAG, onActivityResult reads both fields again
 * and resubmits. Back press leaves directly only when both fields are empty; otherwise it asks for
 * confirmation.
 */
package com.baidu.homework.activity.composition.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.TextHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ActivityCompositionUpload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.composition.TextBackListener;

import ui.ToastUtil;

public class CompositionTextContributeActivity extends TitleActivity {

    /**
     * Hook passed to PatchProxy.proxy; as in the methods here, a supported result makes the method
     * return without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView contentLabel;
    public TextView titleLabel;
    public Button submitButton;
    public EditText titleInput;
    public final ToastUtil dialog = new ToastUtil();
    /**
     * 记录文本的内容
     */
    public EditText contentInput;

    public final TextSubmitClickListener submitClickListener = new TextSubmitClickListener();

    /**
     * 初始化控件
     */
    private void initComponents() {

        // Must run after setContentView in onCreate, because these lookups search the layout set
        // there.
        titleInput = (EditText) findViewById(2131297330).findViewById(2131297634);

        View submitLayout = findViewById(2131297329);
        submitButton = submitLayout.findViewById(2131296869);
        contentLabel = submitLayout.findViewById(2131301940);
        titleLabel = submitLayout.findViewById(2131301941);

        contentInput = findViewById(2131297633);

        titleLabel.setText(2131821149);
        contentLabel.setText(2131821148);

        submitButton.setOnClickListener(submitClickListener);

    }

    /**
     * 文本点击事件监听
     */
    private class TextSubmitClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 1435, new Class[] { View.class }, Void.TYPE).isSupported) {
                return;
            }

            String title = TextHelper.b(titleInput);
            // The content is taken untrimmed, so content made only of spaces passes the emptiness
            // check below.
            String content = contentInput.getText().toString();

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                ToastUtil.showToast(CompositionTextContributeActivity.this, 0, "作文题目和内容均不能为空");
                return;
            }

            submitText(title, content);
        }
    }

    /**
     * 提交文本作文
     * 
     * @param title
     * @param content
     */
    public final void submitText(String title, String content) {

        if (PatchProxy.proxy(new Object[] { title, content }, this, changeQuickRedirect, false, 1431, new Class[] {
                String.class, String.class }, Void.TYPE).isSupported) {
            return;
        }

        dialog.showWaitingDialog(CompositionTextContributeActivity.this, "正在提交,请稍等...");

        // Sends type 1 with the content and no picture list.
        NetRequest.request(CompositionTextContributeActivity.this,
                ActivityCompositionUpload.Input.buildInput(title,
                        1, content, null), new NetRequest.ResponseListener<ActivityCompositionUpload>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(ActivityCompositionUpload response) {
                        if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 1436, new Class[] {
                                ActivityCompositionUpload.class }, Void.TYPE).isSupported) {
                            return;
                        }

                        // The waiting dialog is dismissed before finishing on success and before
                        // choosing a branch on error.
                        dialog.dismissWaitingDialog();
                        CompositionTextContributeActivity.this.setResult(Activity.RESULT_OK);
                        CompositionTextContributeActivity.this.finish();

                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException e) {
                        if (PatchProxy.proxy(new Object[] { e }, this, changeQuickRedirect, false, 1438, new Class[] {
                                NetException.class }, Void.TYPE).isSupported) {
                            return;
                        }

                        dialog.dismissWaitingDialog();
                        // EMPTY_RESULT leads to the info screen instead of a toast; the resubmit
                        // happens in onActivityResult once that screen reports completion.
                        if ((ErrorCode.EMPTY_RESULT == e.getErrorCode())) {
                            Intent intent = CompositionGameInfoActivity.createIntent(CompositionTextContributeActivity.this);
                            startActivityForResult(intent, 3001);
                        } else {
                            ToastUtil.showToast(CompositionTextContributeActivity.this, 0, e.getErrorCode().message);
                        }

                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 1429, new Class[] {
                Bundle.class }, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(2131493331);
        dialog.cancelable = false;

        // Title and views are set up only when no patch handles this call, which is checked under
        // its own id, separate from onCreate's.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1430, new Class[0],
                Void.TYPE).isSupported) {
            initTitle();
            initComponents();
        }

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1432, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setTitleText("作文投稿");
        getLeftView().setOnClickListener(new TextBackListener(this));
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1434, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // Confirmation is needed as soon as either field has any text, even just spaces.
        if (titleInput.getText().length() == 0 && contentInput.getText().length() == 0) {
            super.onBackPressed();
            return;
        }

        ToastUtil.DialogButtonListener listener = new ToastUtil.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1441, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Exit choice: closes the dialog, then finishes the activity without saving.
                dialog.dismissDialog();
                finish();
            }

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1440, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Cancel choice: only closes the dialog and stays on the screen.
                dialog.dismissDialog();
            }
        };
        dialog.showDialog(CompositionTextContributeActivity.this, null, "取消", "退出", listener, "退出不会保存编辑状态");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[] { requestCode, resultCode, intent }, this, changeQuickRedirect, false, 1433, new Class[] {
                int.class, int.class, Intent.class }, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, intent);

        // Both fields are read again here, so edits made before the info screen opened are sent;
        // the emptiness check from the submit listener is not repeated.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.getBooleanExtra("COMPLETE_INFO_TAG", false)) {
                String title = TextHelper.b(titleInput);
                String content = contentInput.getText().toString();
                submitText(title, content);
            }
        }
    }
}
