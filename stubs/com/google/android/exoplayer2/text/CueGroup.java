// Stand-in for ExoPlayer's CueGroup (the media player library is not served): the subtitle texts
// shown at one time. The app names it km.b_2 too.
package com.google.android.exoplayer2.text;

import java.util.Collections;
import java.util.List;

public final class CueGroup {
    public final List<Cue> cues;
    public final long presentationTimeUs;

    public CueGroup(List<Cue> cues, long presentationTimeUs) {
        this.cues = Collections.unmodifiableList(cues);
        this.presentationTimeUs = presentationTimeUs;
    }
}
