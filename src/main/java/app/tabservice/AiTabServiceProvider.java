package app.tabservice;

import com.homework.ai_tab.router.AITabService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

public final class AiTabServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JvmStatic
    @Nullable
    public static final AITabService getAiTabService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26807, new Class[0], AITabService.class);
        // When a patch supports this call its result is returned; otherwise the service comes from
        // RouterAndAppendHelper.b keyed by class, and callers must handle null.
        return proxy.isSupported ? (AITabService) proxy.result : (AITabService) android.support.v4.media.RouterAndAppendHelper.b(AITabService.class);
    }
}
