// Stand-in for ExoPlayer's HeartRating (the media player library is not served): unrated, or rated isHeart.
package com.google.android.exoplayer2;

public final class o0_2 implements Bundleable {
    public final boolean rated;
    public final boolean isHeart;

    public o0_2() {
        this.rated = false;
        this.isHeart = false;
    }

    public o0_2(boolean isHeart) {
        this.rated = true;
        this.isHeart = isHeart;
    }
}
