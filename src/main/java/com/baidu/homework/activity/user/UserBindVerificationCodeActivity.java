/*
 * Runs the second step of binding a phone number. It shows the number passed in through
 * createIntent, starts a 60-second countdown, lets the user ask for a new code once the countdown
 * ends, and submits the typed code. setupViews wires two click flows that share loadingDialog and
 * bindRequest. Resend fetches a new code and restarts the timer on success. Confirm checks the
 * code locally, sends the bind request and, on success, writes the phone and wealth into the
 * logged-in user and finishes with a result. onDestroy cancels the timer and any pending request
 * so that no callback runs against a torn-down screen.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.CompatTitleActivity;
import stats.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserBindPhone;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class UserBindVerificationCodeActivity extends CompatTitleActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One dialog helper serves both the resend and the bind flows; every success and error
     * callback dismisses it before showing its toast.
     */
    DialogUtils loadingDialog = new DialogUtils();
    EditText codeInput;
    /**
     * Set only in onCreate from the intent extra. It is used for the header text, for both
     * requests, and it is copied into the user after a successful bind.
     */
    String phone;
    TextView countDownText;
    /**
     * Created and started in setupViews, started again after each successful resend, and cancelled
     * in onDestroy.
     */
    VerifyCodeCountDownTimer countDownTimer;
    private TextView resendCodeText;
    /**
     * Holds whichever request was issued last, by either flow. Each new request overwrites it, so
     * the cancel listeners and onDestroy always act on the most recent one.
     */
    Request bindRequest;

    /**
     * Stores the number under the key "phone_number", which onCreate reads back; the two keys must
     * stay identical or phone ends up null.
     */
    public static Intent createIntent(Context context, String phoneNumber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, phoneNumber}, null, changeQuickRedirect, true, 8609, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The patched branch above can return a different intent; this default path targets this
        // activity only.
        Intent intent = new Intent(context, UserBindVerificationCodeActivity.class);
        intent.putExtra("phone_number", phoneNumber);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8610, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent leaves phone null.
        if (intent != null) {
            this.phone = intent.getStringExtra("phone_number");
        }
        setContentView(R.layout.user_activity_bind_input_verification_code);
        ((TextView) findViewById(R.id.user_tv_validated_phone_number)).setText(getString(R.string.user_phone_number_enter_content, new Object[]{this.phone}));
        // Must follow setContentView, because setupViews looks up views with findViewById and
        // would get nulls before the layout is inflated.
        setupViews();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onCreate", false);
    }

    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText(R.string.user_verify_code_complete_title);
        this.codeInput = findViewById(R.id.user_et_input_verified_code);
        this.countDownText = findViewById(R.id.user_tv_remaining_time_cnt_down);
        this.resendCodeText = findViewById(R.id.user_tv_resend_code);
        // Resend flow: lock the link, show a cancellable waiting dialog, request a new code, then
        // restart the countdown or unlock the link, depending on the outcome.
        this.resendCodeText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8618, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passing true disables and greys the link, so repeated taps cannot fire a second
                // code request while one is pending.
                UserBindVerificationCodeActivity.this.setResendEnabled(true);
                // Cancelling the dialog cancels bindRequest. The field is assigned just below,
                // after the dialog is shown, but the cancel happens later, so it reaches the
                // request created here.
                UserBindVerificationCodeActivity.this.loadingDialog.showWaitingDialog(UserBindVerificationCodeActivity.this, null, UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_resend_verify_message_waiting), true, false, new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8619, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (UserBindVerificationCodeActivity.this.bindRequest != null) {
                            UserBindVerificationCodeActivity.this.bindRequest.cancel();
                        }
                    }
                });
                // The request carries only the phone number. Storing the returned Request is what
                // lets the dialog cancel and onDestroy stop it.
                UserBindVerificationCodeActivity.this.bindRequest = NetRequest.request(UserBindVerificationCodeActivity.this, UserGetBindVcode.Input.buildInput(UserBindVerificationCodeActivity.this.phone), new NetRequest.ResponseListener<UserGetBindVcode>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(UserGetBindVcode userGetBindVcode) {
                        if (PatchProxy.proxy(new Object[]{userGetBindVcode}, this, changeQuickRedirect, false, 8621, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Delegates to the helper below so the response handling has its own
                        // patchable method.
                        handleVcodeResponse(userGetBindVcode);
                    }

                    public void handleVcodeResponse(UserGetBindVcode response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8620, new Class[]{UserGetBindVcode.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The link is not re-enabled here; it stays disabled until the restarted
                        // timer reaches onFinish, so each new code waits a full 60 seconds.
                        UserBindVerificationCodeActivity.this.loadingDialog.dismissWaitingDialog();
                        DialogUtils.showToast((Context) UserBindVerificationCodeActivity.this, (CharSequence) UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_update_verify_code_get_success), false);
                        // Calling start on a CountDownTimer begins a new countdown from the full
                        // 60000 ms, whether the previous one finished or not.
                        UserBindVerificationCodeActivity.this.countDownTimer.start();
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException netError) {
                        if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 8622, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        UserBindVerificationCodeActivity.this.loadingDialog.dismissWaitingDialog();
                        // On failure the link is unlocked right away so the user can retry without
                        // waiting for a countdown.
                        UserBindVerificationCodeActivity.this.setResendEnabled(false);
                        DialogUtils.showToast((Context) UserBindVerificationCodeActivity.this, (CharSequence) UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_get_verification_code_failed), false);
                    }
                });
            }
        });
        // The link starts disabled because the countdown started at the end of setupViews already
        // covers the first code.
        this.resendCodeText.setEnabled(false);
        ((Button) findViewById(R.id.user_bt_bind_confirm)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8623, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Editable codeText = UserBindVerificationCodeActivity.this.codeInput.getText();
                // getText can return null, so the text is converted only when present, and
                // TextUtils.isEmpty covers both null and "".
                String inputCode = codeText == null ? null : codeText.toString();
                // Checks run in order: empty input first, then StringUtils.isValidVerifyCode. Only
                // input that passes both produces a network call.
                if (TextUtils.isEmpty(inputCode)) {
                    DialogUtils.showToast((Context) UserBindVerificationCodeActivity.this, (CharSequence) UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_bind_input_empty), false);
                } else if (!StringUtils.isValidVerifyCode(inputCode)) {
                    DialogUtils.showToast((Context) UserBindVerificationCodeActivity.this, (CharSequence) UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_update_verify_code_input_failed), false);
                } else {
                    // Same cancel pattern as the resend flow: cancelling the waiting dialog
                    // cancels whatever bindRequest currently holds.
                    UserBindVerificationCodeActivity.this.loadingDialog.showWaitingDialog(UserBindVerificationCodeActivity.this, null, UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_update_bind_waiting), true, false, new DialogInterface.OnCancelListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8624, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (UserBindVerificationCodeActivity.this.bindRequest != null) {
                                UserBindVerificationCodeActivity.this.bindRequest.cancel();
                            }
                        }
                    });
                    // Sends the typed code together with the phone, replacing any earlier resend
                    // request held in bindRequest.
                    UserBindVerificationCodeActivity.this.bindRequest = NetRequest.request(UserBindVerificationCodeActivity.this, UserBindPhone.Input.buildInput(inputCode, UserBindVerificationCodeActivity.this.phone), new NetRequest.ResponseListener<UserBindPhone>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(UserBindPhone userBindPhone) {
                            if (PatchProxy.proxy(new Object[]{userBindPhone}, this, changeQuickRedirect, false, 8626, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            handleBindResponse(userBindPhone);
                        }

                        public void handleBindResponse(UserBindPhone response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8625, new Class[]{UserBindPhone.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The stats event is logged only on a successful response, before any
                            // UI work.
                            StatsManager.logNoParamEvent("USER_PHONE_BIND");
                            UserBindVerificationCodeActivity.this.loadingDialog.dismissWaitingDialog();
                            DialogUtils.showToast((Context) UserBindVerificationCodeActivity.this, (CharSequence) UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_update_bind_success), false);
                            // The cached user is updated in place with the bound phone and the
                            // wealth value from the response, then handed back through setUser so
                            // the rest of the app sees the new values.
                            User userInfo = LoginManager.getInstance().getUser();
                            userInfo.phone = UserBindVerificationCodeActivity.this.phone;
                            userInfo.wealth = response.wealth;
                            LoginManager.getInstance().setUser(userInfo);
                            Intent intent = new Intent(UserBindVerificationCodeActivity.this, UserBindPhoneNumberActivity.class);
                            // Returns result code 8738 with an intent naming
                            // UserBindPhoneNumberActivity, then closes this screen.
                            UserBindVerificationCodeActivity.this.setResult(8738, intent);
                            UserBindVerificationCodeActivity.this.finish();
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException netError) {
                            if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 8627, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            UserBindVerificationCodeActivity.this.loadingDialog.dismissWaitingDialog();
                            // Shows the message carried by the server error code as is; unlike the
                            // resend error path, no link state changes here.
                            DialogUtils.showToast((Context) UserBindVerificationCodeActivity.this, (CharSequence) netError.getErrorCode().message, false);
                        }
                    });
                }
            }
        });
        // Counts down 60000 ms in ticks of 1000 ms, so the label shows about one value per second
        // before onFinish fires.
        this.countDownTimer = new VerifyCodeCountDownTimer(60000L, 1000L);
        this.countDownTimer.start();
    }

    // true greys out the resend link while a request is pending, false makes it clickable again
    void setResendEnabled(boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8612, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is inverted on purpose: false makes the link clickable with the active colour,
        // and true makes it unclickable with the grey colour.
        if (!isEnabled) {
            this.resendCodeText.setEnabled(true);
            this.resendCodeText.setTextColor(Color.parseColor("#1CD0f7"));
        } else {
            this.resendCodeText.setEnabled(false);
            this.resendCodeText.setTextColor(Color.parseColor("#B1B1B1"));
        }
    }

    /**
     * Inner class so that its callbacks can reach the activity's label and setResendEnabled
     * directly. One instance is created in setupViews and reused for every restart.
     */
    public class VerifyCodeCountDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        public VerifyCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 8629, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Integer division turns milliseconds into whole seconds. For example, 59400 ms shows
            // 59 and 999 ms shows 0.
            UserBindVerificationCodeActivity.this.countDownText.setText(UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_verify_code_remaning_time, new Object[]{Long.valueOf(millisUntilFinished / 1000)}));
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8628, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // When the countdown ends, the label switches to the timeout text and the resend link
            // is unlocked.
            UserBindVerificationCodeActivity.this.countDownText.setText(UserBindVerificationCodeActivity.this.getString(R.string.user_phone_number_verify_code_receive_timeout));
            UserBindVerificationCodeActivity.this.setResendEnabled(false);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The two onTrace calls bracket the superclass call, marking the start and the end of the
        // lifecycle step.
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onStart", false);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from writing to views after the activity
        // is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // Cancelling the Volley request keeps its listeners from firing, so no dialog, toast or
        // finish call runs on a destroyed activity.
        if (this.bindRequest != null) {
            this.bindRequest.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8617, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other lifecycle methods, only the opening trace call is made here, before the
        // superclass call.
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserBindVerificationCodeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
