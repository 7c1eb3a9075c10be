package com.baidu.homework.share.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;

import app.lifecycle2.WxLifecycleRegistry;

/**
 * Ties the WeChat result handler to a ComponentActivity (the registration ShareRegisterCallback
 * makes): when the activity that started the share is destroyed, the handler is dropped and this
 * observer removes itself. Plain activities get WxActivityLifecycleCallbacks instead.
 */
public final class WxListenerLifecycleObserver extends DefaultLifecycleObserverAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        WxLifecycleRegistry.resultHandler = null;
        owner.getLifecycle().removeObserver(this);
    }
}
