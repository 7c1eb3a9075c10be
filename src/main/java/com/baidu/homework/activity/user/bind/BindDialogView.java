package com.baidu.homework.activity.user.bind;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.VerifyResult;

import app.dialog2.DialogFactory;
import ui.ToastUtil;

/**
 * Hosts two panels for binding a phone number, a one-click container and a verify-code container;
 * the code only ever shows one of them and hides the other.
 */
public class BindDialogView extends LinearLayout {
    /**
     * Patch redirect shared by all guarded methods here; when a patch handles a call, the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; every notification checks it first, so with no listener, bind results are
     * dropped.
     */
    private BindDialogListener listener;
    private BindOneClickView oneClickContainer;
    private String loginFrom;
    /**
     * Owns the waiting dialog, whose showing state also tells onPreVerifyResult whether the switch
     * to one-click is still wanted.
     */
    private DialogFactory dialogUtil = new DialogFactory();
    private BindVerifyCodeView verifyCodeContainer;

    public interface BindDialogListener {
        void onBindSuccess(String phone);

        void onQuickBindSwitched(String curPhone, int quickType);

        void onBindCancelled();
    }

    /**
     * The listener is set before inflating, and initView must run before initLogic, because
     * initLogic uses the two containers that initView looks up.
     */
    public BindDialogView(Context context, String str, BindDialogListener bindDialogListener) {
        super(context, null, 0);
        this.loginFrom = str;
        setListener(bindDialogListener);
        // The layout is attached to this view, so findViewById in initView finds the two
        // containers among its children.
        inflate(context, R.layout.user_dialog_layout_bind_phone, this);
        initView();
        initLogic();
    }

    private void hideSoftInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; any exception from the lookup or
                // the hide is printed and swallowed.
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In the one-click panel, a change request switches to the verify-code panel; success and
        // cancel are passed straight to the outer listener.
        this.oneClickContainer.setOnBindChangeListener(new OnBindChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBindSuccess() {
                if (PatchProxy.proxy(new Object[]{""}, this, changeQuickRedirect, false, 11146, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (BindDialogView.this.listener != null) {
                    BindDialogView.this.listener.onBindSuccess("");
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11148, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (BindDialogView.this.listener != null) {
                    BindDialogView.this.listener.onBindCancelled();
                }
            }

            @Override
            public void onChange(String str, int i) {
                if (PatchProxy.proxy(new Object[]{str, "", new Integer(i)}, this, changeQuickRedirect, false, 11145, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                BindDialogView.this.verifyCodeContainer.setVisibility(View.VISIBLE);
                BindDialogView.this.oneClickContainer.setVisibility(View.GONE);
                // The quick-bind button in the verify-code panel shows only when i is 0; for
                // example i = 1 hides it.
                BindDialogView.this.verifyCodeContainer.setQuickBindBtnVisibility(i == 0);
                // The verify-code panel starts after it has been made visible and the one-click
                // panel hidden.
                BindDialogView.this.verifyCodeContainer.onStart();
                if (BindDialogView.this.listener != null) {
                    BindDialogView.this.listener.getClass();
                }
            }
        });
        // In the verify-code panel, a change request starts the attempt to switch back to
        // one-click binding.
        this.verifyCodeContainer.setOnBindChangeListener(new OnBindChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBindSuccess() {
                if (PatchProxy.proxy(new Object[]{""}, this, changeQuickRedirect, false, 11150, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (BindDialogView.this.listener != null) {
                    BindDialogView.this.listener.onBindSuccess("");
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11152, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (BindDialogView.this.listener != null) {
                    BindDialogView.this.listener.onBindCancelled();
                }
            }

            @Override
            public void onChange(String str, int i) {
                if (PatchProxy.proxy(new Object[]{str, "", new Integer(i)}, this, changeQuickRedirect, false, 11149, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The keyboard is hidden before tryToChangeQuickBind can show the waiting dialog.
                BindDialogView.this.hideSoftInput();
                BindDialogView.this.tryToChangeQuickBind("", i);
            }
        });
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.oneClickContainer = findViewById(R.id.one_click_container);
        this.verifyCodeContainer = findViewById(R.id.cvc_container);
        this.verifyCodeContainer.setFrom(this.loginFrom);
        this.oneClickContainer.setVisibility(View.VISIBLE);
        this.verifyCodeContainer.setVisibility(View.GONE);
    }

    /**
     * Last step of the switch to one-click: called from the second one-key request once the first
     * has returned code 0.
     */
    private void onVerifyResult(String str, int i, VerifyResult result) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), result}, this, changeQuickRedirect, false, 11142, new Class[]{String.class, Integer.TYPE, VerifyResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The waiting dialog is dismissed first, so it closes on failure as well as on success.
        this.dialogUtil.dismissWaitingDialog();
        // On a nonzero code the verify-code panel stays visible and only the failure toast is
        // shown.
        if (result.getCode() != 0) {
            ToastUtil.showToast("跳转失败，使用验证码绑定手机号");
            return;
        }
        this.dialogUtil.dismissWaitingDialog();
        this.verifyCodeContainer.setVisibility(View.GONE);
        this.oneClickContainer.setVisibility(View.VISIBLE);
        // The one-click panel starts with the masked number and operator from the result, after
        // being made visible.
        this.oneClickContainer.onStart(result.getSecureNum(), result.getOperator());
        BindDialogListener bindDialogListener = this.listener;
        if (bindDialogListener != null) {
            bindDialogListener.getClass();
        }
    }

    /**
     * Callback for the first one-key request; code 0 means it passed and leads to a second
     * request, while any other code ends the attempt.
     */
    private void onPreVerifyResult(String str, int i, int code, String message) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(code), message}, this, changeQuickRedirect, false, 11141, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // the waiting dialog is gone once the user has left the flow
        if (!this.dialogUtil.isWaitingDialogShowing()) {
            return;
        }
        if (code == 0) {
            // The waiting dialog stays up through this second request and is dismissed in
            // onVerifyResult.
            OneKeyUtil.requestOneKeyWithCallback(getContext(), result -> onVerifyResult(str, i, result));
            return;
        }
        this.dialogUtil.dismissWaitingDialog();
        ToastUtil.showToast("跳转失败，使用验证码绑定手机号");
    }

    private void logStatClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The close is logged by whichever container is visible.
        if (this.oneClickContainer.getVisibility() == View.VISIBLE) {
            this.oneClickContainer.statLogClose();
        } else {
            this.verifyCodeContainer.statLogClose();
        }
    }

    /**
     * Starts the switch to one-click binding; when one-key is not available, only the failure
     * toast is shown and the panels stay as they are.
     */
    private void tryToChangeQuickBind(final String str, final int i) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 11137, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!OneKeyUtil.isOneKeyAvailable(getContext())) {
            ToastUtil.showToast("跳转失败，使用验证码绑定手机号");
        } else {
            // The context is cast to Activity, so this view must be created with an Activity
            // context or the switch throws ClassCastException.
            this.dialogUtil.showWaitingDialog((Activity) getContext(), "跳转中...", true);
            OneKeyUtil.requestOneKey(getContext(), (code, message) -> onPreVerifyResult(str, i, code, message));
        }
    }

    /**
     * Only logs the close for the visible panel; it does not notify the listener.
     */
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logStatClose();
    }

    public void setListener(BindDialogListener bindDialogListener) {
        this.listener = bindDialogListener;
    }

    public interface OnBindChangeListener {
        void onBindSuccess();

        void onCancel();

        void onChange(String str, int i);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the one-click panel, which initView made the visible one, so this is meant to be
        // called after construction when the dialog opens.
        this.oneClickContainer.onStart();
    }
}
