package app.home.ui;

import com.baidu.homework.feature.home.data.feed.HomeTabProvider;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

import ad.click.MessageAction;

/**
 * Returns a different object depending on kind. Kinds 0 and 1 build a new object on every call,
 * and any other kind was the ad controller's default interaction check, which stands inline there.
 */
public final class ProviderFunction implements Function0 {
    public final int kind;

    public ProviderFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // If the patch proxy handles the call, its result is returned instead of a new
                // HomeTabProvider.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, DHomepageFragment.changeQuickRedirect, true, 22951, new Class[0], HomeTabProvider.class);
                return proxy.isSupported ? (HomeTabProvider) proxy.result : new HomeTabProvider();
            case 1:
                return new MessageAction();
            default:
                throw new UnsupportedOperationException("other kinds stand inline in BaseFlowAdController.prepareInteractionStrategy (its default extraCheck)");
        }
    }
}
