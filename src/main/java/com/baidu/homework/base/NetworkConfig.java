/*
 * Static facade that routes network helpers to a lazily fetched BaseUtilService2 or, for the
 * random key and the init status, to BaseUtilService.getSService(). getService caches the instance
 * from AppContext in a shared static field on first use, and most methods build on it. The proxy
 * and SSL socket factory lookups return null after touching the service. Each method first offers
 * its call to PatchProxy and returns the patched result when the proxy reports it as supported.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.service.BaseUtilService;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public final class NetworkConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first getService call fills it from AppContext; it is public, so it can also
     * be assigned directly.
     */
    public static BaseUtilService2 service;

    public static <T> T convertValue(T value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 15818, new Class[]{Object.class}, Object.class);
        // Returns whatever the service's identity method gives back, cast unchecked to T.
        return proxy.isSupported ? (T) proxy.result : (T) getService().identity(value);
    }

    public static String transformString(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 15819, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : getService().encryptParam(text);
    }

    public static Object transformObject(Object obj) {
        // The caller casts the result, since the service decides its runtime type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, (byte) 1}, null, changeQuickRedirect, true, 15821, new Class[]{Object.class, Boolean.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : getService().transformObject(obj);
    }

    public static String getHost2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15806, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getService().getHost();
    }

    public static String resolveAddress(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 15807, new Class[]{String.class}, String.class);
        // Despite the method name, the service call used is decrypt.
        return proxy.isSupported ? (String) proxy.result : getService().decrypt(text);
    }

    public static BaseUtilService2 getService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15834, new Class[0], BaseUtilService2.class);
        if (proxy.isSupported) {
            return (BaseUtilService2) proxy.result;
        }
        // If AppContext.getService returns null, the field stays null and the next call tries
        // again.
        if (service == null) {
            service = AppContext.getService();
        }
        return service;
    }

    public static Proxy getProxy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15811, new Class[0], Proxy.class);
        if (proxy.isSupported) {
            return (Proxy) proxy.result;
        }
        // The service is still initialized, but it supplies no proxy
        getService();
        return null;
    }

    public static String getRandomKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15832, new Class[0], String.class);
        // Bypasses the cached field and asks BaseUtilService's static instance directly.
        return proxy.isSupported ? (String) proxy.result : BaseUtilService.getSService().getRandomKeyFromBaseUtil();
    }

    public static SSLSocketFactory getSslSocketFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15810, new Class[0], SSLSocketFactory.class);
        if (proxy.isSupported) {
            return (SSLSocketFactory) proxy.result;
        }
        // The service is still initialized, but it supplies no socket factory
        getService();
        return null;
    }

    /**
     * Named getCache, but it returns the service's cache provider typed as an AppUrlRewriter.
     */
    public static com.android.volley.toolbox.AppHurlStack.AppUrlRewriter getCache() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15809, new Class[0], com.android.volley.toolbox.AppHurlStack.AppUrlRewriter.class);
        return proxy.isSupported ? (com.android.volley.toolbox.AppHurlStack.AppUrlRewriter) proxy.result : getService().getCacheProvider();
    }

    public static boolean isInitialized() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15831, new Class[0], Boolean.TYPE);
        // Reads the init status from BaseUtilService's static instance, not from the cached
        // service.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : BaseUtilService.getSService().isBaseUtilInitSuccess();
    }

    public static void populateList(Type type, LinkedList linkedList) {
        if (!PatchProxy.proxy(new Object[]{type, linkedList}, null, changeQuickRedirect, true, 15824, new Class[]{Type.class, List.class}, Void.TYPE).isSupported) {
            // Nothing is returned, so the results arrive only in the caller's list, which fillList
            // fills in place.
            getService().fillList(type, linkedList);
        }
    }

    public static void recordEvent(int type, long startTime, long endTime, String name) {
        if (!PatchProxy.proxy(new Object[]{name, new Integer(type), new Long(startTime), new Long(endTime)}, null, changeQuickRedirect, true, 15817, new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            // The proxy receives name first, while logEvent receives it last, after type, start
            // and end.
            getService().logEvent(type, startTime, endTime, name);
        }
    }
}
