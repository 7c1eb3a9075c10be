// Stand-in for ExoPlayer's StarRating under the name part of the app uses (the media player library
// is not served).
package com.google.android.exoplayer2;

public final class q1_2 extends StarRating {
    public q1_2(int maxStars) {
        super(maxStars);
    }

    public q1_2(int maxStars, float starRating) {
        super(maxStars, starRating);
    }
}
