/*
 * Button handler for a relogin dialog, where the left button does nothing. The right button logs a
 * click, shows a waiting dialog and sends a session relogin request. A non-null response stores
 * the new zybuss token in PassportSession, shows a toast, closes both dialogs and reports 1 to the
 * LoginCallback. A null response or any error reports 0, and how the dialogs close depends on the
 * error code.
 */
package camera.fetch;

import android.app.Activity;

import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.LoginCallback;

import app.stat2.StatisticsLogger;
import stats.LoginManager;
import ui.ToastUtil;

public final class ReloginDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final LoginCallback callback;
    /**
     * Supplies both the waiting dialog shown during the request and the dialog that dismissDialog
     * closes.
     */
    public final ToastUtil dialog;


    public ReloginDialogListener(ToastUtil dialog, Activity activity, LoginCallback callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("RELOGIN_RELOGIN_BUTTON_CLICK");
        ToastUtil toastUtil = this.dialog;
        Activity hostActivity = this.activity;
        // The waiting text comes from a string resource looked up through the application context.
        String string = AppContext.application.getString(2131821695);
        toastUtil.showWaitingDialog(hostActivity, string, false);
        NetRequest.request(AppContext.application, SessionReLogin.Input.buildInput(), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25017, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    SessionReLogin sessionReLogin = (SessionReLogin) response;
                    ToastUtil toastUtil = ReloginDialogListener.this.dialog;
                    if (!PatchProxy.proxy(new Object[]{sessionReLogin}, this, changeQuickRedirect, false, 25016, new Class[]{SessionReLogin.class}, Void.TYPE).isSupported) {
                        // A non-null response counts as success, and no field of it is checked.
                        boolean isSuccess = sessionReLogin != null;
                        if (isSuccess) {
                            StatisticsLogger.logEvent("RELOGIN_RELOGIN_SUCCESS");
                            // The new token is stored before the callback runs, so code reached
                            // from exportCallback sees it.
                            PassportSession.INSTANCE.setZybussToken(sessionReLogin.zybuss);
                            ToastUtil.showToast(AppContext.application.getString(2131821693));
                        }
                        toastUtil.dismissWaitingDialog();
                        toastUtil.dismissDialog();
                        // 1 means the relogin succeeded and 0 that it failed. The callback runs
                        // only after both dialogs are dismissed.
                        ReloginDialogListener.this.callback.exportCallback(isSuccess ? 1 : 0);
                    }
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException exception) {
                // The waiting dialog is dismissed first. How the relogin dialog is handled then
                // depends on the error code.
                ToastUtil toastUtil = ReloginDialogListener.this.dialog;
                if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 25018, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    toastUtil.dismissWaitingDialog();
                    // Forbidden and network errors hand off to LoginManager's expired-login
                    // handling and close the relogin dialog without a toast.
                    if (exception.getErrorCode() == ErrorCode.FORBIDDEN_ERROR || exception.getErrorCode() == ErrorCode.NETWORK_ERROR) {
                        LoginManager.getInstance().handleLoginExpired("", "", false, false);
                        toastUtil.dismissDialog();
                    } else if (exception.getErrorCode() == ErrorCode.LOCAL_ERROR_A) {
                        ToastUtil.showToast(exception.getErrorCode().message);
                    } else {
                        // Any other error shows its message and also closes the dialog.
                        ToastUtil.showToast(exception.getErrorCode().message);
                        toastUtil.dismissDialog();
                    }
                    // Each error path reaches this line, so the callback gets 0 after whichever
                    // branch ran.
                    ReloginDialogListener.this.callback.exportCallback(0);
                }
            }
        });
    }
}
