/*
 * Warns with a toast once the dialog's text reaches 20 characters. It does not trim or block
 * input, and onTextChanged does nothing.
 */
package com.baidu.homework.activity.user;

import android.text.Editable;

import com.baidu.homework.activity.user.widget.DialogEditView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

// the text watcher of editText
public final class SchoolNameTextWatcher implements DialogEditView.OnEditTextChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10987, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The toast appears at length 20 and again after each later edit while the length stays at
        // 20 or more.
        if (s.length() >= 20) {
            ToastUtil.showToast("最多输入20个字");
        }
    }
}
