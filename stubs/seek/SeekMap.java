// Stand-in for ExoPlayer's SeekMap (the media player library is not served): whether a media source
// can be seeked, and its duration in microseconds.
package seek;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    /** A source that can't be seeked, with the given duration. */
    final class Unseekable implements SeekMap {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }
    }
}
