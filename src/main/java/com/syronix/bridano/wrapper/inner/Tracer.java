/*
 * Builds named trace events and sends them to one TraceService. startEvent creates a TraceEvent,
 * put adds string pairs and returns the same event for chaining, and send passes the event name
 * and collected pairs to the service given to the constructor. Each public method first defers to
 * a Robust patch if one handles it.
 */
package com.syronix.bridano.wrapper.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.wrapper.TraceService;

import java.util.HashMap;
import java.util.Map;

public class Tracer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TraceService traceService;

    public Tracer(TraceService traceService) {
        this.traceService = traceService;
    }

    /**
     * Each call returns a fresh event with an empty parameter map; nothing is sent until send is
     * called on it.
     */
    public TraceEvent startEvent(String eventName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 26823, new Class[]{String.class}, TraceEvent.class);
        if (proxyResult.isSupported) {
            return (TraceEvent) proxyResult.result;
        }

        return new TraceEvent(eventName);
    }

    /**
     * A non-static inner class, so each event reaches its creating Tracer's traceService when
     * sent.
     */
    public class TraceEvent {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String eventName;
        /**
         * The map is never cleared, so calling send twice reports the same parameters again, plus
         * anything put in between.
         */
        private Map<String, String> params = new HashMap<>(4);

        TraceEvent(String eventName) {
            this.eventName = eventName;
        }

        public TraceEvent put(String key, String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 26824, new Class[]{String.class, String.class}, TraceEvent.class);
            if (proxyResult.isSupported) {
                return (TraceEvent) proxyResult.result;
            }

            // A null value is dropped without removing an earlier value for the same key; a key
            // put with "a" and then null keeps "a".
            if (value == null) {
                return this;
            }

            // A repeated key overwrites: put("k","1") then put("k","2") leaves "2".
            params.put(key, value);
            return this;
        }

        public void send() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26826, new Class[0], Void.TYPE).isSupported) return;

            // The live map is passed, not a copy, so later puts on this event change what the
            // service holds.
            traceService.t(eventName, params);
        }

    }
}
