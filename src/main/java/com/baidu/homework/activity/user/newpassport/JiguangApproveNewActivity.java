/*
 * The activity runs a one-tap phone-number login. On view setup it shows a waiting dialog, checks
 * that JiguangLoginManager is enabled, initializes it, then pre-fetches a masked number and
 * carrier to fill the login view. Tapping the enter button, once the agreement flag is set, calls
 * loginAuth; a non-empty token from it is stored in PassportSession and used to fetch user info,
 * after which the activity either finishes with result 202 or, for a new user, opens the grade
 * screen. Each failure clears the pre-login cache and routes to ChoiceLoginModeNewActivity,
 * forwarding the extras read from the launching intent. Every method first passes its arguments to
 * PatchProxy.proxy and skips its own body when that result is supported.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.login.LoginLogSender;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.login.util.DateFormatter;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.login.R;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import app.dialog2.DialogFactory;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.VerifyResult;

/**
 * 极光认证 - 登录
 */
public class JiguangApproveNewActivity extends LoginBaseActivity implements  View.OnClickListener, ThirdLoginModeView.VerifyLoginListener, PassportCompletionListener {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class, so one value governs all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request codes that onActivityResult matches; REQ_LOGIN is used for the choice screen and
     * REQ_GRADE for the grade screen.
     */
    private static final int REQ_CHOICE_PATCHWALL = 100;
    private static final int REQ_GRADE = 104;
    private static final int REQ_LOGIN = 101;
    private static final int REQ_SUYAN_LOGIN = 99;

    /**
     * These five values come from the launching intent in readIntentExtras and are forwarded
     * unchanged to newLoginPostcard.
     */
    private String hint;
    private String from;
    private boolean forceLogin;
    private int styleType;
    private int inputType;
    private JiguangApproveLoginView loginView;
    private TextView phoneEnterView;
    private TextView operatorHintView;
    private TextView tianyiHintView;
    private CheckBox agreeCheckBox;
    DialogFactory loadingDialog = new DialogFactory();
    /**
     * Starts false, so the first tap on the enter button is refused until toggleAgreement has
     * flipped it.
     */
    private boolean agreed = false;
    /**
     * Stays true until onVerifyLoginChanged overwrites it; forwarded to the choice screen.
     */
    private boolean switchAccountEnabled = true;
    /**
     * A non-empty value makes navigateToChoiceLogin send the SDK error log before leaving.
     */
    String errorMessage = "";
    /**
     * Filled from a successful preLogin result; operatorType also picks the carrier agreement text
     * and is sent in the success and error logs.
     */
    String secureNum = "";
    int operatorType;
    boolean skipChoiceFlag = false;

    /**
     * Builds the route to "/login/suyanLogin" and reads inputHint according to inputType: type 1
     * sends it as hint text, type 2 as a force-login flag, type 3 as the source. Any other type
     * sets only INPUT_TYPE, and readIntentExtras then falls back to style 1.
     */
    public static Postcard createLoginPostcard(int inputType,
                                               String inputHint) {
        // A supported patch result replaces the whole postcard built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(inputType), inputHint}, null, changeQuickRedirect, true, 9734, new Class[]{Integer.TYPE, String.class}, Postcard.class);
        if (result.isSupported) {
            return (Postcard) result.result;
        }
        // 生成路由
        Postcard postcard = ARouter.getInstance().build("/login/suyanLogin");

        // 设置控制参数
        postcard.withInt("INPUT_TYPE", inputType);
        switch (inputType) {
            case 1:
                postcard.withString("INPUT_HINT", inputHint)
                        .withInt("INPUT_STYLE_TYPE", 1);
                break;
            case 2:
                // Only the exact string "1" enables force login; calling equals on the literal
                // also makes a null hint give false. For example (2, "1") gives
                // INPUT_IS_FORCE_LOGIN true, and (2, "0") gives false.
                boolean isForceLogin = "1".equals(inputHint);
                postcard.withBoolean("INPUT_IS_FORCE_LOGIN", isForceLogin)
                        .withInt("INPUT_STYLE_TYPE", 1);
                break;
            case 3:
                postcard.withString("INPUT_FROM", inputHint)
                        .withInt("INPUT_STYLE_TYPE", 1);
                break;
        }
        return postcard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The two trace calls bracket the real work, so tracing records only when the patch check
        // does not take over.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9735, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onCreate", true);
            super.onCreate(savedInstanceState);
            setSwapBackEnabled(false);
            initTitleBar();
            readIntentExtras();
            LoginLogSender.logLoginMode("");
            ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onCreate", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_jiguang_approve_new;
    }

    private void initTitleBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9736, new Class[0], Void.TYPE).isSupported) {
            setTitleText("");
            // Only the left button remains, and it shows the delete icon.
            getTitleBar().getRightButton().setVisibility(View.GONE);
            getTitleBar().getLeftButton().setImageResource(R.drawable.nav_icon_delete_left);
        }
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9737, new Class[0], Void.TYPE).isSupported) {
            // The cached pre-login state is discarded whenever the user leaves with back, just as
            // navigateToChoiceLogin discards it.
            JiguangLoginManager.clearPreLoginCache();
            finish();
            LoginLogSender.logLoginMode("");
        }
    }

    private void readIntentExtras() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9738, new Class[0], Void.TYPE).isSupported) {
            forceLogin = getIntent().getBooleanExtra("INPUT_IS_FORCE_LOGIN", false);
            hint = getIntent().getStringExtra("INPUT_HINT");
            from = getIntent().getStringExtra("INPUT_FROM");
            // Both integers default to 1 when the extra is absent, which matches the style that
            // createLoginPostcard writes.
            styleType = getIntent().getIntExtra("INPUT_STYLE_TYPE", 1);
            inputType = getIntent().getIntExtra("INPUT_TYPE", 1);
        }
    }

    @Override 
    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9739, new Class[0], Void.TYPE).isSupported) {
            // The enter button stays disabled and the checkbox stays hidden until preLogin reports
            // success; the waiting dialog shown here is dismissed by the preLogin callback or by
            // navigateToChoiceLogin.
            loginView = findViewById(R.id.jiguang_login_view);
            phoneEnterView = findViewById(R.id.tv_phone_enter);
            operatorHintView = findViewById(R.id.tv_operator_hint_content);
            tianyiHintView = findViewById(R.id.sll_tianyi_user_hint);
            agreeCheckBox = findViewById(R.id.checkbox_selector);
            // The checkbox lookup is null-checked here and at each later visibility change.
            if (agreeCheckBox != null) {
                agreeCheckBox.setVisibility(View.GONE);
                agreeCheckBox.setOnClickListener(view -> toggleAgreement(view));
            }
            phoneEnterView.setEnabled(false);
            loginView.setViewVisible(false);
            loginView.setLoginListener(this);
            loginView.setSwitchAccountView(0);
            phoneEnterView.setOnClickListener(this);
            loadingDialog.showWaitingDialog(this, "...");
            startLogin();
        }
    }

    private void toggleAgreement(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9754, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The flag flips on every click regardless of the box's checked state, while the log
            // sends "1" if the box is checked and "2" if not.
            agreed = !agreed;
            String status = agreeCheckBox.isChecked() ? "1" : "2";
            LoginLogSender.logEventWithParams("", ChoiceLoginModeNewActivity.lastLoginSource, status);
        }
    }

    private void startLogin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9740, new Class[0], Void.TYPE).isSupported) {
            // When the SDK is disabled the screen skips straight to the choice screen through
            // onSwitchAccount.
            if (!JiguangLoginManager.isJiguangEnabled(this)) {
                onSwitchAccount();
            } else {
                // The init callback's code and message are handed to onPreLoginResult.
                JiguangLoginManager.initJiguang(this, (code, message) -> onPreLoginResult(code, message));
            }
        }
    }

    private void onPreLoginResult(int code, String message) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 9753, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // An init code equal to requestState counts as success; any other code stores the
            // message as the error and leaves.
            if (code == JiguangLoginManager.requestState) {
                requestPhoneNumber(false);
            } else {
                errorMessage = message;
                navigateToChoiceLogin();
            }
        }
    }

    /**
     * Passed false from onPreLoginResult because initView has already shown the dialog; the
     * isWaitingDialogShowing check also keeps a second dialog from opening.
     */
    private void requestPhoneNumber(boolean showLoading) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9741, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (showLoading && !loadingDialog.isWaitingDialogShowing()) {
                loadingDialog.showWaitingDialog(this, "...");
            }
            JiguangLoginManager.preLogin(new JiguangCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loginResult(VerifyResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9760, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
                        loadingDialog.dismissWaitingDialog();
                        // On success the number is shown and the enter button enabled; the tianyi
                        // hint appears only for operatorType 3, and INVISIBLE keeps its layout
                        // space otherwise.
                        if (result.getCode() == JiguangLoginManager.requestState) {
                            phoneEnterView.setEnabled(true);
                            operatorType = result.getOperator();
                            secureNum = result.getSecureNum();
                            loginView.setPhoneSecureNum(secureNum);
                            tianyiHintView.setVisibility(operatorType == 3 ? View.VISIBLE : View.INVISIBLE);
                            // The agreement text is drawn in the link colour here; checkAgreement
                            // redraws it in textColor when the user has not agreed.
                            PassportUtils.setCarrierAgreementText(JiguangApproveNewActivity.this, operatorHintView, operatorType, PassportUtils.linkColor);
                            if (agreeCheckBox != null) {
                                agreeCheckBox.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                        // The failure code, as text, becomes errorMessage, so
                        // navigateToChoiceLogin logs it before routing away.
                        errorMessage = "" + result.getCode();
                        navigateToChoiceLogin();
                    }
                }
            });
        }
    }

    @Override 
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9742, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            // Login starts only for the enter button, and only when checkAgreement returns true.
            if (R.id.tv_phone_enter == id && checkAgreement()) {
                startTokenLogin();
            }
        }
    }

    private boolean checkAgreement() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9743, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // When the flag is false the agreement text is redrawn in textColor and a toast explains
        // that agreement is required; the method then returns false.
        if (!agreed) {
            PassportUtils.setCarrierAgreementText(this, operatorHintView, operatorType, PassportUtils.textColor);
            DialogBuilder.showToast("同意隐私协议才可继续登录哦~");
        }
        return agreed;
    }

    /**
     * Shared exit from every failure path and from account switching. It logs the SDK error if one
     * is stored, closes a showing dialog, clears the pre-login cache and opens the choice screen
     * with REQ_LOGIN, whose result is handled in onActivityResult.
     */
    public void navigateToChoiceLogin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9744, new Class[0], Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(errorMessage)) {
                LoginLogSender.logEventWithParams("SUYAN_LOGIN_SDK_ERROR", "operatorType", "" + operatorType, "times", DateFormatter.formatTime(System.currentTimeMillis()), "error", errorMessage);
            }
            DialogFactory dialog = loadingDialog;
            if (dialog != null && dialog.isWaitingDialogShowing()) {
                loadingDialog.dismissWaitingDialog();
            }
            JiguangLoginManager.clearPreLoginCache();
            // All stored extras are forwarded, so the choice screen receives the same hint, force
            // flag, source, style and input type this screen was opened with.
            ChoiceLoginModeNewActivity.newLoginPostcard(this, hint, forceLogin, from, styleType, inputType, switchAccountEnabled, skipChoiceFlag).navigation(this, REQ_LOGIN);
        }
    }

    private void startTokenLogin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9745, new Class[0], Void.TYPE).isSupported) {
            LoginLogSender.logLoginMode("");
            // This dialog stays open through the token request and the user info fetch, and
            // handleUserInfo or an error path closes it.
            loadingDialog.showWaitingDialog(this, "");
            PassportUtils.logLoginEvent("", "start", "", from);
            JiguangLoginManager.loginAuth(this, new JiguangCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loginResult(VerifyResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9761, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
                        if (result != null) {
                            // A non-empty token moves on to loginWithToken while the dialog is
                            // still showing; the tokenSuccess log is sent after that call starts
                            // the fetch.
                            if (!TextUtils.isEmpty(result.getZybss())) {
                                loginWithToken(result.getZybss(), result.isNewUser());
                                PassportUtils.logLoginEvent("", "tokenSuccess", "", from);
                                return;
                            }
                            // An empty token means failure: close the dialog, show the error
                            // toast, route to the choice screen and log tokenFail with the result
                            // code.
                            loadingDialog.dismissWaitingDialog();
                            showErrorToast();
                            navigateToChoiceLogin();
                            PassportUtils.logLoginEvent("", "tokenFail", String.valueOf(result.getCode()), from);
                            return;
                        }
                        loadingDialog.dismissWaitingDialog();
                        showErrorToast();
                        // With errorMessage cleared, navigateToChoiceLogin skips the SDK error log
                        // and the tokenFail log carries an empty string.
                        errorMessage = "";
                        navigateToChoiceLogin();
                        PassportUtils.logLoginEvent("", "tokenFail", errorMessage, from);
                    }
                }
            }, ChoiceLoginModeNewActivity.lastLoginSource);
        }
    }

    /**
     * Stores the token in PassportSession before asking LoginManager for user info, then finishes
     * the login in handleUserInfo or falls back in the error listener.
     */
    public void loginWithToken(String token, boolean isNew) {
        if (!PatchProxy.proxy(new Object[]{token, Byte.valueOf(isNew ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9746, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            PassportSession.INSTANCE.setZybussToken(token);
            LoginManager.getInstance().fetchUserInfo(this,
                    new NetRequest.ResponseListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(Object obj) {
                            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9763, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                handleUserInfo((UserInfo) obj);
                            }
                        }

                        public void handleUserInfo(UserInfo userInfo) {
                            if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 9762, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                                // The dialog is closed and released before the data is checked, so
                                // both the success and the failure branch leave it closed.
                                loadingDialog.dismissWaitingDialog();
                                loadingDialog.release();
                                // A response without a user object is handled like a network
                                // error: toast, then the choice screen.
                                if (userInfo == null || userInfo.user == null) {
                                    showErrorToast();
                                    navigateToChoiceLogin();
                                    return;
                                }
                                LoginLogSender.logEventWithParams("SUYAN_LOGIN_SUCCESS", "uid", "" + userInfo.user.uid, "operatorType", "" + operatorType, "times", DateFormatter.formatTime(System.currentTimeMillis()));
                                PassportUtils.logLoginEvent("", "success", "", from);
                                LoginManager.getInstance().onLoginResult(true);
                                LoginManager.getInstance().setPhoneNumber(userInfo.user.phone);
                                // The new-user flag is saved to preferences on every success; a
                                // new user is sent to the grade screen with REQ_GRADE and this
                                // activity stays open until onActivityResult closes it.
                                PreferenceUtils2.putBoolean(UserPreference.NEW_USER, isNew);
                                if (isNew) {
                                    LoginManager.buildGradePostcard("SOURCE_JIGUANG_LOGIN").navigation(JiguangApproveNewActivity.this, REQ_GRADE);
                                    return;
                                }
                                // A returning user finishes at once with result 202.
                                setResult(202);
                                finish();
                            }
                        }
                    },
                    new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException netException) {
                            if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 9764, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                // Network failure takes the same fallback as a missing user but
                                // leaves the dialog unreleased.
                                loadingDialog.dismissWaitingDialog();
                                showErrorToast();
                                navigateToChoiceLogin();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Called on every failed login path just before navigateToChoiceLogin.
     */
    private void showErrorToast() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9747, new Class[0], Void.TYPE).isSupported) {
            DialogBuilder.showToast("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 9748, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // A result from the suyan login closes this screen with 202 only for input types 1 to
            // 3 when that result was 202; otherwise the screen stays open.
            if (requestCode == REQ_SUYAN_LOGIN) {
                if ((inputType == 1 || inputType == 2 || inputType == 3) && resultCode == 202) {
                    setResult(202);
                    finish();
                    return;
                }
                return;
            }
            // The choice screen's result always closes this screen: 202 passes on as 202, an
            // IS_SKIP extra passes its own code and data on, and anything else finishes without
            // setting a result.
            if (requestCode == REQ_LOGIN) {
                if (resultCode == 202) {
                    setResult(202);
                    finish();
                }  else if(data != null && data.getBooleanExtra("IS_SKIP", false)) {
                    setResult(resultCode, data);
                    finish();
                } else {
                    finish();
                }
                return;
            }
            // The grade screen always ends in 202 whatever it returned; a patchwall result closes
            // with 202 for any code except 19, which leaves the screen open.
            if (requestCode == REQ_GRADE) {
                setResult(202);
                finish();
            } else if (requestCode == REQ_CHOICE_PATCHWALL && resultCode != 19) {
                setResult(202);
                finish();
            }
        }
    }

    @Override
    public void onVerifyLoginChanged(boolean newState) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(newState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9749, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The new state is stored first so navigateToChoiceLogin forwards it as
            // switchAccountEnabled.
            switchAccountEnabled = newState;
            navigateToChoiceLogin();
        }
    }

    @Override
    public void onSwitchAccount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9750, new Class[0], Void.TYPE).isSupported) {
            // Also reached from startLogin when the SDK is disabled, so that path logs the login
            // mode too.
            LoginLogSender.logLoginMode("");
            navigateToChoiceLogin();
        }
    }

    @Override 
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9751, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Resets the static source shared with ChoiceLoginModeNewActivity, which
            // toggleAgreement logs and startTokenLogin passes to loginAuth.
            ChoiceLoginModeNewActivity.lastLoginSource = "";
        }
    }

    @Override
    public void finish() {
        // Adds only the patch check in front of the normal finish.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9752, new Class[0], Void.TYPE).isSupported) {
            super.finish();
        }
    }

    @Override
    public void onRestart() {
        // A supported patch result returns before super.onRestart runs, so both the trace and the
        // framework call are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        // A supported patch result returns early, skipping both the trace and super.onResume.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        // A supported patch result returns early, skipping both the trace and super.onStart.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9759, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the start trace is recorded here; no closing trace follows the super call.
        ActivityAgent.onTrace("com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
