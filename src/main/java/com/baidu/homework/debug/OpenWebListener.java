/*
 * Saves the confirmed text as the web URL preference and then opens that text in ZybWebActivity.
 * The text is read once for each step, and empty input is not checked.
 */
package com.baidu.homework.debug;

import android.widget.EditText;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 输入文本确认回调：打开网址。
 */
public final class OpenWebListener implements DebugNewActivity.TextInputCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DebugNewActivity activity;

    public OpenWebListener(DebugNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextConfirmed(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22129, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // The preference is written before the activity is started, so it already holds the text
        // even if starting the activity fails.
        PreferenceHelper.setString(DebugSharePreference.KEY_WEB_URL, editText.getText().toString());
        activity.startActivity(ZybWebActivity.createIntent(activity, editText.getText().toString()));
    }
}
