// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net.impl;

import com.dradenor.org.chromium.net.NetworkException;

public class NetworkExceptionImpl extends NetworkException {
    private final int cronetInternalErrorCode;

    public NetworkExceptionImpl(String message, int cronetInternalErrorCode) {
        super(message, null);
        this.cronetInternalErrorCode = cronetInternalErrorCode;
    }

    public int getCronetInternalErrorCode() {
        return cronetInternalErrorCode;
    }
}
