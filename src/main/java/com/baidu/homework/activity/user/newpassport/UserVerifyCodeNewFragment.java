/*
 * Runs the SMS-code login screen for one phone number passed in the fragment arguments. initView
 * binds the views and calls sendVerifyCode, which either resumes a countdown from the stored
 * phone:timestamp record or starts a fresh 60-second ResendCountDownTimer and requests a code.
 * Typing four characters fires submitLogin, while onActivityResult with request code 1 starts
 * checkToken, which polls the server and also ends in submitLogin once a token arrives. Every
 * network call goes through the single pendingRequest slot, so starting one cancels whatever was
 * in flight. A successful login cancels the timer and moves on to fetching user info.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AppRequest;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.HttpPerfLogger;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.LoginErrorCodes;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ViewPoster;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.base.CompatTitleFragment;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.TokenCheckStatus;
import com.dradenor.api.entity.TokenLoginStatus;
import com.dradenor.nlog.statistics.StatTracker;
import stats.LoginManager;
import stats.SessionPrefs;
import stats.StatsReporter;
import ui.ToastUtil;

public class UserVerifyCodeNewFragment extends CompatTitleFragment implements View.OnClickListener, TextWatcher {

    /**
     * Length of one resend wait in milliseconds; sendVerifyCode subtracts elapsed time from the
     * same 60-second span when resuming.
     */
    public static final long WAIT_60_SECONDS = 60 * 1000;

    /**
     * Argument keys read in onAttach; a missing login type defaults to 1, and a missing invite
     * flag hides the invite field.
     */
    public static final String INPUT_LOGIN_TYPE = "INPUT_LOGIN_TYPE";
    public static final String INPUT_PHONE_NUMBER = "INPUT_PHONE_NUMBER";
    public static final String INPUT_IS_SHOW_INPUT_INVITE_VIEW = "INPUT_IS_SHOW_INPUT_INVITE_VIEW";

    public int loginType;//1 注册

    /**
     * Shows and dismisses both the waiting dialog during login and the cancellable dialog during
     * token polling.
     */
    public final ToastUtil loadingDialog = new ToastUtil();
    public boolean showInviteView;
    public EditText inviteInput;
    public EditText codeInput;
    public TextView resendButton;

    public String phoneNumber;
    /** 是否正在提交登录 */
    public boolean isSubmitting = false;
    /** 是否显示收不到的提示 */
    public boolean showNoReceiveTip = false;

    public TextView phoneHintText;
    public LinearLayout containerLayout;

    /**
     * At most one timer runs at a time, because startCountDown cancels the previous one before
     * replacing it.
     */
    public CountDownTimer countDownTimer;
    /**
     * One request slot shared by sending, checking and login; each of these cancels the current
     * request before storing its own, and onDestroyView cancels whatever remains.
     */
    public AppRequest pendingRequest;
    /**
     * Checked at the start of every checkToken call, so setting it stops polling at the next
     * scheduled check; onActivityResult resets it.
     */
    public boolean verifyCancelled;
    /**
     * Time polling began; checkToken uses it to give up after 30 seconds.
     */
    public long verifyStartTime;

    /** 上次倒计时记录 */
    public String lastSendRecord;
    /** 登陆用户是否是新用户 */
    public boolean isNewUser = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_verify_code_layout;
    }

    @Override
    public void onAttach(Activity activity) {
        // When PatchProxy reports the call as supported, the body below is skipped; the same guard
        // opens every method here.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 12017, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);

        Bundle bundle = getArguments();
        // getArguments is read without a null check, so the fragment must be created with an
        // arguments bundle.
        loginType = bundle.getInt(INPUT_LOGIN_TYPE, 1);
        phoneNumber = getArguments().getString(INPUT_PHONE_NUMBER);
        showInviteView = getArguments().getBoolean(INPUT_IS_SHOW_INPUT_INVITE_VIEW, false);
        // 从pref读取上次注册倒计时时间
        lastSendRecord = PreferenceUtils2.getString(LoginModulePreference.VERIFY_CODE_GET_COUNT_DOWN_TAG);
        if (TextUtils.isEmpty(lastSendRecord)) {
            // 如果PreferenceUtils2读出为空，就读一下Preference，如果不为空，就写到PreferenceUtils2里，再从Preference删除
            lastSendRecord = SessionPrefs.getPreferenceString(LoginModulePreference.VERIFY_CODE_GET_COUNT_DOWN_TAG.name());
            if (!TextUtils.isEmpty(lastSendRecord)) {
                PreferenceUtils2.setString(LoginModulePreference.VERIFY_CODE_GET_COUNT_DOWN_TAG, lastSendRecord);
                SessionPrefs.removePreference(LoginModulePreference.VERIFY_CODE_GET_COUNT_DOWN_TAG.name());
            }
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The record written here is what onAttach reads next time, letting a reopened screen for
        // the same number resume the countdown instead of sending again.
        super.onDetach();
        //  保存最近一次注册倒计时时间
        PreferenceUtils2.setString(LoginModulePreference.VERIFY_CODE_GET_COUNT_DOWN_TAG, lastSendRecord);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStated) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceStated}, this, changeQuickRedirect, false, 12019, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = rootView;

        // The whole setup runs only when the redirect for this inner step does not claim the call.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12022, new Class[]{View.class}, Void.TYPE).isSupported) {
            setSmallHintPlaceholder(false);

            StatsReporter.reportEvent("INPUT_VERIFY_CODE_PAGER_SHOW");

            StatsReporter.reportRegister("NB_N76_0_1");
            containerLayout = view.findViewById(R.id.user_verify_code_container_layout);
            codeInput = view.findViewById(R.id.user_verify_code_input);

            resendButton = view.findViewById(R.id.user_verify_code_resend_button);
            // The button stays disabled and has no click listener until
            // ResendCountDownTimer.onFinish enables it.
            resendButton.setEnabled(false);

            titleBar.getLeftButton().setOnClickListener(new BackClickListener(this));

            inviteInput = view.findViewById(R.id.input_invite_number);
            phoneHintText = view.findViewById(R.id.phone_hint_text);

            // Numbers longer than seven characters are split into the first three, the next four
            // and the rest, with the helper adding spaces between groups; shorter or null numbers
            // are shown unchanged.
            String phoneprefix = phoneNumber;
            if (phoneNumber != null && phoneNumber.length() > 7) {
                StringBuilder prefix3 = new StringBuilder();
                String prefix = HttpPerfLogger.appendSubstring(0, 3, phoneNumber, " ", prefix3);
                StringBuilder middle4 = new StringBuilder();
                phoneprefix = prefix + HttpPerfLogger.appendSubstring(3, 7, phoneNumber, " ", middle4)
                        + phoneNumber.substring(7);
            }
            phoneHintText.setText("验证码已发送至 " + phoneprefix);

            inviteInput.setVisibility(showInviteView ? View.VISIBLE : View.GONE);

            codeInput.addTextChangedListener(this);

            // On devices that need it, focus is requested 50 ms later from a posted runnable
            // instead of at once.
            if (DeviceUtils.needDelayShowKeyboard()) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                codeInput.postDelayed(new FocusEditTextRunnable(this), 50);
            } else {
                codeInput.setFocusable(true);
                codeInput.setFocusableInTouchMode(true);
                codeInput.requestFocus();
                ViewPoster.postIfAlive(getActivity(), codeInput);
            }
            // Must come after the views are bound, because startCountDown writes to resendButton.
            sendVerifyCode();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInMultiWindowMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12021, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * Takes the remaining wait in milliseconds, for example the full 60000 or a resumed 40000.
     */
    public void startCountDown(long millionSeconds) {
        if (PatchProxy.proxy(new Object[]{new Long(millionSeconds)}, this, changeQuickRedirect, false, 12024, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ResendCountDownTimer(this, millionSeconds).start();

        // Removing the listener makes taps do nothing during the countdown; onFinish attaches a
        // new one.
        resendButton.setOnClickListener(null);
    }

    /**
     * 发送验证码,倒计时60秒
     */
    public void sendVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps an earlier request's callbacks from arriving after this send.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        if (!TextUtils.isEmpty(lastSendRecord)) {
            // 如果在60秒内打开此界面，直接显示倒计时
            long passTime = 0;
            String phone = "";
            String ago = lastSendRecord;
            String[] data = ago.split(":");
            // A record without a colon leaves phone empty, which never matches a non-empty number.
            // An unparsable time falls back to 0, making the elapsed time far above a minute. Both
            // cases send a fresh code.
            if (data != null && data.length >= 2) {
                phone = data[0];
                String time = data[1];

                try {
                    passTime = Long.parseLong(time);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    passTime = 0;
                }
            }
            if (phone != null && phone.equalsIgnoreCase(phoneNumber)) {
                long millseconds = System.currentTimeMillis() - passTime;
                // A negative difference, as when the clock moved backwards, or a full minute or
                // more counts as expired.
                if (millseconds >= 0 && millseconds < 1 * 60 * 1000) {
                    startCountDown(1 * 60 * 1000 - millseconds);
                    return;
                }
            }
        }

        // 记录本次注册倒计时时间
        startCountDown(WAIT_60_SECONDS);
        // The record is rewritten only when a new code is sent, so resuming a countdown never
        // extends it.
        lastSendRecord = phoneNumber + ":" + System.currentTimeMillis();

        // Stamps the number and send time on the tracker before the request goes out.
        StatTracker tracker = StatTracker.getTracker("MESSAGE_ARRIVE_TIME_CUT");
        tracker.put("pNumber", !TextUtils.isEmpty(phoneNumber) ? phoneNumber : "");
        tracker.put("sendTime", System.currentTimeMillis());

        // The code request is made only if the redirect for this step does not claim it; success
        // goes to TokenStatusCallback and failure to VerifyCodeErrorListener.
        if (!PatchProxy.proxy(new Object[]{new Integer(1), "发送成功"}, this, changeQuickRedirect, false, 12025, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            pendingRequest = ApiCore.getInstance().tokenLoginGetToken(getActivity(),
                    phoneNumber, 1, "", 1, "",
                    "",
                    new TokenStatusCallback(this),
                    new VerifyCodeErrorListener(this));
        }
    }

    /**
     * 验证码提交到服务器
     */
    public void submitLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Blocks a second submission while one is in flight; only the error callback clears the
        // flag, so after a success the screen stays locked.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        String inviteCode = inviteInput.getText().toString();

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        // The dialog and the call both need an activity; when the fragment is detached, nothing is
        // sent.
        if (getActivity() != null) {
            LoginUtil.logEvent("phone", "tokenStart", "", String.valueOf(loginType));
            loadingDialog.showWaitingDialog(getActivity(), getString(loginType == 1 ? R.string.register_txt : R.string.login_txt));

            // verifyToken holds either the four typed characters from onTextChanged or the veri
            // value from checkToken.
            pendingRequest = ApiCore.getInstance().tokenLogin(getActivity(), phoneNumber, verifyToken, 1, inviteCode,
                    ChoiceLoginModeNewActivity.lastLoginSource, "", "", new ResultCallback<TokenLoginStatus>() {
                        @Override
                        public void callback(TokenLoginStatus data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12038, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Both the generic and the typed redirect are consulted, and either
                            // one claiming the call ends it.
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12037, new Class[]{TokenLoginStatus.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (data == null)
                                return;
                            if (loginType == 1) {
                                StatsReporter.reportEvent("REGISTER_NEW_USER_REGISTER_SUCCESS");
                            }
                            // The server flags a new user with 1; any other value means an
                            // existing account.
                            isNewUser = data.isNewUser == 1;
                            // The timer is stopped and the button shows success before the
                            // new-user flag, phone and token are stored, and user info is fetched
                            // last.
                            showVerifySuccess();
                            PreferenceUtils2.setBoolean(UserPreference.NEW_USER, isNewUser);
                            LoginManager.getInstance().savePhoneNumber(phoneNumber);
                            PassportSession.INSTANCE.setZybussToken(data.zybuss);
                            getSelfUserInfo(verifyToken, phoneNumber, isNewUser);
                            LoginUtil.logEvent("phone", "tokenSuccess", "", String.valueOf(loginType));
                        }
                    }, new NetRequest.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetException exception) {
                            if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 12039, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Resetting the flag and clearing the field let the user type a new
                            // code; clearing triggers afterTextChanged with empty text, which does
                            // not submit.
                            loadingDialog.dismissWaitingDialog();
                            isSubmitting = false;
                            codeInput.setEnabled(true);
                            codeInput.setText("");

                            // Error 18007 gets a fixed wrong-code message, banned accounts get no
                            // toast here, and every other code shows the server message.
                            if (exception.getErrorCode() == ErrorCode.WAIT_FOR_A_WHILE_18007) {
                                ToastUtil.showToast(getActivity(), 0, "验证码错误，重新输入");

                            } else {
                                if (getActivity() != null) {
                                    if (exception.getErrorCode().code != LoginErrorCodes.ACCOUNT_BANNED.code) {
                                        ToastUtil.showToast(getActivity(), 0, exception.getErrorCode().message);
                                    }
                                }
                            }
                            LoginUtil.logEvent("phone", "tokenFail", "ErrorCode=" + exception.getErrorCode(), String.valueOf(loginType));
                        }
                    });
        }
    }

    /**
     * Starts empty and is overwritten by onTextChanged and checkToken; submitLogin reads it.
     */
    public String verifyToken = "";

    /**
     * 查询短信校验结果,校验通过后登录
     */
    public void checkToken() {
        // Returns at once when polling has been cancelled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12030, new Class[0], Void.TYPE).isSupported || verifyCancelled) {
            return;
        }
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = ApiCore.getInstance().tokenCheck(getActivity(), phoneNumber, new ResultCallback<TokenCheckStatus>() {

            @Override
            public void callback(final TokenCheckStatus data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12052, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12051, new Class[]{TokenCheckStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == null)
                    return;
                // A non-zero veri is the token itself: it is turned into text, the dialog closes
                // and the login is submitted.
                if (data.veri != 0) {
                    verifyToken = "" + data.veri;
                    StatsReporter.reportEvent("USER_PASSPORT_MESSAGE_VERIFY_SUCCESS");

                    loadingDialog.dismissDialog();
                    submitLogin();
                } else if (data.time > 0) {

                    // While the server reports a wait, polling continues until 30 seconds have
                    // passed since verifyStartTime, then stops with a failure toast.
                    if (System.currentTimeMillis() - verifyStartTime > 30 * 1000) {
                        loadingDialog.dismissDialog();
                        if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), 0, "短信校验失败,请稍后重试");
                        }
                        return;
                    }
                    // time is in seconds; for example, 3 schedules the next check 3000 ms later on
                    // the container view's queue.
                    long delay = data.time * 1000;
                    containerLayout.postDelayed(new CheckTokenRunnable(UserVerifyCodeNewFragment.this), delay);
                }
            }

        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 12054, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network error closes the dialog and ends polling.
                loadingDialog.dismissDialog();
                ToastUtil.showToast(getActivity(), 0, exception.getErrorCode().message);
            }
        });
    }

    public void showVerifySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the timer keeps later ticks or onFinish from overwriting the success text and
        // re-enabling the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resendButton.setText("验证成功");
        resendButton.setEnabled(false);
        resendButton.setTextColor(getResources().getColor(R.color.font_b_4));
    }

    /**
     * 获取用户信息
     */
    void getSelfUserInfo(String verifyCode, String account, final boolean isNewUser) {
        if (PatchProxy.proxy(new Object[]{verifyCode, account, new Byte(isNewUser ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12033, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The code, account and new-user flag are handed to the success listener, so they are
        // available once LoginManager returns the user info.
        LoginManager.getInstance().fetchUserInfo(getContext(),
                new VerifyCodeLoginSuccessListener(this, verifyCode, account, isNewUser),
                new VerifyCodeLoginErrorListener(this));
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 12034, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // s is the whole field text, so exactly four characters store the code; onTextChanged runs
        // before afterTextChanged, so the code is ready when submission starts.
        if (s.length() == 4) {
            verifyToken = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 12035, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        String codeStr = s.toString();
        // Submission fires on every change that leaves exactly four characters, and isSubmitting
        // keeps repeats from sending twice.
        if (!TextUtils.isEmpty(codeStr) && codeStr.length() == 4) {
            submitLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12028, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Polling starts only for request code 1, and only if the redirect for this step does not
        // claim it.
        if (requestCode == 1 && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12029, new Class[0], Void.TYPE).isSupported) {
            if (getActivity() == null) {
                return;
            }
            // Clears any earlier cancellation so checkToken will run, shows the waiting dialog
            // with a cancel button, then stamps the start time that limits polling to 30 seconds.
            verifyCancelled = false;
            loadingDialog.showDialog(getActivity(), "",
                    "取消",
                    "", new CancelButtonClickListener(this),
                    "正在验证中,请等待...", false, false, new DialogCancelListener(), null);
            verifyStartTime = System.currentTimeMillis();

            checkToken();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Focus is cleared before the base teardown; afterwards the pending request and the timer
        // are cancelled so their callbacks do not write to views that are going away.
        codeInput.clearFocus();
        super.onDestroyView();
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
