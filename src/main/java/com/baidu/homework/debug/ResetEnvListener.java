/*
 * Applies the typed text as the TEMP environment through DebugPrefs and then shows the resulting
 * base URL on the DebugItem.
 */
package com.baidu.homework.debug;

import android.text.TextUtils;
import android.widget.EditText;

import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import debug.DebugPrefs;
import app.debug.DebugItem;

/**
 * 输入文本确认回调：应用临时环境。
 */
public final class ResetEnvListener implements DebugNewActivity.TextInputCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DebugNewActivity activity;
    public final DebugItem config;

    public ResetEnvListener(DebugNewActivity activity, DebugItem config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onTextConfirmed(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22121, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty input is ignored, which leaves both the environment and the shown value unchanged.
        if (!TextUtils.isEmpty(editText.getText())) {
            DebugPrefs.applyEnvironment(AppEnvironment.Env.TEMP, editText.getText().toString(), false, true);
            // The value comes from AppEnvironment after the change, not from the raw input, and
            // the refresh makes the row redraw with it.
            config.value = AppEnvironment.getBaseUrl();
            activity.adapter.refresh();
        }
    }
}
