/*
 * Makes a stretch of text clickable so that a tap launches a stored Intent from an Activity,
 * either as a plain start or, when the request code is nonzero, for a result. The shorter
 * constructors chain into the five-argument one and supply color 1 (leave the paint color alone),
 * no underline and request code 0. The Activity is held weakly, so a click after it has been
 * cleared does nothing.
 */
package com.baidu.homework.activity.user.format;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class IntentClickableSpan extends ClickableSpan {
	public static ChangeQuickRedirect changeQuickRedirect;
	private int linkColor = 1;// default not modify
	/**
	 * Weak, so holding the span does not keep the Activity reachable; onClick checks get() for
	 * null before using it.
	 */
	private WeakReference<Activity> activityRef = null;
	private Intent intent = null;
	/**
	 * 0 selects startActivity; any other value selects startActivityForResult with this code.
	 */
	private int requestCode = 0;
	private boolean underline = false;

	public IntentClickableSpan(Activity activity, Intent intent) {
		this(1, activity, intent);
	}
	
	public IntentClickableSpan(int color, Activity activity, Intent intent) {
        this(color, false, activity, intent);
    }
	
	public IntentClickableSpan(int color,boolean underline, Activity activity, Intent intent) {
        this(color, underline, activity, intent, 0);
    }

	public IntentClickableSpan(int color,boolean underline, Activity activity, Intent intent, int requestCode) {
		linkColor = color;
		this.underline = underline;
		activityRef = new WeakReference<Activity>(activity);
		this.intent = intent;
		this.requestCode = requestCode;
	}

	/**
	 * Applies the color given to the constructor unless it is 1, and
	 * underlines the text only if requested.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
        if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 10835, new java.lang.Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            if (linkColor != 1) {
                ds.setColor(linkColor);
                // The background is cleared only together with a custom color; with color 1, both
                // keep whatever the TextView already set.
                ds.bgColor = 0;
            }
            ds.setUnderlineText(underline);
        }
	}

	/**
	 * Starts the intent passed into the constructor from the activity.
	 */
	@Override
	public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10836, new java.lang.Class[]{View.class}, Void.TYPE).isSupported && activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && intent != null) {
                if (this.requestCode == 0) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, this.requestCode);
                }
            }
        }
	}
}
