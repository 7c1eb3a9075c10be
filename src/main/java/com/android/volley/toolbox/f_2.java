package com.android.volley.toolbox;

import com.android.volley.Response;

import java.io.File;

/** A downloaded file on its way to the main thread: f0 hears of the file. */
public final class f_2 {
    public final Response.Listener<File> f0;

    public f_2(Response.Listener<File> listener) {
        this.f0 = listener;
    }
}
