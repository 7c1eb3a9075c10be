// Stand-in for ExoPlayer's AdPlaybackState (the media player library is not served): the ad groups
// of a media and their states. The stand-in player plays no ads.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

public final class AdPlaybackState implements Bundleable {
    public final AdGroup[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public AdPlaybackState(AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    public static final class AdGroup implements Bundleable {
        /** Rebuilds an AdGroup from a Bundle whose keys are the field indexes in base 36. */
        public static final Bundleable.Creator CREATOR = bundle -> {
            ArrayList<Uri> uris = bundle.getParcelableArrayList(Integer.toString(2, 36));
            int[] states = bundle.getIntArray(Integer.toString(3, 36));
            long[] durations = bundle.getLongArray(Integer.toString(4, 36));
            return new AdGroup(bundle.getLong(Integer.toString(0, 36)), bundle.getInt(Integer.toString(1, 36), -1),
                    states == null ? new int[0] : states, uris == null ? new Uri[0] : uris.toArray(new Uri[0]),
                    durations == null ? new long[0] : durations, bundle.getLong(Integer.toString(5, 36)),
                    bundle.getBoolean(Integer.toString(6, 36)));
        };

        public final long timeUs;
        public final int count;
        public final int[] states;
        public final Uri[] uris;
        public final long[] durationsUs;
        public final long contentResumeOffsetUs;
        public final boolean isServerSideInserted;

        public AdGroup(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs,
                       long contentResumeOffsetUs, boolean isServerSideInserted) {
            // Any lengths of states and uris are taken unchecked in this stub, unlike ExoPlayer's
            // AdGroup, which throws IllegalArgumentException when the two arrays differ in length.
            this.timeUs = timeUs;
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentResumeOffsetUs = contentResumeOffsetUs;
            this.isServerSideInserted = isServerSideInserted;
        }
    }
}
