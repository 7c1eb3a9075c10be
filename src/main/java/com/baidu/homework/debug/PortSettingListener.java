/*
 * Parses the confirmed text as an integer, stores it under KEY_TIPSNO, and shows the stored number
 * as the DebugItem's value before refreshing the list.
 */
package com.baidu.homework.debug;

import android.text.TextUtils;
import android.widget.EditText;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.debug.DebugItem;

/**
 * 输入文本确认回调：设置 KEY_TIPSNO，非数字输入存为 -1。
 */
public final class PortSettingListener implements DebugNewActivity.TextInputCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DebugNewActivity activity;
    public final DebugItem config;

    public PortSettingListener(DebugNewActivity activity, DebugItem config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onTextConfirmed(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22125, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        String text = editText.getText().toString();
        int port;
        try {
            // Only non-empty, all-digit text reaches Integer.decode, which reads a leading 0 as
            // octal. So 12 stores 12 and 010 stores 8, while 09 or a number past Integer.MAX_VALUE
            // throws and falls back to -1.
            port = (text != null && !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text))
                    ? Integer.decode(text).intValue()
                    : -1;
        } catch (NumberFormatException e) {
            port = -1;
        }
        CommonPreference tipsKey = CommonPreference.KEY_TIPSNO;
        PreferenceHelper.setInt(tipsKey, port);
        // The shown value is read back from preferences instead of copied from the parsed number,
        // so the row shows what was actually stored.
        config.value = "" + PreferenceHelper.getInt(tipsKey);
        activity.adapter.refresh();
    }
}
