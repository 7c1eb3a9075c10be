/*
 * Connects the web layer to app login. startLogin records the hint as the login source and opens
 * login, and isLoggedIn asks LoginManager. handleAction returns false for any input, and
 * showReloginDialog offers a re-login after the account was signed in elsewhere. On the re-login
 * path, the confirm button shows a waiting dialog and sends a SessionReLogin request. A successful
 * answer stores the new token and reports 1 to the LoginCallback, while every failure reports 0. A
 * single DialogUtils instance per call owns both dialogs, and each response branch decides which
 * of them to close.
 */
package com.baidu.homework.router.bridge;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.syronix.export.LoginCallback;
import com.syronix.export.LoginProvider;
import com.syronix.knowledge.R;

import org.json.JSONObject;

/**
 * 登录意图.
 */
public class LoginRouter implements LoginProvider {

    @Override
    public boolean handleAction(Activity activity,
                                boolean forceLogin,
                                JSONObject payload) {
        // Returns false whatever the payload or forceLogin value.
        return false;
    }

    @Override
    public void startLogin(Activity activity, String hint, int requestCode) {
        // The hint is kept as the login source (reported as the register entry) before login
        // starts, so it is in place when that screen opens.
        ChoiceLoginModeNewActivity.lastLoginSource = hint;
        LoginManager.getInstance().loginForResult(activity, requestCode);
    }

    @Override
    public void showReloginDialog(final Activity activity, final LoginCallback callback) {
        final DialogUtils dialog = new DialogUtils();
        // The dialog is shown only when this DialogUtils reports none showing; otherwise the else
        // branch answers the callback at once.
        if (!dialog.isShowing()) {
            dialog.showDialog(activity,
                    AppContextHolder.getContext().getString(R.string.logout_title),
                    "",
                    AppContextHolder.getContext().getString(R.string.logout_login_again),
                    new DialogUtils.DialogButtonListener() {
                        @Override
                        public void OnRightButtonClick() {
                            StatsManager.logNoParamEvent("RELOGIN_RELOGIN_BUTTON_CLICK");
                            // The waiting dialog stays up until the request answers, and both
                            // listeners below dismiss it.
                            dialog.showWaitingDialog(activity,
                                    AppContextHolder.getContext().getString(R.string.logout_waiting), false);
                            SessionReLogin.Input input = SessionReLogin.Input.buildInput();
                            NetRequest.request(AppContextHolder.getContext(), input, new NetRequest.ResponseListener<SessionReLogin>() {
                                @Override
                                public void onResponse(SessionReLogin reLogin) {
                                    handleReloginResponse(reLogin);
                                }

                                private void handleReloginResponse(SessionReLogin reLogin) {
                                    // A null response counts as failure, so no token is stored,
                                    // both dialogs close and 0 is reported.
                                    boolean success = reLogin != null;
                                    if (success) {
                                        StatsManager.logNoParamEvent("RELOGIN_RELOGIN_SUCCESS");
                                        // On success, the new zybuss token is stored in the
                                        // session before the callback receives 1.
                                        PassportSession.INSTANCE.setZybussToken(reLogin.zybuss);
                                        DialogUtils.showToast(AppContextHolder.getContext().getString(R.string.logout_login_success));
                                    }

                                    dialog.dismissWaitingDialog();
                                    dialog.dismissDialog();

                                    if (callback != null) {
                                        callback.exportCallback(success ? 1 : 0);
                                    }
                                }
                            }, new NetRequest.ErrorListener() {
                                @Override
                                public void onErrorResponse(NetException exception) {
                                    dialog.dismissWaitingDialog();
                                    // Expired-session and not-logged-in errors hand off to
                                    // LoginManager's login-expire handling and close the re-login
                                    // dialog.
                                    if (exception.getErrorCode() == ErrorCode.SESSION_EXPIRED
                                            || exception.getErrorCode() == ErrorCode.USER_NOT_LOGIN) {
                                        LoginManager.getInstance().handleLoginExpire("", "", false, false);
                                        dialog.dismissDialog();
                                    } else if (exception.getErrorCode() == ErrorCode.RELOGIN_RETRY) {
                                        // 保留对话框, 允许再次重试登录
                                        DialogUtils.showToast(exception.getErrorCode().message);
                                    } else {
                                        // Any other error shows its message and closes the
                                        // re-login dialog.
                                        DialogUtils.showToast(exception.getErrorCode().message);
                                        dialog.dismissDialog();
                                    }

                                    // Every error branch reports 0, including the retry case that
                                    // keeps the dialog open, so repeated attempts can answer the
                                    // callback more than once.
                                    if (callback != null) {
                                        callback.exportCallback(0);
                                    }
                                }
                            });
                        }

                        // The left button and cancel do nothing, so the callback gets no answer
                        // when the dialog is left that way.
                        @Override
                        public void OnLeftButtonClick() {

                        }
                    }, "你的账号已在别处登录，点击重新登录后可继续使用",
                    false, false, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    }, null, false, false
            );
        } else {
            // With a dialog already showing, no second dialog opens and the callback receives 0
            // straight away.
            if (callback != null) {
                callback.exportCallback(0);
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }
}
