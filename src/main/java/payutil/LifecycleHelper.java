package payutil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;

import pay.PaySdk;
import pay2.PayManager;

/**
 * Watches the app's activities while WeChat handles a sign request. WeChat gives no result for
 * it, so the first activity resumed after the app was left counts as the return from WeChat:
 * the helper unregisters itself and hands the pay manager's handler a 1121 (WeChat sign)
 * message with the request's pay type, as the Alipay sign result does with 1223.
 */
public final class LifecycleHelper implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LifecycleHelper instance = new LifecycleHelper();

    private boolean left;

    private LifecycleHelper() {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        left = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!left) {
            return;
        }
        left = false;
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        PaySdk.paying = false;
        PayManager manager = PayManager.getInstance();
        Handler handler = manager.handler;
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 1121;
        message.arg1 = manager.request.getPos();
        handler.sendMessage(message);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
