package app.network2;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * What HwNetwork hands a request to once no patch has taken it over: it sends the request over
 * HTTP and returns the reply.
 */
public interface HttpExecutor {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
