package com.android.volley;

import java.io.IOException;

/** A request failed because no network is connected; the message says so to the user. */
public class i extends NoConnectionError {
    public i(String message) {
        super(new IOException(message));
    }
}
