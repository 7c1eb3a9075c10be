/*
 * Builds the HTTP stack used for requests and configures its retry policy, SSL socket factory and
 * proxy from NetworkConfig.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.base.NetworkConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.fetch.ProxySslHttpStack;

public final class QueueFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QueueFactory() {
    }

    public final ProxySslHttpStack createQueue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17188, new Class[0], ProxySslHttpStack.class);
        if (!result.isSupported) {
            // A static NetworkConfig hook may supply the stack; otherwise a new one is created.
            // Either way, it goes through the same configuration below.
            PatchProxyResult stackResult = PatchProxy.proxy(new Object[0], null, NetworkConfig.changeQuickRedirect, true, 15808, new Class[0], ProxySslHttpStack.class);
            ProxySslHttpStack stack;
            if (stackResult.isSupported) {
                stack = (ProxySslHttpStack) stackResult.result;
            } else {
                stack = new ProxySslHttpStack();
            }
            // The stack is stored in NetRequest.proxyStack before it is configured, so the shared
            // field and the returned value are the same object.
            NetRequest.proxyStack = stack;
            stack.setRetryPolicy(NetworkConfig.getCache());
            stack.setSslSocketFactory(NetworkConfig.getSslSocketFactory());
            stack.setProxy(NetworkConfig.getProxy());
            return stack;
        } else {
            return (ProxySslHttpStack) result.result;
        }
    }
}
