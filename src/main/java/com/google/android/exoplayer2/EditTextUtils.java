package com.google.android.exoplayer2;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Checks on an input field.
 */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    /**
     * Whether the field holds no text.
     */
    public static boolean c(EditText editText) {
        return TextUtils.isEmpty(editText.getText());
    }
}
