/*
 * Clickable text span that starts PersonalAdsSettingActivity from an activity held through a weak
 * reference, and leaves the text's paint untouched.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.homework.activity.init.PersonalAdsSettingActivity;

import java.lang.ref.WeakReference;

public final class PersonalAdsSpan extends ClickableSpan {

    public final WeakReference activityRef;

    /**
     * The reference must hold an Activity, because onClick casts whatever it returns.
     */
    public PersonalAdsSpan(WeakReference activityRef) {
        super();
        this.activityRef = activityRef;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // When the activity has been collected, get() returns null and the click does nothing. A
        // finishing activity is also skipped, so no screen is started from it.
        Activity activity = (Activity) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, PersonalAdsSettingActivity.class));
        }
    }

    // 不改变文字样式（无下划线、不变色）
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }
}
