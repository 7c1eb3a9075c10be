/*
 * Hides an EditText's hint while the field has focus and restores it when focus leaves, holding
 * the hint text in the view's tag in between, so that tag belongs to this listener.
 */
package com.baidu.homework.common.ui.widget;

import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HintFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20394, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Only EditText views may use this listener; restoring the hint needs a tag set by an
            // earlier focus gain.
            EditText editText = (EditText) v;
            if (!hasFocus) {
                editText.setHint(editText.getTag().toString());
                return;
            }
            // keep the hint in the tag while the field is focused
            editText.setTag(editText.getHint().toString());
            editText.setHint("");
        }
    }
}
