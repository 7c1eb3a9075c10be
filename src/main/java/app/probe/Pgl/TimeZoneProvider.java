/*
 * Handler that returns the default time zone ID followed by its raw offset in whole hours, with a
 * separator produced by pgla.a placed between them.
 */
package app.probe.Pgl;

import java.util.TimeZone;

public final class TimeZoneProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        String zoneId = null;
        int offsetHours;
        try {
            TimeZone timeZone = TimeZone.getDefault();
            zoneId = timeZone.getID();
            // Integer division truncates toward zero, so 19,800,000 ms (5.5 h) gives 5 and
            // -12,600,000 ms gives -3.
            offsetHours = timeZone.getRawOffset() / 60 / 60 / 1000;
        } catch (Throwable unused) {
            // On any Throwable the offset becomes 0, and zoneId stays null if getDefault or getID
            // failed.
            offsetHours = 0;
        }
        return androidx.constraintlayout.core.BuilderMapHelper.c(zoneId).append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "62dc3d", new byte[]{107})).append(offsetHours).toString();
    }
}
