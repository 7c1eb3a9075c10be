// Stand-in for ExoPlayer's ThumbRating (the media player library is not served): unrated, or rated isThumbsUp.
package com.google.android.exoplayer2;

public final class r1_2 implements Bundleable {
    public final boolean rated;
    public final boolean isThumbsUp;

    public r1_2() {
        this.rated = false;
        this.isThumbsUp = false;
    }

    public r1_2(boolean isThumbsUp) {
        this.rated = true;
        this.isThumbsUp = isThumbsUp;
    }
}
