/*
 * Click handler for the phone-submit button. It pings the session's tracking URL with event type
 * 13 when a tracker exists, then submits the phone number captured at construction through the
 * session.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.view.View;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxSplashUtils;

public final class AdPhoneSubmitClickListener implements View.OnClickListener {
    public final AdPhoneSubmitSession submitView;
    public final ZybBaseActivity activity;
    public final String phone;

    public AdPhoneSubmitClickListener(AdPhoneSubmitSession submitView, ZybBaseActivity activity, String phone) {
        this.submitView = submitView;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onClick(View view) {
        // A supported patch-proxy result replaces the whole handler, so neither the ping nor the
        // submission runs.
        if (PatchProxy.proxy(new Object[]{submitView, activity, phone, view}, null, AdPhoneSubmitView.changeQuickRedirect, true, 4946, new Class[]{AdPhoneSubmitView.class, ZybBaseActivity.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AdPhoneSubmitWrapper tracker = submitView.tracker;
        if (tracker != null && !PatchProxy.proxy(new Object[0], tracker, AdPhoneSubmitWrapper.changeQuickRedirect, false, 4924, new Class[0], Void.TYPE).isSupported) {
            AdxSplashUtils.sendPing(tracker.delegate.pingUrl, "__EVENT_TYPE__", "13");
        }
        // This path sends an empty code string and 2 as the last argument, while the code-entry
        // path in MultiActionClickListener2 sends the typed code and 1.
        submitView.submitLead(activity, phone, "", 2);
    }
}
