// Stand-in for ExoPlayer's StarRating (the media player library is not served): unrated (-1), or a
// number of stars from 0 to maxStars.
package com.google.android.exoplayer2;

public class StarRating implements Bundleable {
    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars) {
        if (maxStars <= 0) {
            throw new IllegalArgumentException("maxStars must be positive");
        }
        this.maxStars = maxStars;
        this.starRating = -1f;
    }

    public StarRating(int maxStars, float starRating) {
        if (maxStars <= 0 || starRating < 0f || starRating > maxStars) {
            throw new IllegalArgumentException("starRating must be in [0, maxStars]");
        }
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
