/*
 * Pluggable way to issue a Volley byte-array request for a URL, given Glide's data callback,
 * priority and headers.
 */
package com.baidu.homework.common.net.img.glide;

import com.android.volley.Request;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;
import java.util.Map;

public interface PopType {
    public Request<byte[]> fetch(String url, DataFetcher.DataCallback<? super InputStream> callback, Request.Priority pop, Map<String, String> headers);
}
