/*
 * Looks up the app's LogService implementation through ServiceFactory each time it is called, with
 * no caching.
 */
package rlog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.infra.commoncore.InitApplication;
import com.dradenor.router.ServiceFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogServiceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final LogServiceHolder INSTANCE = new LogServiceHolder();

    @Nullable
    public final LogService getLogService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40854, new Class[0], LogService.class);
        if (!result.isSupported) {
            LogService service = (LogService) ServiceFactory.getService(LogService.class);
            // In QA or debug builds a missing implementation throws at once. In other builds a
            // null is returned, so callers must handle a null service.
            if (!InitApplication.isQaOrDebug() || service != null) {
                return service;
            }
            throw new RuntimeException("IRLogInit no init. You must impl IRLogInit to enable it!");
        }
        return (LogService) result.result;
    }
}
