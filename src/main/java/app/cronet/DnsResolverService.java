/*
 * Takes the host out of a fixed URL template and runs a DnsResolveTask for it on a newly created
 * cached thread pool. The lookup starts either at once or after a delay posted to the main looper.
 * The callback handed down has no methods.
 */
package app.cronet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DnsResolverService {

    public interface Callback {
    }

    public static final class Marker {
    }

    public static final class Placeholder {
    }

    public static final class ContextHolder2 {

        public final Context context;

        public ContextHolder2(Context $context) {
            this.context = $context;
        }

    }

    public ContextHolder2 config;

    public final void resolveHost() {
        String host;
        try {
            // getHost returns only the host part and ignores the path and the braces. A parse
            // failure leaves the host empty, and the method then returns without resolving.
            host = new URL("https://dns.example/dns-query{?dns}").getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            host = "";
        }
        if (host.isEmpty()) {
            return;
        }
        CronetSupport.QueryType queryType = CronetSupport.QueryType.QueryType_Any;
        Callback callback = new Callback() {
        };
        // Every call builds a new pool. That same pool runs the task and also serves the resolver
        // through the adapter.
        ExecutorService executor = Executors.newCachedThreadPool();
        Objects.requireNonNull(executor);
        ExecutorAdapter adapter = new ExecutorAdapter(executor);
        executor.execute(new DnsResolveTask(host, callback, adapter));
    }

    public void update(long delay) {
        // A delay of 0 resolves on the caller's thread. Any other value is passed to postDelayed
        // as milliseconds, so resolveHost then runs on the main thread.
        if (delay == 0) {
            resolveHost();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> resolveHost(), delay);
        }
    }
}
