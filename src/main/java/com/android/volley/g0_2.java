package com.android.volley;

/**
 * The app's name for a request failure; a VolleyError, so Volley's own errors can be handed on as
 * one.
 */
public class g0_2 extends VolleyError {
    public g0_2() {
        super();
    }

    public g0_2(String message) {
        super(message);
    }

    public g0_2(Throwable cause) {
        super(cause);
    }

    public g0_2(NetworkResponse response) {
        super(response);
    }
}
