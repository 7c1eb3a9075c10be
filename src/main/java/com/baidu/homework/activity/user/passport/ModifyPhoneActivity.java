/*
 * Lets the user bind or change the account's phone number in one of two modes. In one-key mode,
 * OneKeyLoginManager verifies the device's own number and then binds it. In manual mode, the user
 * types a number and a code, which go to ApiCore. The isBinding flag decides which branch submit
 * takes. onRetry clears that flag and is the usual fallback when one-key verification or binding
 * fails. autoBind records that the screen opened in one-key mode and gates the flow stats. After a
 * successful one-key bind, the stored user phone is updated and the activity finishes with
 * RESULT_OK.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.documentfile.provider.ExtraIntentBuilder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.R;
import com.baidu.homework.activity.midario.MidaRioClickHandler;
import com.baidu.homework.activity.user.bind.BindDialogUtil;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.activity.user.newpassport.OneKeyApproveLoginView;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.baidu.homework.activity.user.newpassport.RetryListener;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ViewPoster;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;
import com.dradenor.approve.OneKeyBindCallback;
import com.dradenor.approve.OneKeyOauthRegisterStatus;

import diagnostics.Logger2;
import com.baidu.homework.common.task.Task;
import stats.LoginManager;
import stats.SessionPrefs;
import stats.StatsLogger;
import stats.StatsReporter;
import ui.ToastUtil;

@Route(path = "/login/modify/phone")
public class ModifyPhoneActivity extends BaseModifyActivity implements RetryListener {
    /**
     * Read by checkProtocol; a one-key bind in submit proceeds only while this is true.
     */
    public boolean protocolChecked = false;
    public boolean autoBind;
    /**
     * Starts true, which selects the one-key bind branch of submit; initView's manual branch and
     * onRetry set it to false.
     */
    public boolean isBinding = true;
    public OneKeyApproveLoginView oneKeyLoginView;
    public LinearLayout inputLayout;

    public TextView tipText;
    public TextView protocolText;
    public CheckBox agreeCheckBox;
    public String title;
    public String hint;

    /**
     * Once it is above 4 (that is, 5 or more), startVerify resets it to 0 and gives up on one-key
     * mode for this attempt.
     */
    public int verifyFailCount = 0;
    /**
     * Filled from a successful verify result and passed to the "already registered" dialog on bind
     * error 21000.
     */
    public String secureNum = "";
    /**
     * Set from the verify result and passed to LoginUtil.setAgreementText to choose the agreement
     * text.
     */
    public int operator = 0;
    public boolean isSuyan;

    public ModifyPhoneActivity() {
        // Builds a task that restarts verification; the instance is not kept
        new Task() {
            @Override
            public void work() {
                startVerify();
            }
        };
    }

    // 绑定手机号码
    public static Intent createHintIntent(Context context, String title, String hintStr) {
        Intent i = ExtraIntentBuilder.a(context, ModifyPhoneActivity.class, "INPUT_TITLE", title);
        i.putExtra("INPUT_HINT", hintStr);
        return i;
    }

    /**
     * INPUT_SUYAN set to true forces one-key mode in initView whatever the title is.
     */
    public static Intent createHintIntent(Context context, String title, String hintStr, boolean isSuyan) {
        Intent i = createHintIntent(context, title, hintStr);
        i.putExtra("INPUT_SUYAN", isSuyan);
        return i;
    }

    @Override
    public final void initView() {
        super.initView();
        // Must run before title and isSuyan are tested below.
        initData();

        oneKeyLoginView = findViewById(R.id.ll_onekey_login_layout);
        inputLayout = findViewById(R.id.input_layout);
        tipText = findViewById(R.id.phone_certificate);
        protocolText = findViewById(R.id.protocol_text);
        agreeCheckBox = findViewById(R.id.agree_check);
        // Stays hidden until a successful one-key verification makes it visible.
        agreeCheckBox.setVisibility(View.GONE);

        agreeCheckBox.setOnClickListener(new MidaRioClickHandler(this, 1));

        oneKeyLoginView.setLoginListener(this);
        oneKeyLoginView.setBindTxtVisible(false);
        oneKeyLoginView.setSwitchAccountText("切换手机号");
        StatsReporter.reportEvent("BENDINGPHONE_PAGE_SHOW");

        if(!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }else {
            setTitleText(R.string.change_phone_number);
        }
        // Default label; in one-key mode setOneKeyMode overwrites it.
        submitButton.setText(R.string.confirm_change);

        String phoneCode = getString(R.string.submit_veri_code);
        // A title equal to the submit_veri_code string, or isSuyan true, starts one-key mode; a
        // null or any other title with isSuyan false shows manual input.
        if (TextUtils.equals(title, phoneCode) || isSuyan) {
            setOneKeyMode(true);
            startVerify();
            // autoBind is set only here. It gates the flow stats in onLeftButtonClicked,
            // sendCode, submit and onRetry.
            autoBind = true;
        } else {
            isBinding = false;
            submitButton.setText(R.string.confirm_change);
            submitButton.setEnabled(false);
            oneKeyLoginView.setVisibility(View.GONE);
            oneKeyLoginView.setSwitchAccountView(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            phoneEditText.setFocusable(true);
            phoneEditText.setFocusableInTouchMode(true);
            phoneEditText.setCursorVisible(true);
            ViewPoster.postIfAlive(this, phoneEditText);
        }
    }

    /**
     * The submit button's enabled state follows mode, so the one-key button is usable at once. In
     * manual mode the phone field becomes focusable and is posted while the activity is alive.
     */
    public final void setOneKeyMode(boolean mode){
        submitButton.setText(mode ? "本机号码一键绑定" : "绑定");
        submitButton.setEnabled(mode);
        oneKeyLoginView.setVisibility(mode ? View.VISIBLE : View.GONE);
        oneKeyLoginView.setSwitchAccountView(mode ? View.VISIBLE : View.GONE);
        inputLayout.setVisibility(mode ? View.GONE : View.VISIBLE);
        if(!mode) {
            phoneEditText.setFocusable(true);
            phoneEditText.setFocusableInTouchMode(true);
            phoneEditText.setCursorVisible(true);
            ViewPoster.postIfAlive(this, phoneEditText);
        }
        if(mode){
            StatsLogger.logFlow0Variant(0);
        }else {
            StatsLogger.logFlow0Alt(0);
        }
    }

    @Override
    public void onLeftButtonClicked(View v) {
        super.onLeftButtonClicked(v);
        // Only for screens that opened in one-key mode; isBinding tells whether the user leaves
        // while still in one-key mode or after falling back.
        if(autoBind){
            if(isBinding)
                StatsLogger.logFlow4(0);
            else
                StatsLogger.logFlow5(0);
        }
    }

    private void initData() {
        title = getIntent().getStringExtra("INPUT_TITLE");
        hint = getIntent().getStringExtra("INPUT_HINT");
        isSuyan = getIntent().getBooleanExtra("INPUT_SUYAN", false);
    }

    /**
     * Shows the waiting dialog only if it is not already up. It is dismissed before each fallback
     * to onRetry, but left showing while initOneKey is pending.
     */
    public final void startVerify(){
        ToastUtil loadingDialog = this.dialogFactory;
        if (!loadingDialog.isWaitingDialogShowing()) {
            loadingDialog.showWaitingDialog(this, "");
        }
        if (!OneKeyLoginManager.isUseOneKeyLogin(this)) {
            loadingDialog.dismissWaitingDialog();
            onRetry();
        } else {
            if (verifyFailCount > 4) {
                verifyFailCount = 0;
                loadingDialog.dismissWaitingDialog();
                ToastUtil.showToast("验证失败，请稍后重试！");
                onRetry();
            }else {
                OneKeyLoginManager.initOneKey(this, new PassportEventAdapter(this));
            }
        }
    }

    @Override
    public final void sendCode() {
        // The number is checked with checkPhoneStatus first; CheckPhoneStatusCallback and
        // ModifyPhoneRequestErrorCallback handle the outcome.
        String loadingText = getString(R.string.studycenter_register_account_checking_text);
        dialogFactory.showWaitingDialog(this, loadingText);
        // Spaces are stripped before sending. sendPhoneCode and the manual branch of submit do
        // the same.
        String certificate = phoneEditText.getText().toString().replaceAll(" ", "");
        ApiCore.getInstance().checkPhoneStatus(this, certificate, new CheckPhoneStatusCallback(this), new ModifyPhoneRequestErrorCallback(this));
        // Logged only after a one-key screen has fallen back to manual input.
        if(autoBind && !isBinding){
            StatsLogger.logFlow1(0);
        }
    }

    /**
     * Success only shows a toast; network errors go to handleNetError.
     */
    public final void sendPhoneCode() {
        ApiCore.getInstance().sendPhoneToken(this, phoneEditText.getText().toString().replaceAll(" ", ""), 2, new ResultCallback<CommonStatus>() {
            @Override
            public void callback(CommonStatus commonStatus) {
                ModifyPhoneActivity activity = ModifyPhoneActivity.this;
                ToastUtil.showToast(activity, R.string.send_code_success);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                handleNetError(error);
            }
        });
    }

    @Override
    public final void submit() {
        StatsReporter.reportEvent("BENDINGPHONE_PAGE_CONFIRM_CLICK");
        // isBinding true means the one-key bind, which needs the protocol agreement first;
        // otherwise the typed number and code are submitted.
        if (isBinding) {
            boolean isPermit = checkProtocol();
            if (isPermit) {
                OneKeyLoginManager.bindOneKey(this, new OneKeyBindCallback() {
                    @Override
                    public void bindResult(OneKeyOauthRegisterStatus statue) {
                        // On success the phone is written both into the saved User and as the
                        // stored phone number, and the toast uses the hint extra when it is
                        // non-empty.
                        if (statue.success) {
                            if(autoBind) {
                                StatsLogger.logFlow0(0);
                            }
                            StatsReporter.reportEventWithParams("JC_N7_1_2", "SJHBD_from", "3");
                            dialogFactory.release();
                            User user = LoginManager.getInstance().getUser();
                            user.phone = statue.phone;
                            LoginManager.getInstance().saveUser(user);
                            LoginManager.getInstance().savePhoneNumber(statue.phone);
                            ToastUtil.showToast(TextUtils.isEmpty(hint) ? "修改成功" : hint);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Logger2.forTag("dev").debug("errorCode --> " + statue.errorCode + " : errorInfo -->" + statue.errorInfo);
                            // Error 21000 shows the "already registered" dialog with secureNum and
                            // skips the fallback; every other failure goes to onRetry.
                            if (statue.errorCode == 21000) {
                                showRegisteredDialog(ModifyPhoneActivity.this, secureNum, true);
                                return;
                            }
                            onRetry();
                        }
                    }
                });
            }
        } else {
            String certificate = phoneEditText.getText().toString().replaceAll(" ", "");
            String vc = codeEditText.getText().toString().replaceAll(" ", "");
            // Falls back to the session prefs and moves a found value over
            String appealId = PreferenceHelper.getString(LoginModulePreference.KEY_APPEAL_ID);
            // Example: an empty main preference but a value in the session prefs means that value
            // is used, copied to PreferenceHelper and removed from the session prefs, so the next
            // read finds it in the main store.
            if (TextUtils.isEmpty(appealId)) {
                appealId = SessionPrefs.getPreferenceString(LoginModulePreference.KEY_APPEAL_ID.name());
                if(!TextUtils.isEmpty(appealId)){
                    PreferenceHelper.setString(LoginModulePreference.KEY_APPEAL_ID, appealId);
                    SessionPrefs.removePreference(LoginModulePreference.KEY_APPEAL_ID.name());
                }
            }
            // The success callback receives the stripped number as well.
            ApiCore.getInstance().userPhoneSet(this, certificate, vc, appealId, new ModifyPhoneSuccessCallback(this, certificate), new PhoneStatusErrorCallback(this));
        }
    }

    /**
     * Static so that callbacks can call it with the activity; ModifyPhoneBindCallback gets the
     * same securenum as the dialog.
     */
    public static void showRegisteredDialog(final ModifyPhoneActivity activity, String securenum, boolean showPhone) {
        BindDialogUtil.showBindDialog(activity, securenum,"手机号已注册", showPhone, false, new ModifyPhoneBindCallback(activity, securenum));
    }


    /**
     * The stats read isBinding before it is set to false, so JC_N7_0_1 fires only on the first
     * fallback out of one-key mode; afterwards submit takes the manual branch.
     */
    @Override
    public final void onRetry() {
        if(isBinding){
            StatsReporter.reportEventWithParams("JC_N7_0_1", "SJHBD_from", "3");
        }
        if(autoBind) {
            StatsLogger.logFlow2(0);
        }
        LoginUtil.setPrivacyText(this, tipText, LoginUtil.primaryColor);
        isBinding = false;
        runOnUiThread(new RunnableDispatcher(this, 0));
        OneKeyLoginManager.resetPreLogin();
    }

    /**
     * When the box is unchecked, the agreement text is redrawn in the secondary colour and a toast
     * asks the user to agree; the result is just protocolChecked.
     */
    private boolean checkProtocol(){
        if (!protocolChecked) {
            LoginUtil.setAgreementText(this, protocolText, operator, LoginUtil.secondaryColor);
            ToastUtil.showToast("同意下方协议才可继续登录哦~");
        }
        return protocolChecked;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1201 sets a result: 202 is passed on and anything else becomes
        // RESULT_CANCELED. Other request codes finish without setting a result here.
        if (requestCode == 1201) {
            if (resultCode == 202) {
                setResult(202);
            } else {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pre-login state and StatsLogger.source are cleared so that they do not carry over past
        // this screen.
        OneKeyLoginManager.resetPreLogin();
        StatsLogger.source = "";
    }

    @Override
    public final void finish() {
        super.finish();
    }

}
