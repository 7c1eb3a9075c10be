/*
 * Implements the dialog text callback with an empty body, so confirming the input dialog ignores
 * whatever text was entered.
 */
package com.baidu.homework.debug;

import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;

public final class BlankInputListener implements DebugNewActivity.TextInputCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onTextConfirmed(EditText editText) {
        }
}
