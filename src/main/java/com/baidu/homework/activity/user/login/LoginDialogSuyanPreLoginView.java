/*
 * Shows a one-tap login panel with a prefilled phone number, an agreement checkbox with
 * operator-specific agreement text, a one-tap button and a link to other login methods. setMessage
 * must be called after construction to fill in the number, store the operator and loginFrom, and
 * reveal the agreement area; until then the checkbox stays GONE and the hint INVISIBLE. A tap on
 * the button, with the checkbox ticked, runs oneKeyApprove, whose callback hands the returned
 * token to sessionLogin, which stores it in PassportSession and fetches user info. Each failure on
 * this path shows a toast, reports to changeListener and calls startOtherLogin, which closes the
 * waiting dialog and asks the listener to switch login method.
 */
package com.baidu.homework.activity.user.login;

import com.baidu.homework.common.login.util.DateFormatter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.VerifyResult;

import ui.ToastUtil;
import stats.LoginManager;
import stats.StatsReporter;

public class LoginDialogSuyanPreLoginView extends LinearLayout {
    /**
     * PatchProxy.proxy checks this at the top of each method; when its result is supported, the
     * method returns early, or returns the proxy's result, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Type tag handed to the listener's success and failure callbacks.
     */
    private static final String QUICK_LOGIN = "quickLogin";

    /**
     * Owns the waiting dialog opened by oneKeyApprove; every finishing path dismisses it through
     * this same instance.
     */
    private ToastUtil dialogUtil = new ToastUtil();
    TextView mOperatorHintContent;
    private TextView oneClickNumber;
    private View oneClickBtn;
    private View oneClickOther;
    private View oneClickContainer;
    private CheckBox checkboxSelector;

    /**
     * Operator type from setMessage, 0 until then; it picks the agreement text and is reported in
     * the success and failure stats.
     */
    private int operator = 0;
    /**
     * Entry tag sent with every stats event here; null until setMessage runs.
     */
    private String loginFrom;
    private LoginChangeListener changeListener;
    /**
     * elapsedRealtime of the last accepted one-tap click, used to drop repeat taps within 1000 ms.
     */
    private long clickTime = 0;

    public LoginDialogSuyanPreLoginView(Context context) {
        this(context, null);
    }

    /**
     * Shows the agreement hint, in the primary colour, only for a positive operator type, but
     * makes the checkbox visible in every case, so with operator 0 the checkbox appears while the
     * hint stays hidden.
     */
    private void initBottom(int operatorType) {
        if (PatchProxy.proxy(new Object[]{new Integer(operatorType)}, this, changeQuickRedirect, false, 11662, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (operatorType > 0) {
            mOperatorHintContent.setVisibility(View.VISIBLE);
            LoginUtil.setAgreementText((Activity) getContext(), mOperatorHintContent, operatorType, LoginUtil.primaryColor);
        }
        checkboxSelector.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the children of the inflated layout and sets the starting state: hint INVISIBLE with
     * its default text, checkbox GONE until initBottom runs, one-tap container visible.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        oneClickNumber = findViewById(2131299636);
        oneClickBtn = findViewById(2131299634);
        oneClickOther = findViewById(2131299637);
        oneClickContainer = findViewById(2131299635);
        checkboxSelector = findViewById(2131297026);
        mOperatorHintContent = findViewById(2131302082);
        mOperatorHintContent.setText(getResources().getString(2131822307));
        mOperatorHintContent.setVisibility(INVISIBLE);
        oneClickContainer.setVisibility(VISIBLE);
        checkboxSelector.setVisibility(GONE);
        checkboxSelector.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11682, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reads the state after the tap: "1" when the box is now ticked, "2" when it is
                // not.
                boolean selected = checkboxSelector.isChecked();
                String type = selected ? "1" : "2";
                StatsReporter.logEventWithValue("NB_N54_8_2", loginFrom, type);
            }
        });

        oneClickOther.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11683, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                startOtherLogin();
                statLogOtherLogin();
            }
        });
        //一键登录
        oneClickBtn.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11684, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap less than 1000 ms after the last accepted one is ignored; for taps at 5000
                // and 5600 ms only the first runs. The time is recorded before the checkbox test,
                // so a tap refused for an unticked box still starts a new window.
                if (SystemClock.elapsedRealtime() - clickTime < 1000) {
                    return;
                }
                clickTime = SystemClock.elapsedRealtime();
                // Login starts only with the agreement ticked; otherwise showProtocolToast
                // recolours the hint and shows a toast, and nothing is logged.
                if (showProtocolToast()) {
                    oneKeyApprove();
                    statLogLoginBtn();
                }
            }
        });
    }

    /**
     * Shows the failure toast and reports QUICK_LOGIN to the listener; it leaves the waiting
     * dialog alone, so each caller dismisses it itself.
     */
    private void loginError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("登录失败，请稍后重试！");
        if (changeListener != null) {
            changeListener.onLoginFailure(QUICK_LOGIN);
        }
    }

    /**
     * Runs only after user info was fetched; shows the success toast, logs success, then tells the
     * listener.
     */
    private void loginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("登录成功");
        LoginUtil.logEvent("yijian", "success", "", loginFrom);
        if (changeListener != null) {
            changeListener.onLoginSuccess(QUICK_LOGIN);
        }
    }

    /**
     * Opens the waiting dialog and logs the start before asking OneKeyLoginManager for a verify
     * result; the dialog stays open until the null branch below or sessionLogin closes it.
     */
    private void oneKeyApprove() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialogUtil.showWaitingDialog((Activity) getContext(), "正在登录...");
        LoginUtil.logEvent("yijian", "start", "", loginFrom);
        OneKeyLoginManager.loginAuth(getContext(), new OneKeyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void loginResult(VerifyResult verifyResult) {
                if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 11685, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-null result goes to sessionLogin with its token and code, keeping the
                // dialog open for the user-info request; a null result ends the attempt here and
                // switches to another login method.
                if (verifyResult != null) {
                    sessionLogin(verifyResult.getZybss(), verifyResult.getCode());
                    LoginUtil.logEvent("yijian", "tokenSuccess", "", loginFrom);
                } else {
                    dialogUtil.dismissWaitingDialog();
                    loginError();
                    statLoginFailure("网络请求失败");
                    startOtherLogin();
                    LoginUtil.logEvent("yijian", "tokenFail", "网络请求失败", loginFrom);
                }
            }
        }, "");
    }

    /**
     * Returns whether the agreement box is ticked; when it isn't, the agreement text is redrawn
     * for the current operator in the secondary colour and a toast asks the user to agree.
     */
    private boolean showProtocolToast() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11667, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isChecked = checkboxSelector.isChecked();
        if (!isChecked) {
            LoginUtil.setAgreementText((Activity) getContext(), mOperatorHintContent, operator, LoginUtil.secondaryColor);
            ToastUtil.showToast("同意下方协议才可继续登录哦~");
        }
        return isChecked;
    }

    private void statLogLoginBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.logEvent("NB_N54_3_2", loginFrom);
    }

    private void statLogOtherLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.logEvent("NB_N54_1_2", loginFrom);
    }

    /**
     * Reports the error as one flat key/value array: operator type, current time formatted by
     * DateFormatter, the message, and the entry tag under "zhucerukou".
     */
    private void statLoginFailure(String messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 11670, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.logEventWithParams("SUYAN_LOGIN_SDK_ERROR", new String[]{
                "operatorType", android.support.v4.media.RouterAndAppendHelper.c(operator, new StringBuilder(), ""),
                "times", DateFormatter.formatTime(System.currentTimeMillis()),
                "error", messages,
                "zhucerukou", loginFrom});
    }

    /**
     * Same flat key/value layout as the failure report, with the user's uid added first.
     */
    private void statLoginSuccess(long uid) {
        if (PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 11669, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.logEventWithParams("SUYAN_LOGIN_SUCCESS", new String[]{
                "uid", androidx.concurrent.futures.SuffixText.c(uid, ""),
                "operatorType", android.support.v4.media.RouterAndAppendHelper.c(operator, new StringBuilder(), ""),
                "times", DateFormatter.formatTime(System.currentTimeMillis()),
                "zhucerukou", loginFrom});
    }

    /**
     * An empty or null token ends the attempt at once and logs code as the failure reason;
     * otherwise the token is stored in PassportSession first, then user info is fetched and the
     * dialog is closed only when that request answers.
     */
    public void sessionLogin(String token, int code) {
        if (PatchProxy.proxy(new Object[]{token, new Integer(code)}, this, changeQuickRedirect, false, 11664, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            PassportSession.INSTANCE.setZybussToken(token);
            LoginManager.getInstance().fetchUserInfo(getContext(), new NetRequest.ResponseListener<UserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(UserInfo info) {
                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 11686, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialogUtil.dismissWaitingDialog();
                    // Success needs both info and info.user; the success stat is sent, account
                    // data cleared and the phone saved before the listener hears of it.
                    if (info != null && info.user != null) {
                        statLoginSuccess(info.user.uid);
                        LoginManager.getInstance().clearAccountData(true);
                        LoginManager.getInstance().savePhoneNumber(info.user.phone);
                        loginSuccess();
                    } else {
                        loginError();
                        startOtherLogin();
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11688, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A network error takes the same path as missing user data: close the dialog,
                    // report failure, switch login method.
                    dialogUtil.dismissWaitingDialog();
                    loginError();
                    startOtherLogin();
                }
            });
        } else {
            // Dismisses before startOtherLogin, whose own dismiss then finds no dialog showing and
            // only notifies the listener.
            dialogUtil.dismissWaitingDialog();
            startOtherLogin();
            loginError();
            LoginUtil.logEvent("yijian", "tokenFail", String.valueOf(code), loginFrom);
        }
    }

    /**
     * 设置号码
     *
     * @param phone
     * @param operator
     */
    public void setMessage(String phone, int operator, String loginFrom) {
        // Stores loginFrom and operator before initBottom, which reads the operator type; a later
        // call replaces both and shows the agreement area again.
        if (PatchProxy.proxy(new Object[]{phone, new Integer(operator), loginFrom}, this, changeQuickRedirect, false, 11661, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        oneClickNumber.setText(phone);
        this.loginFrom = loginFrom;
        this.operator = operator;
        initBottom(operator);
    }

    /**
     * Holds one listener; a later call replaces it, and with null every callback in this class is
     * skipped.
     */
    public void setOnLoginChangeListener(LoginChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 开始使用其他方式登录
     */
    public void startOtherLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismisses only a dialog that is showing, so callers that already closed it just get the
        // listener notification.
        if (dialogUtil.isWaitingDialogShowing()) {
            dialogUtil.dismissWaitingDialog();
        }
        if (changeListener != null) {
            changeListener.onChange();
        }
    }

    /**
     * Logs the close event with the entry tag; nothing in this class calls it.
     */
    public void statLogClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.logEvent("NB_N54_2_2", loginFrom);
    }

    public LoginDialogSuyanPreLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view before initView, whose findViewById lookups need those
     * children.
     */
    public LoginDialogSuyanPreLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, 2131493969, this);
        initView();
    }

    /**
     * 改变登录界面接口
     */
    public interface LoginChangeListener {
        /**
         * Called by startOtherLogin to move the user to another login method.
         */
        void onChange();

        void onCancel();

        /**
         * Receives QUICK_LOGIN from loginSuccess once user info has arrived.
         */
        void onLoginSuccess(String type);

        /**
         * Receives QUICK_LOGIN after a null one-tap result, an empty token, missing user data or a
         * network error.
         */
        void onLoginFailure(String type);
    }
}
