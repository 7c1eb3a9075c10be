package android.support.v4.media;

import android.widget.EditText;

/**
 * Shared helpers: an edit box's trimmed text, and a value between two strings.
 */
public final class TextHelper {
    public static String b(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String c(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
