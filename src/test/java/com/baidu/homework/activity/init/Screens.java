package com.baidu.homework.activity.init;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * What the walks through the app's screens share: a view found by its text, an entry clicked as a user
 * does, a picture the stand-in camera took.
 */
public final class Screens {
    private Screens() {
    }

    /** The first TextView in view (view itself included) that shows exactly text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the entry that shows text (its nearest clickable view), lets a second pass and returns the activity it started. */
    public static Intent click(Activity activity, String text) {
        View entry = find(activity.getWindow().getDecorView(), text);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** A picture as the stand-in camera device leaves it: a small JPEG file of the given size. */
    public static File picture(String name, int width, int height) throws IOException {
        File picture = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }
}
