// Stand-in for ExoPlayer's PercentageRating (the media player library is not served): unrated (-1),
// or a percentage from 0 to 100.
package com.google.android.exoplayer2;

public final class h1_2 implements Bundleable {
    public final float percent;

    public h1_2() {
        this.percent = -1f;
    }

    public h1_2(float percent) {
        if (percent < 0f || percent > 100f) {
            throw new IllegalArgumentException("percent must be in [0, 100]");
        }
        this.percent = percent;
    }
}
