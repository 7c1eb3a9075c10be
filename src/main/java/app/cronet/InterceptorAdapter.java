/*
 * OkHttp interceptor that throws "Canceled" once canceled is set and otherwise passes the chain's
 * request on unchanged. It also inherits a listener list.
 */
package app.cronet;

import java.io.IOException;

import javax.annotation.ParametersAreNonnullByDefault;

import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

@ParametersAreNonnullByDefault
public final class InterceptorAdapter extends ListenerRegistry implements okhttp3.Interceptor {
    public volatile boolean canceled;
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Because canceled is volatile, a flag set on another thread is seen by the next intercept
        // call.
        if (this.canceled) {
            throw new IOException("Canceled");
        }
        // The cast fails unless the chain is OkHttp's own RealInterceptorChain.
        RealInterceptorChain advancedChain = (RealInterceptorChain) chain;
        return advancedChain.proceed(advancedChain.request());
    }
}
