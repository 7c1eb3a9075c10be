/*
 * Turns the phone login screen into a phone-binding screen. After the parent builds its views, it
 * hides the third-party login area and swaps in bind texts and an icon. The next button then sends
 * a verification code instead of logging in. Sending disables the phone field and hands the
 * response to BaseResultHandler or AnalysisRepository, and both of them re-enable the field.
 */
package com.baidu.homework.activity.user.newpassport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Authaccount_sendmsgcode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.StatsReporter;

public class BindAccountModeFragment extends PhonePasswordLoginFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Clicks on any view other than the next button go to the parent handler unchanged.
     */
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11794, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (this.nextButton == view) {
                StatsReporter.reportEvent("JVU_015");
                // If the agreement is not checked, no request is sent; LoginUtil restyles the
                // protocol text with its secondary color instead.
                if (!this.agreementChecked) {
                    LoginUtil.setPrivacyText(getActivity(), this.protocolText, LoginUtil.secondaryColor);
                } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11795, new Class[0], Void.TYPE).isSupported) {
                    // The field stays disabled until one of the two listeners runs, so the number
                    // cannot be edited while the code is in flight.
                    phoneInput.setEnabled(false);
                    // The field shows the number grouped with spaces, e.g. "123 4567 8901"; the
                    // request gets the bare digits "12345678901".
                    String replaceAll = phoneInput.getText().toString().replaceAll(" ", "");
                    if (!PatchProxy.proxy(new Object[]{replaceAll}, this, changeQuickRedirect, false, 11796, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // Cancels an earlier request that is still pending, so only the newest one
                        // delivers a response.
                        if (pendingRequest != null) {
                            pendingRequest.cancel();
                        }
                        // Both listeners hold this fragment; the success handler also keeps the
                        // stripped number to pass to the bind page.
                        this.pendingRequest = NetRequest.request(getActivity(), Authaccount_sendmsgcode.Input.buildInput(replaceAll), new BaseResultHandler(this, replaceAll), new AnalysisRepository(this));
                    }
                }
            } else {
                super.onClick(view);
            }
        }
    }

    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 11792, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, bundle);
            // The mode switch is hidden in this screen.
            if (this.thirdLoginView != null) {
                this.thirdLoginView.setVisibility(View.GONE);
            }
            StatsReporter.reportEvent("JVU_013");
            // Bind texts and icon replace the verify-code mode defaults (the mode this screen stays
            // in, with the switch hidden); each view may be absent.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11793, new Class[0], Void.TYPE).isSupported && this.verifyCodeMode) {
                TextView subtitleText = this.subtitleText;
                if (subtitleText != null) {
                    subtitleText.setText("只能绑定在作业帮APP注册过的手机号");
                }
                TextView actionText = this.titleText;
                if (actionText != null) {
                    actionText.setText("手机号绑定");
                }
                ImageView iconView = this.logoImage;
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.bar_account_phone_bind);
                }
            }
        }
    }
}
