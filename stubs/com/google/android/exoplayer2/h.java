// Stand-in for ExoPlayer's DefaultLoadControl (the media player library is not served): buffering
// is left to android.media.MediaPlayer.
package com.google.android.exoplayer2;

public class h implements s {
}
