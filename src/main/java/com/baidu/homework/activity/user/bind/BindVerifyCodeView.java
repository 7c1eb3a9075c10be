/*
 * Drives phone binding by SMS code inside a verify-code view. Tapping the code button strips
 * spaces from the number and asks the server whether it is registered. A new or unknown number
 * gets a code sent and a countdown started, while a registered one opens a dialog that leads to
 * login. Tapping bind sends the number and code to set the user's phone, then updates the stored
 * user and notifies changeListener. One DialogFactory serves the waiting spinner and the dialog
 * dismissal, and the statistics calls log shows, clicks, closes and successes, split by
 * StatsLogger.source.
 */
package com.baidu.homework.activity.user.bind;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.Nullable;

import app.grade.UserIdHelper;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.base.BaseVerifyCodeView;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckPhoneStatus;
import com.dradenor.api.entity.CommonStatus;

import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import stats.LoginManager;
import stats.StatsLogger;
import stats.StatsReporter;
import ui.ToastUtil;

/**
 * 验证码绑定页面
 */
public class BindVerifyCodeView extends BaseVerifyCodeView {
    /**
     * 手机号为新注册用户
     */
    private static final int TYPE_NEW_USER = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One instance per view: both the waiting dialog shown during the status check and the
     * dismissDialog call after a successful bind go through it.
     */
    private final DialogFactory dialogUtil = new DialogFactory();

    public BindVerifyCodeView(Context context) {
        this(context, null);
    }

    public BindVerifyCodeView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindVerifyCodeView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor path ends here, so the checkout control is always hidden for this
        // view.
        setCheckoutVisibility(false);
    }

    /**
     * 供发送验证码失败的回调重置倒计时
     */
    public static void resetTimerOf(BindVerifyCodeView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 11199, new Class[]{BindVerifyCodeView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Static so that the send-code error callback can reset the countdown; view must not be
        // null.
        view.resetTimer();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11181, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        logStatViewShow();
    }

    /**
     * log：弹窗显示的时候上报
     */
    private void logStatViewShow(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11189, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // The view-shown statistic is posted to run 100 ms later on the view's message queue, not
        // during onStart itself.
        postDelayed(new StatViewShowTask(),100);
    }

    /**
     * 验证码按钮点击log
     */
    private void statLogVerifyCodeBtn(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11190, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // logFlow1 runs for every source, and a named event is added only for source "6" or "5";
        // any other source logs nothing more. StatsLogger.source must not be null, since equals is
        // called on it.
        StatsLogger.logFlow1(1);
        if(StatsLogger.source.equals("6")){
            StatisticsLogger.logEvent("MAINPAGE_QUICKNUMBER_VERIFYCODEBTN_CLICK");
        }else if(StatsLogger.source.equals("5")){
            StatisticsLogger.logEvent("MYTAB_QUICKNUMBER_VERIFYCODEBTN_CLICK");
        }
    }

    /**
     * 绑定按钮点击log
     */
    private void statLogBindBtn(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11191, new Class[0], Void.TYPE).isSupported){
            return;
        }
        StatsLogger.logFlow6(1);
    }

    /**
     * 一键登录点击log
     */
    private void statLogQuickBindBtn(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11192, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // A second patch check, against StatsLogger's redirect with argument 1; if it reports
        // support, the report is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(1)}, null, StatsLogger.changeQuickRedirect, true, 16876, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.report("NB_N75_7_2");
    }

    /**
     * 隐藏log
     */
    public void statLogClose(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11193, new Class[0], Void.TYPE).isSupported){
            return;
        }
        StatsLogger.logFlow5(1);
        // Sources "5" and "6" each add their own close event; other sources log only the flow
        // step.
        if (StatsLogger.source.equals("5")){
            StatisticsLogger.logEvent("MYTAB_QUICKNUMBER_CLOSEBTN_CLICK");
        }else if(StatsLogger.source.equals("6")){
            StatisticsLogger.logEvent("MAINPAGE_QUICKNUMBER_CLOSEBTN_CLICK");
        }
    }

    private void statLogBindSuccess() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11194, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (StatsLogger.source.equals("5")) {
            // The uid value comes from UserIdHelper.buildUid, called with an empty string and a
            // fresh StringBuilder.
            StatisticsLogger.logEvent("MYTAB_PHONE_BIND_SUCCESS", "uid", UserIdHelper.buildUid("", new StringBuilder()));
        } else if (StatsLogger.source.equals("6")) {
            StatisticsLogger.logEvent("HOME_PHONE_BIND_SUCCESS", "uid", UserIdHelper.buildUid("", new StringBuilder()));
        }
    }

    @Override
    public void onBindBtnClick(String mobile, String smsCode) {
        if (PatchProxy.proxy(new Object[]{mobile, smsCode}, this, BindVerifyCodeView.changeQuickRedirect, false, 11183, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bind statistic is logged on every tap, whether or not the bind later succeeds.
        doConfirmRequest(mobile, smsCode);
        statLogBindBtn();
    }

    @Override
    public void onQuickBtnClick() {
        if (PatchProxy.proxy(new Object[0], this, BindVerifyCodeView.changeQuickRedirect, false, 11182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (changeListener != null) {
            // Passes an empty string and 0 to changeListener; with no listener, only the log runs.
            changeListener.onChange("",0);
        }
        statLogQuickBindBtn();
    }

    /**
     * 验证码
     */
    @Override
    public void onVerifyCodeBtnClick(Button mBtn, final String phone) {
        if (PatchProxy.proxy(new Object[]{mBtn, phone}, this, BindVerifyCodeView.changeQuickRedirect, false, 11184, new Class[]{Button.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 发送验证码请求，需验证手机号是否已注册
        statLogVerifyCodeBtn();
        // Spaces are removed before the check, so "138 0000 0000" is sent as "13800000000".
        // getContext must be an Activity, or the cast throws ClassCastException.
        checkPhoneNumberRegisterStatusOperation((Activity) getContext(), phone.replaceAll(" ", ""), mBtn);
    }

    private void checkPhoneNumberRegisterStatusOperation(final Activity activity, final String phone, final Button verifyCodeBtn) {
        if (PatchProxy.proxy(new Object[]{activity, phone, verifyCodeBtn}, this, changeQuickRedirect, false, 11186, new Class[]{Activity.class, String.class, Button.class}, Void.TYPE).isSupported) {
            return;
        }
        // The waiting dialog is dismissed first thing in both the success callback and the error
        // callback below.
        dialogUtil.showWaitingDialog(activity, activity.getString(R.string.account_loading));
        ApiCore.getInstance().checkPhoneStatus(activity, phone, new ResultCallback<CheckPhoneStatus>() {

            @Override
            public void callback(CheckPhoneStatus checkPhoneStatus) {
                if (PatchProxy.proxy(new Object[]{checkPhoneStatus}, this, changeQuickRedirect, false, 11203, new Class[]{CheckPhoneStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialogUtil.dismissWaitingDialog();
                // A null status is treated like a new user (loginType 1), so a code is requested.
                // Any other loginType means the number is already registered, and the user is
                // offered login instead.
                if (checkPhoneStatus == null || checkPhoneStatus.loginType == TYPE_NEW_USER) {
                    getVerifyCode(activity, phone);
                } else {
                    switchLogin(phone.replaceAll(" ", ""));
                }
            }
        }, new NetRequest.ErrorListener() {

            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11205, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialogUtil.dismissWaitingDialog();
                // Network errors show the localized network-error string; every other error shows
                // its error code's own message.
                if (error.getErrorCode() == ErrorCode.NETWORK_ERROR) {
                    ToastUtil.showToast(activity, 0, activity.getString(R.string.base_ui_view_network_error));
                } else {
                    ToastUtil.showToast(activity, 0, error.getErrorCode().message);
                }
            }
        });
    }

    private void getVerifyCode(Activity activity, String phone) {
        if (PatchProxy.proxy(new Object[]{activity, phone}, this, changeQuickRedirect, false, 11188, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The countdown starts before the request is sent. SendCodeErrorCallback calls
        // resetTimerOf if sending fails, and the timer keeps running if the patch check below
        // returns early.
        startTimer();
        ActivityHolder listener = new ActivityHolder(activity);
        VerifyCodeErrorHolder errListener = new VerifyCodeErrorHolder(this, activity);
        // A patch registered on BindSmsCallbacks' redirect can take over the send; in that case
        // ApiCore is never called.
        if (PatchProxy.proxy(new Object[]{activity, phone, listener, errListener}, null, BindSmsCallbacks.changeQuickRedirect, true, 11153, new Class[]{Context.class, String.class, BindSmsCallbacks.TokenSuccessListener.class, BindSmsCallbacks.TokenErrorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The two holders are wrapped in callbacks: on success a toast appears in the activity,
        // and on failure the error is shown and this view's timer is reset. The 2 is passed
        // through unchanged.
        ApiCore.getInstance().sendPhoneToken(activity, phone, 2, new SendCodeCallback(listener), new SendCodeErrorCallback(errListener));
    }

    public void doConfirmRequest(final String phone, String smsCode) {
        if (PatchProxy.proxy(new Object[]{phone, smsCode}, this, BindVerifyCodeView.changeQuickRedirect, false, 11185, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Spaces are removed from both the number and the code; the final variable num is what the
        // success callback stores as the user's phone.
        final String num = phone.replaceAll(" ", "");
        String code = smsCode.replaceAll(" ", "");
        ApiCore.getInstance().userPhoneSet((Activity) getContext(), num, code, "", new ResultCallback<CommonStatus>() {

            @Override
            public void callback(CommonStatus data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11200, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("JC_N7_1_2", "SJHBD_from", "5");
                // Assumes LoginManager has a current user, since its phone field is set without a
                // null check. The user is saved before the phone number, and then the toast,
                // dialog dismissal, listener call and success log follow.
                User user = LoginManager.getInstance().getUser();
                user.phone = num;
                LoginManager.getInstance().saveUser(user);
                LoginManager.getInstance().savePhoneNumber(user.phone);
                ToastUtil.showToast(getContext(), 0, "绑定成功 +15学分");
                dialogUtil.dismissDialog();
                if (changeListener != null) {
                    changeListener.onBindSuccess();
                }
                statLogBindSuccess();
            }
        }, new BindConfirmErrorListener());
    }

    private void switchLogin(String number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 11187, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the context is not an Activity, nothing happens: no dialog is shown and no callback
        // runs.
        if (getContext() instanceof Activity) {
            // The dialog shows the change button and the login hint, so hasCancel true gives it
            // the 62 dp margin.
            BindDialogUtil.showBindDialog((Activity) getContext(), number, "绑定手机号参与互动", true, true, new ResultCallback<Boolean>() {

                @Override
                public void callback(Boolean data) {
                    if (PatchProxy.proxy(new Object[]{number, data}, BindVerifyCodeView.this, changeQuickRedirect, false, 11195, new Class[]{String.class, Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a true result continues: changeListener is cancelled, a non-empty
                    // number is saved through LoginManager, and then the login activity starts
                    // with 0.
                    if (data) {
                        if (changeListener != null) {
                            changeListener.onCancel();
                        }
                        if (!TextUtils.isEmpty(number)) {
                            LoginManager.getInstance().savePhoneNumber(number);
                        }
                        LoginManager.getInstance().startLoginActivity((Activity) getContext(), 0);
                    }
                }
            });
        }
    }
}
