/*
 * Runs a login screen with two modes that share one phone field: phone plus verification code, and
 * phone plus password. onViewCreated reads the launching intent's extras, then binds the views and
 * attaches listeners. Text watchers format the phone number as groups of 3-4-4 digits and enable
 * the next button once the input is complete. Clicking next requires the protocol checkbox, then
 * asks the server for the phone's status. Code mode then opens a passport screen chosen by
 * loginType, and password mode either offers registration or performs a session login and fetches
 * the user. The request field, isPhoneLogin and agreedProtocol are shared by all these callbacks.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.volley.Request;
import com.baidu.homework.activity.user.passport.ModifyPasswordActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.Callback2;
import com.baidu.homework.base.ErrorCodes;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ViewDelayHelper;
import com.baidu.homework.common.login.LoginLogSender;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.SystemUtils;
import com.baidu.homework.login.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tauth.Tencent;
import com.syronix.design.dialog.DialogBuilder;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckPhoneStatus;
import com.dradenor.api.entity.CommonStatus;

import java.lang.ref.WeakReference;

/**
 * Acts as the click listener for the forgot-password link, the eye toggle and the next button, and
 * as the VerifyLoginListener that thirdLoginView notifies when the user switches between code and
 * password login.
 */
public class PhoneLoginFragment extends Fragment implements View.OnClickListener, ThirdLoginModeView.VerifyLoginListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView bottomHintView;
    private TextView hintContentView;
    private CheckBox agreeCheckBox;

    private EditText passwordInput;
    private RelativeLayout passwordLayout;
    private TextView nextButton;
    private EditText phoneInput;
    private TextView titleView;

    /**
     * Passed to the passport screen opened in code mode; navigateByLoginType sets it from
     * showEntry for loginType 1, clears it for 2 and 3, and leaves it as it was for any other
     * loginType.
     */
    boolean hasEntry;
    /**
     * Taken from the INPUT_TYPE extra, default 1; onActivityResult acts on a result for request 99
     * only when this is 1, 2 or 3.
     */
    private int inputType;
    /**
     * Set from the INPUT_LOGIN_TYPE extra, and later from onVerifyLoginChanged and
     * resetToPhoneLogin; it picks the texts, the enable rule and the log event ids.
     */
    private boolean isPhoneLogin = true;// 是否是手机号登录
    private TextView phoneHint;
    private ImageView phoneClearButton;
    private TextView passwordHint;
    private ImageView passwordClearButton;
    private ImageView eyeButton;
    private TextView forgotPasswordView;

    DialogBuilder loadingDialog = new DialogBuilder();
    ThirdLoginModeView thirdLoginView;
    /**
     * Set by the phone formatter when the text got shorter than lastLength, so the cursor steps
     * left past a space instead of right.
     */
    boolean isDeleting = false;
    /**
     * Holds the latest status or login call so it can be cancelled before a new one starts; only
     * one call is kept at a time.
     */
    Request request;
    /**
     * Static, so the length from the previous formatting pass is kept across instances of this
     * fragment.
     */
    static int lastLength;
    /**
     * Toggled on each checkbox click rather than read from the checkbox, and checked by
     * checkAgreement before any next-button action.
     */
    private boolean agreedProtocol = false;
    boolean noUnion = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every method opens with this PatchProxy.proxy check; when the result reports
        // isSupported, its result is returned and the rest of the body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9664, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.login_activity_choice_login_mode_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9665, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // readIntentExtras must run first, because bindViews passes isPhoneLogin to
        // thirdLoginView.setVerifyLogin.
        readIntentExtras();
        bindViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9666, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // thirdLoginView is assigned in bindViews during onViewCreated, which the lifecycle runs
        // before onResume.
        thirdLoginView.onWxResume();
    }

    public Intent getActivityIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9668, new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return getActivity().getIntent();
    }

    public <T extends View> T findView(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 9669, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Looks the id up in the host activity's whole window through getActivity().findViewById,
        // not only in the view returned by onCreateView; the cast to T is unchecked.
        return (T) getActivity().findViewById(id);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An extra that is missing falls back to INPUT_TYPE 1, code login (true) and noUnion
        // false.
        inputType = getActivityIntent().getIntExtra("INPUT_TYPE", 1);
        isPhoneLogin = getActivityIntent().getBooleanExtra("INPUT_LOGIN_TYPE", true);
        noUnion = getActivityIntent().getBooleanExtra("INPUT_NO_UNION", false);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        thirdLoginView = findView(R.id.third_login_mode_view);
        phoneInput = findView(R.id.passport_phone_number_input_edit);
        phoneHint = findView(R.id.passport_phone_number_input_edit_hint);
        phoneClearButton = findView(R.id.passport_phone_number_input_delete);


        passwordInput = findView(R.id.passport_password_input_view);
        passwordHint = findView(R.id.passport_password_input_view_hint);
        passwordClearButton = findView(R.id.password__input_delete);

        eyeButton = findView(R.id.passport_phone_number_input_eye);
        hintContentView = findView(R.id.tv_hint_content);
        titleView = findView(R.id.tv_title_content);
        nextButton = findView(R.id.tv_phone_enter);
        forgotPasswordView = findView(R.id.tv_unthink_password);
        passwordLayout = findView(R.id.password_layout);

        bottomHintView = findView(R.id.tv_bottom_hint_content);
        // thirdLoginView gets the same protocol text view and, through setAgreePortocol, the same
        // agreement flag, so both login paths share one agreement state.
        thirdLoginView.setProtocolTextView(bottomHintView);
        agreeCheckBox = findView(R.id.checkbox_selector);
        agreeCheckBox.setVisibility(View.VISIBLE);
        agreeCheckBox.setOnClickListener(
                v -> onAgreeCheckChanged(v)
        );


        thirdLoginView.setUploadInfoListener(this);
        forgotPasswordView.setOnClickListener(this);
        eyeButton.setOnClickListener(this);

        nextButton.setOnClickListener(this);
        // A phone input type brings up the dial-pad keyboard; the formatter still strips and
        // reinserts spaces in whatever is typed.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        thirdLoginView.setFrom(0);
        bindListeners();
        // The privacy text starts in linkColor; a next click without agreement redraws it in
        // textColor.
        PassportUtils.setPrivacyText(2, getActivity(), bottomHintView, PassportUtils.linkColor);
        thirdLoginView.setVerifyLogin(isPhoneLogin);
    }

    private void onAgreeCheckChanged(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9690, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Flipping the flag and reading isChecked separately means both stay in step only if every
        // change to the checkbox comes through this click.
        agreedProtocol = !agreedProtocol;
        thirdLoginView.setAgreePortocol(agreedProtocol);
        String str2;
        // The log status is "1" when the box is now checked and "2" otherwise; the event id
        // depends on the current login mode.
        if (agreeCheckBox.isChecked()) {
            str2 = "1";
        } else {
            str2 = "2";
        }
        if (isPhoneLogin) {
            LoginLogSender.logRegisterWithStatus("NB_N59_8_2", ChoiceLoginModeNewActivity.lastLoginSource, str2);
        } else {
            LoginLogSender.logRegisterWithStatus("NB_N53_9_2", ChoiceLoginModeNewActivity.lastLoginSource, str2);
        }
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addTextWatchers();
        phoneClearButton.setOnClickListener(v -> onClearPhoneClick(v));
        passwordClearButton.setOnClickListener(v -> onClearPasswordClick(v));
        phoneInput.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        passwordInput.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChanged(v, hasFocus));
    }

    private void onClearPhoneClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9689, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        phoneInput.setText("");

    }

    private void onClearPasswordClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9688, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        passwordInput.setText("");

    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9687, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The clear button appears only while the field is focused and holds text, so it never
        // shows for an empty or unfocused field.
        if (hasFocus && !TextUtils.isEmpty(phoneInput.getText())) {
            phoneClearButton.setVisibility(View.VISIBLE);
        } else {
            phoneClearButton.setVisibility(View.GONE);
        }
    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9686, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasFocus && !TextUtils.isEmpty(passwordInput.getText())) {
            passwordClearButton.setVisibility(View.VISIBLE);
        } else {
            passwordClearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the screen for the current isPhoneLogin after a mode change: texts, visibility of
     * the password row, the next-button state and the focus of the phone field.
     */
    private void updateLoginMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isPhoneLogin) {
            nextButton.setText("获取验证码");
            hintContentView.setText("若该手机号未注册，我们将自动为您注册");
            titleView.setText("手机号登录");
            forgotPasswordView.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            // 13 characters is 11 digits plus the two spaces the formatter inserts, so this counts
            // as a complete number; password mode also requires at least 6 password characters.
            if (phoneInput.getText().toString().length() >= 13) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
            LoginLogSender.logEvent("LOGINPAGE_VERIFYCODE_SHOW");
            LoginLogSender.logEvent("LOGINPAGE_VERIFYCODEBTN_SHOW");
            LoginLogSender.logLoginMode("NB_N59_4_3");
        } else {
            nextButton.setText("登录");
            hintContentView.setText("请输入密码直接登录");
            titleView.setText("密码登录");
            forgotPasswordView.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            if (phoneInput.getText().toString().length() >= 13 && passwordInput.getText().length() >= 6) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
            LoginLogSender.logEvent("LOGINPAGE_PASSWORDBTN_SHOW");
            LoginLogSender.logLoginMode("NB_N53_0_1");
        }
        // With a number already entered, the field is locked so the mode switch does not open the
        // keyboard on it; an empty field takes focus and asks for the soft keyboard with pan
        // adjustment.
        if (!TextUtils.isEmpty(phoneInput.getText())) {
            phoneInput.setFocusable(false);
            phoneInput.setCursorVisible(false);
            phoneInput.setFocusableInTouchMode(false);
            phoneClearButton.setVisibility(View.GONE);
        } else {
            phoneInput.requestFocus();
            phoneInput.setFocusable(true);
            phoneInput.setCursorVisible(true);
            phoneInput.setFocusableInTouchMode(true);
            ViewDelayHelper.runWhenAttached(phoneInput, getActivity());
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

    }

    /**
     * Attaches the phone formatter and the password watcher; both recompute the next-button state
     * on each change, as updateLoginMode does.
     */
    private void addTextWatchers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        phoneInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // State carried across the three callbacks of one edit: lengths from before and after
            // the change, space counts before and after formatting, and whether this pass should
            // reformat.
            private int previousLength = 0;
            private boolean shouldFormat = true;
            private int currentLength = 0;
            private int oldSpaceCount = 0;
            private int newSpaceCount = 0;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 9696, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Counts spaces in the old text so afterTextChanged can tell how many separators
                // formatting added.
                previousLength = s.length();
                oldSpaceCount = 0;
                for (int i = 0; i < s.toString().length(); i++) {
                    if (s.charAt(i) == ' ') {
                        oldSpaceCount++;
                    }
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 9697, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                currentLength = s.length();
                // Skips formatting when the length did not change or is 3 or less, since the first
                // space goes after the third digit and a 3-digit number needs none.
                if (currentLength == previousLength || currentLength <= 3) {
                    shouldFormat = false;
                } else {
                    shouldFormat = true;
                }
            }

            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9698, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // currentLength includes the spaces, so the bold style and the hidden hint follow
                // any non-empty text.
                if (currentLength > 0) {
                    phoneClearButton.setVisibility(View.VISIBLE);
                    phoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (phoneHint != null) {
                        phoneHint.setVisibility(View.GONE);
                    }
                } else {
                    phoneClearButton.setVisibility(View.GONE);
                    phoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (phoneHint != null) {
                        phoneHint.setVisibility(View.VISIBLE);
                    }
                }
                // 满足条件变色
                if (isPhoneLogin) {
                    if (currentLength >= 13) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }

                } else {
                    if (currentLength >= 13 && passwordInput.getText().length() >= 6) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }

                // Reformats from scratch: strips every space, reinserts one after the 3rd and 7th
                // digits, and puts the cursor back where it logically belongs.
                if (shouldFormat) {
                    if (currentLength - lastLength < 0) {
                        isDeleting = true;
                    } else {
                        isDeleting = false;
                    }
                    lastLength = currentLength;

                    // 记录光标位置
                    int textSelection = phoneInput.getSelectionEnd();
                    // 去掉空格
                    String c = s.toString().replaceAll(" ", "");
                    // 格式化后字符
                    StringBuffer temp = new StringBuffer(c);

                    // spaceCount offsets the insert position by the spaces already added; for
                    // "12345678901", i=2 inserts at 3 giving "123 45678901", and i=6 inserts at 8
                    // giving "123 4567 8901".
                    int spaceCount = 1;
                    newSpaceCount = 0;
                    for (int i = 0; i < c.length(); i++) {
                        if (i == 2) {
                            temp.insert(i + spaceCount, " ");
                            spaceCount++;
                            newSpaceCount++;
                        } else if (i == 6) {
                            temp.insert(i + spaceCount, " ");
                            spaceCount++;
                            newSpaceCount++;
                        }
                    }

                    String newText = temp.toString();
                    // A space just inserted at the end is removed; for "1234567", i=6 inserts a
                    // trailing space, so the result is "123 4567" with newSpaceCount back at 1.
                    if (newText.endsWith(" ")) {
                        newText = newText.substring(0, newText.length() - 1);
                        newSpaceCount--;
                    }
                    // Replacing the Editable calls this watcher again; in a pass where the length
                    // does not change, onTextChanged clears shouldFormat, so that pass does not
                    // reformat.
                    s.replace(0, s.length(), newText);
                    // 设置游标偏移
                    if (newSpaceCount > oldSpaceCount) {
                        textSelection += newSpaceCount - oldSpaceCount;
                    }
                    if (textSelection > s.length()) {
                        textSelection = s.length();
                    } else if (textSelection < 0) {
                        textSelection = 0;
                    }
                    // A cursor that lands right after a space (char 32) is pushed off it, left
                    // when deleting and right when typing; the check needs textSelection above 1.
                    if (textSelection > 1 && s.charAt(textSelection - 1) == 32) {
                        if (isDeleting) {
                            textSelection--;
                        } else {
                            textSelection++;
                        }
                    }
                    phoneInput.setSelection(textSelection);

                    shouldFormat = false;
                }

            }
        });


        passwordInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9699, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null Editable counts as empty, which disables the button and shows the hint
                // again.
                String a = s == null ? null : s.toString();
                // 判断登录按钮是否是绿色--手机号和密码是否填充满
                if (a != null && a.length() >= 6 && phoneInput.getText().length() >= 13) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }

                if (a != null && a.length() > 0) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                    passwordInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (passwordHint != null) {
                        passwordHint.setVisibility(View.GONE);
                    }
                } else {
                    passwordClearButton.setVisibility(View.GONE);
                    passwordInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (passwordHint != null) {
                        passwordHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Shows a toast when agreement is missing and returns the flag, so callers only need to stop
     * on false.
     */
    private boolean checkAgreement() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9675, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!agreedProtocol) {
            DialogBuilder.showToast("同意下方协议才可继续登录哦~");
        }
        return agreedProtocol;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9676, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Passes the phone number without its spaces to the password-reset screen; a returned
        // OUTPUT_PASSWORD comes back through onActivityResult under request code 1002.
        if (R.id.tv_unthink_password == id) {
            String phone = phoneInput.getText().toString().replaceAll(" ", "");
            Intent intent = LoginManager.createFragmentIntent(getActivity(), ModifyPasswordActivity.createPostcard(getActivity(), phone));
            startActivityForResult(intent, 1002);
            LoginLogSender.logLoginMode("NB_N53_6_2");
        } else if (R.id.tv_phone_enter == id) {
            // Without agreement no request is sent; only the privacy text is redrawn in textColor
            // to draw attention to it.
            if (!checkAgreement()) {
                PassportUtils.setPrivacyText(2, getActivity(), bottomHintView, PassportUtils.textColor);
                return;
            }
            if (isPhoneLogin) {
                LoginLogSender.logEvent("LOGINPAGE_VERIFYCODE_CLICK");
                LoginLogSender.logLoginMode("NB_N59_3_2");
            } else {
                LoginLogSender.logLoginMode("NB_N53_5_2");
            }
            LoginLogSender.logEvent("LOGIN_REGISTER_PAGER_NEXT_BTN_CLICK");
            checkPhoneStatus2();
        } else if (R.id.passport_phone_number_input_eye == id) {
            // The comparison works because PasswordTransformationMethod.getInstance returns a
            // shared instance; any other method counts as visible and switches back to masked.
            if (passwordInput.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                eyeButton.setImageResource(R.drawable.login_activity_choice_mode_open_eye);
            } else {
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eyeButton.setImageResource(R.drawable.login_activity_choice_mode_close_eye);
            }
            // Moves the cursor to the end of the password after the masking changes.
            passwordInput.setSelection(passwordInput.getText().length());
        }

    }

    /**
     * Handles touches passed in from outside and always returns false, so it never consumes the
     * event; it only reacts to ACTION_UP, using raw screen coordinates.
     */
    public boolean handleTouch(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 9677, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        float xrPos = ev.getRawX();
        float yrPos = ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (PassportUtils.isPointInView(phoneInput, xrPos, yrPos)) {
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.setCursorVisible(true);
                ViewDelayHelper.runWhenAttached(phoneInput, getActivity());
            } else if (PassportUtils.isPointInView(passwordInput, xrPos, yrPos)
                    && (passwordLayout.getVisibility() == View.VISIBLE)) {
                // The password field is only made focusable while its layout is visible, so a tap
                // over the hidden row in code mode falls through to the else branch.
                passwordInput.setFocusable(true);
                passwordInput.setFocusableInTouchMode(true);
                passwordInput.setCursorVisible(true);
                ViewDelayHelper.runWhenAttached(passwordInput, getActivity());
            } else {
                // A tap outside both fields makes both unfocusable and hides the keyboard.
                phoneInput.setFocusable(false);
                phoneInput.setCursorVisible(false);
                phoneInput.setFocusableInTouchMode(false);
                passwordInput.setFocusable(false);
                passwordInput.setCursorVisible(false);
                passwordInput.setFocusableInTouchMode(false);
                SystemUtils.hideSoftInputFromWindow(getActivity());
            }
        }
        return false;
    }

    /**
     * Sends the space-free phone number to the status endpoint and decides the next step from
     * loginType in the reply, according to the current mode.
     */
    private void checkPhoneStatus2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The field stays disabled while the status request runs. It is enabled again by a null
        // reply, the error listener, navigateByLoginType, the loginType 1 branch and the password
        // login result.
        phoneInput.setEnabled(false);
        String phone = phoneInput.getText().toString().replaceAll(" ", "");
        // Cancelling the previous call stops its callbacks, so only the latest request can act on
        // the screen.
        if (request != null) {
            request.cancel();
        }
        request = ApiCore.getInstance().checkPhoneStatus(getActivity(), phone, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9701, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleStatus((CheckPhoneStatus) o);
            }

            public void handleStatus(CheckPhoneStatus status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 9700, new Class[]{CheckPhoneStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null status only unlocks the field; no message is shown.
                if (status == null) {
                    phoneInput.setEnabled(true);
                    return;
                }
                if (isPhoneLogin) {
                    navigateByLoginType(status, phone);
                } else {
                    // In password mode, loginType 1 leads to a registration prompt instead of a
                    // password login; its callback switches to code mode and runs the status check
                    // again.
                    if (status.loginType == 1) {
                        phoneInput.setEnabled(true);
                        WeakReference<Callback2> weakReferenceCallback = new WeakReference<>(this::resetToPhoneLogin);
                        PassportUtils.showPhoneRegisterDialog(getActivity(), weakReferenceCallback.get());
                    } else {
                        loginWithPassword(phone);
                    }
                }
            }

            // Switches to code login, redraws the screen, then calls checkPhoneStatus2, which in
            // code mode goes to navigateByLoginType.
            private void resetToPhoneLogin() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9702, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                isPhoneLogin = true;
                updateLoginMode();
                checkPhoneStatus2();
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9703, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                phoneInput.setEnabled(true);
                // A phone format error gets a fixed message; any other error shows the message
                // carried by its error code.
                if (error.getErrorCode() == ErrorCode.PHONE_FORMAT_ERROR) {
                    DialogBuilder.showToast((Context) getActivity(), (CharSequence) "手机号格式错误", false);
                } else {
                    DialogBuilder.showToast((Context) getActivity(), (CharSequence) error.getErrorCode().message, false);
                }
            }
        });
    }

    /**
     * Picks the passport screen variant and opens it for result under request code 99; the result
     * is handled in onActivityResult.
     */
    private void navigateByLoginType(CheckPhoneStatus status, String phone) {
        if (PatchProxy.proxy(new Object[]{status, phone}, this, changeQuickRedirect, false, 9679, new Class[]{CheckPhoneStatus.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Postcard postcard;
        phoneInput.setEnabled(true);
        // loginType 1 opens variant 1 with hasEntry taken from showEntry == 1; 2 and 3 open
        // variant 3 without the entry; any other value opens variant 3 with hasEntry unchanged.
        switch (status.loginType) {

            case 1:
                hasEntry = status.showEntry == 1;
                postcard = UserPassportNewActivity.buildPassportPostcard(1, getActivity(), phone, hasEntry);
                break;
            case 2:
            case 3:
                hasEntry = false;
                postcard = UserPassportNewActivity.buildPassportPostcard(3, getActivity(), phone, hasEntry);
                break;
            default:
                postcard = UserPassportNewActivity.buildPassportPostcard(3, getActivity(), phone, hasEntry);
                break;
        }
        Intent intent = LoginManager.createFragmentIntent(getActivity(), postcard);
        startActivityForResult(intent, 99);
    }

    private void loginWithPassword(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 9680, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The password is read here at send time, so a password filled in by fillPassword is the
        // one used.
        String password = passwordInput.getText().toString();
        if (request != null) {
            request.cancel();
        }
        // The waiting dialog stays up until a null result, the error listener or onLoginSuccess
        // dismisses it.
        loadingDialog.showWaitingDialog(getActivity(), "登录中...");
        PassportUtils.logLoginEvent("password", "start", "", "");
        // The password is sent as md5 applied twice, never as typed; the two empty strings are
        // passed as they stand.
        request = ApiCore.getInstance().sessionLogin(getActivity(), phone,
                StringUtils.md5(StringUtils.md5(password)), "", "", new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9705, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleLoginResult((CommonStatus) o);
                    }

                    public void handleLoginResult(CommonStatus commonStatus) {
                        if (PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 9704, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null result counts as a failed login: the field is unlocked, the
                        // dialog closed, a toast shown and a sessionFail event logged.
                        if (commonStatus == null) {
                            phoneInput.setEnabled(true);
                            loadingDialog.dismissWaitingDialog();
                            DialogBuilder.showToast((Context) getActivity(), (CharSequence) "登录失败", false);
                            PassportUtils.logLoginEvent("password", "sessionFail", "commonStatus == null", "");
                        } else {
                            onLoginSuccess(commonStatus.result);
                            PassportUtils.logLoginEvent("password", "sessionSuccess", "", "");
                        }

                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9706, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        phoneInput.setEnabled(true);
                        loadingDialog.dismissWaitingDialog();
                        // Errors are compared by numeric code; an account-banned error gets no
                        // toast here, while every error is still logged.
                        if (error.getErrorCode().code != ErrorCodes.ACCOUNT_BANNED_ERROR.code) {
                            DialogBuilder.showToast((Context) getActivity(), (CharSequence) error.getErrorCode().message, false);
                        }
                        PassportUtils.logLoginEvent("password", "sessionFail", "errorCode=" + error.getErrorCode(), "");

                    }
                });
    }

    /**
     * Stores the returned string as the session token before anything else, then fetches the user
     * through thirdLoginView.
     */
    private void onLoginSuccess(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9681, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        phoneInput.setEnabled(true);
        PassportSession.INSTANCE.setZybussToken(result);
        loadingDialog.dismissWaitingDialog();
        SystemUtils.hideSoftInputFromWindow(getActivity());
        // The phone number is saved and the success event logged only when a user comes back; a
        // null user leaves both untouched.
        thirdLoginView.getUserInfo(new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9708, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleUserInfo((User) o);
            }

            public void handleUserInfo(User o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9707, new Class[]{User.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (o != null) {
                    LoginManager.getInstance().setPhoneNumber(o.phone);
                    PassportUtils.logLoginEvent("password", "success", "", "");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9682, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checked separately from the chain below, so this result is forwarded to
        // Tencent.onActivityResultData with thirdLoginView as its listener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, thirdLoginView);
        }
        // A 202 result finishes the host with 202; otherwise data carrying IS_SKIP true is passed
        // on unchanged; anything else leaves the screen open.
        if (requestCode == 99) {
            if (inputType == 1
                    || inputType == 2
                    || inputType == 3) {
                if (resultCode == 202) {
                    getActivity().setResult(202);
                    getActivity().finish();
                } else if (data != null && data.getBooleanExtra("IS_SKIP", false)) {
                    getActivity().setResult(resultCode, data);
                    getActivity().finish();
                }
            }
        } else if (requestCode == 100) {
            // Any result code other than 19 finishes the host with 202.
            if (resultCode != 19) {
                getActivity().setResult(202);
                getActivity().finish();
            }
        } else if (requestCode == 1002
                && data != null && data.hasExtra("OUTPUT_PASSWORD")) {
            // The returned password is used only when the phone field holds a complete
            // 13-character number; otherwise it is dropped.
            String password = data.getStringExtra("OUTPUT_PASSWORD");
            if (phoneInput != null && phoneInput.getText().toString().length() >= 13) {
                fillPassword(password);
            }
        }
    }

    /**
     * Fills the password and clicks next, which runs the same path as a user click: agreement
     * check, status check, then password login.
     */
    private void fillPassword(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 9683, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        passwordInput.setText(password);
        nextButton.performClick();
    }

    @Override
    public void onVerifyLoginChanged(boolean onVerifyLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(onVerifyLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9684, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Called by thirdLoginView when the user switches modes; updateLoginMode redraws the
        // screen from the new value.
        isPhoneLogin = onVerifyLogin;
        updateLoginMode();
    }

    /**
     * Logs a page-exit event whose id depends on the mode active when it is called.
     */
    public void logPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isPhoneLogin) {
            LoginLogSender.logLoginMode("NB_N59_10_2");
        } else {
            LoginLogSender.logLoginMode("NB_N53_4_2");
        }
    }
}
