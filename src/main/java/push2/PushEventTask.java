/*
 * Handles one push event bundle, which is captured at construction and read only when run. An
 * event_type of 3 passes the bundle's content string to PushMessageManager.onMessageReceived. An
 * event_type of 4 parses the extra string as JSON and logs its type and mid. Any other value does
 * nothing, including the 0 that getInt returns for a missing key.
 */
package push2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import push.PushNotifier;

public final class PushEventTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Bundle eventBundle;

    public PushEventTask(Bundle eventBundle) {
        this.eventBundle = eventBundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Application application = BaseApplication.getApplication();
        Bundle bundle = this.eventBundle;
        // A second redirect check, on PushStateHolder's field with the application and the bundle
        // as arguments, can take over all of the handling below.
        if (PatchProxy.proxy(new Object[]{application, bundle}, null, PushStateHolder.changeQuickRedirect, true, 19412, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            int type = bundle.getInt("event_type");
            if (type != 3) {
                if (type == 4) {
                    String pushInfo = bundle.getString("extra");
                    try {
                        JSONObject json = new JSONObject(pushInfo);
                        // A missing type key throws JSONException, which is only printed. A
                        // missing mid falls back to an empty string.
                        PushNotifier.logReceivedMessage(json.getInt("type"), json.optString("mid", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    PushMessageManager.onMessageReceived(bundle.getString("content"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
