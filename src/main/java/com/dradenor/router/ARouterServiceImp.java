/*
 * Exposes ARouterServiceFactory through the IARouterService interface, with @ServiceImpl linking
 * it to that interface; unless a PatchProxy redirect handles the call, each method passes its
 * argument straight to the factory's matching static method.
 */
package com.dradenor.router;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.router.annotation.ServiceImpl;

@ServiceImpl(IARouterService.class)
public class ARouterServiceImp implements IARouterService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public <T> T getService(Class<T> serviceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceClass}, this, changeQuickRedirect, false, 52042, new Class[]{Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return ARouterServiceFactory.getService(serviceClass);
    }

    @Override
    public void initialize(@NonNull Config config) {
        // The test is the reverse of the usual early return: the factory runs only when no
        // redirect reports support.
        if (!PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 52041, new Class[]{Config.class}, Void.TYPE).isSupported) {
            ARouterServiceFactory.initialize(config);
        }
    }
}
