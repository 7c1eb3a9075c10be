/*
 * Cue timeline with a single event at time 0; it returns the same cue list for any queried time.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

import captions.CueTimeline;

public final class SubtitleCueSource implements CueTimeline {
    public final List<Cue> cues;

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        return 0L;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Returns -1 for every time, so no next event index is ever reported, not even the one at
        // 0.
        return -1;
    }

    public SubtitleCueSource(List<Cue> list) {
        this.cues = list;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return this.cues;
    }
}
