/*
 * Singleton that hands out the essay-writing provider read from LibStat.INSTANCE. Both lazy fields
 * call the same getter. getEssayWritingProvider reads providerLazyBackup unless a PatchProxy
 * replacement returns a provider first.
 */
package app.image4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.export.IEssayWritingProvider;
import com.syronix.lib_correct.util.LibStat;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EssayWritingProviderHolder {
    @NotNull
    public static final EssayWritingProviderHolder instance = new EssayWritingProviderHolder();
    @NotNull
    public static final Lazy providerLazyMain = LazyKt.lazy(() -> LibStat.INSTANCE.getMEssayWriting());
    @NotNull
    public static final Lazy providerLazyBackup = LazyKt.lazy(() -> LibStat.INSTANCE.getMEssayWriting());
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public final IEssayWritingProvider getEssayWritingProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40054, new Class[0], IEssayWritingProvider.class);
        if (proxyResult.isSupported) {
            return (IEssayWritingProvider) proxyResult.result;
        }
        return (IEssayWritingProvider) providerLazyBackup.getValue();
    }
}
