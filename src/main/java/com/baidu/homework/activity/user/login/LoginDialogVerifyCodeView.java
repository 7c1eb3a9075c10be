/*
 * Implements the phone-number and SMS-code login panel of the login dialog. loginLogic, run from
 * onStart, wires the buttons and fields. The number field is regrouped as the user types, and the
 * send-code and login buttons enable from its length. Sending a code starts a 60-second
 * VerifyCodeCountDownTimer and calls tokenLoginGetToken. Logging in calls tokenLogin, stores the
 * returned token, then fetches user info and reports the outcome to the ContainerLoginListener.
 * Most methods first ask PatchProxy whether a replacement handles the call, and return at once if
 * so.
 */
package com.baidu.homework.activity.user.login;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.grade.UserIdHelper;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectClickDispatcher;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectClickListener;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.LoginErrorCodes;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.TokenLoginStatus;
import com.dradenor.nlog.statistics.StatTracker;

import stats.LoginManager;
import stats.StatsReporter;

import ui.ToastUtil;

/**
 * Owns the views inflated from dialog_login_new. VerifyCodeCountDownTimer and ResendClickListener
 * reach back into its package-private members userNumber, userVerifyCodeBtn, mPhoneCountDownTag,
 * showProtocolToast, requestVerifyCode and statLogVerifyCodeBtn.
 */
public class LoginDialogVerifyCodeView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag passed with every ContainerLoginListener callback raised by this view.
     */
    private static final String VERIFY_CODE = "verifyCode";
    /**
     * registerOperation opens its waiting dialog; requestLoginFailure and both user-info callbacks
     * dismiss it.
     */
    private final ToastUtil dialogUtil;
    private LoginDialogView.ContainerLoginListener changeListener;
    private CheckBox checkboxSelector;
    private String flowPond;
    private String loginFrom;
    /**
     * Null or empty until a code is sent. ResendClickListener empties it so that requestVerifyCode
     * cannot resume an old countdown.
     */
    String mPhoneCountDownTag;
    EditText userNumber;
    private View userNumberDelete;
    private View userOneClick;
    private CountDownTimer timer;
    Button userVerifyCodeBtn;
    private TextView userHint;
    private View userContainer;
    private View userLoginBtn;
    private View oneClickContainer;
    private View userVerifyCodeDelete;
    private EditText userVerifyCode;
    /**
     * Holds the latest send-code or login call. requestVerifyCode and registerOperation cancel it
     * before starting another, so they share this one slot.
     */
    private Request request;
    /**
     * Last value passed to setQuickLoginBtnVisibility.
     */
    private boolean visible;
    /**
     * Kept on the view rather than in the formatting watcher. delete records whether the last
     * formatted edit shortened the number, and lastLength records that edit's length; together
     * they decide which way the cursor steps off a space.
     */
    private boolean delete;
    private int lastLength;

    public LoginDialogVerifyCodeView(Context context) {
        this(context, null);
    }

    public LoginDialogVerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates before initView because initView looks up the inflated children; the button
     * behaviour is wired only later, by onStart.
     */
    public LoginDialogVerifyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dialogUtil = new ToastUtil();
        visible = true;
        delete = false;
        lastLength = 0;
        inflate(context, R.layout.dialog_login_new, this);
        initView();
    }

    /**
     * Static forwarder to the private onClearNumber, callable from other classes with the view
     * passed in.
     */
    public static void clearNumber(LoginDialogVerifyCodeView view, View clicked) {
        view.onClearNumber(clicked);
    }

    /**
     * Cancels any running timer first so that two countdowns never write to the button. It then
     * removes the button's click listener, and the button stays without one until the timer's
     * onFinish installs a ResendClickListener.
     */
    private void checkCountDown(long millisInFuture) {
        if (PatchProxy.proxy(new Object[]{new Long(millisInFuture)}, this, changeQuickRedirect, false, 11696, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new VerifyCodeCountDownTimer(this, millisInFuture);
        this.timer.start();
        this.userVerifyCodeBtn.setOnClickListener(null);
    }

    /**
     * Static forwarder to the private onClearVerifyCode.
     */
    public static void clearVerifyCode(LoginDialogVerifyCodeView view, View clicked) {
        view.onClearVerifyCode(clicked);
    }

    /**
     * Reports failure to the container with the VERIFY_CODE tag; does nothing when no listener is
     * set.
     */
    private void getLoginInfoFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11704, new Class[0], Void.TYPE).isSupported || this.changeListener == null) {
            return;
        }
        this.changeListener.onLoginFailure(VERIFY_CODE);
    }

    /**
     * Reports success to the container with the VERIFY_CODE tag; does nothing when no listener is
     * set.
     */
    private void getLoginInfoSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11703, new Class[0], Void.TYPE).isSupported || this.changeListener == null) {
            return;
        }
        this.changeListener.onLoginSuccess(VERIFY_CODE);
    }

    private void initBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Casts the context to Activity, so this view must be hosted by an Activity or this line
        // throws.
        LoginUtil.setPrivacyText(((Activity) getContext()), this.userHint, LoginUtil.primaryColor);
        this.checkboxSelector.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once from the constructor, after inflation.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.userNumber = findViewById(R.id.pop_login_number);
        this.userNumberDelete = findViewById(R.id.pop_login_number_delete);
        this.userVerifyCode = findViewById(R.id.pop_login_code);
        this.userVerifyCodeDelete = findViewById(R.id.pop_login_code_delete);
        this.userVerifyCodeBtn = findViewById(R.id.pop_login_send_code);
        this.userLoginBtn = findViewById(R.id.pop_login_login_btn);
        this.userOneClick = findViewById(R.id.pop_one_key_login);
        this.userHint = findViewById(R.id.login_policy_content);
        this.checkboxSelector = findViewById(R.id.login_policy_check_box);
        this.userContainer = findViewById(R.id.pop_user_container);
        this.userContainer.setVisibility(View.VISIBLE);
        // initBottom uses userHint and checkboxSelector, so it must run after they are looked up.
        initBottom();
        // Both clear buttons stay hidden until their field has focus and text.
        this.userNumberDelete.setVisibility(View.GONE);
        this.userVerifyCodeDelete.setVisibility(View.GONE);
        // Click handling for the two clear buttons is delegated to CorrectClickListener and
        // CorrectClickDispatcher, each given this view.
        this.userNumberDelete.setOnClickListener(new CorrectClickListener(this, 1));
        this.userVerifyCodeDelete.setOnClickListener(new CorrectClickDispatcher(this, 1));
        this.checkboxSelector.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (PatchProxy.proxy(new Object[]{paramView}, this, changeQuickRedirect, false, 11721, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginDialogVerifyCodeView view = LoginDialogVerifyCodeView.this;
                String checkState;
                // Ticking the box restores the privacy text to primaryColor, undoing the
                // secondaryColor that showProtocolToast applies.
                if (view.checkboxSelector.isChecked()) {
                    LoginUtil.setPrivacyText(((Activity) view.getContext()), view.userHint, LoginUtil.primaryColor);
                    StatsReporter.reportEventWithParams("IQR_006", "flowPond", view.flowPond, "from", view.loginFrom);
                    // The check-state report sends 1 for ticked and 2 for unticked.
                    checkState = "1";
                } else {
                    checkState = "2";
                }
                StatsReporter.reportWithSourceAndType("NB_N54_9_2", view.loginFrom, checkState);
            }
        });
        this.userNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                int show;
                if (PatchProxy.proxy(new Object[]{v, new Byte((byte) (hasFocus ? 1 : 0))}, LoginDialogVerifyCodeView.this, changeQuickRedirect, false, 11711, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            	// A focus gain is reported. The clear button shows only while the field is focused
            	// and has text, so losing focus always hides it.
            	if (hasFocus) {
                    StatsReporter.reportEventWithParams("IQR_004", "flowPond", flowPond, "from", loginFrom);
                }
                if (hasFocus && !TextUtils.isEmpty(userNumber.getText())) {
                    show = 1;
                } else {
                    show = 0;
                }
                LoginDialogVerifyCodeView.this.userNumberDelete.setVisibility((show == 0) ? View.GONE : View.VISIBLE);
            }
        });
        this.userVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                int show;
                if (PatchProxy.proxy(new Object[]{v, new Byte((byte) (hasFocus ? 1 : 0))}, LoginDialogVerifyCodeView.this, changeQuickRedirect, false, 11710, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            	// Same focus rule as the number field, applied to the code field and its clear
            	// button.
            	if (hasFocus) {
                    StatsReporter.reportEventWithParams("IQR_005", "flowPond", flowPond, "from", loginFrom);
                }
                if (hasFocus && !TextUtils.isEmpty(userVerifyCode.getText())) {
                    show = 1;
                } else {
                    show = 0;
                }
                LoginDialogVerifyCodeView.this.userVerifyCodeDelete.setVisibility((show == 0) ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void onClearNumber(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11713, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
    	this.userNumber.setText("");
    }

    private void onClearVerifyCode(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11712, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.userVerifyCode.setText("");
    }

    /**
     * Strips spaces, so 123 4567 8901 is sent as 12345678901; an empty number shows a toast and
     * sends nothing. The call is stored in request. On success SendCodeCallback toasts msg; on
     * failure the server's message is toasted unless the context or error code is null.
     */
    private void requestCode(int type, String number, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), number, msg}, this, changeQuickRedirect, false, 11697, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        number = number.replace(" ", "");
        this.request = ApiCore.getInstance().tokenLoginGetToken(getContext(), number, 1, "", type, "", "", new SendCodeCallback(msg), new NetRequest.ErrorListener() {
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11740, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
            	if (getContext() == null || error.getErrorCode() == null) {
                    return;
                }
                ToastUtil.showToast(getContext(), 0, error.getErrorCode().message);
            }
        });
    }

    /**
     * Undoes the waiting state: it dismisses the dialog, re-enables the send-code button and
     * clears the entered code, then logs and reports the failure.
     */
    private void requestLoginFailure(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11700, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dialogUtil.dismissDialog();
        this.userVerifyCodeBtn.setEnabled(true);
        this.userVerifyCode.setText("");
        // WAIT_FOR_A_WHILE_18007 gets its own fixed toast, ACCOUNT_BANNED gets no toast here, and
        // any other error shows the server's message.
        if (error.getErrorCode() == ErrorCode.WAIT_FOR_A_WHILE_18007) {
            ToastUtil.showToast("验证码错误，重新输入");
        } else if (error.getErrorCode().code != LoginErrorCodes.ACCOUNT_BANNED.code) {
            ToastUtil.showToast(error.getErrorCode().message);
        }
        LoginUtil.logEvent("phone", "tokenFail", "ErrorCode=" + error.getErrorCode(), this.loginFrom);
        StatsReporter.reportEventWithParams("IQR_009", "flowPond", this.flowPond, "from", this.loginFrom);
        getLoginInfoFailure();
    }

    /**
     * Adds a watcher that regroups the number as the user types and keeps the clear button, bold
     * text and both buttons in step with its length. beforeTextChanged records the old length and
     * spaces, onTextChanged decides whether to format, and afterTextChanged does the work. It is
     * called only for userNumber, and it toggles userNumberDelete whatever editText is.
     */
    private void setEditFormat(final EditText editText, final View loginBtn, final View verifyBtn) {
        if (PatchProxy.proxy(new Object[]{editText, loginBtn, verifyBtn}, this, changeQuickRedirect, false, 11693, new Class[]{EditText.class, View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            // Per-edit state: set in beforeTextChanged and onTextChanged, then read in
            // afterTextChanged.
            public int previousLength;
            private boolean shouldFormat;
            public int currentLength;
            public int previousSpaceCount;
            public int spaceCount;

            {
            	previousLength = 0;
                shouldFormat = true;
                currentLength = 0;
                previousSpaceCount = 0;
                spaceCount = 0;
            }

            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11734, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
            	// The field is bold and its clear button is shown only while it has text.
            	LoginDialogVerifyCodeView.this.userNumberDelete.setVisibility((currentLength > 0) ? View.VISIBLE : View.GONE);
                editText.getPaint().setFakeBoldText(currentLength > 0);
                // 13 = 11 digits plus the two separating spaces
                if (currentLength >= 13) {
                    verifyBtn.setEnabled(true);
                    loginBtn.setEnabled((!TextUtils.isEmpty(userVerifyCode.getText().toString())));
                } else {
                    loginBtn.setEnabled(false);
                    verifyBtn.setEnabled(false);
                }
                // shouldFormat is false for edits that keep the length or leave 3 or fewer
                // characters, so short input and same-length replacements stay as typed.
                if (shouldFormat) {
                    delete = (currentLength - lastLength) < 0;
                    lastLength = currentLength;
                    int cursorPosition = editText.getSelectionEnd();
                    String digits = s.toString().replaceAll(" ", "");
                    StringBuffer stringBuffer = new StringBuffer(digits);
                    spaceCount = 0;
                    // offset counts the spaces already inserted, so digit index i lands at i +
                    // offset. A space goes in at 3 for index 2 and at 8 for index 6, which turns
                    // 12345678901 into 123 4567 8901.
                    int offset = 1;
                    // Formats the number as "xxx xxxx xxxx"
                    for (int index = 0; index < digits.length(); ++index) {
                        if (index == 2) {
                            stringBuffer.insert(index + offset, " ");
                            offset++;
                            spaceCount++;
                            continue;
                        }
                        if (index == 6) {
                            stringBuffer.insert(index + offset, " ");
                            offset++;
                            spaceCount++;
                        }
                    }
                    String outputText = stringBuffer.toString();
                    // Exactly 3 or 7 digits leave a space at the end. That space goes to
                    // UserIdHelper.trimEnd and is no longer counted. For example, deleting the 4
                    // from 123 4 leaves 123 .
                    if (outputText.endsWith(" ")) {
                        outputText = UserIdHelper.trimEnd(1, 0, outputText);
                        spaceCount--;
                    }
                    // Copied before replace because replace re-enters this watcher, and its
                    // beforeTextChanged overwrites previousSpaceCount.
                    int spacesBefore = previousSpaceCount;
                    s.replace(0, s.length(), outputText);
                    // The cursor moves right by the number of spaces gained. Typing the fourth
                    // digit of 1234 leaves the cursor at 4; the text becomes 123 4 and the cursor
                    // moves to 5.
                    if (spaceCount > spacesBefore) {
                        cursorPosition += spaceCount - spacesBefore;
                    }
                    // Clamped into the new text's range before use.
                    if (cursorPosition > s.length()) {
                        cursorPosition = s.length();
                    } else if (cursorPosition < 0) {
                        cursorPosition = 0;
                    }
                    // A cursor just after a space is stepped off it: back when deleting, forward
                    // when inserting.
                    if (cursorPosition > 1 && s.charAt(cursorPosition - 1) == ' ') {
                        if (delete) {
                            cursorPosition--;
                        } else {
                            cursorPosition++;
                        }
                    }
                    editText.setSelection(cursorPosition);
                    shouldFormat = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 11732, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            	// Counts spaces (char 32) in the text before the edit, for the cursor shift
            	// computed in afterTextChanged.
            	previousLength = s.length();
                previousSpaceCount = 0;
                for (int index = 0; index < s.toString().length(); ++index) {
                    if (s.charAt(index) == 32) {
                        previousSpaceCount++;
                    }
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 11733, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            	currentLength = s.length();
                shouldFormat = (currentLength != previousLength && currentLength > 3);
            }
        });
    }

    /**
     * Returns whether the privacy box is ticked; when it is not, this recolors the privacy text
     * with secondaryColor and shows a toast. Both send-code click paths and the login button call
     * it first and stop on false.
     */
    final boolean showProtocolToast() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11702, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!this.checkboxSelector.isChecked()) {
            LoginUtil.setPrivacyText(((Activity) getContext()), this.userHint, LoginUtil.secondaryColor);
            ToastUtil.showToast("同意下方协议才可继续登录哦~");
        }
        return this.checkboxSelector.isChecked();
    }

    private void statLogLoginBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportRegisterWithSource("NB_N54_5_2", this.loginFrom);
    }

    private void statLogQuickLoginBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportRegisterWithSource("NB_N54_7_2", this.loginFrom);
    }

    /**
     * Package-visible so that ResendClickListener can report a resend the same way as the first
     * send.
     */
    final void statLogVerifyCodeBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportRegisterWithSource("NB_N54_4_2", this.loginFrom);
    }

    /**
     * Runs after a token login succeeds. On success it dismisses the dialog and reports success
     * even when the response has no user; the toast and clearAccountData run only when a user is
     * present. On failure it calls logout2, reports LOGIN_ERROR and reports failure to the
     * container.
     */
    public void getUserInfoOperation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    	LoginManager.getInstance().fetchUserInfo(getContext(), new NetRequest.ResponseListener<UserInfo>() {
            @Override
            public void onResponse(final UserInfo response) {
                if (PatchProxy.proxy(new Object[]{(Object) response}, this, changeQuickRedirect, false, 11725, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
            	dialogUtil.dismissDialog();
                if (response != null && response.user != null) {
                    LoginManager.getInstance().clearAccountData(true);
                    ToastUtil.showToast("登录成功");
                }
                getLoginInfoSuccess();
                LoginUtil.logEvent("phone", "success", "", loginFrom);
            }
        }, new NetRequest.ErrorListener() {
            public void onErrorResponse(final NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11727, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
            	dialogUtil.dismissDialog();
                ToastUtil.showToast(getContext(), 0, "登录失败");
                LoginManager.getInstance().logout2(true);
                StatsReporter.reportEvent("LOGIN_ERROR");
                getLoginInfoFailure();
            }
        });
    }

    /**
     * Wires the button and field behaviour. Both buttons start disabled until the number watcher
     * enables them; onStart runs this method.
     */
    public void loginLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneKeyLoginManager.resetPreLogin();
        this.userOneClick.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11728, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
            	startOneClick();
                statLogQuickLoginBtn();
            }
        });
        this.userLoginBtn.setEnabled(false);
        this.userVerifyCodeBtn.setEnabled(false);
        this.userVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11729, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
            	// Nothing is sent until the privacy box is ticked. This listener is removed by
            	// checkCountDown once a countdown starts.
            	if (showProtocolToast()) {
                    requestVerifyCode(userNumber.getText().toString());
                    statLogVerifyCodeBtn();
                    LoginUtil.logEvent("phone", "start", "", loginFrom);
                }
            }
        });
        this.userVerifyCode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            public void afterTextChanged(final Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11730, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
            	String verifyCode = s.toString();
                // Login needs a code of at least 4 characters and a formatted number of at least
                // 13.
                userLoginBtn.setEnabled((verifyCode.length() >= 4 && userNumber.getText().toString().length() >= 13));
                userVerifyCode.getPaint().setFakeBoldText(verifyCode.length() > 0);
                userVerifyCodeDelete.setVisibility((verifyCode.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        this.userLoginBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11731, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
            	StatsReporter.reportEventWithParams("IQR_003", "clickType", "1", "flowPond", flowPond, "from", loginFrom);
                if (showProtocolToast()) {
                    // Spaces are removed from the number; the code is sent as typed.
                    registerOperation(userNumber.getText().toString().replace(" ", ""), userVerifyCode.getText().toString());
                    statLogLoginBtn();
                }
            }
        });
        LoginUtil.setSmallHint(this.userNumber, "请输入手机号码");
        LoginUtil.setSmallHint(this.userVerifyCode, "请输入短信验证码");
        this.setEditFormat(this.userNumber, this.userLoginBtn, this.userVerifyCodeBtn);
        StatsReporter.reportRegisterWithSource("NB_N54_5_3", this.loginFrom);
        StatsReporter.reportEventWithParams("IQR_001", "loginType", "2", "flowPond", this.flowPond, "from", this.loginFrom);
    }

    /**
     * Runs loginLogic unless PatchProxy takes over the call.
     */
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11689, new Class[0], Void.TYPE).isSupported) {
            this.loginLogic();
        }
    }

    /**
     * Cancels whatever request is pending, including a send-code call. It shows the waiting dialog
     * only when the context is an Activity. The tokenLogin call replaces request: success passes
     * the same number to requestLoginSuccess, and failure goes to requestLoginFailure.
     */
    public void registerOperation(final String phoneNumber, final String verifyCode) {
        if (!PatchProxy.proxy(new Object[]{phoneNumber, verifyCode}, this, changeQuickRedirect, false, 11698, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (this.request != null) {
                this.request.cancel();
            }
            // With a null context it returns after cancelling, with no dialog and no request.
            if (getContext() == null) {
                return;
            }
            if (getContext() instanceof Activity) {
                this.dialogUtil.showWaitingDialog((Activity) getContext(), "登录中...");
            }
            LoginUtil.logEvent("phone", "tokenStart", "", loginFrom);
            this.request = ApiCore.getInstance().tokenLogin(getContext(), phoneNumber, verifyCode, 1, "", "", "", "", new ResultCallback<TokenLoginStatus>() {
                @Override
                public void callback(final TokenLoginStatus result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11722, new Class[]{TokenLoginStatus.class}, Void.TYPE).isSupported) {
                        return;
                    }
                	requestLoginSuccess(result, phoneNumber);
                    LoginUtil.logEvent("phone", "tokenSuccess", "", loginFrom);
                }
            }, new NetRequest.ErrorListener() {
                @Override
                public void onErrorResponse(final NetException error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11724, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    requestLoginFailure(error);
                }
            });
        }
    }

    /**
     * A null status returns without dismissing the dialog or notifying the listener. Otherwise the
     * countdown stops and the button is disabled with resend text. The new-user flag is stored as
     * true only when isNewUser is 1. The number and session token are saved before the user-info
     * fetch begins.
     */
    public void requestLoginSuccess(final TokenLoginStatus status, final String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{status, phoneNumber}, this, changeQuickRedirect, false, 11699, new Class[]{TokenLoginStatus.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
    	if (status == null) {
            return;
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        StatsReporter.reportEvent("REGISTER_NEW_USER_REGISTER_SUCCESS");
        this.userVerifyCodeBtn.setText("重新获取");
        this.userVerifyCodeBtn.setEnabled(false);
        PreferenceUtils2.setBoolean(UserPreference.NEW_USER, status.isNewUser == 1);
        LoginManager.getInstance().savePhoneNumber(phoneNumber);
        PassportSession.INSTANCE.setZybussToken(status.zybuss);
        getUserInfoOperation();
    }

    public void requestVerifyCode(String number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 11695, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
    	if (this.request != null) {
            this.request.cancel();
        }
        // The tag has the form "phone:sendTimeMillis"; a resend for the same number resumes the running countdown
        if (!TextUtils.isEmpty(this.mPhoneCountDownTag)) {
            String[] split = this.mPhoneCountDownTag.split(":");
            if (split.length >= 2) {
                String mLastVerifyCodePhone = split[0];
                long mLastVerifyCodeTime = 0L;
                try {
                    // A time that fails to parse stays 0, so the gap is huge and a fresh code is
                    // sent.
                    mLastVerifyCodeTime = Long.parseLong(split[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (mLastVerifyCodePhone != null && mLastVerifyCodePhone.equalsIgnoreCase(number)) {
                    long difference = System.currentTimeMillis() - mLastVerifyCodeTime;
                    // Only a non-negative gap under 60000 ms resumes the countdown. A tap 15000 ms
                    // after the last send counts down the remaining 45000 ms and sends nothing. A
                    // negative gap falls through to a new send.
                    if (difference >= 0L && difference < 60000L) {
                        this.checkCountDown(60000L - difference);
                        return;
                    }
                }
            }
        }
        // A fresh send restarts the full 60-second countdown and stamps a new tag with the current
        // time.
        this.checkCountDown(60000L);
        this.mPhoneCountDownTag = FormatBundleCreator.appendTimestamp(androidx.constraintlayout.core.SuffixBuilder.c(number, ":"));
        // Records the number and send time under the MESSAGE_ARRIVE_TIME_CUT tracker before the
        // request goes out.
        StatTracker tracker = StatTracker.getTracker("MESSAGE_ARRIVE_TIME_CUT");
        tracker.put("pNumber", number);
        tracker.put("sendTime", System.currentTimeMillis());
        requestCode(1, number, "发送成功");
    }

    public void setFlowPond(final String flowPond) {
        this.flowPond = flowPond;
    }

    public void setFrom(final String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public void setOnLoginChangeListener(final LoginDialogView.ContainerLoginListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setQuickLoginBtnVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (visibility ? 1 : 0))}, this, changeQuickRedirect, false, 11705, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
    	// INVISIBLE rather than GONE keeps the one-click button's space in the layout. Nothing
    	// changes if the layout has no such view.
    	if (this.userOneClick != null) {
            this.visible = visibility;
            this.userOneClick.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void startOneClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.changeListener == null) {
            return;
        }
        // Hands over to the container with VERIFY_CODE and -1; does nothing without a listener.
        this.changeListener.onChange(VERIFY_CODE, -1);
    }

    public void statLogClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportRegisterWithSource("NB_N54_6_2", this.loginFrom);
    }
}
