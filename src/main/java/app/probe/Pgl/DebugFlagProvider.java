/*
 * Handler that reports whether the app's ApplicationInfo has the debuggable flag set. It returns
 * false when the context or its info is missing, or when any Throwable occurs.
 */
package app.probe.Pgl;

import android.content.Context;

public final class DebugFlagProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        boolean debuggable = false;
        try {
            Context context = SdkContext.getInstance().getContext();
            if (context != null) {
                if (context.getApplicationInfo() != null) {
                    int flags = context.getApplicationInfo().flags;
                    // ApplicationInfo.FLAG_DEBUGGABLE
                    if ((flags & 2) != 0) {
                        // Only bit value 2 is tested, so other flag bits set alongside it do not
                        // change the result.
                        debuggable = true;
                    }
                }
            }
            return Boolean.valueOf(debuggable);
        } catch (Throwable unused) {
            return Boolean.FALSE;
        }
    }
}
