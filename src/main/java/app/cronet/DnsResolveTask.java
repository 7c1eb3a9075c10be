/*
 * Runnable that asks the shared CronetEngine to resolve one host's IPv4 addresses. The callback is
 * wrapped in a PermissionGrantAction, and the resolver runs on the adapter's executor.
 */
package app.cronet;

import app.camera.input.PermissionGrantAction;

import com.dradenor.org.chromium.net.CronetEngine;

public final class DnsResolveTask implements Runnable {

    public final String host;
    public final DnsResolverService.Callback callback;
    public final ExecutorAdapter resolver;

    public DnsResolveTask(String host, DnsResolverService.Callback callback, ExecutorAdapter resolver) {
        this.host = host;
        this.callback = callback;
        this.resolver = resolver;
    }

    @Override
    public void run() {
        CronetEngine engine = CronetEngineHolder.INSTANCE.engine;
        // When the engine does not exist yet, the task does nothing and the callback is never
        // invoked.
        if (engine == null) {
            return;
        }
        PermissionGrantAction adaptedLogger = new PermissionGrantAction(this.callback, 4);
        CronetEngine.DnsResolver dnsResolver = engine.newDnsResolver(host, adaptedLogger, resolver);
        // This is set before resolveIPv4 so that it applies to this lookup.
        dnsResolver.setSkipZybDnsRules(true);
        dnsResolver.resolveIPv4();
    }
}
