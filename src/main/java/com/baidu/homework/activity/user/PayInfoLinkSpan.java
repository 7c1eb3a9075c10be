/*
 * A link span on the study-coin pay-info page. A click logs an event and opens a hybrid page in a
 * web activity with no title bar. The span is drawn in a fixed color.
 */
package com.baidu.homework.activity.user;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class PayInfoLinkSpan extends ClickableSpan {
    public final StudyCoinPayInfoActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PayInfoLinkSpan(StudyCoinPayInfoActivity studyCoinPayInfoActivity) {
        this.activity = studyCoinPayInfoActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10789, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("JC_N20_1_2");
        // The target URL is the route's hybrid URL with the literal query "?kfrk=wdxbsm" appended.
        this.activity.startActivity(ZybWebActivity.createNoTitleBarIntent(this.activity, PageRoute.ZYB_SPARROW_PAGE_INDEX.getHybridUrl() + "?kfrk=wdxbsm"));
    }

    @Override // android.text.style.ClickableSpan
    public final void updateDrawState(TextPaint textPaint) {
        if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 10790, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        // The color is a packed ARGB int. Because super is not called, this method applies no
        // underline.
        textPaint.setColor(-12208129);
    }
}
