package com.dradenor.sdk.player.player.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.s;

import java.util.Map;

/**
 * Builds the media source that a player prepares for a url, with its request headers. One
 * instance serves the process.
 */
public final class ExoMediaSourceHelper {
    private static volatile ExoMediaSourceHelper sInstance;

    private ExoMediaSourceHelper() {
    }

    public static ExoMediaSourceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ExoMediaSourceHelper.class) {
                if (sInstance == null) {
                    sInstance = new ExoMediaSourceHelper();
                }
            }
        }
        return sInstance;
    }

    public s getMediaSource(String uri, Map<String, String> headers) {
        return new ProgressiveMediaSource(Uri.parse(uri), headers);
    }
}
