package com.tencent.tendinsv.core;

import android.content.Context;

import com.tencent.tendinsv.utils.PrefsUtils;

/**
 * The cached pre-login token (cl_jm_f7) and its expiry time (cl_jm_d8).
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private volatile Context context;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** A token is cached and has not expired. */
    public boolean isCacheValid(Context context) {
        this.context = context;
        String token = PrefsUtils.getString(context, "cl_jm_f7", "");
        long expiry = PrefsUtils.getLong(context, "cl_jm_d8", 0L);
        return token != null && !token.isEmpty() && System.currentTimeMillis() < expiry;
    }

    public void clearCache() {
        Context c = context;
        if (c != null) {
            PrefsUtils.putString(c, "cl_jm_f7", "");
            PrefsUtils.putLong(c, "cl_jm_d8", 0L);
        }
    }
}
