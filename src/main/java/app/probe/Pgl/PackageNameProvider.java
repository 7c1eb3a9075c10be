/*
 * Handler that returns the SDK context's package name, or an empty string when no context is set.
 */
package app.probe.Pgl;

import android.content.Context;

public final class PackageNameProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        Context context = SdkContext.getInstance().getContext();
        return context != null ? context.getPackageName() : "";
    }
}
