/*
 * A Volley string request whose method, URL and headers come from an InputBase. For POST,
 * prepareUrl builds the URL from the input unless setUrl has already run. setUrl moves everything
 * after '?' into queryString, which getBody then sends as the body, while a GET keeps the query in
 * its URL. Headers merge the input's extra headers with the cookies stored for the current URL,
 * and the reply is decoded with the charset named in its headers.
 */
package ad.splash2;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.ParamsRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CookieStore;
import diagnostics.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HiveRequest extends ParamsRequest<String> {
    /** Hears the reply as text (the app's string request, on its own base request ParamsRequest). */
    private final Response.Listener<String> listener;


    public  List<String> cookies;

    public final InputBase inputBase;
    public volatile boolean urlSet;
    public String queryString;

    public HiveRequest(InputBase inputBase, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The method given to super is not what Volley sends, because getMethod returns
        // inputBase.__method.
        super(0, url, errorListener);
        this.listener = listener;
        this.inputBase = inputBase;
        setShouldCache(false);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Falls back to the platform default charset when the headers name one Java cannot
            // decode.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void addHeader(String name, String value) {
        e0.put(name, value);
    }

    @Override
    public int getMethod() {
        return inputBase.__method;
    }

    @Override
    public void prepareUrl() {
        super.prepareUrl();
        // Skipped once setUrl has run, so an explicitly set URL is never rebuilt; only a POST
        // builds its URL here.
        if (!urlSet) {

            if (inputBase.__method == Method.POST) {
                if (inputBase.getConfigHelper().isRegularRequest()) {
                    //正常接口，使用参数parse的url
                    setUrl(inputBase.toString());
                } else {
                    //外部接口
                    setUrl(NetRequest.buildUrl(inputBase));
                }
            }
        }
    }

    @Override
    public void setUrl(String url) throws IllegalStateException {
        urlSet = true;
        int index = url.indexOf("?");
        if (index != -1) {
            queryString = url.substring(index + 1);
        }
        if (inputBase.__method == Method.GET)
            super.setUrl(url);
        else
            super.setUrl(index == -1 ? url : url.substring(0,index));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The input's extra headers overwrite any same-named ones that come from super.
        Map<String, String> headers = super.getHeaders();
        Map<String, String> exHeaders = inputBase.getExtHeaders();
        if (exHeaders != null) {
            headers.putAll(exHeaders);
        }
        addHeader("X-Wap-Proxy-Cookie", "none");
        addHeader("Cookie", getCookie());

        return headers;
    }


    public  String getCookie(){
        // Also keeps the list in cookies. A null lookup becomes an empty list, so the header value
        // is then "", and cookies "a=1" and "b=2" join to "a=1; b=2".
        if ((cookies = CookieStore.getCookies(getUrl(), null)) == null) {
            cookies = new ArrayList<>();
        }
        return TextUtils.join("; ", cookies);
    }

    @Override
    public Priority getPriority() {
        // Asks Volley to dispatch this request ahead of requests of lower priority.
        return Priority.IMMEDIATE;
    }


    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // Null when there is no query or the params encoding is unsupported, so such a request
            // is sent without a body.
            return queryString == null ? null : queryString.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException uee) {
            Logger2.forTag("HiveRequest")
                    .debugFormat("Unsupported Encoding while trying to get the bytes of %s using %s", queryString, getParamsEncoding());
            return null;
        }
    }
}
