/*
 * Handles confirmation of the text input dialog by storing the entered business line under the
 * BridaNo template preference. DebugNewActivity reads that same preference when it builds the
 * HiveKit business line row, so the new value appears the next time the list is built.
 */
package com.baidu.homework.debug;

import android.widget.EditText;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.hive.BridaNoPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

/**
 * Saves the BridaNo business line from the dialog and confirms with a toast.
 */
public final class BridaNoBizListener implements DebugNewActivity.TextInputCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onTextConfirmed(EditText editText) {
            // When a Robust patch is registered for this method, the patch handles the call and
            // the original body below is skipped.
            if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22114, new Class[]{EditText.class}, Void.TYPE).isSupported) {
                return;
            }
            // The text is trimmed so surrounding spaces are not stored; blank input stores an
            // empty string rather than keeping the old value.
            PreferenceUtils2.setString(BridaNoPreference.TEMPLATE_BIZ, editText.getText().toString().trim());
            ToastUtil.showToast("修改成功！");
        }
}
