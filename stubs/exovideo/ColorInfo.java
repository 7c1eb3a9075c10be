// Stand-in for ExoPlayer's video ColorInfo under the shrunk package the app's format creator names
// (the media player library is not served): a plain holder of a video's colour values.
package exovideo;

public final class ColorInfo {
    public final int colorSpace;
    public final byte[] hdrStaticInfo;
    public final int colorRange;
    public final int colorTransfer;

    public ColorInfo(int colorSpace, byte[] hdrStaticInfo, int colorRange, int colorTransfer) {
        this.colorSpace = colorSpace;
        this.hdrStaticInfo = hdrStaticInfo;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
    }
}
