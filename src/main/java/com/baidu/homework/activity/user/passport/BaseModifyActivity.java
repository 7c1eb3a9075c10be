/*
 * Drives a form with a phone number, an SMS verification code and a password, and leaves the
 * network requests to subclasses through sendCode and submit. initView looks up the views and
 * attaches text watchers, focus listeners and click listeners, and those listeners keep the submit
 * and get-code buttons in step with what has been typed. The phone field is reformatted into 3-4-4
 * groups as the user types. A PhoneCodeCountDownTimer created in onCreate drives the get-code
 * button's countdown label through countDownListener and updateCountDown. Its running flag is read
 * by every watcher that might otherwise re-enable the button during a countdown.
 */
package com.baidu.homework.activity.user.passport;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.newpassport.LoginBaseActivity;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.base.TextViewStyler;
import com.baidu.homework.base.ViewPoster;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.dialog2.DialogFactory;
import app.grade.UserIdHelper;
import ui.ToastUtil;

/**
 * Subclasses must call nothing before initView has run, because every listener here dereferences
 * the view fields without null checks, except where noted.
 */
public abstract class BaseModifyActivity extends LoginBaseActivity {
    /**
     * Every method below first calls PatchProxy.proxy with this field and its own arguments. When
     * the returned result isSupported, the method returns that result, or does nothing for void
     * methods, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public View clearCodeButton;//输入框中的清除按钮（点击后清除输入框内容）
    public View clearPhoneButton;//输入框中的清除按钮（点击后清除输入框内容）
    public EditText codeEditText;//验证码输入框
    public TextView codeHintView;//提示输入验证码
    public EditText passwordEditText;//密码输入框
    public TextView passwordHintView;//提示输入密码
    public ImageView passwordToggleView;//控制密码输入框的明文显示或隐藏
    public EditText phoneEditText;//手机号输入框
    public TextView phoneHintView;//提示输入手机号
    public Button submitButton;//提交按钮
    public LinearLayout contentLayout; // 主体内容布局，显示时提交需要校验密码
    public Button getCodeButton;//点击获取验证码
    public final DialogFactory dialogFactory = new DialogFactory();
    public View clearPasswordButton;//清空密码按钮
    /**
     * Built in onCreate. Its running flag decides whether updateCountDown and the phone watcher
     * may touch the get-code button's state.
     */
    public PhoneCodeCountDownTimer countDownTimer;
    public View phoneRow;
    public View phoneRowSpacer;
    public RelativeLayout bottomLayout;
    /**
     * Static, so a single value is shared by all instances of every subclass. It is written only
     * during a phone-formatting pass and records the formatted length that pass saw.
     */
    public static int lastTextLength; // lastTextLength为上一次输入字符的长度
    /**
     * Set in each formatting pass by comparing the new length with lastTextLength. It decides
     * which way the cursor is nudged when it lands right after an inserted space.
     */
    public boolean isDeleting = false; // 手机号输入是否处于删除状态

    /**
     * Valid when at least 11 characters remain after the group spaces are removed. For example,
     * "138 0013 8000" strips to 11 digits and passes, while "138 0013" strips to 7 and fails.
     */
    public final boolean isPhoneInputValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12057, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.phoneEditText.getText()) && this.phoneEditText.getText().toString().replaceAll(" ", "").length() >= 11;
    }

    /**
     * Counts the raw text length, spaces included, so any 8 or more characters pass.
     */
    public final boolean isPasswordInputValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12059, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !TextUtils.isEmpty(this.passwordEditText.getText()) && this.passwordEditText.getText().length() >= 8;
    }

    /**
     * Only the length is checked, so any 4 or more characters pass.
     */
    public final boolean isCodeInputValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12058, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.codeEditText.getText()) && this.codeEditText.getText().length() >= 4;
    }

    /**
     * The countdown starts before the subclass sends the request, so the button is disabled at
     * once. handleNetError undoes the countdown if the request fails.
     */
    public void requestCode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12062, new Class[0], Void.TYPE).isSupported) {
            this.countDownTimer.startTimer();
            sendCode();
        }
    }

    /**
     * The focus state is changed before super.dispatchTouchEvent runs, so the touched field is
     * already focusable when the event reaches it.
     */
    @Override // android.app.Activity
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 12060, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        float x = ev.getRawX();
        float y = ev.getRawY();
        // MotionEvent.ACTION_UP, checked against raw screen coordinates. A field
        // becomes focusable and shows its cursor only when a touch is released inside it.
        // Releasing anywhere else removes focusability and cursor from all three fields and hides
        // the soft keyboard. The event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (LoginUtil.isPointInView(this.phoneEditText, x, y)) {
                this.phoneEditText.setFocusable(true);
                this.phoneEditText.setFocusableInTouchMode(true);
                this.phoneEditText.setCursorVisible(true);
                ViewPoster.postIfAlive(this, this.phoneEditText);
            } else if (LoginUtil.isPointInView(this.codeEditText, x, y)) {
                this.codeEditText.setFocusable(true);
                this.codeEditText.setFocusableInTouchMode(true);
                this.codeEditText.setCursorVisible(true);
                ViewPoster.postIfAlive(this, this.codeEditText);
            } else if (LoginUtil.isPointInView(this.passwordEditText, x, y)) {
                this.passwordEditText.setFocusable(true);
                this.passwordEditText.setFocusableInTouchMode(true);
                this.passwordEditText.setCursorVisible(true);
                ViewPoster.postIfAlive(this, this.passwordEditText);
            } else {
                this.phoneEditText.setFocusable(false);
                this.phoneEditText.setCursorVisible(false);
                this.phoneEditText.setFocusableInTouchMode(false);
                this.codeEditText.setFocusable(false);
                this.codeEditText.setCursorVisible(false);
                this.codeEditText.setFocusableInTouchMode(false);
                this.passwordEditText.setFocusable(false);
                this.passwordEditText.setCursorVisible(false);
                this.passwordEditText.setFocusableInTouchMode(false);
                ActivityUtils.hideSoftInputFromWindow(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stops the countdown and passes 0 to updateCountDown, which takes its reset branch and
     * restores the "send code" label. The server's error message is then shown in a toast, so the
     * user can request a new code at once.
     */
    public final void handleNetError(NetException exp) {
        if (!PatchProxy.proxy(new Object[]{exp}, this, changeQuickRedirect, false, 12063, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            this.countDownTimer.stopTimer();
            updateCountDown(0L);
            ToastUtil.showToast(this, 0, exp.getErrorCode().message);
        }
    }

    /**
     * Bridges timer callbacks into updateCountDown. onTick2 forwards the remaining milliseconds,
     * and onFinish forwards 0 so the reset branch is taken.
     */
    public final PhoneCodeCountDownTimer.CountDownListener countDownListener = new PhoneCodeCountDownTimer.CountDownListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFinish() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12066, new Class[0], Void.TYPE).isSupported) {
                BaseModifyActivity.this.updateCountDown(0L);
            }
        }

        @Override
        public void onTick2(long millisUntilFinished) {
            if (!PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 12067, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                BaseModifyActivity.this.updateCountDown(millisUntilFinished);
            }
        }
    };

    /**
     * Does nothing before initView has set getCodeButton.
     */
    public final void updateCountDown(long millisUntilFinished) {
        if (!PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 12064, new Class[]{Long.TYPE}, Void.TYPE).isSupported && this.getCodeButton != null) {
            // Takes the reset path when no countdown is active or the time is up. Otherwise it
            // shows the remaining seconds.
            if (this.countDownTimer == null || !this.countDownTimer.running || millisUntilFinished <= 0) {
                EditText editText = this.phoneEditText;
                if (editText != null) {
                    // Spaces are stripped before validation, because the phone field holds the
                    // formatted 3-4-4 text. A valid number enables the button with style 0; any
                    // other number gets style 1.
                    if (PhoneNumberValidator.isValidPhoneNumber(editText.getText().toString().replaceAll(" ", ""))) {
                        this.getCodeButton.setEnabled(true);
                        TextViewStyler.applyTextStyle((TextView) this.getCodeButton, 0);
                    } else {
                        TextViewStyler.applyTextStyle((TextView) this.getCodeButton, 1);
                    }
                    this.getCodeButton.setText(getString(R.string.send_code));
                    return;
                }
                return;
            }
            // While counting, the button is disabled with style 2. The label shows whole seconds
            // from integer division; for example, 59500 ms shows 59.
            this.getCodeButton.setEnabled(false);
            TextViewStyler.applyTextStyle((TextView) this.getCodeButton, 2);
            this.getCodeButton.setText(getString(R.string.countdown_duration, new Object[]{Long.valueOf(millisUntilFinished / 1000)}));
        }
    }

    /**
     * A single listener is shared by the submit, get-code, clear-phone and clear-password buttons,
     * and it dispatches on the view id. Ids that match none of them are ignored.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12077, new Class[]{View.class}, Void.TYPE).isSupported) {
                int id = v.getId();
                if (R.id.submit_btn == id) {
                    BaseModifyActivity.this.submit();
                } else if (R.id.get_code_btn == id) {
                    BaseModifyActivity.this.requestCode();
                } else if (R.id.clear_phone_btn == id && BaseModifyActivity.this.phoneEditText != null) {
                    // Clearing the text also runs the phone watcher, which shows the hint and
                    // disables submit.
                    BaseModifyActivity.this.phoneEditText.setText("");
                    // The clear button hides itself, because the field it clears is now empty.
                    v.setVisibility(View.GONE);
                } else if (R.id.password_clear_btn != id) {
                } else {
                    if (BaseModifyActivity.this.passwordEditText != null) {
                        // Clearing runs the password watcher, which shows the hint and disables
                        // submit.
                        BaseModifyActivity.this.passwordEditText.setText("");
                        v.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
            }
        }
    };

    /**
     * Called by requestCode after the countdown has started; the subclass sends the code request.
     */
    public abstract void sendCode();

    /**
     * Called when the submit button is clicked. submitButton is enabled only under the rules the
     * text watchers apply.
     */
    public abstract void submit();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12055, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // The timer and its listener are created here, so updateCountDown and the watchers see
            // a non-null timer from this point on.
            this.countDownTimer = new PhoneCodeCountDownTimer();
            this.countDownTimer.setListener(this.countDownListener);
        }
    }

    @Override // com.baidu.homework.activity.user.newpassport.LoginBaseActivity
    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12056, new Class[0], Void.TYPE).isSupported) {
            // Some listeners below read fields that are assigned later in this method, such as
            // submitButton, getCodeButton and codeEditText. This is possible only because they
            // read those fields when text or focus changes, not when they are attached.
            RelativeLayout rootLayout = findViewById(R.id.login_root_layout);
            this.contentLayout = findViewById(R.id.login_content_layout);
            this.clearCodeButton = findViewById(R.id.code_clear_btn);
            this.phoneRow = findViewById(R.id.phone_row);
            this.phoneRowSpacer = findViewById(R.id.phone_row_spacer);
            this.passwordToggleView = findViewById(R.id.fm_login_show_pwd);
            this.phoneEditText = findViewById(R.id.fm_login_user_edittext);
            this.phoneHintView = findViewById(R.id.fm_login_hint);
            this.bottomLayout = findViewById(R.id.bottom_btn_layout);
            this.passwordToggleView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12065, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The check is by identity against the shared PasswordTransformationMethod
                        // instance. Any other method, including the HideReturns one set below,
                        // counts as plain text, so a click masks the password.
                        if (BaseModifyActivity.this.passwordEditText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                            BaseModifyActivity.this.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            BaseModifyActivity.this.passwordToggleView.setImageResource(R.drawable.bg_tags_n);
                        } else {
                            BaseModifyActivity.this.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            BaseModifyActivity.this.passwordToggleView.setImageResource(R.drawable.bg_tags_l);
                        }
                        // Moves the cursor to the end of the text after the transformation change,
                        // so typing continues where it left off.
                        BaseModifyActivity.this.passwordEditText.setSelection(BaseModifyActivity.this.passwordEditText.getText().length());
                    }
                }
            });
            this.clearCodeButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12068, new Class[]{View.class}, Void.TYPE).isSupported) {
                        BaseModifyActivity.this.codeEditText.setText("");
                    }
                }
            });
            // Reformats the phone number as 3-4-4 and keeps the clear button, the hint, the
            // get-code button and submit in step. The fields below carry state between the three
            // callbacks of each edit.
            this.phoneEditText.addTextChangedListener(new TextWatcher() {
                public int currentLength = 0;
                public int previousLength = 0;
                public int previousSpaceCount = 0;
                public boolean shouldFormat = true;
                public int addedSpaceCount = 0;

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (!PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 12069, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        // Records the length and the number of spaces before the edit.
                        // afterTextChanged compares these with the spaces it inserts to work out
                        // where the cursor goes.
                        this.previousLength = s.length();
                        this.previousSpaceCount = 0;
                        for (int i = 0; i < s.toString().length(); i++) {
                            if (s.charAt(i) == ' ') {
                                this.previousSpaceCount++;
                            }
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 12070, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        this.currentLength = s.length();
                        // Formatting runs only when the length actually changed and is over 3.
                        // Edits that keep the same length, and text of 3 characters or fewer, skip
                        // it, since no space is needed yet.
                        if (this.currentLength != this.previousLength && this.currentLength > 3) {
                            this.shouldFormat = true;
                        } else {
                            this.shouldFormat = false;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 12071, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Non-empty input shows the clear button and hides the hint.
                        if (!TextUtils.isEmpty(BaseModifyActivity.this.phoneEditText.getText())) {
                            BaseModifyActivity.this.clearPhoneButton.setVisibility(View.VISIBLE);
                            BaseModifyActivity.this.phoneHintView.setVisibility(View.GONE);
                            // While a countdown is running, the get-code button is left alone in
                            // both branches. An invalid number with no countdown disables it with
                            // style 1; a valid number enables it with style 0.
                            if (!PhoneNumberValidator.isValidPhoneNumber(BaseModifyActivity.this.phoneEditText.getText().toString().replaceAll(" ", "")) || (BaseModifyActivity.this.countDownTimer != null && BaseModifyActivity.this.countDownTimer.running)) {
                                if (BaseModifyActivity.this.countDownTimer == null || !BaseModifyActivity.this.countDownTimer.running) {
                                    BaseModifyActivity.this.getCodeButton.setEnabled(false);
                                    TextViewStyler.applyTextStyle((TextView) BaseModifyActivity.this.getCodeButton, 1);
                                }
                            } else {
                                BaseModifyActivity.this.getCodeButton.setEnabled(true);
                                TextViewStyler.applyTextStyle((TextView) BaseModifyActivity.this.getCodeButton, 0);
                            }
                            // Submit is enabled when all three inputs are valid. It is also
                            // enabled when the phone and code are valid and contentLayout is not
                            // shown, so the password is required only while that layout is
                            // visible.
                            if (BaseModifyActivity.this.isPhoneInputValid() && BaseModifyActivity.this.isCodeInputValid() && BaseModifyActivity.this.isPasswordInputValid()) {
                                BaseModifyActivity.this.submitButton.setEnabled(true);
                            } else if (!BaseModifyActivity.this.isPhoneInputValid() || BaseModifyActivity.this.contentLayout.isShown() || !BaseModifyActivity.this.isCodeInputValid()) {
                                BaseModifyActivity.this.submitButton.setEnabled(false);
                            } else {
                                BaseModifyActivity.this.submitButton.setEnabled(true);
                            }
                        } else {
                            BaseModifyActivity.this.phoneHintView.setVisibility(View.VISIBLE);
                            BaseModifyActivity.this.clearPhoneButton.setVisibility(View.GONE);
                            // The button is disabled only when a timer exists and is idle, so
                            // emptying the field during a countdown leaves the countdown display
                            // as it is.
                            if (BaseModifyActivity.this.countDownTimer != null && !BaseModifyActivity.this.countDownTimer.running) {
                                BaseModifyActivity.this.getCodeButton.setEnabled(false);
                                TextViewStyler.applyTextStyle((TextView) BaseModifyActivity.this.getCodeButton, 1);
                            }
                            BaseModifyActivity.this.submitButton.setEnabled(false);
                        }
                        if (this.shouldFormat) {
                            // Comparing against lastTextLength is what tells a deletion from an
                            // insertion for the cursor nudge below.
                            if (this.currentLength - BaseModifyActivity.lastTextLength < 0) {
                                BaseModifyActivity.this.isDeleting = true;
                            } else {
                                BaseModifyActivity.this.isDeleting = false;
                            }
                            BaseModifyActivity.lastTextLength = this.currentLength;
                            // The cursor position is read before the text is replaced, because
                            // replacing the text moves the selection.
                            int startSelection = BaseModifyActivity.this.phoneEditText.getSelectionEnd();
                            String newText = s.toString().replaceAll(" ", "");
                            StringBuffer stringBuilder = new StringBuffer(newText);
                            this.addedSpaceCount = 0;
                            // 按 3-4-4 的格式在手机号中插入空格
                            int step = 1;
                            // Spaces are inserted after digit indexes 2 and 6, and step keeps
                            // track of how many spaces have already shifted the buffer. For
                            // example, "13800138000" becomes "138 00138000" and then "138 0013
                            // 8000".
                            for (int i = 0; i < newText.length(); i++) {
                                if (i == 2) {
                                    stringBuilder.insert(i + step, " ");
                                    step++;
                                    this.addedSpaceCount++;
                                } else if (i == 6) {
                                    stringBuilder.insert(i + step, " ");
                                    step++;
                                    this.addedSpaceCount++;
                                }
                            }
                            String formattedString = stringBuilder.toString();
                            // With exactly 3 or 7 digits, the inserted space lands last, as in
                            // "138 ". The code trims it with UserIdHelper.trimEnd and counts one
                            // space fewer.
                            if (formattedString.endsWith(" ")) {
                                formattedString = UserIdHelper.trimEnd(1, 0, formattedString);
                                this.addedSpaceCount--;
                            }
                            // This replace notifies this same watcher again, and the nested pass
                            // can overwrite the fields above. Because the text already carries its
                            // spaces, the nested pass formats it to the same string.
                            s.replace(0, s.length(), formattedString);
                            int lengthOff = startSelection;
                            int i2 = this.addedSpaceCount;
                            int i3 = this.previousSpaceCount;
                            // When the new text has more spaces than before the edit, the cursor
                            // moves right by the difference. For example, typing "0" after "138"
                            // gives a cursor of 4, which becomes 5 in "138 0".
                            if (i2 > i3) {
                                lengthOff += i2 - i3;
                            }
                            // The position is clamped to [0, length], because setSelection throws
                            // for an index outside the text.
                            if (lengthOff > s.length()) {
                                lengthOff = s.length();
                            } else if (lengthOff < 0) {
                                lengthOff = 0;
                            }
                            // A cursor that lands just after a space is moved off it: left when
                            // deleting, right when typing. This avoids the case where a deletion
                            // removes only the space and formatting puts it straight back.
                            if (lengthOff > 1 && s.charAt(lengthOff - 1) == ' ') {
                                if (BaseModifyActivity.this.isDeleting) {
                                    lengthOff--;
                                } else {
                                    lengthOff++;
                                }
                            }
                            BaseModifyActivity.this.phoneEditText.setSelection(lengthOff);
                            // The flag is cleared so that a later callback without a real length
                            // change does not format again.
                            this.shouldFormat = false;
                        }
                    }
                }
            });
            this.codeEditText = findViewById(R.id.verify_code_edit_btn);
            this.codeHintView = findViewById(R.id.verify_code_hint_text);
            this.codeEditText.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                    if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 12072, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Uses the same submit rule as the phone watcher. While contentLayout is
                        // hidden, valid phone and code inputs are enough.
                        if (BaseModifyActivity.this.isPhoneInputValid() && BaseModifyActivity.this.isCodeInputValid() && BaseModifyActivity.this.isPasswordInputValid()) {
                            BaseModifyActivity.this.submitButton.setEnabled(true);
                        } else if (!BaseModifyActivity.this.isPhoneInputValid() || BaseModifyActivity.this.contentLayout.isShown() || !BaseModifyActivity.this.isCodeInputValid()) {
                            BaseModifyActivity.this.submitButton.setEnabled(false);
                        } else {
                            BaseModifyActivity.this.submitButton.setEnabled(true);
                        }
                        // The clear button and the hint change with whether the field is empty,
                        // not with focus; the focus listener below also hides the clear button.
                        if (!TextUtils.isEmpty(BaseModifyActivity.this.codeEditText.getText())) {
                            BaseModifyActivity.this.clearCodeButton.setVisibility(View.VISIBLE);
                            BaseModifyActivity.this.codeHintView.setVisibility(View.GONE);
                            return;
                        }
                        BaseModifyActivity.this.clearCodeButton.setVisibility(View.GONE);
                        BaseModifyActivity.this.codeHintView.setVisibility(View.VISIBLE);
                    }
                }
            });
            this.passwordEditText = findViewById(R.id.password_et);
            this.passwordHintView = findViewById(R.id.password_hint_text);
            this.clearPasswordButton = findViewById(R.id.password_clear_btn);
            // The password starts out visible, and the toggle icon is set to match. The toggle's
            // identity check then masks it on the first click.
            this.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.passwordToggleView.setImageResource(R.drawable.bg_tags_n);
            this.passwordEditText.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                    if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 12073, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        if (!TextUtils.isEmpty(BaseModifyActivity.this.passwordEditText.getText())) {
                            BaseModifyActivity.this.passwordHintView.setVisibility(View.GONE);
                            BaseModifyActivity.this.clearPasswordButton.setVisibility(View.VISIBLE);
                            // Unlike the other two watchers, this one always requires all three
                            // inputs to be valid, whether or not contentLayout is shown.
                            if (BaseModifyActivity.this.isPhoneInputValid() && BaseModifyActivity.this.isCodeInputValid() && BaseModifyActivity.this.isPasswordInputValid()) {
                                BaseModifyActivity.this.submitButton.setEnabled(true);
                                return;
                            }
                            BaseModifyActivity.this.submitButton.setEnabled(false);
                            return;
                        }
                        BaseModifyActivity.this.passwordHintView.setVisibility(View.VISIBLE);
                        BaseModifyActivity.this.clearPasswordButton.setVisibility(View.GONE);
                        BaseModifyActivity.this.submitButton.setEnabled(false);
                    }
                }
            });
            this.submitButton = findViewById(R.id.submit_btn);
            // Submit starts out disabled until a watcher finds the inputs valid.
            this.submitButton.setEnabled(false);
            this.submitButton.setOnClickListener(this.clickListener);
            this.getCodeButton = findViewById(R.id.get_code_btn);
            this.clearPhoneButton = findViewById(R.id.clear_phone_btn);
            // Looks up clearPasswordButton again after a watcher has read it, and attaches the
            // shared click listener to it.
            this.clearPasswordButton = findViewById(R.id.password_clear_btn);
            this.clearPasswordButton.setOnClickListener(this.clickListener);
            this.getCodeButton.setOnClickListener(this.clickListener);
            this.clearPhoneButton.setOnClickListener(this.clickListener);
            // Each of the three focus listeners shows its clear button only while its field is
            // focused and non-empty. Losing focus always hides the button.
            this.phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12074, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        if (!hasFocus || TextUtils.isEmpty(BaseModifyActivity.this.phoneEditText.getText())) {
                            BaseModifyActivity.this.clearPhoneButton.setVisibility(View.GONE);
                        } else {
                            BaseModifyActivity.this.clearPhoneButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            this.codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12075, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        if (!hasFocus || TextUtils.isEmpty(BaseModifyActivity.this.codeEditText.getText())) {
                            BaseModifyActivity.this.clearCodeButton.setVisibility(View.GONE);
                        } else {
                            BaseModifyActivity.this.clearCodeButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            this.passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12076, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        if (!hasFocus || TextUtils.isEmpty(BaseModifyActivity.this.passwordEditText.getText())) {
                            BaseModifyActivity.this.clearPasswordButton.setVisibility(View.GONE);
                        } else {
                            BaseModifyActivity.this.clearPasswordButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Paints the activity's root content view white.
            findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.common_white));
        }
    }

    /**
     * Returns the layout resource that the base activity inflates; every view id looked up in
     * initView must exist in it.
     */
    @Override // com.baidu.homework.activity.user.newpassport.LoginBaseActivity
    public final int getLayoutId() {
        return R.layout.activity_modify_password_phone_new;
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12061, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // The check guards against a timer that was never created. Stopping a running
            // countdown prevents further tick callbacks from updating buttons after destruction.
            if (this.countDownTimer != null && this.countDownTimer.running) {
                this.countDownTimer.stopTimer();
            }
        }
    }
}
