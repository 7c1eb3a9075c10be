/*
 * Keeps a counter label in step with a text input. After each change it writes the current length
 * followed by "/100" to the given TextView; for example, 37 characters gives "37/100".
 */
package com.baidu.homework.activity.papers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DrawableHelper implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView textView;

    public DrawableHelper(TextView textView2) {
        this.textView = textView2;
    }

    /**
     * Nothing runs after or before a change; only onTextChanged updates the label.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!PatchProxy.proxy(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 5493, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Only the length varies. The 100 is fixed text, and nothing here limits input to it.
            this.textView.setText(charSequence.length() + "/100");
        }
    }
}
