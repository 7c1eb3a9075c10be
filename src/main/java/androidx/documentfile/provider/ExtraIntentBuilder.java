package androidx.documentfile.provider;

import android.content.Context;
import android.content.Intent;

/**
 * Shared helper of the screens' intent builders: an explicit intent for one activity class with
 * one string extra.
 */
public final class ExtraIntentBuilder {
    public static Intent a(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        return intent;
    }
}
