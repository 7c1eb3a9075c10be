/*
 * Bind-flow verification-code step: sends an SMS code for the phone number, runs a one-minute
 * resend countdown through CodeCountDownTimer, and validates the entered code. On success it
 * closes the activity with result 204. Sending and validating share one request slot,
 * pendingRequest2, so starting either cancels whatever the other left in flight. A "phone:millis"
 * record in lastSendRecord lets a repeat send for the same number within sixty seconds resume the
 * countdown without a new request. onDestroyView cancels both the request and the timer.
 */
package com.baidu.homework.activity.user.newpassport;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Authaccount_sendmsgcode;
import com.baidu.homework.common.net.model.v1.Authaccount_validmsgcode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.StatsReporter;
import ui.ToastUtil;

public class BindAccountVerifyCodeFragment extends UserVerifyCodeNewFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * At most one countdown runs, because startCountDown2 cancels the old one before replacing it.
     */
    public CountDownTimer countDownTimer2;
    public Request<?> pendingRequest2;

    @Override
    public final void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 11807, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Seeds the record as if a code had just been sent, so any sendVerifyCode for this number
        // in the next minute only resumes the countdown instead of requesting another code.
        this.lastSendRecord = this.phoneNumber + ":" + System.currentTimeMillis();
        super.initView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void submitLogin() {
        // isSubmitting blocks double submits until one of the listeners clears it; when there is
        // no activity, it stays true.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11810, new Class[0], Void.TYPE).isSupported || this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        // Cancelling here also drops a send request still in flight, since both requests share
        // this slot.
        if (this.pendingRequest2 != null) {
            this.pendingRequest2.cancel();
        }
        if (getActivity() != null) {
            this.loadingDialog.showWaitingDialog(getActivity(), getString(2131821686));
            // Sends the phone number and verifyToken for validation.
            this.pendingRequest2 = NetRequest.request(getActivity(), Authaccount_validmsgcode.Input.buildInput(this.phoneNumber, this.verifyToken), new NetRequest.ResponseListener<Authaccount_validmsgcode>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Authaccount_validmsgcode authaccount_validmsgcode) {
                    if (!PatchProxy.proxy(new Object[]{authaccount_validmsgcode}, this, changeQuickRedirect, false, 11815, new Class[]{Object.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[]{authaccount_validmsgcode}, this, changeQuickRedirect, false, 11814, new Class[]{Authaccount_validmsgcode.class}, Void.TYPE).isSupported) {
                        BindAccountVerifyCodeFragment.this.loadingDialog.dismissDialog();
                        BindAccountVerifyCodeFragment.this.isSubmitting = false;
                        StatsReporter.reportEvent("JVU_016");
                        BindAccountVerifyCodeFragment.this.showVerifySuccess();
                        if (BindAccountVerifyCodeFragment.this.getActivity() != null) {
                            // Hands result code 204 back to whoever started the activity for a
                            // result, then closes it.
                            BindAccountVerifyCodeFragment.this.getActivity().setResult(204);
                            BindAccountVerifyCodeFragment.this.getActivity().finish();
                        }
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException netException) {
                    if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 11816, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        BindAccountVerifyCodeFragment.this.loadingDialog.dismissDialog();
                        BindAccountVerifyCodeFragment.this.isSubmitting = false;
                        // The input is cleared and re-enabled for every error, but only codes
                        // 900004 (wrong code) and 900003 (expired code) show a toast; other errors
                        // are silent.
                        BindAccountVerifyCodeFragment.this.codeInput.setEnabled(true);
                        BindAccountVerifyCodeFragment.this.codeInput.setText("");
                        if (BindAccountVerifyCodeFragment.this.getActivity() != null) {
                            if (netException.getErrorCode().code == 900004) {
                                ToastUtil.showToast(BindAccountVerifyCodeFragment.this.getActivity(), 0, "验证码不正确");
                            } else if (netException.getErrorCode().code == 900003) {
                                ToastUtil.showToast(BindAccountVerifyCodeFragment.this.getActivity(), 0, "验证码已过期");
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void sendVerifyCode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11809, new Class[0], Void.TYPE).isSupported) {
            if (this.pendingRequest2 != null) {
                this.pendingRequest2.cancel();
            }
            long j = 0;
            // Example: with record "phone:1000" and the time now at 31000, elapsed is 30000, so
            // the countdown resumes with 30000 ms and nothing is sent. If the time fails to parse,
            // j stays 0 and elapsed is far past a minute, so a full restart follows; a negative
            // elapsed from a clock set back also restarts.
            if (!TextUtils.isEmpty(this.lastSendRecord)) {
                String[] split = this.lastSendRecord.split(":");
                if (split.length >= 2) {
                    String str = split[0];
                    try {
                        long parseLong = Long.parseLong(split[1]);
                        j = parseLong;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Resume the running countdown if the same number was sent to less than a minute ago
                    if (str != null && str.equalsIgnoreCase(this.phoneNumber)) {
                        long currentTimeMillis = System.currentTimeMillis() - j;
                        if (currentTimeMillis >= 0 && currentTimeMillis < 60000) {
                            startCountDown2(60000 - currentTimeMillis);
                            return;
                        }
                    }
                }
            }
            // Only a full restart writes a new record and asks for a new code. A resume keeps the
            // old one, so the window is measured from the original send.
            startCountDown2(60000);
            this.lastSendRecord = this.phoneNumber + ":" + System.currentTimeMillis();
            // There is no success listener: only failures reach VerifyCodeErrorListener, and the
            // countdown is already running whatever the outcome.
            this.pendingRequest2 = NetRequest.request(getActivity(), Authaccount_sendmsgcode.Input.buildInput(this.phoneNumber), null, new VerifyCodeErrorListener(this));
        }
    }

    /**
     * Detaching the resend click listener keeps the button inert until CodeCountDownTimer.onFinish
     * installs a new one.
     */
    public final void startCountDown2(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 11805, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.countDownTimer2 != null) {
            this.countDownTimer2.cancel();
        }
        this.countDownTimer2 = new CodeCountDownTimer(this, j);
        this.countDownTimer2.start();
        if (this.resendButton != null) {
            this.resendButton.setOnClickListener((View.OnClickListener) null);
        }
    }

    @Override
    public final void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nulling both after cancelling stops late callbacks from touching the destroyed views and
        // lets a later send start fresh.
        super.onDestroyView();
        if (this.pendingRequest2 != null) {
            this.pendingRequest2.cancel();
            this.pendingRequest2 = null;
        }
        if (this.countDownTimer2 != null) {
            this.countDownTimer2.cancel();
            this.countDownTimer2 = null;
        }
    }
}
