/*
 * Hosts two login panels in one dialog, a one-tap panel and a verification-code panel, and keeps
 * exactly one visible. The constructor stores the entry tag and flow value, inflates the layout,
 * passes both values to each panel, starts with the one-tap panel visible and wires each panel's
 * ContainerLoginListener. A panel's onChange hides it, shows and starts the other one and forwards
 * the change to the outer LoginDialogListener; success and failure pass straight through. Panel
 * visibility is the only record of the current mode, read by getLoginType and the close stats.
 */
package com.baidu.homework.activity.user.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

public class LoginDialogView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values returned by getLoginType and compared with the loginType a panel sends in onChange.
     */
    private static final int LOGIN_TYPE_ONE_CLICK = 1; // 一键登录
    private static final int LOGIN_TYPE_USER = 2; // 使用其他登录

    private LoginDialogOneKeyView oneClickContainer;
    private LoginDialogVerifyCodeView userContainer;
    private final String loginFrom;
    private final String flowPond;

    /**
     * May be null; every forward below checks it first.
     */
    private LoginDialogListener listener;

    public interface LoginDialogListener {
        void onChange(String from, int currentType);

        void onCancel();

        void onLoginSuccess(String from);

        void onLoginFailure(String type);
    }

    /**
     * Sends the close stat to whichever panel is visible; anything not VISIBLE counts as the code
     * panel.
     */
    private void logStatClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (oneClickContainer.getVisibility() == VISIBLE) {
            oneClickContainer.statLogClose();
        } else {
            userContainer.statLogClose();
        }
    }

    /**
     * Hides the keyboard for this view's window; any exception is printed and swallowed so the
     * panel switch still finishes.
     */
    private void hideSoftInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏键盘
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void loginLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        oneClickContainer.setOnLoginChangeListener(new ContainerLoginListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange(String from, int loginType) {
                if (PatchProxy.proxy(new Object[]{from, new Integer(loginType)}, this, changeQuickRedirect, false, 11749, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Leaving one-tap: the code panel shows its one-tap button only when loginType is
                // LOGIN_TYPE_ONE_CLICK, so 1 shows it and 2 hides it.
                userContainer.setVisibility(VISIBLE);
                oneClickContainer.setVisibility(GONE);
                userContainer.setQuickLoginBtnVisibility(loginType == LOGIN_TYPE_ONE_CLICK);
                userContainer.onStart();
                if (listener != null) {
                    listener.onChange(from, loginType);
                }
            }

            @Override
            public void onLoginSuccess(String from) {
                if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 11750, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onLoginSuccess(from);
                }
            }

            @Override
            public void onLoginFailure(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 11751, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onLoginFailure(type);
                }
            }
        });

        userContainer.setOnLoginChangeListener(new ContainerLoginListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange(String from, int loginType) {
                if (PatchProxy.proxy(new Object[]{from, new Integer(loginType)}, this, changeQuickRedirect, false, 11752, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Back to one-tap: the panel is shown and started even when one-tap login is off,
                // with only a toast as warning, then the keyboard is hidden.
                userContainer.setVisibility(GONE);
                oneClickContainer.setVisibility(VISIBLE);
                if (!OneKeyLoginManager.isUseOneKeyLogin(getContext())) {
                    ToastUtil.showToast("一键登录未开启");
                }
                oneClickContainer.onStart();
                hideSoftInput();
                if (listener != null) {
                    listener.onChange(from, loginType);
                }
            }

            @Override
            public void onLoginSuccess(String from) {
                if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 11753, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onLoginSuccess(from);
                }
            }

            @Override
            public void onLoginFailure(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 11754, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onLoginFailure(type);
                }
            }
        });
    }

    /**
     * Needs the layout inflated and loginFrom and flowPond already set, since it passes both to
     * each panel.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        oneClickContainer = findViewById(2131299638);
        oneClickContainer.setFrom(loginFrom);
        oneClickContainer.setFlowPond(flowPond);
        userContainer = findViewById(2131299644);
        userContainer.setFrom(loginFrom);
        userContainer.setFlowPond(flowPond);

        oneClickContainer.setVisibility(VISIBLE);
        userContainer.setVisibility(GONE);
    }

    /**
     * Order matters: fields before initView, inflate before findViewById, and initView before
     * loginLogic, which wires both panels.
     */
    public LoginDialogView(Context context, String from, String flowPond, LoginDialogListener listener) {
        super(context, null, 0);
        this.loginFrom = from;
        this.flowPond = flowPond;
        setListener(listener);
        View.inflate(context, 2131493968, this);
        initView();
        loginLogic();
    }

    /**
     * Derived from visibility: 1 while the one-tap panel is VISIBLE, 2 otherwise, including when
     * it is INVISIBLE.
     */
    public int getLoginType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11747, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (oneClickContainer.getVisibility() == VISIBLE) {
            return LOGIN_TYPE_ONE_CLICK;
        } else {
            return LOGIN_TYPE_USER;
        }
    }

    /**
     * Cancelling only logs the close stat for the visible panel.
     */
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logStatClose();
    }

    public void setListener(LoginDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Starts only the one-tap panel, the one visible after construction.
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        oneClickContainer.onStart();
    }

    /**
     * Each panel reports through this; the type number in onChange is forwarded unchanged to
     * LoginDialogListener.onChange.
     */
    public interface ContainerLoginListener {

        void onChange(String from, int currentType);

        void onLoginSuccess(String from);

        void onLoginFailure(String type);
    }
}
