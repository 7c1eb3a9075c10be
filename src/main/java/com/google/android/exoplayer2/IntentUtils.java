package com.google.android.exoplayer2;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents that start a page with one flag.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * An intent for cls carrying value under name.
     */
    public static Intent b(Context context, Class<?> cls, String name, boolean value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(name, value);
        return intent;
    }
}
