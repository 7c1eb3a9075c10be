// Stand-in for ExoPlayer's LoadControl (the media player library is not served).
package com.google.android.exoplayer2;

public interface s {
}
