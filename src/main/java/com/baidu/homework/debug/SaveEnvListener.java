/*
 * Copies non-empty confirmed text into the DebugItem's value and redraws the list; nothing is
 * written to preferences here.
 */
package com.baidu.homework.debug;

import android.text.TextUtils;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.debug.DebugItem;

/**
 * 输入文本确认回调：把输入内容设为配置项的值。
 */
public final class SaveEnvListener implements DebugNewActivity.TextInputCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DebugNewActivity activity;
    public final DebugItem config;

    public SaveEnvListener(DebugNewActivity activity, DebugItem config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onTextConfirmed(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22124, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty text keeps the previous value; otherwise the exact, untrimmed text becomes the
        // value shown in the row.
        if (!TextUtils.isEmpty(editText.getText())) {
            String text = editText.getText().toString();
            config.value = text;
            // The adapter refresh notifies a full data-set change, so rows rebind and read the new
            // value.
            activity.adapter.refresh();
        }
    }
}
