/*
 * Resolves each wrapper service lazily and caches the result. Every getter asks the primary
 * provider first, then the fallback provider, then the type's DEFAULT, and stores the first
 * non-null answer in a field so later calls skip the lookup. The monitor and trace services are
 * not returned as-is. The monitor is wrapped in a WrapperMonitor that also carries the access key
 * and this hub's MonitorConfig, and the trace service is wrapped in a Tracer. Before any of this,
 * each getter goes through Robust's PatchProxy and returns the patch's result when a loaded patch
 * handles that method.
 */
package com.syronix.bridano.wrapper.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.wrapper.Dialog2;
import com.syronix.bridano.wrapper.HiveCallback;
import com.syronix.bridano.wrapper.Logger2;
import com.syronix.bridano.wrapper.Monitor;
import com.syronix.bridano.wrapper.Navigator;
import com.syronix.bridano.wrapper.Network2;
import com.syronix.bridano.wrapper.Storage;
import com.syronix.bridano.wrapper.Template;
import com.syronix.bridano.wrapper.Toaster;
import com.syronix.bridano.wrapper.TraceService;

public class ServiceHub {
    /**
     * Robust patch hook for this class; every getter passes it to PatchProxy.proxy, and while no
     * patch is loaded the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One config per hub, assigned by reference to the WrapperMonitor built in getMonitor, so
     * later changes to its fields are visible through that monitor.
     */
    MonitorConfig config = new MonitorConfig();
    /**
     * Cache fields: null means "not resolved yet"; once a field is non-null its getter returns it
     * without consulting the providers again.
     */
    private Template template;
    private Logger2 log;
    private Navigator navigator;
    private Network2 net;
    private WrapperMonitor monitor;
    private Tracer tracer;
    private Storage storage;
    private Toaster toast;
    private Dialog2 dialog;
    /**
     * Used only to stamp the WrapperMonitor created in getMonitor.
     */
    private String accessKey;
    /**
     * Consulted before fallbackProvider; either may be null, in which case that step is skipped.
     */
    private HiveCallback provider;
    private HiveCallback fallbackProvider;

    /**
     * Nothing is resolved here; each service is looked up on the first call to its getter.
     */
    public ServiceHub(String accessKey, HiveCallback provider, HiveCallback fallbackProvider) {
        this.accessKey = accessKey;
        this.provider = provider;
        this.fallbackProvider = fallbackProvider;
    }

    public Template getTemplate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26805, new Class[0], Template.class);
        // When a patch supports this method, its result replaces the lookup below entirely and
        // nothing is cached.
        if (proxyResult.isSupported) {
            return (Template) proxyResult.result;
        }

        // Example: provider is null and fallbackProvider.template() returns null, so the first two
        // steps leave the field null and Template.DEFAULT is stored and returned.
        if (template == null) {
            template = provider == null ? null : provider.template();
        }
        // Reached also when the primary provider exists but returned null, so a provider can
        // decline a single service and let the fallback supply it.
        if (template == null) {
            template = fallbackProvider == null ? null : fallbackProvider.template();
        }
        if (template == null) {
            template = Template.DEFAULT;
        }
        return template;
    }

    public Logger2 getLog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26806, new Class[0], Logger2.class);
        if (proxyResult.isSupported) {
            return (Logger2) proxyResult.result;
        }

        // Same three-step chain as getTemplate, applied to the logger.
        if (log == null) {
            log = provider == null ? null : provider.log();
        }
        if (log == null) {
            log = fallbackProvider == null ? null : fallbackProvider.log();
        }
        if (log == null) {
            log = Logger2.DEFAULT;
        }
        return log;
    }

    public Navigator getNavigator() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26807, new Class[0], Navigator.class);
        if (proxyResult.isSupported) {
            return (Navigator) proxyResult.result;
        }

        // Same chain for the navigator; the resolved instance is cached for the hub's lifetime.
        if (navigator == null) {
            navigator = provider == null ? null : provider.navigator();
        }
        if (navigator == null) {
            navigator = fallbackProvider == null ? null : fallbackProvider.navigator();
        }
        if (navigator == null) {
            navigator = Navigator.DEFAULT;
        }
        return navigator;
    }

    public Network2 getNet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26808, new Class[0], Network2.class);
        if (proxyResult.isSupported) {
            return (Network2) proxyResult.result;
        }

        // Same chain for the network service.
        if (net == null) {
            net = provider == null ? null : provider.net();
        }
        if (net == null) {
            net = fallbackProvider == null ? null : fallbackProvider.net();
        }
        if (net == null) {
            net = Network2.DEFAULT;
        }
        return net;
    }

    public WrapperMonitor getMonitor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26809, new Class[0], WrapperMonitor.class);
        if (proxyResult.isSupported) {
            return (WrapperMonitor) proxyResult.result;
        }

        // Unlike the other getters, the resolved Monitor is only a local; the WrapperMonitor is
        // what gets cached, so its reporter is fixed at the first call.
        if (monitor == null) {
            Monitor m = (provider == null ? null : provider.monitor());
            if (m == null) {
                m = (fallbackProvider == null ? null : fallbackProvider.monitor());
            }
            if (m == null) {
                m = Monitor.DEFAULT;
            }
            monitor = new WrapperMonitor();
            // Each wrapper gets its own empty counter map with initial capacity 4; counters are
            // not shared between hubs.
            monitor.counters = new java.util.HashMap<>(4);
            monitor.accessKey = accessKey;
            monitor.reporter = m;
            // The wrapper shares this hub's MonitorConfig object rather than a copy, so enabled
            // and sampleRate can still be changed through the hub's config field.
            monitor.monitorConfig = config;
        }
        return monitor;
    }

    public Tracer getTracer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26810, new Class[0], Tracer.class);
        if (proxyResult.isSupported) {
            return (Tracer) proxyResult.result;
        }

        // Same provider, fallback, DEFAULT order, but the result is wrapped in a Tracer, and that
        // single Tracer is reused for every later call.
        if (tracer == null) {
            TraceService t = (provider == null ? null : provider.trace());
            if (t == null) {
                t = (fallbackProvider == null ? null : fallbackProvider.trace());
            }
            if (t == null) {
                t = TraceService.DEFAULT;
            }
            tracer = new Tracer(t);
        }
        return tracer;
    }

    public Storage getStorage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26811, new Class[0], Storage.class);
        if (proxyResult.isSupported) {
            return (Storage) proxyResult.result;
        }

        // Same chain for storage.
        if (storage == null) {
            storage = provider == null ? null : provider.storage();
        }
        if (storage == null) {
            storage = fallbackProvider == null ? null : fallbackProvider.storage();
        }
        if (storage == null) {
            storage = Storage.DEFAULT;
        }
        return storage;
    }


    public Toaster getToast() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26812, new Class[0], Toaster.class);
        if (proxyResult.isSupported) {
            return (Toaster) proxyResult.result;
        }

        // Same chain for the toaster.
        if (toast == null) {
            toast = provider == null ? null : provider.toast();
        }
        if (toast == null) {
            toast = fallbackProvider == null ? null : fallbackProvider.toast();
        }
        if (toast == null) {
            toast = Toaster.DEFAULT;
        }
        return toast;
    }

    public Dialog2 getDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26813, new Class[0], Dialog2.class);
        if (proxyResult.isSupported) {
            return (Dialog2) proxyResult.result;
        }

        // Same chain for dialogs; this is the last of the cached services.
        if (dialog == null) {
            dialog = provider == null ? null : provider.dialog();
        }
        if (dialog == null) {
            dialog = fallbackProvider == null ? null : fallbackProvider.dialog();
        }
        if (dialog == null) {
            dialog = Dialog2.DEFAULT;
        }
        return dialog;
    }
}
