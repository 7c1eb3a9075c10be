/*
 * Runs a phone check for the signed-in user. The screen can send a code to the account's stored
 * number, and its Next button sends the typed number to a phone-check request. initView must run
 * first: it creates the countdown timer, binds the views and listeners, and loads the current user
 * that handleSendCode reads. The inner listener classes forward clicks and text changes to
 * handleNext or handleSendCode, or they toggle button state, while CountdownListener drives the
 * send button's label from timer ticks. Most methods first offer their call to the patch proxy and
 * run their own body only when no patch handles it.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.newpassport.LoginBaseActivity;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.api.ApiCore;

import com.alibaba.android.arouter.launcher.ARouter;
import stats.LoginManager;
import ui.ToastUtil;

@Route(path = "/login/identity")
public class CheckIdentityActivity extends LoginBaseActivity {
    /**
     * Patch slot read by every PatchProxy call in this class; when a patch handles a call, the
     * original body after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shows the waiting dialog when handleNext starts the phone check.
     */
    public final ToastUtil loadingHelper = new ToastUtil();
    /**
     * Created in initView rather than at construction, so it stays null until initView runs;
     * onTick2 and onDestroy dereference it.
     */
    public PhoneCodeCountDownTimer countdownTimer;
    /**
     * Each listener is a single inner-class instance per activity that reaches this screen's views
     * through CheckIdentityActivity.this; initViews and initView attach them.
     */
    public final OpenModifyPhoneListener openModifyPhoneListener = new OpenModifyPhoneListener();
    public final CheckPhoneClickListener checkPhoneListener = new CheckPhoneClickListener();
    public final PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
    public final CountdownListener countdownListener = new CountdownListener();
    public final SendCodeClickListener sendCodeListener = new SendCodeClickListener();
    public EditText phoneEditText;
    public View nextButton;
    public View tipView;
    public Button sendButton;
    /**
     * Set by initData; handleSendCode sends the code to this user's stored phone, not to the
     * number typed into the field.
     */
    public User currentUser;

    private class PhoneTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PhoneTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 12089, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                // Next is enabled only while the field holds at least one character, and the
                // content is not checked here, so a single space still enables it.
                if (!TextUtils.isEmpty(CheckIdentityActivity.this.phoneEditText.getText())) {
                    CheckIdentityActivity.this.nextButton.setEnabled(true);
                } else {
                    CheckIdentityActivity.this.nextButton.setEnabled(false);
                }
            }
        }
    }

    private class CheckPhoneClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CheckPhoneClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12088, new Class[]{View.class}, Void.TYPE).isSupported) {
                CheckIdentityActivity.this.handleNext();
            }
        }
    }

    private class OpenModifyPhoneListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private OpenModifyPhoneListener() {
        }

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12087, new Class[]{View.class}, Void.TYPE).isSupported) {
                CheckIdentityActivity checkIdentityActivity = CheckIdentityActivity.this;
                // Opens the appeal page from ModifyPhoneIndexActivity.appealUrl in the web
                // activity, built through the hybrid cache intent builder.
                checkIdentityActivity.startActivity(new BaseCacheHybridActivity.CacheActivityIntentBuilder(checkIdentityActivity, com.baidu.homework.activity.web.ZybWebActivity.class).setUrl(ModifyPhoneIndexActivity.appealUrl).build());
            }
        }
    }

    private class SendCodeClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SendCodeClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12092, new Class[]{View.class}, Void.TYPE).isSupported) {
                CheckIdentityActivity.this.handleSendCode();
            }
        }
    }

    private class CountdownListener implements PhoneCodeCountDownTimer.CountDownListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CountdownListener() {
        }

        @Override
        public void onTick2(long j) {
            if (PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 12091, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Updates only while the timer runs and time remains, so a final zero tick leaves the
            // label for onFinish to reset; the shown seconds are truncated, e.g. j = 59500
            // displays 59.
            if (CheckIdentityActivity.this.sendButton != null && CheckIdentityActivity.this.countdownTimer.running && j > 0) {
                CheckIdentityActivity.this.sendButton.setEnabled(false);
                CheckIdentityActivity.this.sendButton.setText(CheckIdentityActivity.this.getString(2131821983, Long.valueOf(j / 1000)));
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its idle label so another code can be requested.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12090, new Class[0], Void.TYPE).isSupported && CheckIdentityActivity.this.sendButton != null) {
                CheckIdentityActivity.this.sendButton.setEnabled(true);
                CheckIdentityActivity.this.sendButton.setText(CheckIdentityActivity.this.getString(2131821964));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131494146;
    }

    @Override
    public final void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12079, new Class[0], Void.TYPE).isSupported) {
            // Order matters: the timer and its listener exist before the views are bound, and
            // initData then loads the currentUser that handleSendCode needs.
            this.countdownTimer = new PhoneCodeCountDownTimer();
            this.countdownTimer.setListener(this.countdownListener);
            initViews(null);
            initData();
        }
    }

    private void initViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12080, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.tipView = findViewById(R.id.tv_new_phone_tip);
            findViewById(R.id.tv_new_phone_tip_phone_number);
            TextView textView = findViewById(R.id.tv_modify_phone);
            this.phoneEditText = findViewById(R.id.edit_text_phone_number_input);
            this.sendButton = findViewById(R.id.btn_submit_send_code);
            this.nextButton = findViewById(R.id.btn_submit_next);
            textView.setOnClickListener(this.openModifyPhoneListener);
            this.phoneEditText.addTextChangedListener(this.phoneTextWatcher);
            this.sendButton.setOnClickListener(this.sendCodeListener);
            this.nextButton.setOnClickListener(this.checkPhoneListener);
            // Starts disabled; PhoneTextWatcher enables it once the field has text.
            this.nextButton.setEnabled(false);
            setTitleText(2131821962);
            findViewById(16908290).setBackgroundColor(getResources().getColor(2131101460));
        }
    }

    public void handleSendCode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12083, new Class[0], Void.TYPE).isSupported) {
            // The countdown starts right after the request is issued, without waiting for a
            // response, so the send button locks whatever the request's outcome.
            ApiCore.getInstance().sendPhoneToken(this, this.currentUser.phone, 1, new CheckIdentityCallback(this), new ResendCodeErrorListener(this));
            this.countdownTimer.startTimer();
        }
    }

    public void handleNext() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12082, new Class[0], Void.TYPE).isSupported) {
            // The dialog is shown before the request goes out, so the check runs behind it.
            this.loadingHelper.showWaitingDialog(this, getString(2131821967), false);
            ApiCore.getInstance().userPhoneCheck(this, android.support.v4.media.TextHelper.b(this.phoneEditText), new ModifyPhoneCallback(this), new CheckIdentityErrorListener(this));
        }
    }

    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12081, new Class[0], Void.TYPE).isSupported) {
            this.currentUser = LoginManager.getInstance().getUser();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Acts only on request code 1 with RESULT_OK (-1); any other result leaves this screen as
        // it is.
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 12086, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported && -1 == i2 && i == 1) {
            // A LoginManager patch may supply the postcard; otherwise the route goes to the
            // account login page with FLAG_ACTIVITY_CLEAR_TOP, which clears activities stacked
            // above an existing instance of it.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, LoginManager.changeQuickRedirect, true, 16939, new Class[0], Postcard.class);
            Postcard postcard;
            if (proxy.isSupported) {
                postcard = (Postcard) proxy.result;
            } else {
                postcard = ARouter.getInstance().build("/app/login/account").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            postcard.navigation(this);
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12084, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // The timer is stopped only if still running, so no further tick reaches the button of
            // a destroyed screen.
            if (this.countdownTimer.running) {
                this.countdownTimer.stopTimer();
            }
        }
    }

    public static Postcard createPostcard(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12078, new Class[]{Context.class}, Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        // The path matches this class's @Route annotation, so ARouter resolves it to this
        // activity.
        return ARouter.getInstance().build("/login/identity");
    }
}
