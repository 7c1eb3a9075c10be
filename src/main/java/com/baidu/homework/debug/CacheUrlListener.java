/*
 * Stores the confirmed text of a debug input dialog as the web cache URL preference. The text is
 * saved exactly as typed, with no trimming, and empty input is stored too.
 */
package com.baidu.homework.debug;

import android.widget.EditText;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 输入文本确认回调：缓存 URL。
 */
public final class CacheUrlListener implements DebugNewActivity.TextInputCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onTextConfirmed(EditText editText) {
        // When a Robust patch reports this call as supported, the patch has handled it and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22130, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        String value = editText.getText().toString();
        PreferenceHelper.setString(DebugSharePreference.KEY_WEB_CACHE_URL, value);
        if (!value.startsWith("http://") && !value.startsWith("https://")) {
            AppEnvironment.getBaseUrl();
        }
    }
}
