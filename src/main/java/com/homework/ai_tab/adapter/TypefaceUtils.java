package com.homework.ai_tab.adapter;

import android.graphics.Typeface;

public final class TypefaceUtils {

    // Default family at weight 400, not italic
    public static Typeface getRegularTypeface() {
        // This overload of Typeface.create exists only from API level 28.
        return Typeface.create(Typeface.DEFAULT, 400, false);
    }
}
