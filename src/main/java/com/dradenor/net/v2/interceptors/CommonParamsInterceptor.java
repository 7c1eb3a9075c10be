/*
 * Sends each request down the chain, first passing it through the transform of its ExtraParam tag
 * when one is attached; a supported PatchProxy result takes precedence.
 */
package com.dradenor.net.v2.interceptors;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.v2.ExtraParam;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 46431, new Class[]{Interceptor.Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        ExtraParam extraParam = request.tag(ExtraParam.class);
        // Requests without an ExtraParam tag go on unchanged. Otherwise only the request returned
        // by transform is sent, never the original.
        return extraParam == null ? chain.proceed(request) : chain.proceed(extraParam.transform(request));
    }
}
