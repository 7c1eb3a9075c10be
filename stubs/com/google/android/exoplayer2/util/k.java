// Stand-in for ExoPlayer's EventLogger (the media player library is not served): logs the player's
// events under its tag.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public class k implements AnalyticsListener {
    public final MappingTrackSelector trackSelector;
    public final String tag;

    public k(MappingTrackSelector trackSelector, String tag) {
        this.trackSelector = trackSelector;
        this.tag = tag;
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        android.util.Log.d(tag, "state [" + eventTime.realtimeMs + ", " + state + "]");
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        android.util.Log.d(tag, "playWhenReady [" + eventTime.realtimeMs + ", " + playWhenReady + ", " + reason + "]");
    }
}
