package com.dradenor.net.cdn;

import com.dradenor.net.interceptors.IInterceptorRegister;

import java.util.List;

import okhttp3.Interceptor;

/** Adds the CDN switch interceptor to every OkHttp client once a CDN config has been set. */
public class CDNGlobalInterceptorRegister implements IInterceptorRegister {

    @Override
    public void registerGlobalInterceptors(List<Interceptor> interceptors) {
        CDNBackHostManager.addSwitchInterceptor(interceptors);
    }
}
