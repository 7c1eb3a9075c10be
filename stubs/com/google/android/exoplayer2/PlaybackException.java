// Stand-in for ExoPlayer's PlaybackException (the media player library is not served): an error
// of playback with its error code, rebuilt from a Bundle (key "0" the code, key "2" the message).
package com.google.android.exoplayer2;

import android.os.Bundle;

public class PlaybackException extends Exception implements Bundleable {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public PlaybackException(Bundle bundle) {
        this(bundle.getString(Integer.toString(2, 36)), null,
                bundle.getInt(Integer.toString(0, 36), ERROR_CODE_UNSPECIFIED));
    }
}
