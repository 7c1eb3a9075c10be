/*
 * Rewrites a privacy dialog in place when clicked. It fills the message view with policy text,
 * either supplied by a patch or built locally with clickable link spans. It then relabels the
 * refuse view and gives it a ClickDispatcher, and reveals the exit container wired to
 * MultiActionClickListener action 0. Two statistics are counted, one before the text is built and
 * one after it is set.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.ad.ClickDispatcher;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.common.NewcomerChainStatPreference;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PrivacyDialogClickListener implements View.OnClickListener {
    public final InitActivity activity;
    public final TextView refuseView;
    public final TextView messageView;
    public final View exitContainer;

    public PrivacyDialogClickListener(TextView tv, InitActivity ac, TextView rv, View fl) {
        this.messageView = tv;
        this.activity = ac;
        this.refuseView = rv;
        this.exitContainer = fl;
    }

    @Override
    public final void onClick(View v) {
        // If a patch handles the whole click, none of the views change and no statistic is
        // counted.
        if (PatchProxy.proxy(new Object[]{messageView, activity, refuseView, exitContainer, v}, null,
                PrivacyDialogHelper.changeQuickRedirect, true, 15905,
                new Class[]{TextView.class, Activity.class, TextView.class, View.class, View.class},
                void.class).isSupported) {
            return;
        }
        NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBQ_003_2);
        // A second patch hook may supply the message. Only when it does not is the local text
        // built, so a patched message gets no link spans from here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                PrivacyDialogHelper.changeQuickRedirect, true, 15899, new Class[]{Activity.class},
                SpannableStringBuilder.class);
        SpannableStringBuilder message;
        if (result.isSupported) {
            message = (SpannableStringBuilder) result.result;
        } else {
            message = new SpannableStringBuilder("\u6839\u636e\u653f\u7b56\u8981\u6c42\uff0c\u60a8\u540c\u610f\u9690\u79c1\u76f8\u5173\u653f\u7b56\u540e\u6211\u4eec\u624d\u80fd\u4e3a\u60a8\u63d0\u4f9b\u7b54\u7591\u3001\u7ec3\u4e60\u3001\u8bed\u6587\u4f5c\u6587\u3001\u8bd5\u5377\u5e93\u3001\u5355\u8bcd\u67e5\u8be2\u3001\u8ba1\u7b97\u5668\u7b49\u529f\u80fd\u3002\u6211\u4eec\u7684\u9898\u5e93\u5df2\u8986\u76d6\u6570\u5b66\u3001\u82f1\u8bed\u3001\u7269\u7406\u3001\u5316\u5b66\u3001\u751f\u7269\u3001\u5386\u53f2\u3001\u653f\u6cbb\u7b49\uff0c\u80fd\u4e3a\u60a8\u63d0\u4f9b\u4e13\u4e1a\u5168\u9762\u7684\u7b54\u7591\u4f53\u9a8c\u3002\n\u8bf7\u60a8\u518d\u8ba4\u771f\u9605\u8bfb\u4e00\u4e0b\u300a\u542f\u660e\u661f\u5bb6\u957f\u7248\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b\u3001\u300a\u542f\u660e\u661f\u5bb6\u957f\u7248\u7528\u6237\u9690\u79c1\u653f\u7b56\u300b\u548c\u300a\u513f\u7ae5\u7528\u6237\u9690\u79c1\u653f\u7b56\u300b\u3002");
            // The span offsets below are character indices into the literal above. Editing that
            // text shifts the linked ranges, and each start and end pair must be updated to match.
            // Every pair uses the same link colour and activity.
            int linkColor = PrivacyDialogHelper.linkColor;
            // Clickable spans over the three agreement titles in the message
            PrivacyDialogHelper.setLinkSpan(message, 107, 121, linkColor, activity,
                    "https://policy.example/perform/Privacy/parent_service");
            PrivacyDialogHelper.setLinkSpan(message, 122, 136, linkColor, activity,
                    "https://policy.example/perform/Privacy/parent_privacy");
            PrivacyDialogHelper.setLinkSpan(message, 137, 147, linkColor, activity,
                    "https://policy.example/perform/Privacy/parent_children");
        }
        // Set after the spans are attached, so the view receives the linked text.
        messageView.setText(message);
        NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBR_001);
        refuseView.setText("\u4ecd\u4e0d\u540c\u610f\uff0c\u575a\u6301\u9000\u51fa");
        // A new listener is installed on every click, replacing whatever the refuse view had
        // before.
        refuseView.setOnClickListener(new ClickDispatcher(activity, 2));
        exitContainer.setVisibility(View.VISIBLE);
        // Action 0 counts a statistic and opens a page through PrivacyDialogHelper when the exit
        // container is tapped.
        exitContainer.setOnClickListener(new MultiActionClickListener(activity, 0));
    }
}
