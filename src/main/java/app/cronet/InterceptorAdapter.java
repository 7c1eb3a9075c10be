package app.cronet;

import http.InterceptorChain;

import java.io.IOException;

import zyb.okhttp3.Response;
import zyb.okhttp3.internal.annotations.EverythingIsNonNull;

@EverythingIsNonNull
public final class InterceptorAdapter extends ListenerRegistry implements zyb.okhttp3.Interceptor {
    public volatile boolean canceled;
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Once canceled is set, every later call fails before the chain proceeds.
        if (this.canceled) {
            throw new IOException("Canceled");
        }
        // The cast fails unless the chain is an InterceptorChain.
        InterceptorChain advancedChain = (InterceptorChain) chain;
        return advancedChain.proceed(advancedChain.request);
    }
}
