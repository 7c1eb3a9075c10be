/*
 * Cleans a tag name as it is typed: it drops a leading space, collapses double spaces, and writes
 * the result back into the watched EditText.
 */
package com.baidu.homework.activity.notebook.tag;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.baidu.homework.activity.user.widget.DialogEditView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagInputWatcher implements DialogEditView.OnEditTextChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final EditText editText;

    public TagInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 5173, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        final String input = s.toString();
        // Only one space is removed per call, so "  a" becomes " a".
        if (input.startsWith(" ")) {
            editText.setText(input.replaceFirst(" ", ""));
        }
        // replaceAll scans from left to right, so "a   b" (three spaces) becomes "a  b"; the
        // cursor is then moved to the end of the new text.
        if (!TextUtils.isEmpty(input) && input.contains("  ")) {
            editText.setText(input.replaceAll("  ", " "));
            editText.requestFocus();
            editText.setSelection(editText.getText().toString().length());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
