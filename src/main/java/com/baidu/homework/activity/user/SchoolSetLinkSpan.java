/*
 * A link span in the school chooser, drawn blue and underlined. A click logs the current search
 * query and opens UserSchoolSetActivity with the activity's province, city and district names and
 * their ids.
 */
package com.baidu.homework.activity.user;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class SchoolSetLinkSpan extends ClickableSpan {
    public final UserSchoolChooseActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SchoolSetLinkSpan(UserSchoolChooseActivity userSchoolChooseActivity) {
        this.activity = userSchoolChooseActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10958, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("JC_N38_6_2", "schoolSearchQuery", this.activity.searchEditText.getText().toString());
        // The area names and ids are read from the activity at click time, so they reflect the
        // latest area selection.
        this.activity.startActivity(UserSchoolSetActivity.createIntent(this.activity, this.activity.province, this.activity.city, this.activity.district, this.activity.provinceId, this.activity.cityId, this.activity.districtId));
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 10959, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        textPaint.setColor(Color.parseColor("#0F8FFF"));
        // Uses the same color and underline as GradeSelectSpan, so both links look alike.
        textPaint.setUnderlineText(true);
    }
}
