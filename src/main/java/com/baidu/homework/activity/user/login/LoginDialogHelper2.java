/*
 * Entry points for showing a login UI over an Activity. showChoiceLoginDialog wraps
 * LoginDialogView in a bottom sheet and relays its events. showLoginWithFallback first runs the
 * one-key SDK init and pre-login. On success it shows LoginDialogSuyanPreLoginView with the
 * returned number and operator; on failure it either opens LoginProxyActivity through
 * launchLoginProxy or reports the failure. The static loginInProgress flag spans the asynchronous
 * SDK calls. ChoiceLoginModeNewActivity.lastLoginSource is set by showChoiceLoginDialog and
 * cleared when either sheet is dismissed.
 */
package com.baidu.homework.activity.user.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.activity.user.newpassport.LoginMarker;
import com.baidu.homework.activity.user.newpassport.LoginProxyActivity;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.OneKeyRequestCallback;
import com.dradenor.approve.VerifyResult;
import com.dradenor.base.ApplicationStatus;

import stats.LoginManager;
import stats.StatsReporter;
import ui.dialog.CloseListener;

public final class LoginDialogHelper2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Set while a one-key pre-login check is pending, so a second one is not started.
    public static boolean loginInProgress;

    /**
     * Receives the outcome of the one-key pre-login. onSuccess gets the values of
     * VerifyResult.getSecureNum and getOperator. onFailure covers three cases alike: an
     * unavailable SDK, a non-zero init code, and a failed pre-login.
     */
    public interface LoginResultCallback {
        void onFailure();

        void onSuccess(String str, int i);
    }

    /**
     * Calls showLoginWithFallback with z false, so a failed one-key check opens LoginProxyActivity
     * through launchLoginProxy instead of calling the listener's onLoginFailure.
     */
    public static void showSuyanLoginDialog(Activity activity, String str, LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener) {
        if (PatchProxy.proxy(new Object[]{activity, str, loginChangeListener}, null, changeQuickRedirect, true, 11759, new Class[]{Activity.class, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        showLoginWithFallback(activity, loginChangeListener, str, false);
    }

    /**
     * Same as showChoiceLoginDialog with an empty second source; that value is what the stat
     * events report as flowPond.
     */
    public static void showLoginDialog(Activity activity, String str, LoginDialogView.LoginDialogListener loginDialogListener) {
        if (PatchProxy.proxy(new Object[]{activity, str, loginDialogListener}, null, changeQuickRedirect, true, 11756, new Class[]{Activity.class, String.class, LoginDialogView.LoginDialogListener.class}, Void.TYPE).isSupported) {
            return;
        }
        showChoiceLoginDialog(activity, str, "", loginDialogListener);
    }

    public static void showChoiceLoginDialog(final Activity activity, String str, String str2, final LoginDialogView.LoginDialogListener loginDialogListener) {
        // Returns silently for a null, finishing or destroyed Activity, since no dialog can be
        // attached to it.
        if (PatchProxy.proxy(new Object[]{activity, str, str2, loginDialogListener}, null, changeQuickRedirect, true, 11757, new Class[]{Activity.class, String.class, String.class, LoginDialogView.LoginDialogListener.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final DialogFactory dialogFactory = new DialogFactory();
        // Null or empty sources become "", so the stat calls and lastLoginSource never receive
        // null. str3 then stays in the shared lastLoginSource until the sheet is dismissed.
        final String str3 = TextUtils.isEmpty(str) ? "" : str;
        final String str4 = TextUtils.isEmpty(str2) ? "" : str2;
        ChoiceLoginModeNewActivity.lastLoginSource = str3;
        // This wrapper owns the sheet's dismissal. Success logs IQR_010, closes the sheet and then
        // forwards the result. A failure is forwarded with the sheet left open.
        final LoginDialogView loginDialogView = new LoginDialogView(activity, str3, str4, new LoginDialogView.LoginDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange(String str5, int i) {
                if (PatchProxy.proxy(new Object[]{str5, new Integer(i)}, this, changeQuickRedirect, false, 11769, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                loginDialogListener.onChange(str5, i);
            }

            @Override
            public void onLoginSuccess(String str5) {
                if (PatchProxy.proxy(new Object[]{str5}, this, changeQuickRedirect, false, 11770, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatsReporter.reportEventWithParams("IQR_010", "flowPond", str4, "from", str3);
                dialogFactory.dismissDialog();
                loginDialogListener.onLoginSuccess(str5);
            }

            @Override
            public void onLoginFailure(String str5) {
                if (PatchProxy.proxy(new Object[]{str5}, this, changeQuickRedirect, false, 11771, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                loginDialogListener.onLoginFailure(str5);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11772, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A cancel raised by the view closes the sheet before the caller's onCancel runs.
                DialogFactory dialogFactory2 = dialogFactory;
                if (dialogFactory2 != null) {
                    dialogFactory2.dismissDialog();
                }
                LoginDialogView.LoginDialogListener loginDialogListener2 = loginDialogListener;
                if (loginDialogListener2 != null) {
                    loginDialogListener2.onCancel();
                }
            }
        });
        // cancelableOutside is set false here, while the pre-login sheet in showLoginWithFallback
        // sets it true.
        BottomSheetBuilder rxBottomSheetDialogBuilderCreateBottomSheetWithHeight = dialogFactory.createDefaultEditBottomSheet(activity, 2131886372);
        rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.setMargins(0, 0, 0);
        rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.title = "欢迎登录示例应用";
        rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.contentView = loginDialogView;
        rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.showClose = true;
        rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.cancelableOutside = false;
        // The close button first cancels the view, then dismisses the sheet and forwards onCancel.
        // Finally it logs IQR_002 with the login type read from the view after its onCancel has
        // run.
        rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.callback = new CloseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11775, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loginDialogView.onCancel();
                dialogFactory.dismissDialog();
                LoginDialogView.LoginDialogListener loginDialogListener2 = loginDialogListener;
                if (loginDialogListener2 != null) {
                    loginDialogListener2.onCancel();
                }
                StatsReporter.reportEventWithParams("IQR_002", "loginType", String.valueOf(loginDialogView.getLoginType()), "flowPond", str4, "from", str3);
            }
        };
        Dialog dialog = rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.build();
        loginDialogView.start();
        // An OnDismissListener fires however the dialog is dismissed. Clearing lastLoginSource
        // here therefore covers paths that never reach onCancel, and a later login does not
        // inherit str3.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 11776, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                ChoiceLoginModeNewActivity.lastLoginSource = "";
            }
        });
    }

    /**
     * z selects the failure path. With false, LoginProxyActivity is opened with no dialog to
     * dismiss; with true, loginChangeListener.onLoginFailure is called with the source.
     */
    public static void showLoginWithFallback(final Activity activity, final LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener, String str, final boolean z) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(z ? (byte) 1 : (byte) 0), str, loginChangeListener}, null, changeQuickRedirect, true, 11761, new Class[]{Activity.class, Boolean.TYPE, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty source becomes "11" before anything else, so the failure paths and the
        // sheet's stats all see the same value.
        final String str2 = TextUtils.isEmpty(str) ? "11" : str;
        // If a check is already pending, this call returns without any callback, so its listener
        // hears nothing for this request.
        if (loginInProgress) {
            return;
        }
        // The flag is raised before any SDK work and lowered as the first step of both onFailure
        // and onSuccess. When isUseOneKeyLogin is false, it is lowered again before this method
        // returns.
        loginInProgress = true;
        LoginResultCallback loginResultCallback = new LoginResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11778, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LoginDialogHelper2.loginInProgress = false;
                // Example: through showSuyanLoginDialog z is false, so an unavailable SDK leads
                // straight to launchLoginProxy with a null DialogFactory.
                if (!z) {
                    LoginDialogHelper2.launchLoginProxy(activity, null, str2, loginChangeListener);
                    return;
                }
                LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener2 = loginChangeListener;
                if (loginChangeListener2 != null) {
                    loginChangeListener2.onLoginFailure(str2);
                }
            }

            @Override
            public void onSuccess(String str3, int i) {
                if (PatchProxy.proxy(new Object[]{str3, new Integer(i)}, this, changeQuickRedirect, false, 11777, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                LoginDialogHelper2.loginInProgress = false;
                // shown records whether a sheet was put up. It stays false when the Activity is
                // null, finishing or destroyed, when the user is already logged in, or when the
                // activity state is 4 or 5.
                boolean shown = false;
                // Two PatchProxy hooks may each supply the Boolean result in place of the inline
                // sheet-building below. The first one that reports isSupported decides shown.
                PatchProxyResult outerResult = PatchProxy.proxy(new Object[]{activity, str3, new Integer(i), str2, loginChangeListener}, null, LoginDialogHelper2.changeQuickRedirect, true, 11766, new Class[]{Activity.class, String.class, Integer.TYPE, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Boolean.TYPE);
                if (outerResult.isSupported) {
                    shown = (Boolean) outerResult.result;
                } else {
                    PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{activity, str3, new Integer(i), str2, loginChangeListener}, null, LoginDialogHelper2.changeQuickRedirect, true, 11764, new Class[]{Activity.class, String.class, Integer.TYPE, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Boolean.TYPE);
                    if (innerResult.isSupported) {
                        shown = (Boolean) innerResult.result;
                    } else if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !LoginManager.getInstance().isLoggedIn()) {
                        // ApplicationStatus states 4 and 5 suppress the sheet; any other state
                        // lets it be built.
                        int stateForActivity = ApplicationStatus.getStateForActivity(activity);
                        if (stateForActivity != 4 && stateForActivity != 5) {
                            DialogFactory dialogFactory = new DialogFactory();
                            LoginDialogSuyanPreLoginView loginDialogSuyanPreLoginView = new LoginDialogSuyanPreLoginView(activity);
                            // setMessage receives the pre-login values and the source, so the
                            // sheet shows what preLogin returned.
                            loginDialogSuyanPreLoginView.setMessage(str3, i, str2);
                            BottomSheetBuilder rxBottomSheetDialogBuilderCreateBottomSheetWithHeight = dialogFactory.createDefaultEditBottomSheet(activity, 2131886372);
                            rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.setMargins(0, 0, 0);
                            rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.title = "欢迎登录示例应用";
                            rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.contentView = loginDialogSuyanPreLoginView;
                            rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.showClose = true;
                            // cancelableOutside is true here, unlike the sheet of
                            // showChoiceLoginDialog.
                            rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.cancelableOutside = true;
                            rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.callback = new LoginDialogCloseListener(dialogFactory, loginChangeListener, loginDialogSuyanPreLoginView);
                            Dialog dialog = rxBottomSheetDialogBuilderCreateBottomSheetWithHeight.build();
                            // NB_N54_3_3 is reported, with the source, only on the branch that
                            // actually builds the sheet.
                            StatsReporter.reportRegisterWithSource("NB_N54_3_3", str2);
                            // LoginDialogStateListener gets this sheet's DialogFactory. A mode
                            // change in the view can then close this sheet through
                            // launchLoginProxy before the proxy page opens.
                            loginDialogSuyanPreLoginView.setOnLoginChangeListener(new LoginDialogStateListener(activity, dialogFactory, str2, loginChangeListener));
                            // This flow never sets lastLoginSource, yet the dismiss listener still
                            // clears it.
                            dialog.setOnDismissListener(new DialogDismissListener());
                            shown = true;
                        }
                    }
                }
                // When no sheet appeared, the caller is told through onCancel. Example: an already
                // logged-in user whose pre-login succeeds gets onCancel right away.
                if (!shown) {
                    loginChangeListener.onCancel();
                }
            }
        };
        // If a PatchProxy hook takes over this step, it receives loginResultCallback, and the SDK
        // calls below are skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, loginResultCallback}, null, changeQuickRedirect, true, 11762, new Class[]{Activity.class, LoginResultCallback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return;
        }
        // Without one-key login, onFailure runs synchronously, before this method returns.
        if (!OneKeyLoginManager.isUseOneKeyLogin(activity)) {
            loginResultCallback.onFailure();
            return;
        }
        // A ready one-key SDK is asked for the masked number and operator, which the pre-login
        // sheet shows; any failure reaches loginResultCallback.onFailure.
        OneKeyLoginManager.initOneKey(activity, new OneKeyRequestCallback() {
            @Override
            public void onResult(int code, String message) {
                // Any non-zero init code counts as failure; preLogin is attempted only after a
                // zero code.
                if (code != 0) {
                    loginResultCallback.onFailure();
                    return;
                }
                OneKeyLoginManager.preLogin(activity, new OneKeyCallback() {
                    @Override
                    public void loginResult(VerifyResult verifyResult) {
                        // A null VerifyResult is treated the same as a non-zero code.
                        if (verifyResult != null && verifyResult.getCode() == 0) {
                            loginResultCallback.onSuccess(verifyResult.getSecureNum(), verifyResult.getOperator());
                        } else {
                            loginResultCallback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens LoginProxyActivity for result with request code 101 and the source under "from".
     * dialogFactory is null on the failure path of showLoginWithFallback; when it is given, its
     * sheet is dismissed first. resetPreLogin runs before the proxy page is opened.
     */
    public static void launchLoginProxy(Activity activity, DialogFactory dialogFactory, String str, LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener) {
        if (PatchProxy.proxy(new Object[]{activity, dialogFactory, str, loginChangeListener}, null, changeQuickRedirect, true, 11767, new Class[]{Activity.class, DialogFactory.class, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{activity, dialogFactory, str, loginChangeListener}, null, changeQuickRedirect, true, 11765, new Class[]{Activity.class, DialogFactory.class, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dialogFactory != null) {
            dialogFactory.dismissDialog();
        }
        OneKeyLoginManager.resetPreLogin();
        // The helper travels through the static LoginProxyActivity.loginHelper, not the Intent, so
        // each call replaces the helper stored by the previous one.
        LoginDialogHelper loginDialogHelper = new LoginDialogHelper(dialogFactory, loginChangeListener);
        if (PatchProxy.proxy(new Object[]{activity, str, loginDialogHelper}, null, LoginProxyActivity.changeQuickRedirect, true, 11908, new Class[]{Activity.class, String.class, LoginMarker.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginProxyActivity.loginHelper = loginDialogHelper;
        // A PatchProxy hook may build the Intent instead. Either way "from" is added afterwards,
        // and startActivityForResult uses 101 whatever the hook put in the Intent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(101)}, null, LoginProxyActivity.changeQuickRedirect, true, 11909, new Class[]{Activity.class, Integer.TYPE}, Intent.class);
        Intent intent;
        if (result.isSupported) {
            intent = (Intent) result.result;
        } else {
            intent = new Intent(activity, LoginProxyActivity.class);
            intent.putExtra("requestCode", 101);
        }
        intent.putExtra("from", str);
        activity.startActivityForResult(intent, 101);
    }
}
