package com.baidu.homework.common.net.img.glide;

import com.android.a.t;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;
import java.util.Map;

/**
 * Strategy carried from Factory into each UrlFetcher; DEFAULT_POP_TYPE is used when none is given.
 */
public interface PopType {
    public t<byte[]> fetch(String url, DataFetcher.DataCallback<? super InputStream> callback, t.a_2 pop, Map<String, String> headers);
}
