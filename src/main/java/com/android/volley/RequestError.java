package com.android.volley;

/**
 * The app's name for a request failure; a VolleyError, so Volley's own errors can be handed on as
 * one.
 */
public class RequestError extends VolleyError {
    public RequestError() {
        super();
    }

    public RequestError(String message) {
        super(message);
    }

    public RequestError(Throwable cause) {
        super(cause);
    }

    public RequestError(NetworkResponse response) {
        super(response);
    }
}
