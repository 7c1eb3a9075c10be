// Stand-in for ExoPlayer's Tracks (the media player library is not served): the groups of tracks
// of the current media with their support and selection.
package com.google.android.exoplayer2;

import java.util.Collections;
import java.util.List;

public final class Tracks implements Bundleable {
    public static final Tracks EMPTY = new Tracks(Collections.<Group>emptyList());

    public final List<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public static final class Group implements Bundleable {
        /** The track group (a source.TrackGroup). */
        public final Object mediaTrackGroup;
        public final boolean adaptiveSupported;
        public final int[] trackSupport;
        public final boolean[] trackSelected;

        public Group(Object mediaTrackGroup, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
            this.mediaTrackGroup = mediaTrackGroup;
            this.adaptiveSupported = adaptiveSupported;
            this.trackSupport = trackSupport.clone();
            this.trackSelected = trackSelected.clone();
        }
    }
}
