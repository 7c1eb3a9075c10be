/*
 * Callback that adds interceptors into a list supplied by the caller.
 */
package com.dradenor.net.interceptors;

import java.util.List;

import okhttp3.Interceptor;

public interface IInterceptorRegister {
    void registerGlobalInterceptors(List<Interceptor> interceptors);
}
