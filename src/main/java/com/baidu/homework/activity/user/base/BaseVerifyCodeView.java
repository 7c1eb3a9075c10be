/*
 * Abstract phone-number and SMS-code form that subclasses specialise. The constructor inflates
 * getLayoutId(), and initView then looks up the child views and wires focus, text and click
 * listeners. Taps become calls to overridable hooks such as onVerifyCodeBtnClick and
 * onBindBtnClick, which do nothing here. Watchers on both fields enable the get-code and submit
 * buttons only when the inputs allow it. After a code is sent, startTimer runs a 60-second
 * countdown on the get-code button and remembers the number and its start time, so a countdown for
 * the same number resumes instead of restarting.
 */
package com.baidu.homework.activity.user.base;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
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

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.activity.user.bind.BindDialogView;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.input.SpacedInputWatcher;

public abstract class BaseVerifyCodeView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String VERIFY_CODE = "verifyCode";

    /**
     * handleBind compares this with SystemClock.elapsedRealtime to drop submit taps less than 1000
     * ms apart; the initial 0 lets the first tap through.
     */
    private long clickTime = 0L;//记录点击的时间
    protected BindDialogView.OnBindChangeListener changeListener;
    private String loginFrom;
    private TextView userHint;
    private CheckBox checkboxSelector;
    EditText userNumber;
    public EditText userVerifyCode;
    Button userVerifyCodeBtn;
    public View userNumberDelete;
    private View userVerifyCodeDelete, userLoginBtn, userOneClick;
    /**
     * Null until checkCountDown first runs; resetTimer dereferences it, so resetTimer must follow
     * a started countdown.
     */
    private CountDownTimer timer;
    /**
     * Holds "phone:start time" for the last fresh countdown started by startTimer; an empty tag
     * means there is nothing to resume, and handleResetTimer empties it to force a full 60
     * seconds.
     */
    String mPhoneCountDownTag;

    public BaseVerifyCodeView(Context context) {
        this(context, null);
    }

    public BaseVerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getLayoutId runs inside this constructor, before a subclass's own field initialisers, so an
     * override must not depend on subclass fields.
     */
    public BaseVerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int layoutId = getLayoutId();
        inflate(context, layoutId, this);
        initView();

    }

    /**
     * A subclass may return another layout, but it must contain every id initView looks up,
     * because most of the results are used without a null check.
     */
    public int getLayoutId() {
        return R.layout.layout_verify_code_fragment;
    }

    /**
     * 初始化view，并设置监听
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11107, new Class[0], Void.TYPE).isSupported)
            return;

        userNumber = findViewById(R.id.user_number);
        userNumberDelete = findViewById(R.id.delete_number);
        userVerifyCode = findViewById(R.id.user_verify_code);
        userVerifyCodeDelete = findViewById(R.id.delete_verify_code);
        userVerifyCodeBtn = findViewById(R.id.verify_code_btn);
        userLoginBtn = findViewById(R.id.user_login_btn);
        userOneClick = findViewById(R.id.quick_bind_btn);
        userHint = findViewById(R.id.user_hint);
        checkboxSelector = findViewById(R.id.checkbox_selector);

        // getContext() is cast to Activity, so this view must be created with an Activity context.
        LoginUtil.setPrivacyText((Activity) getContext(), userHint, LoginUtil.primaryColor);

        checkboxSelector.setVisibility(View.VISIBLE);

        // Both clear icons start hidden; the focus listeners and text watchers show them once a
        // field has text.
        userNumberDelete.setVisibility(View.GONE);
        userVerifyCodeDelete.setVisibility(View.GONE);
        userNumberDelete.setOnClickListener(this::clearNumber);
        userVerifyCodeDelete.setOnClickListener(this::clearVerifyCode);
        checkboxSelector.setOnClickListener(this::handleCheckBoxTap);
        userNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11120, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported)
                return;
            // The phone clear icon shows only while the field both has focus and is non-empty;
            // losing focus hides it.
            boolean visibility = hasFocus && !TextUtils.isEmpty(userNumber.getText());
            userNumberDelete.setVisibility((visibility) ? View.VISIBLE : View.GONE);
        });
        userVerifyCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11119, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported)
                return;
            boolean visibility = hasFocus && !TextUtils.isEmpty(userVerifyCode.getText());
            userVerifyCodeDelete.setVisibility((visibility) ? View.VISIBLE : View.GONE);
        });
        userOneClick.setOnClickListener(this::handleQuickBind);
        // Both buttons start disabled and only the watchers turn them on: get-code once the number
        // is complete, submit once the number is complete and a code is entered.
        userLoginBtn.setEnabled(false);
        userVerifyCodeBtn.setEnabled(false);
        userVerifyCodeBtn.setOnClickListener(this::handleVerifyCode);
        userVerifyCode.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11124, new Class[]{Editable.class}, Void.TYPE)
                        .isSupported)
                    return;

                String trim = s.toString();
                // Submit needs a non-empty code and a phone field of at least 13 characters. This
                // is a plain length check, while the phone watcher uses its own completeness flag
                // for the same decision.
                userLoginBtn.setEnabled(trim.length() > 0 && userNumber.getText().toString().length() >= 13);
                // The code is drawn bold whenever the field is non-empty and in normal weight once
                // it is cleared.
                userVerifyCode.getPaint().setFakeBoldText(trim.length() > 0);
                userVerifyCodeDelete.setVisibility((trim.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });
        userLoginBtn.setOnClickListener(this::handleBind);
        LoginUtil.setSmallHint(userNumber, "请输入手机号码");
        LoginUtil.setSmallHint(userVerifyCode, "请输入短信验证码");
        setEditFormat(userNumber, userLoginBtn, userVerifyCodeBtn);
    }

    private void clearNumber(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11123, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        userNumber.setText("");
    }

    private void clearVerifyCode(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11122, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        userVerifyCode.setText("");
    }


    private void handleCheckBoxTap(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11121, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        onCheckBoxClick();
    }

    /**
     * checkbox的点击事件 处理
     */
    public void onCheckBoxClick() {
    }

    private void handleQuickBind(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11118, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        clearViewFocus();
        onQuickBtnClick();
    }

    public void onQuickBtnClick() {
    }

    public void clearViewFocus() {
    }

    private void handleVerifyCode(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11117, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Passes the phone field's text as displayed, not a normalised number.
        onVerifyCodeBtnClick(userVerifyCodeBtn, userNumber.getText().toString());
    }

    /**
     * 获取验证码的点击事件 处理
     */
    public void onVerifyCodeBtnClick(Button userVerifyCodeBtn, String phone) {
    }

    /**
     * 绑定按钮的点击事件 处理
     */
    private void handleBind(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11116, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        // elapsedRealtime is monotonic, so wall-clock changes do not affect this guard. With taps
        // at 5000 and 5600 ms, the second is dropped; clickTime only advances on accepted taps, so
        // a further tap at 6100 ms passes.
        if (SystemClock.elapsedRealtime() - clickTime < 1000) {//防双击
            return;
        }
        clickTime = SystemClock.elapsedRealtime();
        onBindBtnClick(userNumber.getText().toString(), userVerifyCode.getText().toString());
    }

    public void onBindBtnClick(String phone, String code) {
    }

    /**
     * The click steps in the static form that the shared click dispatchers call.
     */
    public static void onGetCodeClick(BaseVerifyCodeView view, View v) {
        view.handleVerifyCode(v);
    }

    /**
     * Despite the name, this only clears the phone number field through clearNumber.
     */
    public static void onCloseClick(BaseVerifyCodeView view, View v) {
        view.clearNumber(v);
    }

    /**
     * Goes through handleBind, so the 1000 ms double-tap guard applies here too.
     */
    public static void onConfirmClick(BaseVerifyCodeView view, View v) {
        view.handleBind(v);
    }

    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11106, new Class[0], Void.TYPE).isSupported)
            return;
        resetViewFocus();
    }

    public void resetViewFocus() {
    }

    /**
     * 重置计时器并重新点击发送验证码接口
     */
    public void handleResetTimer(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11115, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Clearing the tag makes the next startTimer skip the resume check and run a full
        // 60-second countdown.
        mPhoneCountDownTag = "";
        // The button is disabled and greyed with C11 before the hook runs, and it stays that way
        // until a later countdown or resetTimer changes it.
        userVerifyCodeBtn.setEnabled(false);
        userVerifyCodeBtn.setTextColor(getResources().getColor(R.color.C11));
        onVerifyCodeBtnClick(userVerifyCodeBtn, userNumber.getText().toString());
    }

    /**
     * 重置计时器
     */
    public void resetTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11113, new Class[0], Void.TYPE).isSupported)
            return;
        // Cancels the running countdown and restores the same retry state that onFinish sets, so a
        // subclass can end the wait early.
        timer.cancel();
        userVerifyCodeBtn.setEnabled(true);
        userVerifyCodeBtn.setText("重新获取");
        userVerifyCodeBtn.setTextColor(getResources().getColor(R.color.C4));
        // Retry taps go to handleResetTimer instead of handleVerifyCode, so the stored tag is
        // cleared before a new code is requested.
        userVerifyCodeBtn.setOnClickListener(this::handleResetTimer);

    }

    /**
     * 设置手机号编辑框格式
     *
     * @param phone 手机号输入框
     * @param loginBtn 登录按钮
     * @param verifyCodeBtn 获取验证码按钮
     */
    private void setEditFormat(EditText phone, View loginBtn, View verifyCodeBtn) {
        if (PatchProxy.proxy(new Object[]{phone, loginBtn, verifyCodeBtn}, this, changeQuickRedirect, false, 11110, new Class[]{EditText.class, View.class, View.class}, Void.TYPE).isSupported)
            return;


        phone.addTextChangedListener(new SpacedInputWatcher(phone) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onContentChanged(boolean bNumberFull, CharSequence s) {
                // A code can be requested once the number is complete; login also needs a code,
                // as the code field's watcher checks.
                verifyCodeBtn.setEnabled(bNumberFull);
                loginBtn.setEnabled(bNumberFull && userVerifyCode.getText().length() > 0);
                // Here the clear icon follows the text length regardless of focus, unlike the
                // focus listener.
                userNumberDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * 设置view是否可获取焦点
     *
     * @param view
     * @param focusable
     */
    private void setViewFocusable(View view, boolean focusable) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(focusable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11108, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (view == null)
            return;

        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
    }


    public void setFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public void setOnBindChangeListener(BindDialogView.OnBindChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * 设置快捷绑定按钮是否可见
     *
     * @param isVisible
     */
    public void setQuickBindBtnVisibility(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11114, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (userOneClick == null)
            return;
        // INVISIBLE keeps the button's space in the layout, so hiding it does not shift the other
        // views.
        userOneClick.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置勾选框区域是否可见
     *
     * @param isVisible
     */
    public void setCheckoutVisibility(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11109, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        View viewById = findViewById(R.id.checkbox_container);
        viewById.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 检查计数计时器
     *
     * @param timeLen 计时的范围（毫秒)
     */
    private void checkCountDown(long timeLen) {
        if (PatchProxy.proxy(new Object[]{new Long(timeLen)}, this, changeQuickRedirect, false, 11112, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
            return;
        // Any earlier timer is cancelled first, so only one countdown updates the button at a
        // time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeLen, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millis) {
                if (PatchProxy.proxy(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, 11126, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
                    return;
                // Whole seconds left, rounded down: 59400 ms shows as 59s.
                long realSeconds = millis / 1000;
                userVerifyCodeBtn.setText(String.format("%ds后重试", realSeconds));
                // Each tick disables and greys the button again, so if the phone watcher
                // re-enables it mid-countdown, that lasts at most one second.
                userVerifyCodeBtn.setEnabled(false);
                userVerifyCodeBtn.setTextColor(BaseVerifyCodeView.this.getResources().getColor(R.color.C11));
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11127, new Class[0], Void.TYPE).isSupported)
                    return;
                userVerifyCodeBtn.setEnabled(true);
                userVerifyCodeBtn.setText("重新获取");
                userVerifyCodeBtn.setTextColor(BaseVerifyCodeView.this.getResources().getColor(R.color.C4));
                // From now on, a tap clears the tag and requests a new code through
                // handleResetTimer.
                userVerifyCodeBtn.setOnClickListener(BaseVerifyCodeView.this::handleResetTimer);
            }
        };
        timer.start();
        // The click listener is removed for the whole countdown, so even an enabled button ignores
        // taps until onFinish or resetTimer installs handleResetTimer.
        userVerifyCodeBtn.setOnClickListener(null);
    }

    /**
     * 开始获取验证码倒计时逻辑
     */
    public void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11111, new Class[0], Void.TYPE).isSupported)
            return;


        //记录的是当时的手机号
        String phone = userNumber.getText().toString();
        // The tag format is "phone:start time"; with no tag or fewer than two parts, a fresh
        // countdown starts.
        if (!TextUtils.isEmpty(mPhoneCountDownTag)) {
            String[] phoneInfo = mPhoneCountDownTag.split(":");
            if (phoneInfo.length >= 2) {
                long timestamp = 0L;
                String phoneTag = phoneInfo[0];
                try {
                    // An unparsable time leaves timestamp at 0, which puts the elapsed time far
                    // above 60 s and so starts a fresh countdown.
                    timestamp = Long.parseLong(phoneInfo[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                //如果手机号码一致，且时间还在处于倒计时的范围内，则用剩余时间重新开始计时，否则开始新的倒计时
                if (phoneTag != null && phoneTag.equalsIgnoreCase(phone)) {
                    // Despite its name, this is the elapsed time. Example: a countdown started
                    // 20000 ms ago gives checkCountDown(40000). A negative value, as from a clock
                    // set back, falls through to a fresh countdown.
                    long timeRemain = System.currentTimeMillis() - timestamp;
                    if (timeRemain < 60 * 1000 && timeRemain >= 0) {
                        checkCountDown(60 * 1000 - timeRemain);
                        // Returning here keeps the original tag and start time, so repeated calls
                        // for the same number keep counting toward the same end.
                        return;
                    }
                }
            }
        }
        checkCountDown(60 * 1000);
        // The new tag is the phone, a colon and whatever FormatBundleCreator.appendTimestamp
        // appends; the resume check above parses that last part as System.currentTimeMillis
        // milliseconds.
        mPhoneCountDownTag = phone + ":";
        mPhoneCountDownTag = FormatBundleCreator.appendTimestamp(new StringBuilder(mPhoneCountDownTag));
    }

}
