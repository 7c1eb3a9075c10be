package app.network2;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

/**
 * The HttpExecutor that sends requests through a Volley HTTP client, with Volley's retries and
 * cache headers.
 */
public final class HttpStack implements HttpExecutor {
    private final BasicNetwork network;

    public HttpStack(BaseHttpStack client) {
        this.network = new BasicNetwork(client);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        return network.performRequest(request);
    }
}
