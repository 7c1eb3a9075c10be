/*
 * Takes a new phone number for the logged-in account and requests a binding verification code for
 * it. onCreate finishes at once for a logged-out user. Otherwise it stores the account's current
 * phone in boundPhone, switches the prompt when one exists, and calls setupSendButton. The send
 * button checks the input, shows a cancelable waiting dialog and keeps the request in
 * verifyRequest, so cancelling the dialog cancels the request. On success it opens
 * UserBindVerificationCodeActivity for the number; result code 8738 from there closes this screen
 * as well.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class UserBindPhoneNumberActivity extends CompatTitleActivity {
    /**
     * Read by PatchProxy.proxy at the top of each method below; a supported result makes the
     * method return before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    EditText phoneNumberInput;
    /**
     * Replaced in onCreate by the account's current phone; the send check rejects input equal to
     * it.
     */
    String boundPhone = "";
    /**
     * Set when a code request starts; the waiting dialog's cancel listener cancels it.
     */
    Request verifyRequest;
    /**
     * One instance shows the toasts and the waiting dialog, so dismissWaitingDialog in either
     * callback closes the dialog opened by the click.
     */
    DialogUtils loadingDialog = new DialogUtils();

    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8596, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            return new Intent(context, UserBindPhoneNumberActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8597, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onCreate", true);
            super.onCreate(savedInstanceState);
            // A logged-out user gets finish() with no layout and no click handler; the closing
            // trace mark still runs.
            if (!LoginManager.getInstance().isLoggedIn()) {
                this.finish();
            } else {
                this.setContentView(R.layout.user_activity_bind_input_phone_number);
                TextView promptTextView = this.findViewById(R.id.user_tv_phone_number_complete_prompt);
                this.boundPhone = LoginManager.getInstance().getUser().phone;
                // A non-empty current phone switches the prompt to the bind-another text;
                // otherwise the layout's default prompt stays.
                if (!TextUtils.isEmpty(this.boundPhone)) {
                    promptTextView.setText(R.string.user_phone_number_bind_another_prompt);
                }

                this.setupSendButton();
            }
            ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onCreate", false);
        }
    }

    /**
     * Looks up views, so it must run after setContentView; onCreate calls it only on the logged-in
     * path.
     */
    public void setupSendButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8598, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.setTitleText(R.string.user_phone_number_complete_title);
            this.phoneNumberInput = this.findViewById(R.id.user_et_phone_number);
            Button sendButton = this.findViewById(R.id.user_bt_phone_number_send_verify_message);
            sendButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8604, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        Editable phoneInput = UserBindPhoneNumberActivity.this.phoneNumberInput.getText();
                        // Turns a null Editable into a null string, which the empty check below
                        // catches.
                        String phone = phoneInput == null ? null : phoneInput.toString();
                        // Checks run in order: empty input, then StringUtils.isPhoneNumber, then
                        // equality with boundPhone. The first failure shows its toast and sends
                        // nothing. Example: typing the number already bound passes the first two
                        // checks and gets the duplicate toast.
                        if (TextUtils.isEmpty(phone)) {
                            UserBindPhoneNumberActivity.this.loadingDialog.showToast((Context)UserBindPhoneNumberActivity.this, (CharSequence)UserBindPhoneNumberActivity.this.getString(R.string.user_phone_number_input_empty), false);
                        } else if (!StringUtils.isPhoneNumber(phone)) {
                            UserBindPhoneNumberActivity.this.loadingDialog.showToast((Context)UserBindPhoneNumberActivity.this, (CharSequence)UserBindPhoneNumberActivity.this.getString(R.string.user_phone_number_update_input_invalid), false);
                        } else if (phone.equals(UserBindPhoneNumberActivity.this.boundPhone)) {
                            UserBindPhoneNumberActivity.this.loadingDialog.showToast((Context)UserBindPhoneNumberActivity.this, (CharSequence)UserBindPhoneNumberActivity.this.getString(R.string.user_phone_number_bind_another_duplicate), false);
                        } else {
                            // The waiting dialog is opened before the request is sent, and its
                            // cancel listener reaches the request through verifyRequest.
                            UserBindPhoneNumberActivity.this.loadingDialog.showWaitingDialog(UserBindPhoneNumberActivity.this, null, UserBindPhoneNumberActivity.this.getString(R.string.user_phone_number_send_verify_message_waiting), true, false, new DialogInterface.OnCancelListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8605, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                        return;
                                    } else {
                                        // The null guard covers a cancel when no request is
                                        // stored.
                                        if (UserBindPhoneNumberActivity.this.verifyRequest != null) {
                                            UserBindPhoneNumberActivity.this.verifyRequest.cancel();
                                        }

                                    }
                                }
                            });
                            // Built from the phone string that passed all three checks.
                            UserGetBindVcode.Input input = UserGetBindVcode.Input.buildInput(phone);
                            UserBindPhoneNumberActivity.this.verifyRequest = NetRequest.request(UserBindPhoneNumberActivity.this, input, new NetRequest.ResponseListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResponse(Object data) {
                                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8607, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    } else {
                                        this.handleVcode((UserGetBindVcode)data);
                                    }
                                }

                                // The response body is not read. Success closes the waiting
                                // dialog, shows a toast and opens the verification screen for the
                                // captured phone with request code 0, whose result arrives in
                                // onActivityResult.
                                public void handleVcode(UserGetBindVcode data) {
                                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8606, new Class[]{UserGetBindVcode.class}, Void.TYPE).isSupported) {
                                        return;
                                    } else {
                                        UserBindPhoneNumberActivity.this.loadingDialog.dismissWaitingDialog();
                                        UserBindPhoneNumberActivity.this.loadingDialog.showToast((Context)UserBindPhoneNumberActivity.this, (CharSequence)UserBindPhoneNumberActivity.this.getString(R.string.user_phone_number_send_verify_message_success), false);
                                        Intent intent = UserBindVerificationCodeActivity.createIntent(UserBindPhoneNumberActivity.this, phone);
                                        UserBindPhoneNumberActivity.this.startActivityForResult(intent, 0);
                                    }
                                }
                            }, new NetRequest.ErrorListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onErrorResponse(NetException exception) {
                                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 8608, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                        return;
                                    } else {
                                        // The toast text comes from the exception's error code
                                        // message; the user stays on this screen and can send
                                        // again.
                                        UserBindPhoneNumberActivity.this.loadingDialog.dismissWaitingDialog();
                                        UserBindPhoneNumberActivity.this.loadingDialog.showToast((Context)UserBindPhoneNumberActivity.this, (CharSequence)exception.getErrorCode().message, false);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 8599, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Result code 8738 from the verification screen finishes this screen as well; any
            // other code leaves it open. super runs in both cases.
            if (resultCode == 8738) {
                this.finish();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Brackets the super call with ActivityAgent.onTrace begin and end marks, as onResume and
     * onStart below do.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onStart", false);
    }

    /**
     * Marks entry with ActivityAgent.onTrace, then delegates to super.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8603,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindPhoneNumberActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
