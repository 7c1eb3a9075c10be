/*
 * Passes the confirmed text, with the activity as context, to PushNotifier.sendTestNotification.
 */
package com.baidu.homework.debug;

import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import push.PushNotifier;

/**
 * 输入文本确认回调：把输入内容交给 PushNotifier 处理。
 */
public final class SchemeOpenListener implements DebugNewActivity.TextInputCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DebugNewActivity activity;

    public SchemeOpenListener(DebugNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextConfirmed(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22131, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        String text = editText.getText().toString();
        // Any exception from the notifier is caught and its stack trace printed, so it does not
        // propagate out of the dialog callback; the input is not checked for empty beforehand.
        try {
            PushNotifier.sendTestNotification(activity, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
