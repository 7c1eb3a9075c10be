package app.network2;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ErrorCodeError;
import com.android.volley.ParamsRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The request the app sends for an InputBase: method and caching come from the input, the reply
 * is the API's {"errNo", "errstr", "data"} envelope whose data is read into the input's result
 * class. requiresNetwork makes HwNetwork fail it at once when no network is connected;
 * requestAccount is the account it was sent for, used when the server says the login has expired.
 */
public abstract class BaseRequest<T> extends ParamsRequest<T> {
    private static final Gson GSON = new Gson();

    public final InputBase input;
    /** Set once the URL has been built, so prepareUrl builds it only once. */
    public volatile boolean urlPrepared;
    public boolean requiresNetwork = true;
    public String requestAccount;
    private final Response.Listener<T> listener;

    /** The three lists are the upload parts of a multipart request; the JSON request has none. */
    public BaseRequest(InputBase input, List names, List files, List data, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(input.__method, input.__url, errorListener);
        this.input = input;
        this.listener = listener;
        setShouldCache(input.__needCache);
    }

    /** A header sent with this request on top of the common ones. */
    public void addHeader(String name, String value) {
        e0.put(name, value);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new java.util.HashMap<>();
        for (Map.Entry<String, Object> entry : input.getParams().entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            Class<?> type = input.__aClass;
            if (type == String.class) {
                return Response.success((T) body, HttpHeaderParser.parseCacheHeaders(response));
            }
            JSONObject json = new JSONObject(body);
            int errNo = json.optInt("errNo", json.optInt("errno", 0));
            if (errNo != 0) {
                return Response.error(new ErrorCodeError(ErrorCode.resolve(errNo, json.optString("errstr"))));
            }
            Object data = json.opt("data");
            String dataJson = data == null || data == JSONObject.NULL ? "{}" : data.toString();
            T result = type == null || type == Object.class ? (T) dataJson : (T) GSON.fromJson(dataJson, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
