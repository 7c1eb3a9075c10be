package com.android.volley;

import java.io.IOException;

/** A request failed because no network is connected; the message says so to the user. */
public class NoNetworkError extends NoConnectionError {
    public NoNetworkError(String message) {
        super(new IOException(message));
    }
}
