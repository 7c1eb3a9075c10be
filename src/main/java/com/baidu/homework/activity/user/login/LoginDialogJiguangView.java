/*
 * Runs a one-click phone-number login panel inside a login dialog. onStart runs a pre-check, then
 * fetches the masked local number and shows it with the carrier hint and the protocol checkbox. A
 * tap on the button, once the box is ticked, gets a verification result, saves its session token
 * and loads the user profile. Failure paths end in startOtherLogin, which closes the waiting
 * dialog, resets OneClickLoginHelper and tells the container listener to switch login mode. One
 * DialogToastUtil waiting dialog is opened and dismissed across these async callbacks, and
 * loginFrom, flowPond and operator feed the statistics events.
 */
package com.baidu.homework.activity.user.login;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.newpassport.OneClickLoginHelper;
import com.baidu.homework.activity.user.newpassport.PassportStatHelper;
import com.baidu.homework.activity.user.passport.PassportSessionManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.Net.NetErrorListener;
import com.baidu.homework.common.net.Net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.VerifyResult;

import base.AccountManager;
import base.StatisticsLogger;

import com.baidu.homework.common.utils.TimeUtils;

import dialog.DialogToastUtil;

/**
 * Description : 极光登录视图
 */
public class LoginDialogJiguangView extends LinearLayout {
    /**
     * Patch hook checked at the start of each method. When PatchProxy.proxy reports isSupported,
     * the method returns at once and skips its own body; showProtocolToast returns the proxied
     * result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag passed in every listener callback to name this login mode.
     */
    private static final String QUICK_LOGIN = "quickLogin";

    /**
     * Entry-point tag set by setFrom and read by the statistics calls when they log; it is null
     * until set.
     */
    private String loginFrom;
    private String flowPond;
    private TextView oneClickNumber;
    private TextView mOperatorHintContent;
    private View oneClickBtn;
    private View oneClickOther;
    private View oneClickContainer;
    private View oneClickHint;
    private View userContainer;
    private CheckBox checkboxSelector;
    /**
     * Container callback that may stay null, so each notification checks it first.
     */
    private LoginDialogView.ContainerLoginListener changeListener;

    /**
     * A single shared instance, so any callback can dismiss a waiting dialog that an earlier step
     * opened.
     */
    private final DialogToastUtil dialogUtil = new DialogToastUtil();

    /**
     * Carrier code from the phone-number result. It is 0 until that result arrives. initBottom
     * then shows no carrier hint, and the failure events report "0".
     */
    private int operator = 0;
    /**
     * elapsedRealtime of the last accepted one-click tap, used for the one-second debounce. The
     * starting value 0 lets the first tap through.
     */
    private long clickTime = 0;

    public LoginDialogJiguangView(Context context) {
        this(context, null);
    }

    public LoginDialogJiguangView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginDialogJiguangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate must come first: initView looks up the children attached here, and findViewById
        // would return null before this call.
        inflate(context, R.layout.layout_dialog_jiguang, this);
        initView();
    }

    /**
     * 底部运营商提示、协议的选择框 初始化
     */
    private void initBottom(int operator) {
        // Called only after a successful phone-number lookup. A positive operator reveals the
        // carrier hint, which initView left INVISIBLE, and fills it through showOperatorHint. With
        // 0 the hint stays hidden. The protocol checkbox goes from GONE to VISIBLE either way.
        if (PatchProxy.proxy(new Object[]{operator}, this,
                changeQuickRedirect, false, 13937, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (operator > 0) {
            mOperatorHintContent.setVisibility(View.VISIBLE);
            PassportStatHelper.showOperatorHint((Activity) getContext(), mOperatorHintContent, operator, PassportStatHelper.HINT_OPERATOR);
        }
        checkboxSelector.setVisibility(View.VISIBLE);
    }

    /**
     * 按钮 设置
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13935, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // 获取到控件
        oneClickNumber = findViewById(R.id.tv_one_click_phone_number);
        oneClickBtn = findViewById(R.id.btn_one_click_phone);
        oneClickOther = findViewById(R.id.tv_one_click_other);
        oneClickContainer = findViewById(R.id.fl_one_click);
        checkboxSelector = findViewById(R.id.cb_user_protocol);
        mOperatorHintContent = findViewById(R.id.passport_dialog_oper_hint);
        // Starting state: the hint is INVISIBLE, so it keeps its layout space until initBottom.
        // The checkbox is GONE until a number is shown.
        mOperatorHintContent.setText(getResources().getString(R.string.dialog_oper_des));
        mOperatorHintContent.setVisibility(View.INVISIBLE);
        oneClickContainer.setVisibility(View.VISIBLE);
        checkboxSelector.setVisibility(View.GONE);

        checkboxSelector.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        13961, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // type reports the state after the click: "1" when now checked, "2" when
                // unchecked. Only checking also logs IQR_006.
                String type = "2";
                if (checkboxSelector.isChecked()) {
                    type = "1";
                    // 用户点击勾选协议复选框的次数
                    StatisticsLogger.logEventParams("IQR_006", "flowPond", flowPond, "from", loginFrom);
                }
                // 用户点击协议复选框
                StatisticsLogger.logClick("NB_N54_8_2", loginFrom, type);
            }
        });

        // 点击 "一键登录" 下方的其他登录方式
        oneClickOther.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        13962, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Explicit user choice, so the no-arg form is used and the listener receives 1
                // (show the other-login entry).
                startOtherLogin();
                statLogOtherLogin();
            }
        });
        // 点击 "一键登录"
        oneClickBtn.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        13963, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Debounce example: a tap at 5000 ms is accepted; a tap at 5600 gives 600 < 1000
                // and is ignored; a tap at 6100 gives 1100 and is accepted.
                if (SystemClock.elapsedRealtime() - clickTime < 1000) {
                    return;
                }
                StatisticsLogger.logEventParams("IQR_003", "clickType", "1", "flowPond", flowPond, "from", loginFrom);
                // clickTime is stamped before the protocol check, so a tap rejected for an
                // unticked box still starts a new one-second window.
                clickTime = SystemClock.elapsedRealtime();
                // The login and its stat run only when showProtocolToast returns true, that is,
                // when the checkbox is ticked.
                if (showProtocolToast()) {
                    jiguangApprove();
                    statLogLoginBtn();
                }
            }
        });
    }

    /**
     * 极光认证登录
     */
    private void jiguangApprove() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13939, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // This dialog stays open across the token request and the user-info request that follows.
        // The callbacks in sessionLogin dismiss it.
        dialogUtil.showWaitingDialog((Activity) getContext(), "正在登录...");
        PassportStatHelper.logLogin("yijian", "start", "", loginFrom);
        OneClickLoginHelper.startOneClickLogin(getContext(), new JiguangCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void loginResult(VerifyResult verifyResult) {
                if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false,
                        13966, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-null result passes its session token and code to sessionLogin, which
                // decides success. tokenSuccess is logged even if that token turns out empty. A
                // null result counts as a network failure and falls back with the other-login
                // entry shown.
                if (verifyResult != null) {
                    sessionLogin(verifyResult.getZybss(), verifyResult.getCode());
                    PassportStatHelper.logLogin("yijian", "tokenSuccess", "", loginFrom);
                } else {
                    dialogUtil.dismissDialog();
                    loginError();
                    statLoginFailure("网络请求失败");
                    startOtherLogin();
                    PassportStatHelper.logLogin("yijian", "tokenFail", "网络请求失败", loginFrom);
                }
            }
        }, "");
    }

    /**
     * Shared failure ending: a toast plus onLoginFailure. It does not switch login mode itself, so
     * callers pair it with startOtherLogin.
     */
    private void loginError() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13942, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        DialogToastUtil.showToast("登录失败，请稍后重试！");
        if (changeListener != null) {
            changeListener.onLoginFailure(QUICK_LOGIN);
        }
    }

    /**
     * 登录逻辑处理
     */
    private void loginLogic() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13936, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // 一键登录不可用时，直接切换到其他登录方式
        if (!OneClickLoginHelper.isAvailable(getContext())) {
            // Automatic fallback passes false, so the listener receives 0 and the other-login
            // entry is not offered.
            startOtherLogin(false);
            return;
        }
        StatisticsLogger.logEvent("NB_N54_3_3",
                loginFrom);
        dialogUtil.showWaitingDialog((Activity) getContext(), "...");
        // The pre-check runs behind a waiting dialog. CODE_SUCCESS chains to proLoginPhoneNum,
        // which reuses that dialog. Any other code logs content as the error and switches away
        // with false.
        OneClickLoginHelper.requestPreCheck(getContext(), new JiguangRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String content) {
                if (PatchProxy.proxy(new Object[]{code, content}, this, changeQuickRedirect, false,
                        13964, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (code == OneClickLoginHelper.CODE_SUCCESS) {
                    proLoginPhoneNum();
                } else {
                    statLoginFailure(content);
                    startOtherLogin(false);
                }
            }
        });
    }

    /**
     * Last step of sessionLogin, reached only after the login flag and phone are stored.
     */
    private void loginSuccess() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13941, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        DialogToastUtil.showToast("登录成功");
        if (changeListener != null) {
            changeListener.onLoginSuccess(QUICK_LOGIN);
        }
        PassportStatHelper.logLogin("yijian", "success", "", loginFrom);
    }

    /**
     * 获取本机号码并展示，期间显示 loading 视图
     */
    private void proLoginPhoneNum() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13938, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Opens a dialog only if none is showing, so the one left open by loginLogic is reused,
        // not stacked. The instanceof check guards the Activity cast.
        if (!dialogUtil.isShowing() && getContext() instanceof Activity) {
            dialogUtil.showWaitingDialog((Activity) getContext(), "...");
        }
        StatisticsLogger.logEvent("NB_N54_3_3",
                loginFrom);
        // 获取本机号码前打点
        StatisticsLogger.logEventParams("IQR_001", "loginType", "1", "flowPond", flowPond, "from", loginFrom);
        OneClickLoginHelper.requestPhoneNumber(getContext(), new JiguangCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void loginResult(VerifyResult verifyResult) {
                if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false,
                        13965, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissed for every result, so the panel is usable while the user reviews the
                // number.
                dialogUtil.dismissDialog();
                if (verifyResult != null && verifyResult.getCode() == OneClickLoginHelper.CODE_SUCCESS) {
                    // 展示号码并启用按钮
                    String securePhone = verifyResult.getSecureNum();
                    oneClickNumber.setText(securePhone);
                    oneClickBtn.setEnabled(true);
                    oneClickNumber.setText(verifyResult.getSecureNum());
                    // 底部展示状态的处理
                    operator = verifyResult.getOperator();
                    initBottom(operator);
                } else {
                    //跳转
                    statLoginFailure(verifyResult == null ? "网络请求失败" : String.valueOf(verifyResult.getCode()));
                    startOtherLogin(false);
                }
            }
        });
    }

    /**
     * Turns a verification token into a logged-in account. The token is saved as the session
     * before the user-info request is made. Login counts as successful only when the response
     * carries a user. A null response or user, or a network error, ends in loginError and a
     * fallback with the other-login entry shown. code is used only to log why the token was empty.
     */
    public void sessionLogin(String token, final int code) {
        if (PatchProxy.proxy(new Object[]{token, new Integer(code)}, this, changeQuickRedirect, false,
                13940, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            PassportSessionManager.getInstance().saveSession(token);
            AccountManager.getInstance().requestUserInfo(getContext(), new NetResponseListener<UserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResponse(UserInfo response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                            13967, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialogUtil.dismissDialog();
                    if (response != null && response.user != null) {
                        statLoginSuccess(response.user.uid);
                        // The login flag and phone are set before loginSuccess notifies the
                        // listener, so the container sees the updated account.
                        AccountManager.getInstance().setLogin(true);
                        AccountManager.getInstance().setPhone(response.user.phone);
                        loginSuccess();
                    } else {
                        loginError();
                        startOtherLogin();
                    }
                }
            }, new NetErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                            13969, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialogUtil.dismissDialog();
                    loginError();
                    startOtherLogin();
                }
            });
        } else {
            // With an empty or null token no request is made, and the dialog opened by
            // jiguangApprove is closed here.
            dialogUtil.dismissDialog();
            startOtherLogin();
            loginError();
            PassportStatHelper.logLogin("yijian", "tokenFail", String.valueOf(code), loginFrom);
        }
    }

    /**
     * Entry point the host calls to begin the flow. Each call runs the pre-check again.
     */
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13934, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        loginLogic();
    }


    /**
     * Read by the statistics calls when they log, so only events logged after this call carry the
     * value.
     */
    public void setFlowPond(String flowPond) {
        this.flowPond = flowPond;
    }

    public void setFrom(String from) {
        this.loginFrom = from;
    }

    /**
     * Fallback used for a user choice and for failures after the button tap. It always asks the
     * container to show the other-login entry.
     */
    public void startOtherLogin() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13945, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        startOtherLogin(true);
    }

    private boolean showProtocolToast() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13943, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Gate for the one-click button: returns the checkbox state. When the box is unchecked, it
        // also shows the protocol hint through showOperatorHint with HINT_PROTOCOL, plus a toast.
        boolean checked = checkboxSelector.isChecked();
        if (!checked) {
            PassportStatHelper.showOperatorHint((Activity) getContext(), mOperatorHintContent, operator, PassportStatHelper.HINT_PROTOCOL);
            DialogToastUtil.showToast("同意下方协议才可继续登录哦~");
        }
        return checked;
    }

    /**
     * Leaves one-click mode. It closes any waiting dialog, resets OneClickLoginHelper, then
     * reports QUICK_LOGIN with 1 when the other-login entry should show and 0 when not. The flag
     * goes to the patch proxy as byte 1 or 0.
     */
    public void startOtherLogin(boolean isShowOtherEnter) {
        if (PatchProxy.proxy(new Object[]{isShowOtherEnter ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                13944, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (dialogUtil.isShowing()) {
            dialogUtil.dismissDialog();
        }
        OneClickLoginHelper.reset();
        if (changeListener != null) {
            changeListener.onChange(QUICK_LOGIN, isShowOtherEnter ? 1 : 0);
        }
    }

    private void statLoginFailure(String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false,
                13947, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // operator is still 0 when the pre-check or the number lookup fails, so those events
        // report "0". times is the formatted current wall-clock time.
        StatisticsLogger.logEventParams("SUYAN_LOGIN_SDK_ERROR", "operatorType", operator + "",
                "times", TimeUtils.formatDateTime(System.currentTimeMillis()), "error", errorMsg, "zhucerukou",
                loginFrom);
    }

    private void statLoginSuccess(long uid) {
        if (PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false,
                13946, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // uid and operator are sent as decimal strings, alongside the same time and entry-point
        // fields as the failure event.
        StatisticsLogger.logEventParams("SUYAN_LOGIN_SUCCESS", "uid", uid + "",
                "operatorType", operator + "", "times", TimeUtils.formatDateTime(System.currentTimeMillis()),
                "zhucerukou", loginFrom);
    }

    private void statLogLoginBtn() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13950, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("NB_N54_3_2", loginFrom);
    }

    private void statLogOtherLogin() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13948, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("NB_N54_1_2", loginFrom);
    }

    /**
     * Public hook for the host's close action; it only logs.
     */
    public void statLogClose() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13949, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("NB_N54_2_2", loginFrom);
    }

    /**
     * Replaces any earlier listener. Passing null stops all login-mode notifications.
     */
    public void setOnLoginChangeListener(LoginDialogView.ContainerLoginListener listener) {
        this.changeListener = listener;
    }
}
