package app.token;

import android.content.Context;

import push2.PushRedirectHolder;

/**
 * Part of the plain stand-in for the push SDK (see PushHelper): what the register task hands to
 * the SDK set-up, the application context and the provider of the vendor channels.
 */
public final class PushContext {
    public Context context;
    public PushRedirectHolder sdkProvider;

    public Context getContext() {
        return context;
    }
}
