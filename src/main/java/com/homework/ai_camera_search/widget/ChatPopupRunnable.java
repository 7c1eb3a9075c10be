/*
 * Runnable whose mode picks one of three deferred actions on a stored target: hiding the chat
 * keyboard, showing a keyboard-height popup, or releasing an ad adapter.
 */
package com.homework.ai_camera_search.widget;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;

import com.homework.alrato.util.KeyboardHeightProvider2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ad.alrato.AdAdapter;

public final class ChatPopupRunnable implements Runnable {

    public final Object target;
    public final int mode;

    public ChatPopupRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object target = this.target;

        switch (mode) {
            case 0:
                AiCameraChatBottomView.hideKeyboard((AiCameraChatBottomView) target);
                break;
            case 1:
                KeyboardHeightProvider2 provider = (KeyboardHeightProvider2) target;
                Object[] args = {provider};
                ChangeQuickRedirect redirect = KeyboardHeightProvider2.changeQuickRedirect;
                Class[] climess = {KeyboardHeightProvider2.class};
                Class cls = Void.TYPE;

                // Robust hot-fix hooks: the body only runs when no patch handles the call
                if (!PatchProxy.proxy(args, null, redirect, true, 30505, climess, cls).isSupported && !provider.isShowing()) {
                    Activity activity = provider.activity;
                    View view = provider.contentFrame;
                    // A null content frame gives a null token; a view without a window token is
                    // not attached, and the show below is skipped.
                    IBinder token = view != null ? view.getWindowToken() : null;

                    // Also skipped while the activity is finishing or destroyed, or when the
                    // second patch hook handles the call.
                    if (token != null && !activity.isFinishing() && !activity.isDestroyed() && !PatchProxy.proxy(new Object[0], provider, KeyboardHeightProvider2.changeQuickRedirect, false, 30492, new Class[0], cls).isSupported)
                        try {
                            // Anchored to the content frame with no gravity and offset 0,0.
                            provider.showAtLocation(view, 0, 0, 0);

                        } catch (Exception e) {
                            // The exception is logged and not rethrown, so a failed show ends the
                            // run quietly.
                            e.printStackTrace();
                        }

                }
                break;
            default:
                AdAdapter.release((AdAdapter) target);
                break;
        }
    }
}
