/*
 * Screen shown after a third-party sign-in, where the user links a phone number either through the
 * carrier one-key flow or by typing a phone number and SMS code. initView reads the intent extras,
 * builds the title bar and both layouts, then starts one-key login; when that cannot proceed,
 * onRetry is called. The bind button sends either oauthOneKeyRegister or oauthRegister, and both
 * paths meet in handleOauthResult, which stores the returned token and fetches user info. A
 * separate SMS check runs through showTokenCheckDialog and requestTokenCheck, driven by onResume
 * and onActivityResult. loadingDialog is the one helper behind the waiting and prompt dialogs.
 */
package com.baidu.homework.activity.user.passport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.AppRequest;
import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexStartupRunnable;
import com.baidu.homework.activity.search.newsearchv3.core.ActionClickListener;
import com.baidu.homework.activity.user.newpassport.LoginBaseActivity;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.activity.user.newpassport.OneKeyApproveLoginView;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.baidu.homework.activity.user.newpassport.RetryListener;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ViewPoster;
import com.baidu.homework.common.login.view.StateRelativeLayout;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.NoDecorAvatarView;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.sapi2.social.config.Sex;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.OauthregisterStatus;
import com.dradenor.api.entity.TokenCheckStatus;
import com.dradenor.approve.OneKeyLoginHelper;

import com.baidu.homework.common.task.Worker;
import ui.ToastUtil;
import stats.LoginManager;
import stats.StatsLogger;
import stats.StatsReporter;

/**
 * 第三方登录后的绑定手机号页
 */
@Route(path = "/login/thirdPart")
public class ThirdPartyLoginActivity extends LoginBaseActivity implements View.OnClickListener, RetryListener {

    public static int RESULT_CODE = 0;
    /**
     * The phone field's length after the last formatting pass of PhoneNumberTextWatcher.
     */
    public static int lastPhoneLength = 0;
    /**
     * Set by PhoneNumberTextWatcher when the last edit shortened the phone number.
     */
    public boolean isLoginRequested = false;


    public boolean isAgreeChecked = false;

    public boolean isCodeSent;

    public boolean isBindStarted = false;

    public NoDecorAvatarView avatarView;

    public TextView nameView;

    public EditText phoneInput;

    public EditText codeInput;

    public TextView phoneHintView;

    public TextView codeHintView;

    public TextView getCodeButton;

    public StateRelativeLayout protocolLayout;

    public Button submitButton;

    /**
     * Countdown for the get-code button; a running one is cancelled before a new one starts, and
     * again in onDestroy.
     */
    public CountDownTimer countDownTimer;

    public String headUrl;

    public String userName;

    public int skipBtnMode;

    public TextView skipButton;

    /**
     * Authorization code from the INPUT_CODE extra, passed to both registration calls.
     */
    public String oauthCode;

    /**
     * Turned into the login type name sent to the server by getLoginTypeName; defaults to 1 when
     * the extra is absent.
     */
    public int loginType;

    /**
     * The in-flight token check. requestTokenCheck cancels it before issuing a new one, and the
     * dialog's cancel button and onDestroy cancel it too.
     */
    public AppRequest tokenCheckRequest;

    /**
     * Set by the verifying dialog's cancel button so requestTokenCheck returns without sending;
     * cleared each time showTokenCheckDialog opens the dialog.
     */
    public boolean isTokenCheckCancelled;

    /**
     * Gate read by showTokenCheckDialog; it is cleared as soon as the dialog is shown, so a
     * pending check is started only once.
     */
    public boolean isTokenChecking;

    /**
     * Start of the current check, used for the 30-second limit in requestTokenCheck.
     */
    public long tokenCheckStartTime;

    /**
     * Raw value from the INPUT_SEX extra, converted with Sex.getSex before each registration call.
     */
    public int sex;


    /**
     * Set from the token status (show == 1); the protocol row appears when the code countdown reaches 30 s.
     */
    public boolean hasShownDialog;
    /**
     * Title and link text inserted into the social_auth_hint string that is shown when the
     * protocol row is tapped.
     */
    public String protocolTitle;
    public String protocolLinkText;
    /**
     * Shared helper for the waiting and prompt dialogs; the callback classes dismiss the waiting
     * dialog through this same instance.
     */
    public final ToastUtil loadingDialog = new ToastUtil();

    public CheckBox protocolCheckBox;

    //一键登录相关
    public LinearLayout normalLoginLayout;  // 普通登录布局（输入框布局）
    public OneKeyApproveLoginView oneKeyApproveView;  // 一键登录布局

    public TextView protocolTextView;
    public boolean isOneKeyMode = true;  // true: 一键登录, false: 普通登录(输入框)
    public ImageView clearPhoneButton;
    public ImageView clearCodeButton;

    public boolean isProtocolAgreed = false;  // 是否已同意协议

    /**
     * Checked in startOneKeyLogin: at 5 or more it is reset to 0, and onRetry is called instead of
     * another attempt.
     */
    public int verifyFailCount = 0;  // 一键登录验证次数

    /**
     * Carrier operator reported by the one-key verification; used to draw the agreement text for
     * that operator.
     */
    public int operatorType = 0;

    public ThirdPartyLoginActivity() {
        // 重新发起一键登录的任务
        new Worker() {
            @Override
            public final void work() {
                startOneKeyLogin();
            }
        };
    }

    /**
     * Maps loginType to the name sent to the server: 1 gives weixin, 2 gives qq, and any other
     * value an empty string.
     */
    public static String getLoginTypeName(int type) {
        switch (type) {
            case 1:
                return "weixin";
            case 2:
                return "qq";
            default:
                return "";
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_third_party_bind_phone;
    }

    @Override
    public final void initView() {
        setSwapBackEnabled(false);
        StatsReporter.reportRegister("TX_N7_0_1");
        // Order matters here: initLoginLayoutSwitch reads skipBtnMode from the intent and
        // skipButton from the title bar, and initUserInfo binds headUrl and userName into views
        // that initLoginLayoutSwitch looks up.
        initIntentData();
        initTitleBar();
        initLoginLayoutSwitch(null);  // 初始化布局切换
        initUserInfo();
        initListener();
    }

    private void initIntentData() {
        headUrl = getIntent().getStringExtra("INPUT_USER_HEAD_URL");
        userName = getIntent().getStringExtra("INPUT_USER_NAME");
        oauthCode = getIntent().getStringExtra("INPUT_CODE");
        loginType = getIntent().getIntExtra("INPUT_LOGIN_TYPE", 1);
        sex = getIntent().getIntExtra("INPUT_SEX", 0);
        skipBtnMode = getIntent().getIntExtra("INPUT_SKIPBTN", 0);
    }

    private void initTitleBar() {
        setTitleText("");
        setTitleLineVisible(false);
        skipButton = getTitleBar().setRightTextView();
        skipButton.setText("跳过");
        skipButton.setOnClickListener(new BindPhoneClickListener(this));
    }

    /**
     * 初始化登录布局切换
     */
    private void initLoginLayoutSwitch(View mainView) {
        normalLoginLayout = findViewById(R.id.loginDefaultLl);
        oneKeyApproveView = findViewById(R.id.loginOneKeyLoginLl);
        // The stats source stays 2 while this screen is open; finish resets it to an empty string.
        StatsLogger.source = "2";
        oneKeyProtocolLayout = findViewById(R.id.loginOneKeyProtocolLl);

        protocolTextView = findViewById(R.id.tx_one_key_mode_agreement);

        avatarView = findViewById(R.id.av_avatar);
        nameView = findViewById(R.id.tv_username);
        phoneInput = findViewById(R.id.et_phone);
        phoneHintView = findViewById(R.id.tv_phone_hint);
        codeInput = findViewById(R.id.et_code);
        codeHintView = findViewById(R.id.tv_code_hint);
        getCodeButton = findViewById(R.id.tv_get_code);
        protocolLayout = findViewById(R.id.rl_agree_protocol);
        submitButton = findViewById(R.id.bt_bind);
        clearPhoneButton = findViewById(R.id.iv_clear_phone);
        clearCodeButton = findViewById(R.id.iv_clear_code);
        protocolCheckBox = findViewById(R.id.ac_login_common_ckb_political);
        // OneKeyLoginCallback shows the checkbox once verification returns code 0.
        protocolCheckBox.setVisibility(View.GONE);  // 初始隐藏复选框
        protocolCheckBox.setOnClickListener(new ActionClickListener(this, 2));


        // 根据入参控制跳过按钮显隐
        if (skipBtnMode == 0) {
            // A mode of 0 shows the skip button and 1 hides it; any other value leaves the
            // visibility set by the layout.
            skipButton.setVisibility(View.VISIBLE);
            StatsReporter.reportRegister("TX_N5_1_1");
        } else if (skipBtnMode == 1) {
            skipButton.setVisibility(View.GONE);
        }
        clearPhoneButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);
        StatsReporter.reportRegister("TX_N5_0_1");

        // 初始化一键登录UI（统一管理显隐状态）
        setOneKeyMode(isOneKeyMode);

        // 一键登录组件初始化
        oneKeyApproveView.setBindTxtVisible(false);  // 隐藏绑定文案
        oneKeyApproveView.setLoginListener(this);  // 设置点击事件监听
        oneKeyApproveView.setSwitchAccountText("切换手机号");
        // One-key login starts right away; by this point the one-key view and protocol text view
        // that its callbacks update have already been looked up.
        startOneKeyLogin();
    }


    /**
     * 统一管理不同登录模式下的元素显隐
     */
    public final void setOneKeyMode(boolean isOneKey) {
        // The one-key view and its protocol row always take the same state, and the normal input
        // layout takes the opposite one.
        normalLoginLayout.setVisibility(isOneKey ? View.GONE : View.VISIBLE);
        oneKeyApproveView.setVisibility(isOneKey ? View.VISIBLE : View.GONE);
        oneKeyProtocolLayout.setVisibility(isOneKey ? View.VISIBLE : View.GONE);

        // 控制按钮文案和启用状态
        if (isOneKey) {
            submitButton.setText("本机号码一键绑定");
            submitButton.setEnabled(true);
            StatsReporter.reportEventWithParams("TX_N7_1_1", "JGBD_lastfrom", "1");
        } else {
            submitButton.setText("绑定");
            submitButton.setEnabled(false);  // 普通模式需输入后启用
        }
        if (isOneKey) {
            StatsLogger.logFlow0Variant(0);
        } else {
            StatsLogger.logFlow0Alt(0);
        }
    }

    private void initUserInfo() {
        avatarView.bind(headUrl);
        nameView.setText(userName);
    }

    private void initListener() {
        phoneInput.addTextChangedListener(new PhoneNumberTextWatcher(this));
        codeInput.addTextChangedListener(new ClearButtonTextWatcher(this));
        phoneInput.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
        codeInput.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
        getCodeButton.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getRawX();
        float y = ev.getRawY();
        // Only a finger lift is handled. Touching inside a field makes it focusable with a visible
        // cursor; touching anywhere else removes focusability from both fields and hides the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (LoginUtil.isPointInView(phoneInput, x, y)) {
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.setCursorVisible(true);
                ViewPoster.postIfAlive(this, phoneInput);
            } else if (LoginUtil.isPointInView(codeInput, x, y)) {
                codeInput.setFocusable(true);
                codeInput.setFocusableInTouchMode(true);
                codeInput.setCursorVisible(true);
                ViewPoster.postIfAlive(this, codeInput);
            } else {
                phoneInput.setFocusable(false);
                phoneInput.setCursorVisible(false);
                phoneInput.setFocusableInTouchMode(false);
                codeInput.setFocusable(false);
                codeInput.setCursorVisible(false);
                codeInput.setFocusableInTouchMode(false);
                ActivityUtils.hideSoftInputFromWindow(this);
            }
        }
        // The event is always passed on, so fields and buttons still receive the touch.
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isInputValid() {
        // The phone text must be 13 characters including separating spaces, for example an
        // 11-digit number grouped 3-4-4 with two spaces; the code needs at least 4 characters.
        return phoneInput.getText().toString().length() == 13 && codeInput.getText().toString().length() >= 4;
    }

    @Override
    public final void onBackPressed() {
        // Result 19 is set before finishing; the flow log then records which mode the user left
        // from.
        setResult(19);
        finish();
        if (isOneKeyMode) {
            StatsLogger.logFlow4(0);
        } else {
            StatsLogger.logFlow5(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_clear_phone == v.getId()) {
            if (phoneInput != null) {
                phoneInput.setText("");
            }
        } else if (R.id.iv_clear_code == v.getId()) {
            if (codeInput != null) {
                codeInput.setText("");
            }
        } else if (R.id.tv_get_code == v.getId()) {
            // 倒计时
            getCodeButton.setEnabled(false);
            // Cancelling the old timer first keeps only one countdown running when the button is
            // tapped again.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The button is disabled before the timer starts. The code request then sends the
            // phone with spaces removed and the login type name, and TokenStatusCallback and
            // LoginErrorListener handle the reply.
            countDownTimer = new VerifyCodeTimer(this).start();
            // 请求验证码
            ApiCore.getInstance().tokenLoginGetToken(
                    this,
                    phoneInput.getText().toString().replaceAll(" ", ""),
                    1,
                    getLoginTypeName(loginType),
                    "",
                    "",
                    new TokenStatusCallback(this),
                    new LoginErrorListener(this));
            StatsLogger.logFlow1(0);
        } else if (R.id.rl_agree_protocol == v.getId()) {
            // The prompt inserts protocolLinkText and protocolTitle into social_auth_hint and
            // parses the result as HTML; SmsSendDialogListener handles the buttons.
            loadingDialog.showDialog(this, getString(R.string.dialog_title_prompt), getString(R.string.no), getString(R.string.yes),
                    new SmsSendDialogListener(this),
                    Html.fromHtml(getString(R.string.social_auth_hint,
                            protocolLinkText, protocolTitle)));
        } else if (R.id.bt_bind == v.getId()) {
            if (isOneKeyMode) {
                // In one-key mode the bind proceeds only when isProtocolAgreed is true. Otherwise
                // the agreement text is redrawn in the secondary colour for the current operator,
                // a toast asks the user to agree, and the flag is read again before deciding.
                boolean valid = isProtocolAgreed;
                if (!valid) {
                    // 刷新协议文案并提示需先同意协议
                    LoginUtil.setAgreementText(ThirdPartyLoginActivity.this, protocolTextView, operatorType, LoginUtil.secondaryColor);
                    ToastUtil.showToast("同意下方协议才可继续登录哦~");
                    valid = isProtocolAgreed;
                }

                if (valid) {
                    StatsReporter.reportEventWithParams(
                            "TX_N7_1_2", "JGBD_lastfrom", "1");
                    oauthOneKeyRegister(oauthCode, headUrl,
                            userName, true);
                }
            } else {
                // Normal mode does not call isInputValid here; it sends the typed code and the
                // phone with spaces removed, relying on the bind button's enabled state.
                oauthRegister(true, oauthCode, codeInput.getText().toString(), getLoginTypeName(loginType),
                        phoneInput.getText().toString().replaceAll(" ", ""), headUrl, userName);
            }
            // Flow logging runs after either branch, even when the one-key bind was refused for
            // lack of agreement.
            if (isOneKeyMode) {
                StatsLogger.logFlow0(0);
            } else {
                StatsLogger.logFlow6(0);
            }
        }
    }

    /**
     * Sends the phone-and-code registration behind a waiting dialog. A null response closes the
     * dialog and shows the bind or register failure text, chosen by isBind. An error closes it and
     * shows the server message. A non-null response goes to handleOauthResult.
     */
    public final void oauthRegister(boolean isBind, String oauthCode, String code, String loginType, String phone, String headUrl,
                               String userName) {
        String msg = isBind ? getString(R.string.social_bind_waiting) : getString(R.string.social_register_waiting);
        loadingDialog.showWaitingDialog(this, msg, false);
        ApiCore.getInstance().oauthregister(
                this,
                oauthCode,
                code,
                loginType,
                phone,
                headUrl,
                userName,
                1,
                Sex.getSex(sex),
                new ResultCallback<OauthregisterStatus>() {
                    @Override
                    public void callback(OauthregisterStatus data) {
                        if (data != null) {
                            handleOauthResult(
                                    data.passwordExist, data.isRegistered, data.zybuss, isBind);
                        } else {
                            loadingDialog.dismissWaitingDialog();
                            ToastUtil.showToast(isBind ? getString(R.string.social_bind_failed) : getString(R.string.social_register_failed));
                        }
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException error) {
                        loadingDialog.dismissWaitingDialog();
                        ToastUtil.showToast(error.getErrorCode().message);
                    }
                });
    }

    /**
     * This runs on every resume and after request 1 returns. It returns early when no check
     * is pending. Otherwise it clears the cancel flag, shows the
     * verifying dialog and starts the first check.
     */
    public final void showTokenCheckDialog() {
        // Android delivers onActivityResult for request 1 before onResume, so clearing the flag
        // below stops that pair from opening the dialog twice.
        if (!isTokenChecking) {
            return;
        }
        isTokenCheckCancelled = false;
        String message = getString(R.string.dialog_msg_verifing_code);
        ToastUtil.DialogButtonListener buttonListener = new ToastUtil.DialogButtonListener() {
            @Override
            public void OnRightButtonClick() {
            }

            @Override
            public void OnLeftButtonClick() {
                // Cancelling also sets isTokenCheckCancelled, so later requestTokenCheck calls
                // return without sending; with no request yet, the flag is left unset.
                if (tokenCheckRequest != null) {
                    tokenCheckRequest.cancel();
                    isTokenCheckCancelled = true;
                }
            }
        };
        String btnText = getString(R.string.dialog_btn_text_cancel_verify);
        DialogInterface.OnCancelListener cancelListener = new ThirdPartyLoginActivity$NoOpCancelListener();

        loadingDialog.showDialog(
                this,
                "",
                message,
                "",
                buttonListener,
                btnText,
                false,
                false,
                cancelListener,
                null);
        isTokenChecking = false;
        // The start time is reset here so the 30-second limit in requestTokenCheck counts from
        // when the dialog opened.
        tokenCheckStartTime = System.currentTimeMillis();
        requestTokenCheck();
    }

    public final void requestTokenCheck() {
        if (isTokenCheckCancelled) {
            return;
        }
        // Only one check is in flight at a time: the previous request is cancelled before the new
        // one replaces it.
        if (tokenCheckRequest != null) {
            tokenCheckRequest.cancel();
        }
        tokenCheckRequest = ApiCore.getInstance().tokenCheck(
                ThirdPartyLoginActivity.this,
                phoneInput.getText().toString().replaceAll(" ", ""),
                new ResultCallback<TokenCheckStatus>() {
                    @Override
                    public void callback(TokenCheckStatus data) {
                        // The verifying dialog is closed on every reply, including a null one.
                        loadingDialog.dismissDialog();
                        if (data != null) {
                            // A non-zero veri is used directly as the SMS code for oauthRegister.
                            if (data.veri != 0) {
                                oauthRegister(true, oauthCode, String.valueOf(data.veri),
                                        getLoginTypeName(loginType),
                                        phoneInput.getText().toString().replaceAll(" ", ""), headUrl,
                                        userName);
                            } else {
                                // With veri of 0 and a positive time, LoginStartRunnable is posted
                                // time seconds later unless 30000 ms have passed since the dialog
                                // opened. For example, time 3 posts it 3000 ms later, while a
                                // reply 31000 ms after the start shows the failure toast instead.
                                // A time of 0 or less ends with no further action.
                                if (data.time > 0) {
                                    long costTime = System.currentTimeMillis() - tokenCheckStartTime;
                                    if (costTime > 30000) {
                                        ToastUtil.showToast(ThirdPartyLoginActivity.this, 0, "短信校验失败,请稍后重试");
                                        return;
                                    }
                                    protocolLayout.postDelayed(new LoginStartRunnable(ThirdPartyLoginActivity.this),
                                            data.time * 1000);
                                }
                            }
                        }
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException error) {
                        loadingDialog.dismissDialog();
                        ToastUtil.showToast(ThirdPartyLoginActivity.this, 0, error.getErrorCode().message);
                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            showTokenCheckDialog();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        showTokenCheckDialog();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the outstanding check and countdown when the screen is destroyed, then resets the
        // one-key pre-login state.
        if (tokenCheckRequest != null) {
            tokenCheckRequest.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        OneKeyLoginManager.resetPreLogin();
    }

    public final void handleOauthResult(int havePwd, int isRegister, String zyBuss, boolean isBind) {

        // A non-empty zybuss token marks success: it is stored in PassportSession, an isRegister
        // of 1 counts as registered, and user info is fetched. On this path the waiting dialog is
        // left open; only the failure path closes it here.
        if (!TextUtils.isEmpty(zyBuss)) {
            // 保存 zybuss 到 PassportSession
            PassportSession.INSTANCE.setZybussToken(zyBuss);
            boolean isRegistered = isRegister == 1;
            getCommonUserInfo(isBind, isRegistered);
            // SJHBD_from is 1 for one-key binding and 2 for the typed-code flow.
            if (isOneKeyMode){  // 一键绑定结束
                StatsReporter.reportEventWithParams(
                        "JC_N7_1_2", "SJHBD_from", "1");
            } else {
                StatsReporter.reportEventWithParams(
                        "JC_N7_1_2", "SJHBD_from", "2");
            }
        } else {
            loadingDialog.dismissWaitingDialog();
            ToastUtil.showToast(isBind ? getString(R.string.social_bind_failed) : getString(R.string.social_register_failed));
        }
    }

    /**
     * 获取用户信息
     */
    private void getCommonUserInfo(boolean isBind, boolean isRegister) {
        // Both callbacks receive isBind, and the success callback also receives whether the
        // account was already registered.
        LoginManager.getInstance().fetchUserInfo(this, new UserInfoSuccessCallback(this, isRegister, isBind),
                new UserInfoErrorCallback(this, isBind));
    }

    public LinearLayout oneKeyProtocolLayout;  // 一键登录的协议布局

    @Override
    public final void onRetry() {
        // runOnUiThread lets callers on any thread use this method.
        runOnUiThread(new IndexStartupRunnable(this, 2));
    }

    public final void startOneKeyLogin() {
        // An already open waiting dialog is reused rather than a second one being opened.
        if (!loadingDialog.isWaitingDialogShowing()) {
            loadingDialog.showWaitingDialog(this, "请稍后...");
        }

        // When one-key login cannot be used, the dialog is closed and onRetry takes over.
        if(!OneKeyLoginManager.isUseOneKeyLogin(this)){
            loadingDialog.dismissWaitingDialog();
            onRetry();
            return;
        }
        // At 5 or more failures the counter restarts at 0, a toast is shown and onRetry is called;
        // otherwise initOneKey starts verification with CallbackHandler.
        if (verifyFailCount > 4) {
            verifyFailCount = 0;
            ToastUtil.showToast("验证失败，请稍后重试！");
            onRetry();
        } else {
            OneKeyLoginManager.initOneKey(this, new CallbackHandler(this));
        }
    }

    /**
     * Sends the one-key registration through the shared OneKeyLoginHelper. ensureHelper runs
     * first, and the request goes out only if loginHelper is non-null afterwards. The result
     * arrives in ThirdPartyLoginActivity$BindCallback, which carries isBind through to
     * handleOauthResult.
     */
    private void oauthOneKeyRegister(String oauthCode, String headUrl,
                                     String userName, boolean isBind) {
        String msg = isBind ? getString(R.string.social_bind_waiting) : getString(R.string.social_register_waiting);
        loadingDialog.showWaitingDialog(this, msg, false);

        Sex sex1 = Sex.getSex(sex);
        ThirdPartyLoginActivity$BindCallback callback = new ThirdPartyLoginActivity$BindCallback(this, isBind);
        OneKeyLoginManager.ensureHelper();
        OneKeyLoginHelper helper = OneKeyLoginManager.loginHelper;
        if (helper != null) {
            helper.oneKeyOauthReg(this, oauthCode, headUrl, userName, sex1, callback);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Clears the stats source that was set to 2 when the layouts were set up, whenever the
        // screen closes through finish.
        StatsLogger.source = "";
    }
}
