// Stand-in for ExoPlayer's DecoderCounters (the media player library is not served): the counters a
// renderer hands to the analytics listeners when it is enabled or disabled. No decoder runs here,
// so they stay at zero.
package decoder;

public final class TaskHandle {
    public int decoderInitCount;
    public int decoderReleaseCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
