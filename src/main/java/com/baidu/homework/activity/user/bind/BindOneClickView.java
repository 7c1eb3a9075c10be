/*
 * Shows a one-tap option to bind the device's own phone number, and hands off to verify-code
 * binding whenever that path can't be used. The host calls onStart to run OneKeyUtil's two-stage
 * number lookup, or passes a known number straight to show. A click on the bind button passes a
 * one-second debounce and a protocol-consent check, then calls OneKeyLoginManager.bindOneKey,
 * whose callback saves the phone on success. On failure it offers login or falls back to
 * verify-code binding. Every fallback goes through switchVerifyCodeBind, which needs a listener
 * set through setOnBindChangeListener first.
 */
package com.baidu.homework.activity.user.bind;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.OneKeyBindCallback;
import com.dradenor.approve.OneKeyOauthRegisterStatus;
import com.dradenor.approve.VerifyResult;

import app.dialog2.DialogFactory;
import stats.LoginManager;
import stats.StatsLogger;
import ui.ToastUtil;

public class BindOneClickView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so shared by every instance; the shown code only ever resets it to false, after a
     * successful bind.
     */
    public static boolean isDialogShowing = false;
    private DialogFactory dialogUtil = new DialogFactory();
    private BindDialogView.OnBindChangeListener onBindChangeListener;
    private TextView phoneNumberView;
    private TextView bindOtherNumber;
    private Button mBindBtn;
    private TextView mOperatorHintContent;
    private CheckBox mCheckboxSelector;
    /**
     * Number from the last show call, reused as the prefill when a failed or declined bind falls
     * back to verify-code binding.
     */
    private String secureNum = "";
    /**
     * Operator from the last show call; showProtocolToast passes it to LoginUtil to redraw the
     * agreement text.
     */
    private int operator = 0;
    /**
     * Starts false and flips on every checkbox click, so binding stays blocked until the user has
     * clicked the checkbox an odd number of times.
     */
    private boolean mIsAgreeProtocol = false;
    /**
     * Elapsed-realtime timestamp of the last accepted bind-button click, used for the one-second
     * debounce.
     */
    private long clickTime = 0;

    public BindOneClickView(Context context) {
        this(context, null);
    }

    public BindOneClickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindOneClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initView, because initView looks up its child views by id in
        // the inflated layout.
        inflate(context, R.layout.activity_setting_bind_one_key, this);
        initView();
    }


    private void initView() {
        // Each method first asks PatchProxy whether a replacement handles the call, and returns at
        // once if it does.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        phoneNumberView = findViewById(R.id.tv_phone_number);
        bindOtherNumber = findViewById(R.id.tv_bind_other_number);
        mBindBtn = findViewById(R.id.bind_btn);
        mOperatorHintContent = findViewById(R.id.operator_hint_content);
        mOperatorHintContent.setText(getResources().getString(R.string.str_pls_read_and_agree));
        // The hint and checkbox start hidden and only appear once show has a number, so the
        // consent UI never shows without a number to bind.
        mOperatorHintContent.setVisibility(INVISIBLE);
        mCheckboxSelector = findViewById(R.id.checkbox_selector);
        mCheckboxSelector.setVisibility(GONE);
        mCheckboxSelector.setOnClickListener(v -> onProtocolCheckClick(v));
        bindOtherNumber.setOnClickListener(v -> onOtherNumberClick(v));
        mBindBtn.setOnClickListener(v -> onBindBtnClick(v));
    }

    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initLogic();
    }

    public void onStart(String phoneNumber, int operator) {
        // An empty number is ignored here, leaving the view with its hidden consent UI and no
        // fallback.
        if (!PatchProxy.proxy(new Object[]{phoneNumber, new Integer(operator)}, this, changeQuickRedirect, false, 11159, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported && !TextUtils.isEmpty(phoneNumber)) {
            show(phoneNumber, operator);
        }
    }

    public void initLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When one-key is unavailable, the listener is switched with bindMethod 1; every other
        // fallback in this class passes 0.
        if (!OneKeyUtil.isOneKeyAvailable(getContext())) {
            switchVerifyCodeBind("", 1);
            return;
        }
        if (!dialogUtil.isWaitingDialogShowing()) {
            // The context is cast to Activity, so this view must live inside an Activity; the
            // dialog is not shown again if one is already waiting.
            dialogUtil.showWaitingDialog((Activity) getContext(), "");
        }
        logStatViewShow();
        OneKeyUtil.requestOneKey(getContext(), (code, phoneNumber) -> onOneKeyResult(code, phoneNumber));
    }

    private void onVerifyResult(VerifyResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11171, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogUtil.dismissWaitingDialog();
        // Any non-zero code drops to verify-code binding with no prefilled number; only code 0
        // fills the view.
        if (result.getCode() != 0) {
            switchVerifyCodeBind("", 0);
            return;
        }
        show(result.getSecureNum(), result.getOperator());

    }

    static void statLogViewShow() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsLogger.logFlow0Variant(1);
    }

    private void logStatViewShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The runnable runs 100 ms later on the view's message queue, after this lookup has
        // started.
        postDelayed(new BindOneClickRunnable(), 100L);
    }

    private void onOneKeyResult(int code, String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), phoneNumber}, this, changeQuickRedirect, false, 11170, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first request succeeding only starts the second, callback-based request; the waiting
        // dialog stays up until onVerifyResult dismisses it.
        if (code == 0) {
            OneKeyUtil.requestOneKeyWithCallback(getContext(), result -> onVerifyResult(result));
        } else {
            dialogUtil.dismissWaitingDialog();
            switchVerifyCodeBind("", 0);
        }
    }


    /**
     * 操作：一键登录btn
     */
    private void onBindClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bind call is skipped entirely unless consent has been given; showProtocolToast
        // handles the prompt.
        if (!showProtocolToast()) {
            return;
        }
        OneKeyLoginManager.bindOneKey(getContext(), new OneKeyBindCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private void onConfirmBind(Activity activity, Boolean isConfirmBind) {
                if (PatchProxy.proxy(new Object[]{activity, isConfirmBind}, this, changeQuickRedirect, false, 11177, new Class[]{Activity.class, Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // True sends the user to login and tells the listener to cancel; false keeps the
                // known number and switches to verify-code binding.
                if (isConfirmBind) {
                    if (onBindChangeListener != null) {
                        onBindChangeListener.onCancel();
                    }
                    LoginManager.getInstance().startLoginActivity(activity, 0);
                } else {
                    switchVerifyCodeBind(secureNum, 0);
                }
            }

            @Override
            public void bindResult(OneKeyOauthRegisterStatus status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 11176, new Class[]{OneKeyOauthRegisterStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the phone from the status is written both into the stored user and as
                // the saved phone number, then the listener is told.
                if (status.success) {
                    dialogUtil.dismissDialog();
                    User user = LoginManager.getInstance().getUser();
                    user.phone = status.phone;
                    LoginManager.getInstance().saveUser(user);
                    LoginManager.getInstance().savePhoneNumber(status.phone);

                    ToastUtil.showToast(getContext(), 0, "绑定成功 +15学分");
                    isDialogShowing = false;
                    if (onBindChangeListener != null) {
                        onBindChangeListener.onBindSuccess();
                    }

                } else if (status.errorCode == 21000) {
                    // phone number is already registered
                    Context context = getContext();
                    // The confirm dialog needs an Activity; otherwise the user only sees a toast,
                    // and no fallback or listener call follows.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) getContext();
                        BindDialogUtil.showBindDialog(activity, secureNum, "绑定手机号参与互动", true, true, (isConfirmBind) -> onConfirmBind(activity, isConfirmBind));
                    } else {
                        ToastUtil.showToast(getContext(), 0, "手机号已注册，请直接登录");
                    }
                } else {
                    // Generic failure: dismiss, toast, then fall back with the number already
                    // shown so the user need not retype it.
                    dialogUtil.dismissDialog();
                    ToastUtil.showToast(getContext(), 0, "绑定失败");
                    switchVerifyCodeBind(secureNum, 0);
                }
            }
        });


    }


    private boolean showProtocolToast() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11162, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // When consent is missing, the agreement text is redrawn in the secondary color with the
        // stored operator, along with a toast.
        if (!mIsAgreeProtocol) {
            LoginUtil.setAgreementText((Activity) getContext(), mOperatorHintContent, operator, LoginUtil.secondaryColor);
            ToastUtil.showToast("同意下方协议才可继续登录哦~");
        }
        return mIsAgreeProtocol;
    }

    private void onProtocolCheckClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11174, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag toggles instead of reading the checkbox, while the log reads isChecked, sending
        // "1" when checked and "2" otherwise.
        mIsAgreeProtocol = !mIsAgreeProtocol;
        StatsLogger.logBinding(1, mCheckboxSelector.isChecked() ? "1" : "2");
    }

    private void onOtherNumberClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11173, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty number is passed, so the verify-code screen starts blank for a different
        // number.
        switchVerifyCodeBind("", 0);
        statLogOtherBind();
    }

    /** The switch to verify-code binding, as the shared click listener calls it. */
    static void onSwitchClick(BindOneClickView view, View v) {
        view.onOtherNumberClick(v);
    }

    private void onBindBtnClick(View v) {
        // Clicks less than 1000 ms after the last accepted one are dropped; for example, with
        // clickTime 5000, a click at 5600 is ignored and one at 6100 goes through.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11172, new Class[]{View.class}, Void.TYPE).isSupported || SystemClock.elapsedRealtime() - clickTime < 1000L) {
            return;
        }
        // The timestamp is taken before the consent check, so a click rejected for missing consent
        // still starts a new one-second window.
        clickTime = SystemClock.elapsedRealtime();
        onBindClick();
        statLogBindBtn();
    }

    /** The protocol checkbox's click, as the shared click listener calls it. */
    static void handleClick(BindOneClickView view, View v) {
        view.onProtocolCheckClick(v);
    }

    /** The bind button's click, as the shared click listener calls it. */
    static void onBindClick(BindOneClickView view, View v) {
        view.onBindBtnClick(v);
    }

    public void setOnBindChangeListener(BindDialogView.OnBindChangeListener listener) {
        onBindChangeListener = listener;
    }

    private void switchVerifyCodeBind(String secureNum, int bindMethod) {
        // Without a listener nothing happens, and the pre-login state is not reset either.
        if (PatchProxy.proxy(new Object[]{secureNum, new Integer(bindMethod)}, this, changeQuickRedirect, false, 11164, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported || onBindChangeListener == null) {
            return;
        }
        onBindChangeListener.onChange(secureNum, bindMethod);
        // The pre-login state is reset after the listener switches modes, so a later one-key
        // attempt starts a fresh lookup.
        OneKeyLoginManager.resetPreLogin();
    }

    public void show(String phoneNumber, int operator) {
        if (!PatchProxy.proxy(new Object[]{phoneNumber, new Integer(operator)}, this, changeQuickRedirect, false, 11163, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Storing the number and operator here is what lets the bind callback and the consent
            // prompt reuse them later.
            this.secureNum = phoneNumber;
            this.operator = operator;
            phoneNumberView.setText(phoneNumber);
            mOperatorHintContent.setVisibility(VISIBLE);
            // Draws the agreement text for this operator in the primary color; showProtocolToast
            // later redraws it in the secondary color.
            LoginUtil.setAgreementText((Activity) getContext(), mOperatorHintContent, operator, LoginUtil.primaryColor);
            mCheckboxSelector.setVisibility(VISIBLE);
        }

    }


    public void statLogBindBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsLogger.logFlow0(1);
    }

    public void statLogClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsLogger.logFlow4(1);
        // The close event is always logged through logFlow4; an extra named event goes only to
        // source "5" or "6", and other sources get nothing more.
        if (StatsLogger.source.equals("5")) {
            StatisticsLogger.logEvent("MYTAB_QUICKNUMBER_CLOSEBTN_CLICK");
        } else if (StatsLogger.source.equals("6")) {
            StatisticsLogger.logEvent("MAINPAGE_QUICKNUMBER_CLOSEBTN_CLICK");
        }
    }

    public void statLogOtherBind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsLogger.logFlow2(1);
    }

}
