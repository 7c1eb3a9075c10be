package app.home.ui;

import com.baidu.homework.feature.home.data.feed.HomeTabProvider;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

import ad.click.MessageAction;
import app.splash2.BaseFlowAdController;

/**
 * Returns a different object depending on kind. Kinds 0 and 1 build a new object on every call,
 * and any other kind returns the ad controller's canPrepareInteraction result.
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
                return BaseFlowAdController.canPrepareInteraction();
        }
    }
}
