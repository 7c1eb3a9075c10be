// Stand-in for ExoPlayer's video frame release helper (the media player library is not served): the
// display's vsync period and the release offset within it, in nanoseconds, as the app's display
// callback sets them.
package video;

public final class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
