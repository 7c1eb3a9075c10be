/*
 * Runs a login flow that prefers one-tap login with a pre-fetched secure number and otherwise
 * falls back to a proxy login page, plus a plain bottom-sheet login dialog. startSuyanLogin and
 * startSuyanLoginWithFallback set a static busy flag and call tryJiguangVerify. That method
 * initializes the Jiguang SDK, and fetchSecureNumber then runs preLogin; the result reaches a
 * SecureNumberListener. On success showPreLoginDialog shows the number in a bottom sheet, and on
 * failure or "change mode" startProxyLogin clears the pre-login cache and opens the proxy page.
 * Both dialogs reset ChoiceLoginModeNewActivity.lastLoginSource to an empty string when dismissed.
 */
package com.baidu.homework.activity.user.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.activity.user.newpassport.JiguangLoginManager;
import com.baidu.homework.common.login.LoginLogSender;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.login.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.DialogTemplate;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.VerifyResult;
import com.dradenor.base.ApplicationStatus;

public class SuyanLoginHelper {
    /**
     * Checked by every static method here through PatchProxy.proxy; when the returned result has
     * isSupported set, the method returns at once, and a boolean method returns the result the
     * proxy supplies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Prevents a second one-tap login from starting while one is still pending.
    private static boolean loginInProgress;

    /**
     * Shows a bottom-sheet dialog around a LoginDialogView and relays its success and failure to
     * the caller's listener; the dialog's own close button also reports a cancel.
     */
    public static void showLoginDialog(final Activity activity, String fromSource, final LoginDialogView.LoginDialogListener listener) {
        // No dialog is built for a null, finishing or destroyed activity, because showing a window
        // on such an activity would fail.
        if (PatchProxy.proxy(new Object[]{activity, fromSource, listener}, null, changeQuickRedirect, true, 9635, new Class[]{Activity.class, String.class, LoginDialogView.LoginDialogListener.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final DialogBuilder builder = new DialogBuilder();
        // A null or empty source is replaced with "11", so the view and lastLoginSource always
        // receive a non-empty value.
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "11";
        }
        // Stays set for as long as the dialog is open and is cleared by the dismiss listener
        // registered below.
        ChoiceLoginModeNewActivity.lastLoginSource = fromSource;
        final LoginDialogView view = new LoginDialogView(activity, fromSource, "", new LoginDialogView.LoginDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange(String phone, int countryCode) {
            }

            // A success closes the sheet first and then notifies the caller with the source
            // reported by the view.
            @Override
            public void onLoginSuccess(String fromSource) {
                if (PatchProxy.proxy(new Object[]{fromSource}, this, changeQuickRedirect, false, 9647, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (builder != null) {
                    builder.dismissDialog();
                }
                LoginDialogView.LoginDialogListener loginDialogListener = listener;
                if (loginDialogListener != null) {
                    loginDialogListener.onLoginSuccess(fromSource);
                }
            }

            // A failure does not dismiss the sheet, so the user can try again in the same dialog;
            // it is only forwarded.
            @Override
            public void onLoginFailure(String fromSource) {
                if (PatchProxy.proxy(new Object[]{fromSource}, this, changeQuickRedirect, false, 9648, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginDialogView.LoginDialogListener loginDialogListener = listener;
                if (loginDialogListener != null) {
                    loginDialogListener.onLoginFailure(fromSource);
                }
            }

            // A cancel coming from the view only closes the sheet and does not call the caller's
            // onCancel, unlike the close button below.
            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9649, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogBuilder dialogBuilder = builder;
                if (dialogBuilder != null) {
                    dialogBuilder.dismissDialog();
                }
            }
        });
        // The sheet can be dismissed by back press, an outside tap or the close button, but only
        // the close button runs the close listener.
        BottomSheetDialog mDialog = builder.setStyle(activity, R.style.BottomSheetEdit).setPadding(0, 0, 0, 0).setTitle("\u6b22\u8fce\u767b\u5f55\u793a\u4f8b\u5e94\u7528").setContentView(view).setCancelable(true).setCanceledOnTouchOutside(true).setCloseListener(new DialogTemplate.CloseClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9652, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Lets the view cancel its own work before the sheet goes away, then tells the
                // caller that the user backed out.
                view.onCancel();
                builder.dismissDialog();
                LoginDialogView.LoginDialogListener loginDialogListener = listener;
                if (loginDialogListener != null) {
                    loginDialogListener.onCancel();
                }
            }
        }).show();
        // Started only after show(), so the view begins its work while it is attached to a visible
        // dialog.
        view.start();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 9653, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Runs on every kind of dismissal (success, close button, back press or outside
                // tap), so lastLoginSource never outlives the dialog.
                ChoiceLoginModeNewActivity.lastLoginSource = "";
            }
        });
    }

    /**
     * Same as startSuyanLoginWithFallback with useProxyFallback set to false, so a failed
     * verification opens the proxy login page.
     */
    public static void startSuyanLogin(Activity activity, String fromSource, LoginDialogSuyanPreLoginView.LoginChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, fromSource, listener}, null, changeQuickRedirect, true, 9637, new Class[]{Activity.class, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        startSuyanLoginWithFallback(activity, false, fromSource, listener);
    }

    /**
     * Starts one-tap verification for the activity. Example: with useProxyFallback false a failure
     * calls startProxyLogin with no dialog to close; with true the listener gets
     * onLoginFailure(source) and no proxy page is opened.
     */
    public static void startSuyanLoginWithFallback(Activity activity, boolean useProxyFallback, String fromSource, LoginDialogSuyanPreLoginView.LoginChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(useProxyFallback ? (byte) 1 : 0), fromSource, listener}, null, changeQuickRedirect, true, 9639, new Class[]{Activity.class, Boolean.TYPE, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null source becomes "", so the callbacks and the proxy page never receive null.
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "";
        }
        // A call made while a verification is pending is dropped silently, and its listener never
        // hears back.
        if (loginInProgress) {
            return;
        }
        // Set before the asynchronous work starts; each SecureNumberListener callback clears it
        // again.
        loginInProgress = true;
        final boolean proxyFallback = useProxyFallback;
        final String source = fromSource;
        final LoginDialogSuyanPreLoginView.LoginChangeListener suyanLoginListener = listener;
        final Activity hostActivity = activity;
        tryJiguangVerify(activity, new SecureNumberListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String secureNumber, int operator) {
                if (PatchProxy.proxy(new Object[]{secureNumber, new Integer(operator)}, this, changeQuickRedirect, false, 9654, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Cleared before the dialog is shown, so a later call can start a new verification
                // even while this sheet is open.
                SuyanLoginHelper.loginInProgress = false;
                // showPreLoginDialog returns false when the activity is gone, the user is already
                // logged in or the activity state is 4 or 5; the caller then gets onCancel instead
                // of a dialog.
                if (!showPreLoginDialog(hostActivity, secureNumber, operator, source, suyanLoginListener) && suyanLoginListener != null) {
                    suyanLoginListener.onCancel();
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9655, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cleared before either fallback runs, so the proxy page or the failure callback
                // can start a new attempt.
                SuyanLoginHelper.loginInProgress = false;
                if (!proxyFallback) {
                    SuyanLoginHelper.startProxyLogin(hostActivity, null, source, suyanLoginListener);
                    return;
                }
                LoginDialogSuyanPreLoginView.LoginChangeListener loginListener = suyanLoginListener;
                if (loginListener != null) {
                    loginListener.onLoginFailure(source);
                }
            }
        });
    }

    /**
     * Reports its outcome through the listener. If Jiguang is disabled for this activity, it calls
     * onFailure synchronously and returns false. Otherwise it returns true once initialization is
     * requested, and the result arrives later from fetchSecureNumber or from onFailure.
     */
    private static boolean tryJiguangVerify(final Activity activity, final SecureNumberListener suyanListener) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{activity, suyanListener}, null, changeQuickRedirect, true, 9640, new Class[]{Activity.class, SecureNumberListener.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        if (!JiguangLoginManager.isJiguangEnabled(activity)) {
            SecureNumberListener secureNumberListener = suyanListener;
            if (secureNumberListener != null) {
                secureNumberListener.onFailure();
            }
            return false;
        }
        JiguangLoginManager.initJiguang(activity, new JiguangRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 9656, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a code equal to JiguangLoginManager.requestState counts as success and
                // moves on to preLogin; any other code ends the attempt with onFailure.
                if (code == JiguangLoginManager.requestState) {
                    SuyanLoginHelper.fetchSecureNumber(activity, suyanListener);
                } else {
                    SecureNumberListener secureNumberListener = suyanListener;
                    if (secureNumberListener != null) {
                        secureNumberListener.onFailure();
                    }
                }
            }
        });
        return true;
    }

    /**
     * Asks the SDK for the masked number and carrier. The result reaches the listener only through
     * the preLogin callback, so this method gives no immediate answer.
     */
    private static void fetchSecureNumber(Activity activity, final SecureNumberListener statusListener) {
        if (PatchProxy.proxy(new Object[]{activity, statusListener}, null, changeQuickRedirect, true, 9641, new Class[]{Activity.class, SecureNumberListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JiguangLoginManager.preLogin(new JiguangCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void loginResult(VerifyResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9657, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the same success code as initialization; only then are getSecureNum and
                // getOperator read and passed to onSuccess.
                if (result.getCode() == JiguangLoginManager.requestState) {
                    String secureNum = result.getSecureNum();
                    int operator = result.getOperator();
                    SecureNumberListener secureNumberListener = statusListener;
                    if (secureNumberListener != null) {
                        secureNumberListener.onSuccess(secureNum, operator);
                        return;
                    }
                    return;
                }
                SecureNumberListener failureListener = statusListener;
                if (failureListener != null) {
                    failureListener.onFailure();
                }
            }
        });
    }

    /**
     * Shows the pre-login sheet with the fetched number and returns whether it was shown; false
     * means nothing was displayed and the caller has to report the outcome itself.
     */
    private static boolean showPreLoginDialog(final Activity activity, String secureNumber, int operator, final String fromSource, final LoginDialogSuyanPreLoginView.LoginChangeListener listener) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{activity, secureNumber, new Integer(operator), fromSource, listener}, null, changeQuickRedirect, true, 9642, new Class[]{Activity.class, String.class, Integer.TYPE, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // An existing logged-in session also suppresses the sheet, so a verification that finishes
        // after a login elsewhere shows nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || LoginManager.getInstance().isLoggedIn()) {
            return false;
        }
        int state = ApplicationStatus.getStateForActivity(activity);
        // The sheet is refused when ApplicationStatus reports state 4 or 5 for this activity.
        if (state == 4 || state == 5) {
            return false;
        }
        final DialogBuilder builder = new DialogBuilder();
        final LoginDialogSuyanPreLoginView preLoginView = new LoginDialogSuyanPreLoginView(activity);
        // Fills the view with the number, operator and source before the sheet is built and shown.
        preLoginView.setMessage(secureNumber, operator, fromSource);
        // Uses the same style, title and dismissal options as showLoginDialog.
        BottomSheetDialog mDialog = builder.setStyle(activity, R.style.BottomSheetEdit).setPadding(0, 0, 0, 0).setTitle("\u6b22\u8fce\u767b\u5f55\u793a\u4f8b\u5e94\u7528").setContentView(preLoginView).setCancelable(true).setCanceledOnTouchOutside(true).setCloseListener(new DialogTemplate.CloseClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9658, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogBuilder dialogBuilder = builder;
                if (dialogBuilder != null) {
                    dialogBuilder.dismissDialog();
                }
                LoginDialogSuyanPreLoginView.LoginChangeListener suyanLoginListener = listener;
                if (suyanLoginListener != null) {
                    suyanLoginListener.onCancel();
                }
                // The close event is recorded only after the caller has been told about the
                // cancel.
                preLoginView.statLogClose();
            }
        }).show();
        // Records the source each time this sheet is shown, with an empty first argument.
        LoginLogSender.logRegisterSource("", fromSource);
        // Attached after show(); the view's success, failure, cancel and change events all pass
        // through this listener to the caller.
        preLoginView.setOnLoginChangeListener(new LoginDialogSuyanPreLoginView.LoginChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9659, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Passes the builder so startProxyLogin closes this sheet before the proxy page
                // opens.
                SuyanLoginHelper.startProxyLogin(activity, builder, fromSource, listener);
            }

            // As in showLoginDialog, success closes the sheet and then forwards the source
            // reported by the view.
            @Override
            public void onLoginSuccess(String fromSource) {
                if (PatchProxy.proxy(new Object[]{fromSource}, this, changeQuickRedirect, false, 9660, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (builder != null) {
                    builder.dismissDialog();
                }
                LoginDialogSuyanPreLoginView.LoginChangeListener suyanLoginListener = listener;
                if (suyanLoginListener != null) {
                    suyanLoginListener.onLoginSuccess(fromSource);
                }
            }

            // A failure leaves the sheet open and only forwards the source.
            @Override
            public void onLoginFailure(String fromSource) {
                if (PatchProxy.proxy(new Object[]{fromSource}, this, changeQuickRedirect, false, 9661, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginDialogSuyanPreLoginView.LoginChangeListener suyanLoginListener = listener;
                if (suyanLoginListener != null) {
                    suyanLoginListener.onLoginFailure(fromSource);
                }
            }

            // A cancel from the view is forwarded without closing the sheet here.
            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9662, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LoginDialogSuyanPreLoginView.LoginChangeListener suyanLoginListener = listener;
                if (suyanLoginListener != null) {
                    suyanLoginListener.onCancel();
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 9663, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Resets lastLoginSource on every dismissal, even though this method never sets
                // it.
                ChoiceLoginModeNewActivity.lastLoginSource = "";
            }
        });
        return true;
    }

    /**
     * Common fallback for a failed verification (dialogBuilder is null) and for "change mode" from
     * the pre-login sheet (the sheet's builder).
     */
    private static void startProxyLogin(Activity activity, DialogBuilder dialogBuilder, String fromSource, LoginDialogSuyanPreLoginView.LoginChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, dialogBuilder, fromSource, listener}, null, changeQuickRedirect, true, 9643, new Class[]{Activity.class, DialogBuilder.class, String.class, LoginDialogSuyanPreLoginView.LoginChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dialogBuilder != null) {
            dialogBuilder.dismissDialog();
        }
        // Drops any cached pre-login result before handing off to the proxy page.
        JiguangLoginManager.clearPreLoginCache();
        // The proxy page runs the login and reports success or failure to the listener.
        LoginDialogHelper2.launchLoginProxy(activity, null, fromSource, listener);
    }

    /**
     * Callback between verification and the dialog flow. onSuccess carries the secure number and
     * operator from VerifyResult. onFailure covers Jiguang being disabled, failed initialization
     * and failed preLogin.
     */
    public interface SecureNumberListener {
        void onFailure();

        void onSuccess(String secureNumber, int operator);
    }
}
