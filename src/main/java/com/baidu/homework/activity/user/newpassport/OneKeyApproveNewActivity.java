/*
 * Activity for one-key login. It shows a waiting dialog, checks whether one-key login can be used,
 * and then either starts it with an ApproveCallbackAdapter or jumps straight to the choose-login
 * screen. The login button proceeds only while agreementChecked is true; it then calls loginAuth,
 * whose result goes to $2. $2 either fetches user info with the token or falls back. The callback
 * classes read and write the public fields directly, so errorCode, operatorType and secureNum are
 * state shared between them. The fallbacks shown all run through goToChoiceLogin, and
 * onActivityResult turns child results into this screen's own result before finishing.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dialog2.DialogFactory;
import ui.ToastUtil;
import stats.StatsReporter;
import stats.LoginManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.activity.user.passport.PassportSession;

/**
 * @Description 一键登录Activity
 */
@Route(path = "/login/suyanLogin")
public class OneKeyApproveNewActivity extends LoginBaseActivity implements View.OnClickListener, ThirdLoginModeView.VerifyLoginListener, RetryListener {
    /**
     * Robust patch hook. Each method asks PatchProxy first and skips its own body when a patch
     * handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public OneKeyApproveLoginView loginView;
    public TextView loginButton;
    public TextView protocolText;
    public TextView operatorTip;
    public CheckBox agreementCheckBox;
    /**
     * Single waiting dialog: shown in initView and before loginAuth, and dismissed by the
     * callbacks and by goToChoiceLogin.
     */
    public final DialogFactory loadingDialog = new DialogFactory();
    /**
     * Read by isAgreementChecked to gate the login button. It starts false, so a tap is refused
     * until it changes.
     */
    public boolean agreementChecked = false;
    /**
     * Forwarded to the choose-login screen as INPUT_LOGIN_TYPE; onVerifyLoginChanged overwrites
     * it.
     */
    public boolean loginType = true;
    /**
     * A non-empty value makes goToChoiceLogin report SUYAN_LOGIN_SDK_ERROR. The callbacks set it
     * before they fall back.
     */
    public String errorCode = "";
    public String secureNum = "";

    /**
     * These values are read from the launching Intent in setParams and passed on unchanged to the
     * choose-login screen.
     */
    public boolean isForceLogin;
    public String hint;
    public String from;
    public int styleType;
    /**
     * Set from the result in $1; it picks the agreement text and tags error reports.
     */
    public int operatorType;
    public int inputType;

    @Override
    public int getLayoutId() {
        return R.layout.one_key_activity_new;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }

    @Override
    public void onVerifyLoginChanged(boolean isApproveLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isApproveLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11959, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded before navigating so goToChoiceLogin forwards the requested mode.
        this.loginType = isApproveLogin;
        goToChoiceLogin();
    }

    public void goToChoiceLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reported only when a callback stored an error; the initial empty string skips the event.
        if (!TextUtils.isEmpty(errorCode)){
            StatsReporter.logEventWithParams("SUYAN_LOGIN_SDK_ERROR",new String [] {"operatorType",operatorType + "",
                    "times", TimeUtils.formatDateTime(System.currentTimeMillis()),"error",errorCode});
        }
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
        // Pre-login state is reset on every fallback, just as it is on back press.
        OneKeyLoginManager.resetPreLogin();
        // Patch hook for the ChoiceLoginModeNewActivity route builder. If a patch supplies a
        // Postcard, that one is used; otherwise the route is built below with the same extras.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{this, hint, new Byte(isForceLogin ? (byte) 1 : (byte) 0), from,
                        new Integer(styleType), new Integer(inputType), new Byte(loginType ? (byte) 1 : (byte) 0), new Byte((byte) 0)},
                null, ChoiceLoginModeNewActivity.changeQuickRedirect, true, 11866,
                new Class[]{Context.class, String.class, Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE},
                Postcard.class);
        Postcard postcard;
        if (result.isSupported) {
            postcard = (Postcard) result.result;
        } else {
            // INPUT_NO_UNION is fixed to false. The other extras copy this screen's intent
            // parameters and the current loginType.
            postcard = ARouter.getInstance().build("/login/choiceLogin").withString("INPUT_HINT", hint).withInt("INPUT_STYLE_TYPE", styleType)
                    .withInt("INPUT_TYPE", inputType).withString("INPUT_FROM", from).withBoolean("INPUT_IS_FORCE_LOGIN", isForceLogin)
                    .withBoolean("INPUT_LOGIN_TYPE", loginType).withBoolean("INPUT_NO_UNION", false);
        }
        // Started for request 101 so onActivityResult can map the choose-login outcome back onto
        // this screen.
        postcard.navigation(this, 101);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loginView = findViewById(R.id.phone_login_view);
        loginButton = findViewById(R.id.login_button);
        protocolText = findViewById(R.id.protocol_text);
        operatorTip = findViewById(R.id.operator_tip);
        agreementCheckBox = findViewById(R.id.agreement_checkbox);
        // The checkbox may be absent from the layout, hence the null check. It stays hidden until
        // a successful result in $1 shows it.
        if (agreementCheckBox != null) {
            agreementCheckBox.setVisibility(View.GONE);
            agreementCheckBox.setOnClickListener(new ViewClickDispatcher(this, 0));
        }

        // Login stays disabled until a successful result enables it, and the divider and binding
        // text start hidden.
        loginButton.setEnabled(false);
        loginView.setViewVisible(false);
        loginView.setLoginListener(this);
        loginView.setSwitchAccountView(View.VISIBLE);

        loginButton.setOnClickListener(this);

        // Shown before the availability check. The fallback path then closes it through
        // goToChoiceLogin, and the callbacks close it on their own paths.
        loadingDialog.showWaitingDialog(this, "...");
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 11950, new Class[0],Void.TYPE).isSupported){
            return;
        }
        //不能使用一键登录时，转去选择登录方式
        if(!OneKeyLoginManager.isUseOneKeyLogin(this)){
            onRetry();
            return;
        }
        OneKeyLoginManager.initOneKey(this,new ApproveCallbackAdapter(this));
    }

    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Also reached from the login view, when the number is empty or switch account is tapped,
        // because this activity is registered as its RetryListener.
        StatsReporter.reportRegister("NB_N52_1_2");
        goToChoiceLogin();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11952, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (R.id.login_button == v.getId()) {
            // When isAgreementChecked returns false it has already shown the toast and recolored
            // the agreement, so nothing else happens here.
            if (isAgreementChecked()) {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11955, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatsReporter.reportRegister("NB_N52_2_2");
                loadingDialog.showWaitingDialog(this, "正在登录...");
                LoginUtil.logEvent("yijian", "start", "", from);
                // The auth result goes to OneKeyApproveNewActivity$2; lastLoginSource is cleared in
                // onDestroy.
                OneKeyLoginManager.loginAuth(this, new OneKeyApproveNewActivity$2(this), ChoiceLoginModeNewActivity.lastLoginSource);
            }
        }
    }

    // 使用 zybss 拉取用户信息完成登录
    void zybussLogin(String zybuuss, boolean isNewUser) {
        if (PatchProxy.proxy(new Object[]{zybuuss, new Byte(isNewUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11956, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The token is stored in PassportSession first, and then user info is fetched. Success and
        // error go to the listener classes, which are built with this activity and the new-user
        // flag.
        PassportSession.INSTANCE.setZybussToken(zybuuss);
        LoginManager.getInstance().fetchUserInfo(this, new OneKeyLoginSuccessListener(this, isNewUser), new OneKeyLoginErrorListener(this));
    }

    // 是否同意用户协议，没有同意提示toast
    private boolean isAgreementChecked() {
        // When a patch handles this check, its boolean replaces the whole method, including the
        // toast.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11953, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!agreementChecked) {
            // Recolors the agreement text with the secondary color, using the operator type from
            // the earlier result.
            LoginUtil.setAgreementText(OneKeyApproveNewActivity.this, protocolText, operatorType, LoginUtil.secondaryColor);
            ToastUtil.showToast("同意隐私协议才可继续登录哦~");
        }
        return agreementChecked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11945, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off, then the title is set up and the intent parameters are read.
        setSwapBackEnabled(false);
        setTitle();
        setParams();
        StatsReporter.reportRegister("NB_N52_3_3");
    }

    private void setTitle(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11946, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        setTitleText("");
        setTitleLineVisible(false);
        getTitleBar().getLeftButton().setImageResource(R.drawable.back_button);
    }

    private void setParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isForceLogin = getIntent().getBooleanExtra("INPUT_IS_FORCE_LOGIN", false);
        hint = getIntent().getStringExtra("INPUT_HINT");
        from = getIntent().getStringExtra("INPUT_FROM");
        // Missing extras default to 1 for the style and input types, to false for the force flag,
        // and to null for the strings.
        styleType = getIntent().getIntExtra("INPUT_STYLE_TYPE", 1);
        inputType = getIntent().getIntExtra("INPUT_TYPE", 1);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back resets pre-login and closes without calling setResult, unlike the child-result
        // paths.
        OneKeyLoginManager.resetPreLogin();
        finish();
        StatsReporter.reportRegister("NB_N52_4_2");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 11958, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 99 passes 202 up only for input types 1, 2 or 3. Any other outcome returns and
        // leaves this screen open.
        if (requestCode == 99) {
            if ((inputType == 1 || inputType == 2 || inputType == 3)
                    && resultCode == 202) {
                setResult(202);
                finish();
            }
            return;
        }
        // Request 101 always finishes this screen. 202 is passed up, an intent with IS_SKIP true
        // is forwarded with its own code, and anything else closes without setting a result.
        if (requestCode == 101) {
            if (resultCode == 202) {
                setResult(202);
                finish();
            }else{
                if (intent != null && intent.getBooleanExtra("IS_SKIP", false)) {
                    setResult(resultCode, intent);
                    finish();
                } else {
                    finish();
                }
            }
            return;
        }
        // Request 104 passes 202 up whatever the child returned.
        if (requestCode == 104) {
            setResult(202);
            finish();
            return;
        }

        // Request 100 passes 202 up unless the result is 19; other request codes fall through with
        // no action.
        if (requestCode == 100 && resultCode != 19) {
            setResult(202);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // lastLoginSource is static and shared, so it is reset when this screen goes away.
        ChoiceLoginModeNewActivity.lastLoginSource = "";
    }


    /**
     * Static entry used by $2; it forwards to the instance method that shows the failure toast.
     */
    public static void showAuthFailed(OneKeyApproveNewActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11965, new Class[]{OneKeyApproveNewActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.showAuthFailedByCache();
    }

    private void showAuthFailedByCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("认证失败，请稍后重试！");
    }
}
