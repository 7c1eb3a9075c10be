/*
 * Holds a full trace id string and exposes its first 16 characters as a separate part.
 */
package com.dradenor.net.interceptors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TraceIdHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String fullTraceId;

    public TraceIdHolder(String fullTraceId) {
        this.fullTraceId = fullTraceId;
    }

    // First 16 characters of the full trace id
    public String part1() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 46281, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 46281, new Class[0], String.class);
        }
        // A 32-character id yields its first half, while an id shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        return fullTraceId.substring(0, 16);
    }
}
