package util.singleton;

import click.ClickListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Type 0 builds a new SingletonHolder, which is the case SingletonHolder's lazy value uses. Any
 * other type builds the item ClickListener, as BaseViewHolder's lazy item listener does.
 */
public final class LazyInstanceFactory implements Function0 {

    // Selects which instance invoke() creates
    public final int factoryType;

    public LazyInstanceFactory(int it) {
        this.factoryType = it;
    }

    @Override
    public final Object invoke() {
        switch (this.factoryType) {
            case 0:
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, SingletonHolder.changeQuickRedirect, true, 7781, new Class[0], SingletonHolder.class);
                if (proxyResult.isSupported) {
                    return (SingletonHolder) proxyResult.result;
                }
                return new SingletonHolder();
            default:
                return new ClickListener();
        }
    }
}
