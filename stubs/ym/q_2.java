// Stand-in for ExoPlayer's VideoSize under the shrunk name the app's merged callbacks use (the
// media player library is not served): a video's width, height, rotation and pixel ratio.
package ym;

public final class q_2 {
    public final int b0;
    public final int e0;
    public final int f0;
    public final float g0;

    public q_2(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.b0 = width;
        this.e0 = height;
        this.f0 = unappliedRotationDegrees;
        this.g0 = pixelWidthHeightRatio;
    }
}
