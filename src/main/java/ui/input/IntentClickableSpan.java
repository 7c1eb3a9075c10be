/*
 * Clickable text span that starts a stored Intent from a weakly held activity and draws its text
 * without an underline. Because the reference is weak, the span does not keep the activity alive,
 * and a click after the activity is collected does nothing.
 */
package ui.input;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 点击实现activity跳转机制的ClickableSpan
 */
public final class IntentClickableSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<Activity> activityRef = null;
    public Intent intent = null;
    /**
     * Always 1 from the constructor, which updateDrawState treats as "leave the paint's color
     * alone".
     */
    public final int linkColor;

    public IntentClickableSpan(Activity activity, Intent intent) {
        this.linkColor = 1;
        activityRef = new WeakReference<>(activity);
        this.intent = intent;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 13247, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        // With 1 the paint's color and background are left unchanged; any other value replaces the
        // color and clears the background.
        if (linkColor != 1) {
            ds.setColor(linkColor);
            ds.bgColor = 0;
        }
        //是否有下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull final View widget) {
        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 13248, new Class[]{View.class}, Void.TYPE).isSupported || activityRef == null) {
            return;
        }

        // Does nothing when the activity has been collected or no intent was given.
        Activity activity = activityRef.get();
        if (activity == null || intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
